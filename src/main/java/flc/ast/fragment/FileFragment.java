/*
 * Shows how full internal storage is and lists transfer records, either sent or received, and
 * opens the media-manager, send and receive screens. initView points every clickable view and the
 * record list at this fragment and builds the delete dialog once; initData fills the storage bar
 * and loads the sent records. The `type` field chooses which record list is loaded and which one
 * the delete path writes back to. isEdit, copied into the adapter's own flag, switches item clicks
 * between toggling a file's selection and opening the file. Confirming a delete strips the
 * selected files from the records, drops any record left empty, and reloads the list.
 */
package flc.ast.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import manager.TransferRecordManager;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.StatFs;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.activity.ApkManagerActivity;
import flc.ast.activity.AudioManageActivity;
import flc.ast.activity.DocManagerActivity;
import flc.ast.activity.FileScanQrActivity;
import flc.ast.activity.ImgDetailActivity;
import flc.ast.activity.PicManageActivity;
import flc.ast.activity.TransferFileActivity;
import flc.ast.activity.VideoDetailActivity;
import flc.ast.activity.VideoManageActivity;
import flc.ast.bean.SelectFileBean;
import flc.ast.bean.TransferRecordBean;

import app.adapter.RecordKindAdapter;
import app.adapter.TransferRecordAdapter;
import app.binding.FragmentFileBinding;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.device.StorageUtil;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StatusBarUtils;
import stark.common.basic.utils.StkPermissionHelper;

public class FileFragment extends BaseNoModelFragment<FragmentFileBinding> {

    /**
     * Renders the record list; its public isEdit flag must be set alongside this fragment's isEdit
     * so rows and click handling agree.
     */
    private TransferRecordAdapter recordAdapter;
    /**
     * 1 selects sent records and 2 received ones. It starts at 1, as the sent records are shown
     * first, and is then set by the two record tabs.
     */
    private int type = 1;

    /**
     * Reused buffer that each load clears and refills from TransferRecordManager before handing it
     * to the adapter.
     */
    private List<TransferRecordBean> listShow = new ArrayList<>();
    /**
     * True while the edit bar is shown; onItemClickCallback reads it to decide between toggling
     * selection and opening a file.
     */
    private boolean isEdit = false;

    /**
     * Built once in initView and reused for every delete; its two buttons route their clicks to
     * onClickCallback.
     */
    private Dialog myDeleteDialog;

    @Override
    public int onCreate() {
        return R.layout.fragment_file;
    }

    /**
     * Builds the centred delete dialog and its tip text, which is HTML with the middle part
     * coloured red. Registering this fragment as the listener of both buttons is what sends them
     * to the dialog cases of onClickCallback.
     */
    private void deleteDialog() {

        myDeleteDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete, null);
        myDeleteDialog.setContentView(inflate);
        myDeleteDialog.setCancelable(true);
        Window window = myDeleteDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog is 80% of screen width, e.g. 1080 px wide gives (int)(1080 * 0.8) = 864 px.
        attributes.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(attributes);

