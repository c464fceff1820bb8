/*
 * Shows the sending side's progress and records what was sent successfully. initView creates the
 * per-type lists and registers two listeners on the send manager. One is the dialog itself, for
 * completion counts. The other is a per-item listener that sorts each successfully sent item into
 * a list by type. When completed equals total, onCompleteCount sets hasSuccess and appends one
 * record per non-empty list to the stored send records. One second later it dismisses, clears both
 * listeners and, if a listener was set, backs out of the QR activity and finishes any open
 * TransferFileActivity.
 */
package flc.ast.dialog;

import manager.TransferRecordManager;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ActivityUtils;
import com.valtaza.file.transfer.core.FileInfo;
import com.valtaza.file.transfer.core.TfContactInfo;
import com.valtaza.file.transfer.core.Transferable;
import com.valtaza.file.transfer.core.TransferableSendManager;
import com.valtaza.file.transfer.core.TransferableType;

import flc.ast.activity.FileSendShowQrActivity;
import flc.ast.activity.TransferFileActivity;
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
 * 发送端进度对话框
 */
public class SendProgressDialog extends BaseSmartDialog<DialogProgressBinding> implements TransferableSendManager.ISendListener {
    /**
     * The completion step casts this to FileSendShowQrActivity.SendQrListener, so only that
     * implementation works here.
     */
    private SendListener listener;

    /**
     * Set true only when completed equals total in onCompleteCount; nothing in this class sets it
     * back to false.
     */
    public boolean hasSuccess;

    public List<SelectFileBean> imgList;
    public List<SelectFileBean> videoList;
    public List<SelectFileBean> audioList;
    public List<SelectFileBean> appList;
    public List<SelectFileBean> contactList;

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    public SendProgressDialog(Context context) {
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
        mDataBinding.tvTips.setText(R.string.file_transfer_text);

        TransferableSendManager sendMgr = TransferableSendManager.getInstance();
        // Both listeners sit on the shared singleton and are both cleared in the delayed
        // completion step.
        sendMgr.setSendListener(this);
        sendMgr.setSendItemListener(new TransferableSendManager.ISendItemListener() {
            @Override
            public void onCompleteItem(Transferable transferable, boolean isSuccess) {
                if (isSuccess) {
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
                            // For contacts the phone number is stored as the path.
                            bean.setPath(contact.getPhone());
                            contactList.add(bean);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onCompleteCount(int total, int completed) {
        // The maximum is set on every call from total, so the bar's scale follows whatever total
        // the manager reports.
        mDataBinding.progressBar.setMax(total);
        mDataBinding.progressBar.setProgress(completed);
        // A call with total and completed both 0 also counts as done. It adds no records because
        // every list is empty, and the stored list is saved back unchanged.
        if (total == completed) {
            hasSuccess = true;
            //发送完成存储本地
            List<TransferRecordBean> newRecord = new ArrayList<>();
            // Minute precision; all records from one completion share this time string.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            String time = TimeUtils.millis2String(System.currentTimeMillis(), format);
            // For example, 3 videos and 1 APK sent give two records, with types 2 and 4, in that
            // order.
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

            List<TransferRecordBean> records = TransferRecordManager.loadSendRecords();
            // When nothing is stored, only the new records are saved; otherwise they are appended
            // after the stored ones.
            if (null == records || records.size() <= 0) {

                TransferRecordManager.saveSendRecords(newRecord);
            } else {
                records.addAll(newRecord);
                TransferRecordManager.saveSendRecords(records);
            }
            // Unlike the receiver, the dismiss and listener cleanup here run even when no listener
            // was set; only the activity navigation depends on it.
            mDataBinding.progressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    // The send is over, so the manager lets go of this dialog.
                    TransferableSendManager.getInstance().setSendListener(null);
                    // Clearing the item listener stops later items from being added to this
                    // dialog's lists.
                    TransferableSendManager.getInstance().setSendItemListener(null);
                    if (listener != null) {
                        FileSendShowQrActivity.SendQrListener sendQrListener = ((FileSendShowQrActivity.SendQrListener) listener);
                        // Set before onBackPressed so the flag is already true when the activity
                        // handles going back.
                        sendQrListener.activity.hasGoFileSend = true;
                        sendQrListener.activity.onBackPressed();
                        // Scans every open activity and finishes those whose class is exactly
                        // TransferFileActivity; overridePendingTransition(0, 0) removes the
                        // closing animation.
                        for (Activity activity : ActivityUtils.getActivityList()) {
                            //跳转 关闭TransferFileActivity
                            if (activity.getClass().equals(TransferFileActivity.class)) {
                                activity.finish();
                                activity.overridePendingTransition(0, 0);
                            }
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * Declares no methods; it serves only as the listener's type, and the object is cast to a
     * concrete class before use.
     */
    public interface SendListener {
    }
}
