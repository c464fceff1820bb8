/*
 * Base screen for the receiving phone: onCreate sets the subclass's layout, finds the viewfinder
 * and starts one scan at once. The scan captures a picture and decodes a QR code from it. The text
 * then goes either to goFileReceiveActivity or to the failure tip and onScanResultFailure, and
 * only one scan runs per onCreate.
 */
package com.valtaza.file.transfer.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import aqdz.qwej.rogc.R;

import camera.ScanCamera;

import com.blankj.utilcode.util.ToastUtils;
import com.king.zxing.ViewfinderView;
import com.king.zxing.util.CodeUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.RxUtil;

/**
 * Receiving side's scan screen: takes a picture with the camera, reads the sender's address from
 * the QR code in it and hands it to goFileReceiveActivity. A picture without a QR code is reported
 * with a tip and onScanResultFailure, and nothing is connected.
 */
public abstract class BaseReceiveScanQrActivity extends AppCompatActivity {

    protected ViewfinderView mViewfinderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, which looks up the viewfinder in it.
        setContentView(getLayoutId());
        initUI();
        scan();
    }

    public abstract int getLayoutId();

    /**
     * A subclass whose layout gives the viewfinder another id overrides this.
     */
    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }

    public void initUI() {
        mViewfinderView = findViewById(getViewfinderViewId());
    }

    private void scan() {
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                Bitmap picture = ScanCamera.capture();
                String result = picture == null ? null : CodeUtils.parseQRCode(picture);
                // RxJava 3 does not allow null values, so a missing picture or an unreadable code
                // becomes the empty string, which accept treats as failure.
                emitter.onNext(result == null ? "" : result);
            }

            @Override
            public void accept(String result) {
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showShort(R.string.scan_qr_failure);
                    onScanResultFailure();
                } else {
                    goFileReceiveActivity(result);
                }
            }
        });
    }

    /** Called with the sender's address read from its QR code. */
    public abstract void goFileReceiveActivity(String serverIp);

    /**
     * Does nothing by default; a subclass overrides it to react after the failure tip.
     */
    public void onScanResultFailure() {
    }
}