        ImageView ivCancel = inflate.findViewById(R.id.ivDialogDeleteCancel);
        ImageView ivSure = inflate.findViewById(R.id.ivDialogDeleteConfirm);
        TextView tvTip = inflate.findViewById(R.id.tvDialogDeleteTip);

        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.delete_tip1));
        sb.append("<font color='" + "#FF3838" + "'>" + getString(R.string.delete_tip2) + "</font>");
        sb.append(getString(R.string.delete_tip3));

        // Any <img> tag in the tip strings is resolved through getImageGetter rather than shown as
        // text.
        tvTip.setText(Html.fromHtml(sb.toString(), getImageGetter(), null));

        ivCancel.setOnClickListener(this);
        ivSure.setOnClickListener(this);

    }

    private Html.ImageGetter getImageGetter() {
        // Method reference, so every image tag in the tip goes through createImageDrawable.
        return this::createImageDrawable;
    }

    // The image source is a drawable resource id
    private Drawable createImageDrawable(String resource) {
        // A src that is not a plain integer makes parseInt throw NumberFormatException.
        Drawable d = getActivity().getDrawable(Integer.parseInt(resource));
        // Each inline icon is drawn at a fixed 60 x 60 pixels whatever the drawable's own size.
        d.setBounds(0, 0, 60, 60);
        return d;
    }

    /**
     * All listeners point at this fragment, which dispatches by view id in onClickCallback and by
     * adapter in onItemClickCallback. deleteDialog runs at the end so myDeleteDialog exists before
     * any click can reach it.
     */
    @Override
    public void initView() {
        StatusBarUtils.setSystemStatusTextColor(true, getActivity());
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.event5Container);

        mDataBinding.ivTransfer.setOnClickListener(this);
        mDataBinding.ivReceive.setOnClickListener(this);
        mDataBinding.tvPicture.setOnClickListener(this);
        mDataBinding.tvVideo.setOnClickListener(this);
        mDataBinding.tvAudio.setOnClickListener(this);
        mDataBinding.tvDocument.setOnClickListener(this);
        mDataBinding.tvApplication.setOnClickListener(this);
        mDataBinding.ivRecordEdit.setOnClickListener(this);
        mDataBinding.ivEditCancel.setOnClickListener(this);
        mDataBinding.ivEditDelete.setOnClickListener(this);
        mDataBinding.tvTransferRecord.setOnClickListener(this);
        mDataBinding.tvReceiveRecord.setOnClickListener(this);


        mDataBinding.rvRecord.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recordAdapter = new TransferRecordAdapter();
        mDataBinding.rvRecord.setAdapter(recordAdapter);
        // onItemClickCallback acts only on RecordKindAdapter, so a click reported by this adapter
        // itself passes through it without effect.
        recordAdapter.setOnItemClickListener(this);

        deleteDialog();
    }

    @Override
    public void initData() {
        // Used space is total minus available, shown as "used/total" with no decimal places, and p
        // is the rounded percentage. For example 64 GB total and 16 GB free gives used 48 GB and p
        // = round(4800 / 64) = 75.
        StatFs sdcard = StorageUtil.getInternalMemory();
        long used = sdcard.getTotalBytes() - sdcard.getAvailableBytes();
        long all = sdcard.getTotalBytes();
        // With zero total bytes the float division gives NaN, and Math.round(NaN) is 0, so the bar
        // shows empty.
        int p = Math.round((sdcard.getTotalBytes() - sdcard.getAvailableBytes()) * 100f / sdcard.getTotalBytes());
        StringBuilder sb = new StringBuilder();
        sb.append(ConvertUtils.byte2FitMemorySize(used, 0));
        sb.append('/');
        sb.append(ConvertUtils.byte2FitMemorySize(all, 0));
        mDataBinding.tvMemory.setText(sb.toString());
        mDataBinding.pbMemory.setProgress(p);

        getTransferData();
    }

    @Override
    public void onClickCallback(View v) {
        // Each case handles one of the views registered in initView or in deleteDialog.
        switch (v.getId()) {
            case R.id.ivDialogDeleteCancel:
                myDeleteDialog.dismiss();
                break;
            case R.id.ivDialogDeleteConfirm:
                // Edit mode is left before the records are changed, so the reload at the end draws
                // rows without selection boxes.
                myDeleteDialog.dismiss();
                isEdit = false;
                recordAdapter.isEdit = false;
                mDataBinding.ivRecordEdit.setVisibility(View.VISIBLE);
                mDataBinding.llEdit.setVisibility(View.INVISIBLE);
                List<TransferRecordBean> data = recordAdapter.getValidData();
                // Selected files are removed from each record through its iterator, since removing
                // from a list while for-each looping over it throws
                // ConcurrentModificationException.
                for (int i = 0; i < data.size(); i++) {
                    TransferRecordBean recordBean = data.get(i);
                    List<SelectFileBean> selectFileBeans = recordBean.getList();
                    Iterator<SelectFileBean> iterator = selectFileBeans.iterator();
                    while (iterator.hasNext()) {
                        SelectFileBean bean = iterator.next();
                        if (bean.isSelected()) {
                            iterator.remove();
                        }
                    }

                    // Drop records whose files were all deleted
                    if (selectFileBeans.size() == 0) {
                        data.remove(i);
                        // Stepping i back keeps the record that shifts into slot i from being
                        // skipped: with [A, B, C] and B emptied at i = 1, B is removed, i becomes
                        // 0, the loop raises it to 1 and C is checked next.
                        i--;
                    }
                }
                if (type == 1) { // send
                    // The surviving records go to the store for the list chosen by type, and that
                    // same list is then reloaded.
                    TransferRecordManager.removeTransferRecords(data);
                    getTransferData();
                } else { // receive
                    TransferRecordManager.removeReceiveRecords(data);
                    getReceiveData();
                }
                break;
            case R.id.ivEditCancel:
                // Leaves edit mode and reloads the current list so the adapter redraws rows
                // without selection boxes.
                isEdit = false;
                recordAdapter.isEdit = false;
                mDataBinding.ivRecordEdit.setVisibility(View.VISIBLE);
                mDataBinding.llEdit.setVisibility(View.INVISIBLE);
                if (type == 1) {
                    getTransferData();
                } else {
                    getReceiveData();
                }
                break;
            case R.id.ivEditDelete:
                myDeleteDialog.show();
                break;
            case R.id.ivReceive:
                getReceivePermission();
                break;
            case R.id.ivRecordEdit:
                isEdit = true;
                recordAdapter.isEdit = true;
                // A full rebind is needed so every visible row picks up the adapter's new edit
                // flag.
                recordAdapter.notifyDataSetChanged();
                mDataBinding.ivRecordEdit.setVisibility(View.GONE);
                mDataBinding.llEdit.setVisibility(View.VISIBLE);
                break;
            case R.id.ivTransfer:
                getTransferPermission();
                break;
            case R.id.tvApplication:
                startActivity(ApkManagerActivity.class);
                break;
            case R.id.tvAudio:
                startActivity(AudioManageActivity.class);
                break;
            case R.id.tvDocument:
                startActivity(DocManagerActivity.class);
                break;
            case R.id.tvPicture:
                startActivity(PicManageActivity.class);
                break;
            case R.id.tvReceiveRecord:
                // Both tabs are reset, then the chosen one is highlighted. type is set before
                // loading so a later delete writes back to the list now shown.
                clearSelection();
                type = 2;
                mDataBinding.tvReceiveRecord.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvReceiveRecord.setBackgroundColor(Color.parseColor("#34E0A1"));
                getReceiveData();
                break;
            case R.id.tvTransferRecord:
                clearSelection();
                type = 1;
                mDataBinding.tvTransferRecord.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvTransferRecord.setBackgroundColor(Color.parseColor("#34E0A1"));
                getTransferData();
                break;
            case R.id.tvVideo:
                startActivity(VideoManageActivity.class);
                break;
        }
    }

    /**
     * Puts both record tabs in their unselected colours; each tab handler calls it before
     * highlighting itself.
     */
    private void clearSelection() {
        mDataBinding.tvTransferRecord.setTextColor(Color.parseColor("#D1D1D1"));
        mDataBinding.tvTransferRecord.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mDataBinding.tvReceiveRecord.setTextColor(Color.parseColor("#D1D1D1"));
        mDataBinding.tvReceiveRecord.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Opens the send screen only once both permissions are granted; a denial, whether one-off or
     * permanent, just shows a toast.
     */
    private void getTransferPermission() {
        StkPermissionHelper
                .permission("stark.permission.ACCESS_ALL_MEDIA", "android.permission.READ_CONTACTS")
                .reqPermissionDesc(getString(R.string.get_transfer_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onDenied(boolean isAlways) {
                        ToastUtils.showShort(getString(R.string.no_permission));
                    }

                    @Override
                    public void onGranted() {
                        startActivity(TransferFileActivity.class);
                    }
                })
                .request();
    }

    /**
     * Opens the QR-scanning screen only once both permissions are granted; a denial shows the same
     * toast as the send path.
     */
    private void getReceivePermission() {
        StkPermissionHelper
                .permission("stark.permission.ACCESS_ALL_MEDIA", "android.permission.CAMERA")
                .reqPermissionDesc(getString(R.string.get_receive_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onDenied(boolean isAlways) {
                        ToastUtils.showShort(getString(R.string.no_permission));
                    }

                    @Override
                    public void onGranted() {
                        startActivity(FileScanQrActivity.class);
                    }
                })
                .request();
    }

    /**
     * A null or empty result hides the list and shows the no-data image, and the adapter is not
     * handed anything in that case.
     */
    private void getTransferData() {
        this.listShow.clear();
        List<TransferRecordBean> recordBeans = TransferRecordManager.getTransferRecords();
        if (recordBeans != null && recordBeans.size() > 0) {
            this.listShow.addAll(recordBeans);
            recordAdapter.setList(this.listShow);
            mDataBinding.rvRecord.setVisibility(View.VISIBLE);
            mDataBinding.ivNoData.setVisibility(View.GONE);
        } else {
            mDataBinding.rvRecord.setVisibility(View.GONE);
            mDataBinding.ivNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as getTransferData, but reads the received records.
     */
    private void getReceiveData() {
        this.listShow.clear();
        List<TransferRecordBean> recordBeans = TransferRecordManager.getReceiveRecords();
        if (recordBeans != null && recordBeans.size() > 0) {
            this.listShow.addAll(recordBeans);
            recordAdapter.setList(this.listShow);
            mDataBinding.rvRecord.setVisibility(View.VISIBLE);
            mDataBinding.ivNoData.setVisibility(View.GONE);
        } else {
            mDataBinding.rvRecord.setVisibility(View.GONE);
            mDataBinding.ivNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In edit mode a click only flips the file's selected flag, which the delete confirmation
     * later reads to decide what to remove.
     */
    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
        if (baseAdapter instanceof RecordKindAdapter) {
            RecordKindAdapter adapter = (RecordKindAdapter) baseAdapter;
            SelectFileBean bean = adapter.getItem(position);
            if (isEdit) {
                if (bean.isSelected()) {
                    bean.setSelected(false);
                } else {
                    bean.setSelected(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                // Type 1 passes its path through the image field and opens the picture, type 2
                // through the video field and opens the video. These static fields must be set
                // before the activity starts. Any other type opens nothing.
                if (bean.getType() == 1) {
                    ImgDetailActivity.imgPath = bean.getPath();
                } else if (bean.getType() == 2) {
                    VideoDetailActivity.videoPath = bean.getPath();
                } else {
                    return;
                }
                // Only types 1 and 2 reach this line, so the ternary picks the activity whose
                // static path was just set.
                startActivity(bean.getType() == 2 ? VideoDetailActivity.class : ImgDetailActivity.class);
            }
        }
    }
}
