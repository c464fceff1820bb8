/*
 * Runs on the UI thread after a failed filter run: it closes the progress dialog, clears the
 * activity's isFilter flag so a new filter pick is accepted, and shows a failure toast.
 */
package flc.ast.activity;

import app.video.editor.R;

import com.blankj.utilcode.util.ToastUtils;

public class FilterFailureTask implements Runnable {

    public FilterFailureTask(FilterEditorListener filterListener) {
        this.filterListener = filterListener;
    }

    public final FilterEditorListener filterListener;

    @Override
    public void run() {
        filterListener.activity.dismissDialog();
        filterListener.activity.isFilter = false;
        ToastUtils.showShort(R.string.add_filter_def);
    }
}
