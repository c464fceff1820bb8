/*
 * Lists device images in a three-column grid once the media permission is granted and lets the
 * user delete a selection after a confirmation dialog. Outside edit mode a tap opens
 * ImgDetailActivity on that image; in edit mode each tap toggles the item's checked flag and its
 * presence in listDelete. onClickCallback keeps isEdit, the adapter's showCheck and the swap
 * between the manage button and the manage bar in step. Both cancel and a confirmed delete reload
 * the list through getData, which queries media on a background thread.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.picselect.entity.SelectMediaEntity;

import app.adapter.SelVideoAdapter;

import app.binding.ActivityPicManageBinding;

import media.SelectMediaLoader;

import flc.ast.BaseAc;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class PicManageActivity extends BaseAc<ActivityPicManageBinding> {

    /**
     * Grid adapter; its showCheck flag is set from isEdit every time isEdit changes.
     */
    private SelVideoAdapter pictureAdapter;

    /**
     * Entities checked for deletion; emptied after a confirmed delete and on cancel.
     */
    private List<SelectMediaEntity> listDelete = new ArrayList<>();

    private boolean isEdit = false;


    @Override
    public int onCreate() {
        return R.layout.activity_pic_manage;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);

        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pictureAdapter = new SelVideoAdapter();
        pictureAdapter.showCheck = isEdit;
        mDataBinding.rvPicList.setLayoutManager(new GridLayoutManager(mContext,3));
        mDataBinding.rvPicList.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(this);
        mDataBinding.ivPicManage.setOnClickListener(this);
        mDataBinding.ivManageCancel.setOnClickListener(this);
        mDataBinding.ivManageDelete.setOnClickListener(this);
        // The delete dialog is built once here and reused each time delete is tapped.
        deleteDialog();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivManageDelete:
                // Delete with nothing selected does nothing and leaves edit mode on.
                if (listDelete.size() == 0) return;
                myDeleteDialog.show();
                return;
            case R.id.ivManageCancel:
                isEdit = false;
                pictureAdapter.showCheck = isEdit;
                getData();
                listDelete.clear();
                break;
            case R.id.ivPicManage:
                isEdit = true;
                pictureAdapter.showCheck = isEdit;
                pictureAdapter.notifyDataSetChanged();
                mDataBinding.ivPicManage.setVisibility(View.GONE);
                mDataBinding.llManage.setVisibility(View.VISIBLE);
                return;
            // The dialog's buttons also use this activity as listener, so their ids are handled in
            // this same switch.
            case R.id.ivDialogDeleteCancel:
                myDeleteDialog.dismiss();
                return;
            case R.id.ivDialogDeleteConfirm:
                // Each selected item is removed through the content resolver by its URI, on the UI
                // thread, before the list is reloaded.
                for (int i = 0; i < listDelete.size(); i++) {
                    mContext.getContentResolver().delete(Uri.parse(listDelete.get(i).getUri()), null, null);
                }
                listDelete.clear();
                isEdit = false;
                pictureAdapter.showCheck = isEdit;
                getData();
                myDeleteDialog.dismiss();
                ToastUtils.showShort(getString(R.string.delete_suc));
                break;
            // Unknown ids return early; only cancel and a confirmed delete fall through to bring
            // back the manage button and hide the manage bar.
            default:
                return;
        }

        mDataBinding.ivPicManage.setVisibility(View.VISIBLE);
        mDataBinding.llManage.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        getPermission();
    }

    private Dialog myDeleteDialog;

    private void deleteDialog() {
        myDeleteDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete, null);
        myDeleteDialog.setContentView(inflate);

        myDeleteDialog.setCancelable(true);
        Window window = myDeleteDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams params = window.getAttributes();
        // Dialog width is 80% of the screen width, e.g. 864px on a 1080px-wide display.
        params.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(params);

        ImageView ivDialogDeleteCancel = inflate.findViewById(R.id.ivDialogDeleteCancel);
        ImageView ivDialogDeleteConfirm = inflate.findViewById(R.id.ivDialogDeleteConfirm);
        TextView tvDialogDeleteTip = inflate.findViewById(R.id.tvDialogDeleteTip);
        StringBuffer sb = new StringBuffer();
        // The middle part of the tip is wrapped in a font tag so Html.fromHtml shows it in a
        // different colour.
        sb.append(getString(R.string.delete_tip1)).append("<font color='#FF3838'>" + getString(R.string.delete_tip2) + "</font>").append(getString(R.string.delete_tip3));
        tvDialogDeleteTip.setText(Html.fromHtml(sb.toString(), getImageGetter(), null));
        ivDialogDeleteCancel.setOnClickListener(this);
        ivDialogDeleteConfirm.setOnClickListener(this);
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>(){
            @Override
            public void accept(List<SelectMediaEntity> entities) {
                if (entities.size() > 0) {
                    pictureAdapter.setList(entities);
                    mDataBinding.rvPicList.setVisibility(View.VISIBLE);
                    mDataBinding.tvNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvPicList.setVisibility(View.GONE);
                    mDataBinding.tvNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                // Loading runs off the UI thread; accept then shows the grid or the empty-state
                // text depending on whether any entity came back.
                List<SelectMediaEntity> list = SelectMediaLoader.loadMedia(mContext, 1);
                emitter.onNext(list);
            }
        });
    }

    private Html.ImageGetter getImageGetter() {
        // Html image source strings are handed to loadDrawable, which reads them as drawable
        // resource ids.
        return source -> loadDrawable(source);
    }

    private void getPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_picture_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onDenied(boolean isForever) {
                        // On denial the empty-state text replaces the grid.
                        mDataBinding.rvPicList.setVisibility(View.GONE);
                        mDataBinding.tvNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onGranted() {
                        getData();
                    }
                }).request();
    }

    private Drawable loadDrawable(String id) {
        // The source must be a decimal resource id, or parseInt throws; the drawable is bounded to
        // 60x60 pixels.
        Drawable drawable = getDrawable(Integer.parseInt(id));
        drawable.setBounds(0, 0, 60, 60);
        return drawable;
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // In edit mode a tap flips the item's checked flag and adds or removes it in listDelete to
        // match; otherwise the image path is passed to ImgDetailActivity through its static field
        // before starting it.
        if (isEdit) {
            if (pictureAdapter.getItem(position).isChecked()){
                pictureAdapter.getItem(position).setChecked(false);
                listDelete.remove(pictureAdapter.getItem(position));
            }else {
                listDelete.add(pictureAdapter.getItem(position));
                pictureAdapter.getItem(position).setChecked(true);
            }
            pictureAdapter.notifyDataSetChanged();
        }else {
            ImgDetailActivity.imgPath = pictureAdapter.getItem(position).getPath();
            startActivity(ImgDetailActivity.class);
        }
    }
}
