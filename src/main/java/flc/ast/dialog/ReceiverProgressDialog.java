/*
 * Shows the receiving side's progress and builds a transfer record from what arrives. initView
 * creates the per-type lists, registers the dialog as the receive manager's listener and connects
 * to serverIp. The manager then reports the total count, each received item and completion counts.
 * onReceivedTransferable sorts each item into one of the lists. When completed equals total,
 * onCompleteCount appends one record per non-empty list to the stored receive records. One second
 * later it dismisses the dialog, unregisters it from the manager and backs out of the scanning
 * activity.
 */
package flc.ast.dialog;

import manager.TransferRecordManager;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import aqdz.qwej.rogc.R;

import com.valtaza.file.transfer.core.FileInfo;
import com.valtaza.file.transfer.core.TfContactInfo;
import com.valtaza.file.transfer.core.Transferable;
import com.valtaza.file.transfer.core.TransferableReceiveManager;
import com.valtaza.file.transfer.core.TransferableType;

import flc.ast.activity.FileScanQrActivity;
import flc.ast.bean.SelectFileBean;
import flc.ast.bean.TransferRecordBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;

import app.binding.DialogProgressBinding;

/**
 * 接收端进度对话框
 */
public class ReceiverProgressDialog extends BaseSmartDialog<DialogProgressBinding> implements TransferableReceiveManager.IReceiveListener {
    /**
     * Only tested for null here; the completion step casts it to
     * FileScanQrActivity.ScanQrListener, so any other ReceiveListener implementation throws
     * ClassCastException at that point.
     */
    private ReceiveListener listener;

    /// 接收到的所有资源
    public List<SelectFileBean> imgList;
    /**
     * Type codes used in beans and records: 1 image, 2 video, 3 audio, 4 APK, 5 contact.
     */
    public List<SelectFileBean> videoList;
    public List<SelectFileBean> audioList;
    public List<SelectFileBean> appList;
    public List<SelectFileBean> contactList;

    /**
     * Read only once, in initView, and passed to connectSender, so it must be assigned before the
     * dialog's view is initialized.
     */
    public String serverIp;

    public boolean hasSuccess;
    private int mCurrentType;

    public void setListener(ReceiveListener listener) {
        this.listener = listener;
    }

    public ReceiverProgressDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress_style;
    }

    @Override
    public void initView(View contentView) {
        imgList = new ArrayList<>();
        videoList = new ArrayList<>();
        audioList = new ArrayList<>();
        appList = new ArrayList<>();
        contactList = new ArrayList<>();

        mDataBinding.tvTips.setText(getContext().getString(R.string.file_receive_tips));

        // The manager is a shared singleton; setting this dialog as its listener replaces whatever
        // listener was there before.
        TransferableReceiveManager recvMgr = TransferableReceiveManager.getInstance();
        recvMgr.setListener(this);
        // The listener is registered before connecting so that the count, item and completion
        // callbacks for this connection reach this dialog.
        recvMgr.connectSender(serverIp);
    }

    @Override
    public void onGetTotalReceiveCount(int i) {
        // Only the maximum is set here; onCompleteCount sets only progress, so the bar's scale
        // comes from this callback.
        mDataBinding.progressBar.setMax(i);
    }

    @Override
    public void onReceivedTransferable(Transferable transferable) {
        SelectFileBean bean = new SelectFileBean();
        TransferableType type = transferable.getTransferType();
        if (type == TransferableType.FILE) {
            FileInfo info = (FileInfo) transferable;
            if (info.getFileType() == FileType.IMAGE) {
                bean.setType(1);
                bean.setPath(UriUtils.uri2File(Uri.parse(info.getUriStr())).getAbsolutePath());
                imgList.add(bean);
            } else if (info.getFileType() == FileType.VIDEO) {
                bean.setType(2);
                bean.setPath(UriUtils.uri2File(Uri.parse(info.getUriStr())).getAbsolutePath());
                videoList.add(bean);
            } else if (info.getFileType() == FileType.AUDIO) {
                bean.setType(3);
                bean.setPath(UriUtils.uri2File(Uri.parse(info.getUriStr())).getAbsolutePath());
                audioList.add(bean);
            } else if (info.getFileType() == FileType.APK) {
                bean.setType(4);
                bean.setPath(UriUtils.uri2File(Uri.parse(info.getUriStr())).getAbsolutePath());
                appList.add(bean);
            }
        } else if (type == TransferableType.CONTACT) {
            TfContactInfo info = (TfContactInfo) transferable;
            Log.e("test", "onReceivedTransferable: " + info.getContactInfoList().size());
            for (ContactInfo contact : info.getContactInfoList()) {
                bean = new SelectFileBean();
                bean.setType(5);
                bean.setName(contact.getName());
                // The phone number goes in the path field, the same field that holds file paths
                // for the other types.
                bean.setPath(contact.getPhone());
                contactList.add(bean);
            }
        }
    }

    @Override
    public void onCompleteCount(int total, int completed) {
        mDataBinding.progressBar.setProgress(completed);
        // Reached when the counts match, for example total 4 and completed 4; earlier calls only
        // move the bar.
        if (total == completed) {
            //接收完成存储本地
            List<TransferRecordBean> newRecord = new ArrayList<>();
            // Minute precision; every record from one completion shares the same time string.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            String time = TimeUtils.millis2String(System.currentTimeMillis(), format);
            // One record per non-empty category. For example, 2 images and 1 contact give two
            // records, with types 1 and 5, and no record for any empty list.
            if (imgList.size() != 0) {
                newRecord.add(new TransferRecordBean(time, 1, imgList));
            }
            if (videoList.size() != 0) {
                newRecord.add(new TransferRecordBean(time, 2, videoList));
            }
            if (audioList.size() != 0) {
                newRecord.add(new TransferRecordBean(time, 3, audioList));
            }
            if (appList.size() != 0) {
                newRecord.add(new TransferRecordBean(time, 4, appList));
            }
            if (contactList.size() != 0) {
                newRecord.add(new TransferRecordBean(time, 5, contactList));
            }

            List<TransferRecordBean> records = TransferRecordManager.loadReceiveRecords();
            // With no stored records only the new ones are saved; otherwise the new ones are
            // appended after the stored ones and the whole list is saved.
            if (null == records || records.size() <= 0) {

                TransferRecordManager.saveReceiveRecords(newRecord);
            } else {
                records.addAll(newRecord);
                TransferRecordManager.saveReceiveRecords(records);
            }

            // The delayed close and the unregistering run only when a listener was set; without
            // one, the dialog stays open and remains the manager's listener.
            if (listener != null) {
                // The 1000 ms delay keeps the full bar visible before closing.
                mDataBinding.progressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        // The receive is over, so the manager lets go of this dialog.
                        TransferableReceiveManager.getInstance().setListener(null);
                        ((FileScanQrActivity.ScanQrListener) listener).activity.onBackPressed();
                    }
                }, 1000);
            }

        }
    }

    /**
     * Declares no methods; it serves only as the listener's type, and the object is cast to a
     * concrete class before use.
     */
    public interface ReceiveListener {
    }
}
