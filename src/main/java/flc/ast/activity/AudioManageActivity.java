/*
 * Lists the device's audio files, loaded through MediaLoader once the audio permission is granted.
 * The user can act on one item from an attached popup (delete, share, edit in AudioEditActivity,
 * rename) or switch to a multi-select mode that deletes several items at once. isEdit is true in
 * the single-item mode and false in multi-select, and it is copied into the adapter's editMode
 * whenever it changes. listDelete collects the beans picked while isEdit is false. The rename and
 * delete dialogs are built once in initView, and every successful change reloads the list through
 * getData.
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

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.adapter.SelAudioAdapter;
import app.binding.ActivityAudioManageBinding;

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

import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import com.blankj.utilcode.util.FileUtils;

public class AudioManageActivity extends BaseAc<ActivityAudioManageBinding> {

    private SelAudioAdapter selAudioAdapter;
    /**
     * True means single-item mode, where the per-item popup is used; false means multi-select,
     * where row taps toggle selection.
     */
    private boolean isEdit = true;
    /**
     * Beans picked in multi-select; it is cleared on cancel and after a bulk delete.
     */
    private List<AudioBean> listDelete = new ArrayList<>();
    /**
     * Set on each tap of an item's edit icon, and read later by the popup actions, the rename
     * confirm and the single-item delete confirm.
     */
    private int selPosition;
    private Dialog myRenameDialog;
    private EditText editText;
    private Dialog myDeleteDialog;
    private AttachPopupView attachPopupView;

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.rvAudio.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        selAudioAdapter = new SelAudioAdapter();
        selAudioAdapter.editMode = isEdit;
        mDataBinding.rvAudio.setAdapter(selAudioAdapter);
        // Only the edit icon is registered, so taps on any other view inside a row reach
        // onItemClickCallback instead.
        selAudioAdapter.addChildClickViewIds(R.id.ivSelAudioItemEdit);
        selAudioAdapter.setOnItemChildClickListener(this);
        selAudioAdapter.setOnItemClickListener(this);
        mDataBinding.ivAudioManage.setOnClickListener(this);
        mDataBinding.ivManageCancel.setOnClickListener(this);
        mDataBinding.ivManageDelete.setOnClickListener(this);

        renameDialog();
        deleteDialog();
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Row taps do nothing outside multi-select. Inside it, each tap flips the bean's selected
        // flag and adds the bean to listDelete or removes it, keeping the two in step.
        if (!isEdit) {
            if (selAudioAdapter.getItem(position).isSelected()) {
                selAudioAdapter.getItem(position).setSelected(false);
                listDelete.remove(selAudioAdapter.getItem(position));
            } else {
                listDelete.add(selAudioAdapter.getItem(position));
                selAudioAdapter.getItem(position).setSelected(true);
            }
            selAudioAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is stored before the popup opens because the popup's own listener receives
        // a different position: the index of the chosen menu entry.
        selPosition = position;
        if (view.getId() == R.id.ivSelAudioItemEdit) {
            attachPopupView = new XPopup.Builder(mContext).
                    hasShadowBg(false)
                    .popupPosition(PopupPosition.Left).atView(view)
                    .asAttachList(new String[]{getString(R.string.delete), getString(R.string.share), getString(R.string.edit), getString(R.string.rename)},
                            new int[]{
                                    R.drawable.ashanchu, R.drawable.afenx, R.drawable.abianji, R.drawable.achongmm},
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // Menu indexes follow the order of the label and icon arrays
                                    // above: 0 delete, 1 share, 2 edit, 3 rename.
                                    if (position == 0) {
                                        myDeleteDialog.show();
                                    } else if (position == 1) {
                                        IntentUtil.shareAudio(mContext, selAudioAdapter.getItem(selPosition).getPath());
                                    } else if (position == 2) {
                                        // Static hand-off, so the path must be set before
                                        // AudioEditActivity is started.
                                        AudioEditActivity.audioPath = selAudioAdapter.getItem(selPosition).getPath();
                                        startActivity(AudioEditActivity.class);
                                    } else if (position == 3) {
                                        myRenameDialog.show();
                                    }
                                }
                            }, 0, 0);
            attachPopupView.show();
        }
    }

    /**
     * Built once; its confirm and cancel buttons go through onClickCallback, and the text field is
     * kept for the confirm step.
     */
    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(view);

        myRenameDialog.setCancelable(true);
        Window window = myRenameDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (metrics.widthPixels * 0.8);
        window.setAttributes(attributes);

        ImageView ivRenameCancel = view.findViewById(R.id.ivDialogRenameCancel);
        ImageView ivRenameConfirm = view.findViewById(R.id.ivDialogRenameConfirm);
        editText = view.findViewById(R.id.etDialogFormatRename);
        ivRenameCancel.setOnClickListener(this);
        ivRenameConfirm.setOnClickListener(this);
    }

    /**
     * The tip is three strings joined, with the middle one wrapped in a red font tag and rendered
     * by Html.fromHtml.
     */
    private void deleteDialog() {
        myDeleteDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete, null);
        myDeleteDialog.setContentView(view);

        myDeleteDialog.setCancelable(true);
        Window window = myDeleteDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (metrics.widthPixels * 0.8);
        window.setAttributes(attributes);

        ImageView ivRemoveCancel = view.findViewById(R.id.ivDialogDeleteCancel);
        ImageView ivRemoveConfirm = view.findViewById(R.id.ivDialogDeleteConfirm);
        TextView tvDeleteTip = view.findViewById(R.id.tvDialogDeleteTip);
        tvDeleteTip.setText(Html.fromHtml(new StringBuffer().append(getString(R.string.delete_tip1))
                .append("<font color='#FF3838'>" + getString(R.string.delete_tip2) + "</font>")
                .append(getString(R.string.delete_tip3)).toString(), getImageGetter(), null));
        ivRemoveCancel.setOnClickListener(this);
        ivRemoveConfirm.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivAudioManage) {
            // Entering multi-select clears every bean's selected flag, so marks left from an
            // earlier session do not reappear.
            isEdit = false;
            selAudioAdapter.editMode = isEdit;
            for (AudioBean audioBean : selAudioAdapter.getValidData()) {
                audioBean.setSelected(false);
            }
            selAudioAdapter.notifyDataSetChanged();

            mDataBinding.ivAudioManage.setVisibility(View.GONE);
            mDataBinding.manageBar.setVisibility(View.VISIBLE);
        } else if (id == R.id.ivManageCancel) {
            isEdit = true;
            selAudioAdapter.editMode = isEdit;
            selAudioAdapter.notifyDataSetChanged();
            listDelete.clear();
            mDataBinding.ivAudioManage.setVisibility(View.VISIBLE);
            mDataBinding.manageBar.setVisibility(View.GONE);
        } else if (id == R.id.ivManageDelete) {
            // In multi-select with nothing picked, the button does nothing. Outside multi-select
            // the dialog opens, and confirming it deletes the item at selPosition.
            if (!isEdit) {
                if (listDelete.size() == 0) {
                    return;
                }
            }
            myDeleteDialog.show();
        } else if (id == R.id.ivDialogRenameCancel) {
            editText.setText("");
            myRenameDialog.dismiss();
        } else if (id == R.id.ivDialogRenameConfirm) {
            // An empty name shows a toast and leaves the dialog open. Otherwise the old extension
            // is kept, so renaming song.mp3 to demo gives demo.mp3.
            String name = editText.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(getText(R.string.please_input_video_name));
                return;
            }
            FileUtils.rename(selAudioAdapter.getItem(selPosition).getPath(),
                    name + "." + FileUtils.getFileExtension(selAudioAdapter.getItem(selPosition).getPath()));
            myRenameDialog.dismiss();
            editText.setText("");
            getData();
        } else if (id == R.id.ivDialogDeleteCancel) {
            myDeleteDialog.dismiss();
        } else if (id == R.id.ivDialogDeleteConfirm) {
            // A single delete removes the item at selPosition through its content URI. A bulk
            // delete removes every bean in listDelete, then leaves multi-select and clears the
            // list.
            if (isEdit) {
                mContext.getContentResolver().delete(Uri.parse(selAudioAdapter.getItem(selPosition).getUri()),
                        null, null);
            } else {
                for (int i = 0; i < listDelete.size(); i++) {
                    mContext.getContentResolver().delete(Uri.parse(listDelete.get(i).getUri()),
                            null, null);
                }
                isEdit = true;
                selAudioAdapter.editMode = isEdit;
                listDelete.clear();
            }
            // The list is reloaded rather than edited in place, and the bar is switched back to
            // normal mode in both branches.
            getData();
            myDeleteDialog.dismiss();
            ToastUtils.showShort(getString(R.string.delete_suc));
            mDataBinding.ivAudioManage.setVisibility(View.VISIBLE);
            mDataBinding.manageBar.setVisibility(View.GONE);
        }
    }

    /**
     * Loads on the RxUtil background path and applies the result in accept. Only a null result
     * shows the empty view; an empty list still shows the recycler with no rows.
     */
    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                emitter.onNext(MediaLoader.loadAudio());
            }

            @Override
            public void accept(List<AudioBean> audioBeans) {
                if (audioBeans != null) {
                    selAudioAdapter.setList(audioBeans);
                    mDataBinding.rvAudio.setVisibility(View.VISIBLE);
                    mDataBinding.emptyView.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvAudio.setVisibility(View.GONE);
                    mDataBinding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private Html.ImageGetter getImageGetter() {
        // The image source in the tip is a drawable resource id
        return source -> {
            // Integer.parseInt throws NumberFormatException if a source is not a whole number.
            // Each image is drawn at 60 by 60 pixels.
            Drawable drawable = getDrawable(Integer.parseInt(source));
            drawable.setBounds(0, 0, 60, 60);
            return drawable;
        };
    }

    /**
     * The list is loaded only on grant; on denial a toast is shown and the list stays unloaded.
     */
    private void getPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_AUDIO").reqPermissionDesc(getString(R.string.get_music_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onDenied(boolean forever) {
                        ToastUtils.showShort(R.string.no_permission);
                    }

                    @Override
                    public void onGranted() {
                        getData();
                    }
                }).request();
    }

    @Override
    public void initData() {
        getPermission();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_audio_manage;
    }
}
