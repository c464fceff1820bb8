/*
 * Shows the videos stored in the app's myVideo folder as a vertical list and lets the user delete,
 * share or rename each one. getData rebuilds listShow from that folder; it is called from initData
 * and again after each rename or delete, so the list is reloaded after every change made here.
 * Tapping an item's edit icon records its index in selPosition and opens an attached menu. The
 * delete and rename choices open dialogs that are built once in initView; their buttons are
 * handled in onClickCallback and act on the file at selPosition. The share choice passes that
 * file's path straight to IntentUtil.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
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
import flc.ast.bean.MyFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.IntentUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.adapter.VideoRecordAdapter;
import app.binding.VideoRecordBinding;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

public class VideoRecordActivity extends BaseAc<VideoRecordBinding> {

    /**
     * Backing list for the adapter; getData clears and refills this same instance instead of
     * creating a new one.
     */
    private List<MyFileBean> listShow = new ArrayList<>();
    private VideoRecordAdapter recordAdapter;
    private EditText editText;
    private AttachPopupView attachPopupView;
    private Dialog myRenameDialog;
    private Dialog myDeleteDialog;
    /**
     * Adapter index of the item whose edit icon was last tapped; share, rename and delete all read
     * the file at this index, so it is set before any menu choice or dialog can act.
     */
    private int selPosition;

    @Override
    public int onCreate() {
        return R.layout.activity_video_record;
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivVideoRecordBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDataBinding.rvVideoRecord.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recordAdapter = new VideoRecordAdapter();
        mDataBinding.rvVideoRecord.setAdapter(recordAdapter);
        // Only the edit icon inside each row reports clicks through onItemChildClick; taps
        // elsewhere on the row are not routed there.
        recordAdapter.addChildClickViewIds(R.id.ivVideoRecordItemEdit);
        recordAdapter.setOnItemChildClickListener(this);
        // Both dialogs are built once here and reused, so opening them later only needs show().
        renameDialog();
        deleteDialog();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        selPosition = position;
        if (view.getId() == R.id.ivVideoRecordItemEdit) {
            // The labels and icons are parallel arrays, so onSelect gets 0 for delete, 1 for share
            // and 2 for rename; reordering either array requires the switch below to be changed to
            // match.
            attachPopupView = new XPopup.Builder(mContext).hasShadowBg(false)
                .popupPosition(PopupPosition.Left)
                .atView(view)
                .asAttachList(
                    new String[]{getString(R.string.delete), getString(R.string.share), getString(R.string.rename)},
                    new int[]{R.drawable.ashanchu, R.drawable.afenx, R.drawable.achongmm},
                    new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            switch (position) {
                                case 0:
                                    myDeleteDialog.show();
                                    break;
                                case 1:
                                    // Sharing needs no dialog; the selected file's path goes
                                    // straight to the share helper.
                                    IntentUtil.shareVideo(
                                        mContext,
                                        recordAdapter.getItem(selPosition).getUrl()
                                    );
                                    break;
                                case 2:
                                    myRenameDialog.show();
                                    break;
                            }
                        }
                    },
                    0,
                    0
                );
            attachPopupView.show();
        }
    }

    private void deleteDialog() {
        myDeleteDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete, null);
        myDeleteDialog.setContentView(view);
        myDeleteDialog.setCancelable(true);
        Window window = myDeleteDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is 80% of the screen width, e.g. 864 px on a display 1080 px wide; the cast
        // drops any fraction.
        lp.width = (int) (metrics.widthPixels * 0.8);
        window.setAttributes(lp);

        ImageView ivDialogDeleteCancel = view.findViewById(R.id.ivDialogDeleteCancel);
        ImageView ivDialogDeleteConfirm = view.findViewById(R.id.ivDialogDeleteConfirm);
        TextView tvDialogDeleteTip = view.findViewById(R.id.tvDialogDeleteTip);
        // The middle part of the tip is wrapped in a font tag, so Html.fromHtml draws it in red
        // between the two plain parts.
        String tip = getString(R.string.delete_tip1) + "<font color='#FF3838'>" + getString(R.string.delete_tip2) + "</font>" + getString(R.string.delete_tip3);
        tvDialogDeleteTip.setText(Html.fromHtml(tip, getImageGetter(), null));

        ivDialogDeleteCancel.setOnClickListener(this);
        ivDialogDeleteConfirm.setOnClickListener(this);
    }

    // Image sources in the tip text are drawable resource ids
    private Html.ImageGetter getImageGetter() {
        return source -> {
            Drawable drawable = getDrawable(Integer.parseInt(source));
            // Every inline image is drawn at a fixed 60 by 60 pixels whatever its own size;
            // parseInt throws if a source is not a decimal number.
            drawable.setBounds(0, 0, 60, 60);
            return drawable;
        };
    }

    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(view);
        myRenameDialog.setCancelable(true);
        Window window = myRenameDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (metrics.widthPixels * 0.8);
        window.setAttributes(lp);

        ImageView ivDialogRenameCancel = view.findViewById(R.id.ivDialogRenameCancel);
        ImageView ivDialogRenameConfirm = view.findViewById(R.id.ivDialogRenameConfirm);
        // Kept in a field so onClickCallback can read the typed name and clear it.
        editText = view.findViewById(R.id.etDialogFormatRename);

        ivDialogRenameCancel.setOnClickListener(this);
        ivDialogRenameConfirm.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        // Handles the four dialog buttons, which all registered this activity as their click
        // listener.
        switch (v.getId()) {
            case R.id.ivDialogRenameCancel:
                editText.setText(""); // empty text when dialog is canceled
                myRenameDialog.dismiss();
                break;
            case R.id.ivDialogDeleteCancel:
                myDeleteDialog.dismiss();
                break;
            case R.id.ivDialogRenameConfirm:
                String name = editText.getText().toString();
                // An empty name shows a toast and returns early, leaving the dialog open and the
                // file untouched.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(getText(R.string.please_input_video_name));
                    return;
                }
                // The new name keeps the old extension: renaming clip.mp4 with the input trip
                // gives trip.mp4 in the same folder.
                FileUtils.rename(
                    recordAdapter.getItem(selPosition).getUrl(),
                    new StringBuilder(name).append(".").append(
                        FileUtils.getFileExtension(
                            recordAdapter
                                .getItem(selPosition)
                                .getUrl()
                        )
                    ).toString()
                );
                myRenameDialog.dismiss();
                // Cleared after a rename so the next opening starts empty, the same as the cancel
                // path.
                editText.setText("");
                // Reloads from disk so the list shows the new name.
                getData();
                break;
            case R.id.ivDialogDeleteConfirm:
                // The file is deleted before the list is rebuilt, so the reload no longer finds
                // it.
                FileUtils.delete(recordAdapter.getItem(selPosition).getUrl());
                myDeleteDialog.dismiss();
                getData();
                break;
        }
    }

    private void getData() {
        // Cleared first so repeated calls do not add duplicates of files that are already listed.
        listShow.clear();

        List<File> listData;
        // Lists the myVideo subfolder under the external files directory when one is available,
        // otherwise under the internal one.
        listData = FileUtils.listFilesInDir(PathUtils.getFilesPathExternalFirst() + "/myVideo");

        if (listData.size() > 0) {
            for (File file : listData) {
                // Each entry takes only the file's path and starts unselected.
                listShow.add(
                    new MyFileBean(
                        file.getPath(),
                        false
                    )
                );
            }
        }


        // With no files, the recycler view is hidden and the empty-state text is shown; the
        // adapter is handed the list only when it has entries.
        if (listShow.size() > 0) {
            recordAdapter.setList(listShow);
            mDataBinding.rvVideoRecord.setVisibility(View.VISIBLE);
            mDataBinding.tvVideoRecordNoData.setVisibility(View.GONE);
        } else {
            mDataBinding.rvVideoRecord.setVisibility(View.GONE);
            mDataBinding.tvVideoRecordNoData.setVisibility(View.VISIBLE);
        }
    }

}
