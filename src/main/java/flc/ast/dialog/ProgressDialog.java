/*
 * Shows a progress bar with an optional tip text and exposes the bar, so a caller can update it.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import aqdz.qwej.rogc.R;

import stark.common.basic.base.BaseSmartDialog;

import app.binding.DialogProgressBinding;

public class ProgressDialog extends BaseSmartDialog<DialogProgressBinding> {

    public SeekBar sbProgress;
    public String title;

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress_style;
    }

    @Override
    public void initView(View view) {
        // title must be set before initView runs; a null or empty title leaves the layout's own
        // text.
        if (!TextUtils.isEmpty(title)) {
            mDataBinding.tvTips.setText(title);
        }
        // sbProgress stays null until initView has run.
        sbProgress = mDataBinding.progressBar;
    }

}
