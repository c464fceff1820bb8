/*
 * Lists the device's Word, Excel, PowerPoint, PDF and plain-text documents, and lets the user
 * delete, share or rename them. Loading only starts after storage permission is granted: a
 * background query fills listShow, then the adapter shows it, or the empty view does when nothing
 * is found. Clicks on the screen and on both dialogs all go to onClickCallback, which reads the
 * shared fields selPosition, isEdit and listDelete. Every delete or rename ends by calling getData
 * again, so the list always reflects storage rather than in-memory edits.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;

import flc.ast.BaseAc;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.adapter.SelDocAdapter;

import app.binding.DocManageBinding;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import bean.DocInfo;

/**
 * Has two modes: single-item actions from each row's popup menu, and a batch mode where tapping
 * rows marks them for deletion.
 */
public class DocManagerActivity extends BaseAc<DocManageBinding> {

    /**
     * Same list object is cleared and refilled on every reload, then handed to the adapter.
     */
    private List<DocInfo> listShow = new ArrayList<>();
    private SelDocAdapter selDocAdapter;

    /**
     * Rebuilt on each tap of a row's edit icon, so it only holds the latest popup.
     */
    private AttachPopupView attachPopupView;
    private Dialog myDeleteDialog;
    private Dialog myRenameDialog;
    /**
     * Input field of the rename dialog, set in renameDialog and read when the rename is confirmed.
     */
    private EditText editText;
    /**
     * Adapter position of the row whose edit icon was last tapped; used by single delete, share
     * and rename.
     */
    private int selPosition;
    /**
     * True outside batch mode, false while rows are being selected for deletion.
     */
    private boolean isEdit = true;
    /**
     * Rows marked in batch mode, kept in step with each row's checked flag by onItemClickCallback.
     */
    private List<DocInfo> listDelete = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_doc_manager;
    }

    // Loads the drawable whose resource id is given in an <img> tag, scaled to 60x60
    private Drawable loadDrawable(String id) {
        Drawable drawable = getDrawable(Integer.parseInt(id));
        drawable.setBounds(0, 0, 60, 60);
        return drawable;
    }

    /**
     * Adapts loadDrawable to Html.ImageGetter so <img> tags in the delete tip render as resource
     * drawables.
     */
    private Html.ImageGetter getImageGetter() {
        return this::loadDrawable;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Row clicks and edit-icon clicks are both routed back to this activity's callbacks.
        mDataBinding.rvDocList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        selDocAdapter = new SelDocAdapter();
        mDataBinding.rvDocList.setAdapter(selDocAdapter);
        selDocAdapter.addChildClickViewIds(R.id.ivSelDocItemEdit);
        selDocAdapter.setOnItemChildClickListener(this);
        selDocAdapter.setOnItemClickListener(this);

        mDataBinding.ivDocManage.setOnClickListener(this);
        mDataBinding.ivManageCancel.setOnClickListener(this);
        mDataBinding.ivManageDelete.setOnClickListener(this);

        // Both dialogs are built once here, so later clicks can simply show them; renameDialog
        // also sets editText before any rename confirm can read it.
        renameDialog();
        deleteDialog();
    }

    @Override
    public void initData() {
        getPermission();
    }

    /**
     * getData runs only from onGranted, so without the permission the list is never filled.
     */
    private void getPermission() {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_all_storage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                    }
                })
                .request();
    }

    private void getData() {
        // MIME types passed to the loader; only documents of these five types are listed.
        List<String> docTypes = new ArrayList<>();
        docTypes.add("application/msword");
        docTypes.add("application/vnd.ms-excel");
        docTypes.add("application/vnd.ms-powerpoint");
        docTypes.add("application/pdf");
        docTypes.add("text/plain");
        // Cleared before the background load starts, so the old rows are gone from listShow while
        // the query runs.
        listShow.clear();
        RxUtil.create(new RxUtil.Callback<List<MediaInfo>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MediaInfo>> emitter) {
                // Query runs off the main thread; accept then receives the result on the UI side.
                emitter.onNext(MediaLoader.loadDoc(docTypes));
            }

            @Override
            public void accept(List<MediaInfo> mediaInfos) {
                if (mediaInfos.size() > 0) {
                    for (MediaInfo mediaInfo : mediaInfos) {
                        // Each entry starts unchecked; size is formatted with three decimals (e.g.
                        // 1536 bytes gives 1.500KB) and the date comes from the file's
                        // last-modified time as yyyy/MM/dd.
                        listShow.add(new DocInfo(mediaInfo.getName(), mediaInfo.getPath(), mediaInfo.getUri(), ConvertUtils.byte2FitMemorySize(mediaInfo.getSize(), 3), TimeUtils.millis2String(FileUtils.getFileLastModified(mediaInfo.getPath()), "yyyy/MM/dd"), false));
                    }
                }
                if (listShow.size() > 0) {
                    selDocAdapter.setList(listShow);
                    mDataBinding.rvDocList.setVisibility(View.VISIBLE);
                    mDataBinding.emptyView.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvDocList.setVisibility(View.GONE);
                    mDataBinding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            // Enters batch mode: both flags become false and every row's checked mark is reset
            // before redrawing.
            case R.id.ivDocManage:
                isEdit = false;
                selDocAdapter.editMode = false;

                for (DocInfo docInfo : selDocAdapter.getValidData()) {
                    docInfo.checked = false;
                }

                selDocAdapter.notifyDataSetChanged();
                mDataBinding.ivDocManage.setVisibility(View.GONE);
                mDataBinding.manageLayout.setVisibility(View.VISIBLE);

                break;
            case R.id.ivManageCancel:
                // Leaves batch mode, discarding any selection.
                isEdit = true;
                selDocAdapter.editMode = true;
                selDocAdapter.notifyDataSetChanged();
                listDelete.clear();

                mDataBinding.ivDocManage.setVisibility(View.VISIBLE);
                mDataBinding.manageLayout.setVisibility(View.GONE);
                break;
            case R.id.ivDialogDeleteCancel:
                myDeleteDialog.dismiss();
                break;
            case R.id.ivManageDelete:
                // In batch mode an empty selection opens no dialog; outside batch mode the dialog
                // opens for the row at selPosition.
                if (!isEdit) {
                    if (listDelete.size() == 0) return;
                }
                myDeleteDialog.show();
                break;
            case R.id.ivDialogDeleteConfirm:
                // Outside batch mode only the row at selPosition is removed through its content
                // Uri; in batch mode every marked row is removed, and the screen then returns to
                // normal mode.
                if (isEdit) {
                    mContext.getContentResolver().delete(Uri.parse(selDocAdapter.getItem(selPosition).uri), null, null);
                } else {
                    for (int i = 0; i < listDelete.size(); i++) {
                        mContext.getContentResolver().delete(Uri.parse(listDelete.get(i).uri), null, null);
                    }
                    isEdit = true;
                    selDocAdapter.editMode = true;
                    listDelete.clear();
                }
                // Reload so the removed files drop out of the list; the toast and toolbar reset
                // follow on either branch.
                getData();
                myDeleteDialog.dismiss();
                ToastUtils.showShort(getString(R.string.delete_suc));
                mDataBinding.ivDocManage.setVisibility(View.VISIBLE);
                mDataBinding.manageLayout.setVisibility(View.GONE);
                break;
            case R.id.ivDialogRenameCancel:
                editText.setText("");
                myRenameDialog.dismiss();
                break;
            case R.id.ivDialogRenameConfirm:
                String name = editText.getText().toString();
                // An empty name is refused with a toast and the dialog stays open.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(getText(R.string.please_input_video_name));
                } else {
                    // Keeps the original extension: renaming .../report.pdf with input notes gives
                    // notes.pdf.
                    FileUtils.rename(selDocAdapter.getItem(selPosition).path, name + "." + FileUtils.getFileExtension(selDocAdapter.getItem(selPosition).path));
                    myRenameDialog.dismiss();
                    editText.setText("");
                    getData();
                }
                break;
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Row taps only matter in batch mode, where each tap toggles the row's mark and adds it to
        // or removes it from listDelete.
        if (!isEdit) {
            if (selDocAdapter.getItem(position).checked) {
                selDocAdapter.getItem(position).checked = false;
                listDelete.remove(selDocAdapter.getItem(position));
            } else {
                listDelete.add(selDocAdapter.getItem(position));
                selDocAdapter.getItem(position).checked = true;
            }
            selDocAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the popup opens, because the popup's delete, share and rename handlers,
        // and the dialogs they open, read it later.
        selPosition = position;
        if (view.getId() == R.id.ivSelDocItemEdit) {
            attachPopupView = new XPopup.Builder(mContext).hasShadowBg(false)
                    .popupPosition(PopupPosition.Left)
                    .atView(view)
                    .asAttachList(new String[]{getString(R.string.delete),
                                    getString(R.string.share), getString(R.string.rename)}, new int[]{R.drawable.ashanchu, R.drawable.afenx, R.drawable.achongmm},
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int i, String s) {
                                    // Indices follow the label array: 0 delete, 1 share, 2 rename.
                                    switch (i) {
                                        case 0:
                                            myDeleteDialog.show();
                                            break;
                                        case 1:
                                            IntentUtil.shareFile(mContext, selDocAdapter.getItem(selPosition).path);
                                            break;
                                        case 2:
                                            myRenameDialog.show();
                                            break;
                                    }
                                }
                            }, 0, 0);
            attachPopupView.show();
        }
    }

    /**
     * Builds the delete confirmation dialog; its two buttons are handled in onClickCallback.
     */
    private void deleteDialog() {
        myDeleteDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete, null);
        myDeleteDialog.setContentView(view);
        myDeleteDialog.setCancelable(true);
        Window window = myDeleteDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数
        // Dialog width is 80% of the screen, e.g. 1080 px wide gives 864 px.
        p.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(p);

        ImageView ivDialogDeleteCancel = view.findViewById(R.id.ivDialogDeleteCancel);
        ImageView ivDialogDeleteConfirm = view.findViewById(R.id.ivDialogDeleteConfirm);
        TextView tvDialogDeleteTip = view.findViewById(R.id.tvDialogDeleteTip);

        StringBuffer buffer = new StringBuffer();
        buffer.append(getString(R.string.delete_tip1));
        // Middle part of the tip is shown in red; fromHtml uses the image getter so any <img> tag
        // holding a drawable id is drawn at 60x60.
        buffer.append("<font color='#FF3838'>" + getString(R.string.delete_tip2) + "</font>");
        buffer.append(getString(R.string.delete_tip3));
        tvDialogDeleteTip.setText(Html.fromHtml(buffer.toString(), getImageGetter(), null));

        ivDialogDeleteCancel.setOnClickListener(this);
        ivDialogDeleteConfirm.setOnClickListener(this);
    }

    /**
     * Builds the rename dialog, sized like the delete dialog; confirm and cancel are handled in
     * onClickCallback.
     */
    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(view);
        myRenameDialog.setCancelable(true);
        Window window = myRenameDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数
        p.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(p);

        ImageView ivDialogRenameCancel = view.findViewById(R.id.ivDialogRenameCancel);
        ImageView ivDialogRenameConfirm = view.findViewById(R.id.ivDialogRenameConfirm);
        editText = view.findViewById(R.id.etDialogFormatRename);

        ivDialogRenameCancel.setOnClickListener(this);
        ivDialogRenameConfirm.setOnClickListener(this);
    }

}
