/*
 * Sending side of a file transfer: shows the queued items' total size and a minute estimate, then
 * draws a QR code of this device's IP. The QR code is redrawn on every connectivity broadcast. The
 * TransferableSendManager server socket opens SendProgressDialog when the first client arrives. A
 * second socket on port 8898 waits in the background for one connection. onDestroy unregisters the
 * receiver, closes that socket, and clears the send manager unless hasGoFileSend is set.
 */
package flc.ast.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.king.zxing.util.CodeUtils;
import com.valtaza.file.transfer.core.TransferableSendManager;

import app.binding.FileSendShowQrBinding;

import flc.ast.BaseAc;
import flc.ast.dialog.SendProgressDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;
import java.net.ServerSocket;

import stark.common.basic.utils.IOUtil;
import stark.common.basic.utils.RxUtil;

public class FileSendShowQrActivity extends BaseAc<FileSendShowQrBinding> {

    /**
     * Registered at most once by registerNetReceiver and set back to null on unregistering, so the
     * pair can be called repeatedly.
     */
    private BroadcastReceiver mNetReceiver;

    private ImageView mQrCodeView;

    /**
     * Written from the background task and closed from onDestroy through destroyCheckConnectTask.
     */
    private ServerSocket mServerSocket;

    /**
     * 是否已进入发送文件界面
     */
    public boolean hasGoFileSend = false;

    @Override
    public int onCreate() {
        return R.layout.activity_file_send_show_qr;
    }

    @Override
    public void initView() {
        mDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Strips all whitespace from the device model, so "Pixel 7" shows as "Pixel7"; a null
        // model adds nothing after the hint.
        mDataBinding.myDeviceText.setText(getString(R.string.my_device_hint) + (Build.MODEL != null ? Build.MODEL.trim().replaceAll("\\s*", "") : ""));
        mDataBinding.sizeText.setText(ConvertUtils.byte2FitMemorySize(TransferableSendManager.getInstance().getTransferableTotalSize(), 0));
        // Divides the total byte count and truncates: 50,000,000 bytes gives 2.12, shown as 2
        // minutes, while anything under 23,592,960 bytes gives 0 and falls to the default text.
        long minutes = (long) (TransferableSendManager.getInstance().getTransferableTotalSize() / 23592960d);
        if (minutes == 0) {
            mDataBinding.durationText.setText(R.string.def_min_text);
        } else {
            mDataBinding.durationText.setText(minutes + getString(R.string.min_text));
        }

        hasGoFileSend = false;

        mQrCodeView = mDataBinding.qrImageView;
        updateQrView(mQrCodeView);
        registerNetReceiver();

        // The callback fires when the first client reaches the manager's server socket, and opens
        // the send progress dialog.
        TransferableSendManager.getInstance().createServerSocket(new TransferableSendManager.IServerCallback() {
            @Override
            public void onFirstClientCome() {
                showSendProgressDialog();
            }
        });
        createCheckConnectTask();
    }

    @Override
    public void initData() {

    }

    private void registerNetReceiver() {
        if (mNetReceiver == null) {
            mNetReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    updateQrView(mQrCodeView);
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(mNetReceiver, filter);
        }
    }

    private void unregisterNetReceiver() {
        if (mNetReceiver != null) {
            unregisterReceiver(mNetReceiver);
            mNetReceiver = null;
        }
    }

    private void showSendProgressDialog() {
        SendProgressDialog dialog = new SendProgressDialog(mContext);
        dialog.setListener(new SendQrListener(this));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving without hasGoFileSend set drops the items queued in the send manager.
        if (!hasGoFileSend) {
            TransferableSendManager.getInstance().clear();
        }
        unregisterNetReceiver();
        destroyCheckConnectTask();
    }

    /**
     * Encodes the current IP as a 300 dp square QR image; when no IP is available it encodes the
     * literal "invalid_ip".
     */
    private void updateQrView(ImageView qrView) {
        int width = SizeUtils.dp2px(300);
        String ip = getIp();
        qrView.setImageBitmap(CodeUtils.createQRCode(TextUtils.isEmpty(ip) ? "invalid_ip" : ip, width));
    }

    /**
     * Starts from the IPv4 address reported by NetworkUtils and replaces it with the Wi-Fi address
     * only when that is non-empty and starts with "192". Any exception from the Wi-Fi lookup
     * leaves the first value in place.
     */
    private String getIp() {
        String ip = NetworkUtils.getIPAddress(true);
        try {
            String ipFromIntf = NetworkUtils.getIpAddressByWifi();
            if (!TextUtils.isEmpty(ipFromIntf) && ipFromIntf.startsWith("192")) {
                ip = ipFromIntf;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ip;
    }

    //检测是否有连接远程方法
    private void createCheckConnectTask() {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                try {
                    // Blocks a background thread until one client connects on port 8898, then
                    // closes that connection and the socket. Closing it from
                    // destroyCheckConnectTask makes accept throw, which ends the wait; a screen
                    // destroyed before the socket was made closed nothing, so it is closed here.
                    // true is emitted even after an IOException.
                    mServerSocket = new ServerSocket(8898);
                    if (isDestroyed()) {
                        mServerSocket.close();
                    }
                    mServerSocket.accept().close();
                    mServerSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean result) {
            }
        });
    }

    private void destroyCheckConnectTask() {
        // Closing the socket makes a pending accept in the background task throw, which ends its
        // wait.
        IOUtil.close(mServerSocket);
    }

    /** The send dialog's listener: the screen it goes back from when the send is done. */
    public static class SendQrListener implements SendProgressDialog.SendListener {
        public final FileSendShowQrActivity activity;

        public SendQrListener(FileSendShowQrActivity activity) {
            this.activity = activity;
        }
    }
}
