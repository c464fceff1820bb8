/*
 * Receiving side of a file transfer: the inherited QR scanner reports the sender's server IP
 * through goFileReceiveActivity, and this screen opens a ReceiverProgressDialog for that IP
 * instead of switching screens. initUI adds a dark status bar style, an empty viewfinder label and
 * a back button, while scan failures are ignored.
 */
package flc.ast.activity;

import android.view.View;

import aqdz.qwej.rogc.R;

import com.king.zxing.ViewfinderView;
import com.valtaza.file.transfer.base.BaseReceiveScanQrActivity;

import flc.ast.dialog.ReceiverProgressDialog;

import stark.common.basic.utils.StatusBarUtils;

public class FileScanQrActivity extends BaseReceiveScanQrActivity {

    /**
     * Each call makes a fresh dialog, marks it as not yet successful, hands it the server IP and a
     * listener holding this activity, then shows it.
     */
    private void showReceiverDialog(String serverIp) {
        ReceiverProgressDialog receiverDialog = new ReceiverProgressDialog(this);
        receiverDialog.hasSuccess = false;
        receiverDialog.serverIp = serverIp;
        receiverDialog.setListener(new ScanQrListener(this));
        receiverDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_scan_qr;
    }

    @Override
    public void goFileReceiveActivity(String serverIp) {
        showReceiverDialog(serverIp);
    }

    @Override
    public void initUI() {
        super.initUI();
        StatusBarUtils.with(this).init();
        StatusBarUtils.setSystemStatusTextColor(false, this);
        mViewfinderView = findViewById(getViewfinderViewId());
        if (mViewfinderView != null) {
            // Blanks the viewfinder's label text when the layout provides a viewfinder; a missing
            // view is skipped.
            mViewfinderView.setLabelText("");
        }

        findViewById(R.id.ivFileScanBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onScanResultFailure() {
        // 不用处理扫码失败
    }

    /** The receive dialog's listener: the screen it goes back from when the receive is done. */
    public static class ScanQrListener implements ReceiverProgressDialog.ReceiveListener {
        /**
         * The activity that opened the dialog.
         */
        public final FileScanQrActivity activity;

        public ScanQrListener(FileScanQrActivity activity) {
            this.activity = activity;
        }
    }

}
