/*
 * Shows the device's videos in a three-column grid after a storage permission request and lets the
 * user delete some of them. Outside edit mode, tapping a video stores its path in
 * VideoDetailActivity.videoPath and opens that screen. Edit mode shows check marks, and each tap
 * adds or removes the entity in listDelete. A confirm dialog built once in initView deletes every
 * listed URI through the ContentResolver. Cancel and confirm both leave edit mode, clear
 * listDelete and reload the list from the media loader.
 */
package flc.ast.activity;

import android.annotation.SuppressLint;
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
import com.valtaza.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import app.adapter.SelVideoAdapter;
import app.binding.ActivityVideoManageBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import media.SelectMediaLoader;

public class VideoManageActivity extends BaseAc<ActivityVideoManageBinding> {

    private Dialog myDeleteDialog;
    private SelVideoAdapter videoAdapter;
    /**
     * Decides whether a grid tap toggles a check mark or opens the video. It starts false.
     */
    private boolean isEdit;
    /**
     * Entities checked for deletion, kept in step with each entity's checked flag by
     * onItemClickCallback.
     */
    private List<SelectMediaEntity> listDelete = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_video_manage;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        videoAdapter = new SelVideoAdapter();
        videoAdapter.showDuration = true;
        // isEdit is still false here, so check marks start hidden.
        videoAdapter.showCheck = isEdit;
        // Three videos per row.
        mDataBinding.rvVideoList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mDataBinding.rvVideoList.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this);
        mDataBinding.ivVideoManage.setOnClickListener(this);
        mDataBinding.ivManageCancel.setOnClickListener(this);
        mDataBinding.ivManageDelete.setOnClickListener(this);
        deleteDialog();
    }

    @Override
    public void initData() {
        getPermission();
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // In edit mode the tapped item's checked flag and its membership in listDelete are flipped
        // together, and the whole grid is redrawn.
        if (isEdit) {
            if (videoAdapter.getItem(position).isChecked()) {
                videoAdapter.getItem(position).setChecked(false);
                listDelete.remove(videoAdapter.getItem(position));
            } else {
                listDelete.add(videoAdapter.getItem(position));
                videoAdapter.getItem(position).setChecked(true);
            }
            videoAdapter.notifyDataSetChanged();
        } else {
            // The detail screen reads this static field, so it must be set before the activity is
            // started.
            VideoDetailActivity.videoPath = videoAdapter.getItem(position).getPath();
            startActivity(VideoDetailActivity.class);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            // Enters edit mode: check marks appear, the manage button hides and the cancel and
            // delete bar shows.
            case R.id.ivVideoManage:
                isEdit = true;
                videoAdapter.showCheck = true;
                videoAdapter.notifyDataSetChanged();
                mDataBinding.ivVideoManage.setVisibility(View.GONE);
                mDataBinding.llManage.setVisibility(View.VISIBLE);
                break;
            case R.id.ivManageCancel:
                isEdit = false;
                videoAdapter.showCheck = false;
                // Reloads the list from the media loader when leaving edit mode without deleting.
                getData();
                listDelete.clear();
                mDataBinding.ivVideoManage.setVisibility(View.VISIBLE);
                mDataBinding.llManage.setVisibility(View.GONE);
                break;
            case R.id.ivManageDelete:
                // With nothing checked the delete button does nothing, so no dialog opens.
                if (listDelete.size() == 0) return;
                myDeleteDialog.show();
                break;
            case R.id.ivDialogDeleteCancel:
                myDeleteDialog.dismiss();
                break;
            case R.id.ivDialogDeleteConfirm:
                // Deletes each checked video by its content URI, in the order it was checked.
                for (int i = 0; i < listDelete.size(); i++) {
                    mContext.getContentResolver().delete(Uri.parse(listDelete.get(i).getUri()), null, null);
                }
                listDelete.clear();
                isEdit = false;
                videoAdapter.showCheck = false;
                // Reloads so deleted videos drop out of the grid.
                getData();
                myDeleteDialog.dismiss();
                ToastUtils.showShort(getString(R.string.delete_suc));
                mDataBinding.ivVideoManage.setVisibility(View.VISIBLE);
                mDataBinding.llManage.setVisibility(View.GONE);
                break;
        }
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                // Runs off the main thread. Media type 2 selects videos here, and accept receives
                // the list.
                List<SelectMediaEntity> data = SelectMediaLoader.loadMedia(mContext, 2);
                emitter.onNext(data);
            }

            @Override
            public void accept(List<SelectMediaEntity> list) {
                // An empty result hides the grid and shows mDataBinding.tvNoData instead.
                if (list.size() > 0) {
                    videoAdapter.setList(list);
                    mDataBinding.rvVideoList.setVisibility(View.VISIBLE);
                    mDataBinding.tvNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvVideoList.setVisibility(View.GONE);
                    mDataBinding.tvNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getPermission() {
        // Media is loaded only after this permission is granted. The request shows
        // R.string.get_storage_permission as its reason.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_storage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onDenied(boolean goSettings) {
                        // When the permission is denied, both the grid and the no-data text are
                        // hidden, leaving the area blank.
                        mDataBinding.rvVideoList.setVisibility(View.GONE);
                        mDataBinding.tvNoData.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGranted() {
                        getData();
                    }
                })
                .request();
    }

    /**
     * Built once from initView and reused. Its cancel and confirm buttons route to onClickCallback
     * through this activity.
     */
    private void deleteDialog() {
        myDeleteDialog = new Dialog(mContext, R.style.DialogStyle);
        View delete_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete, null);
        myDeleteDialog.setContentView(delete_view);
        myDeleteDialog.setCancelable(true);
        Window window = myDeleteDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog takes 80% of the screen width, for example 864 px on a 1080 px wide screen.
        p.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(p);
        ImageView ivDialogDeleteCancel = delete_view.findViewById(R.id.ivDialogDeleteCancel);
        ImageView ivDialogDeleteConfirm = delete_view.findViewById(R.id.ivDialogDeleteConfirm);
        TextView tvDialogDeleteTip = delete_view.findViewById(R.id.tvDialogDeleteTip);
        // The warning is three strings joined together, with the middle one wrapped in a red font
        // tag.
        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.delete_tip1))
                .append("<font color='#FF3838'>" + getString(R.string.delete_tip2) + "</font>")
                .append(getString(R.string.delete_tip3));
        // The HTML is rendered with getImageGetter, so any img tag in the strings loads a drawable
        // through loadDrawable.
        tvDialogDeleteTip.setText(Html.fromHtml(sb.toString(), getImageGetter(), null));
        ivDialogDeleteCancel.setOnClickListener(this);
        ivDialogDeleteConfirm.setOnClickListener(this);
    }

    private Drawable loadDrawable(String source) {
        // An img source must be a numeric drawable resource id. A non-numeric source makes
        // parseInt throw NumberFormatException.
        Drawable drawable = getDrawable(Integer.parseInt(source));
        // Sets 60 by 60 pixel bounds, because Html draws an inline image only at the bounds it is
        // given.
        drawable.setBounds(0, 0, 60, 60);
        return drawable;
    }

    private Html.ImageGetter getImageGetter() {
        return this::loadDrawable;
    }
}
