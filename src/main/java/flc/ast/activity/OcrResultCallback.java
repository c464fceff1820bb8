/*
 * Bridges the OCR request and PhotoRecActivity by handing the recognised text over through a
 * static on PhotoResultActivity instead of the intent.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import callback.ResultCallback;

/**
 * Takes the OCR answer to the result screen: the text goes to PhotoResultActivity.sResult and the
 * screen opens; a failure shows its message. The "handling" dialog closes either way.
 */
public class OcrResultCallback implements ResultCallback<String> {

    private final PhotoRecActivity activity;

    public OcrResultCallback(PhotoRecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String msg, String text) {
        // Closed first so the dialog never outlives the request, whatever its outcome.
        activity.dismissDialog();
        if (success) {
            PhotoResultActivity.sResult = text;
            activity.startActivity(PhotoResultActivity.class);
        } else {
            ToastUtils.showShort(msg);
        }
    }
}
