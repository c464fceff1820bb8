/*
 * Lists the drawings stored in the "/myDraw" folder under the app's external-first files path in a
 * three-column grid and lets the user open or delete them. getData rebuilds the list from disk
 * each time and drops any pending selection. A manage button enters edit mode, where item taps
 * toggle selection into listDelete instead of opening a detail screen. The delete button shows a
 * confirmation dialog whose confirm deletes those files, leaves edit mode and reloads. That dialog
 * is built once in initView, and its buttons come back through onClickCallback.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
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

import app.adapter.DrawRecordAdapter;
import app.binding.DrawRecordActivityBinding;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import flc.ast.BaseAc;
import flc.ast.bean.DrawRecordBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;

public class DrawRecordActivity extends BaseAc<DrawRecordActivityBinding> {

    /**
     * Beans for the files found by the last getData; handed to the adapter.
     */
    private List<DrawRecordBean> listShow = new ArrayList<>();
    /**
     * Items marked for deletion in edit mode; kept in step with each bean's selected flag and
     * emptied by getData.
     */
    private List<DrawRecordBean> listDelete = new ArrayList<>();
    private DrawRecordAdapter drawRecordAdapter;
    private Dialog myDeleteDialog;
    /**
     * When true, item taps select items instead of opening the image.
     */
    private boolean isEdit = false;

    /**
     * Builds the confirmation dialog once at 80% of screen width. Its tip joins three strings,
     * with the middle one in red (#FF3838), and is rendered as HTML.
     */
    private void deleteDialog(){
        myDeleteDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete, null);
        myDeleteDialog.setContentView(inflate);
        myDeleteDialog.setCancelable(true);
        Window window = myDeleteDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(p);

        ImageView ivDialogDeleteCancel = inflate.findViewById(R.id.ivDialogDeleteCancel);
        ImageView ivDialogDeleteConfirm = inflate.findViewById(R.id.ivDialogDeleteConfirm);
        TextView tvDialogDeleteTip = inflate.findViewById(R.id.tvDialogDeleteTip);

        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.delete_tip1));
        sb.append("<font color='#FF3838'>" + getString(R.string.delete_tip2) + "</font>");
        sb.append(getString(R.string.delete_tip3));
        tvDialogDeleteTip.setText(Html.fromHtml(sb.toString(), getImageGetter(), null));

        ivDialogDeleteCancel.setOnClickListener(this);
        ivDialogDeleteConfirm.setOnClickListener(this);
    }

    // <img> sources in the tip text are drawable resource ids
    private Html.ImageGetter getImageGetter() {
        return source -> {
            // A non-numeric source makes Integer.parseInt throw; each image is drawn at 60 by 60
            // pixels.
            Drawable drawable = getDrawable(Integer.parseInt(source));
            drawable.setBounds(0, 0, 60, 60);
            return drawable;
        };
    }

    @Override
    public int onCreate() {
        return R.layout.activity_draw_record;
    }

    @Override
    public void initData() {
        // getData hands its list to the adapter created in initView.
        getData();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivDrawRecordBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();              
            }
        });

        mDataBinding.rvDrawRecord.setLayoutManager(new GridLayoutManager(mContext, 3));
        drawRecordAdapter = new DrawRecordAdapter();
        mDataBinding.rvDrawRecord.setAdapter(drawRecordAdapter);
        drawRecordAdapter.setOnItemClickListener(this);

        mDataBinding.ivDrawRecordManage.setOnClickListener(this);
        mDataBinding.ivManageCancel.setOnClickListener(this);
        mDataBinding.ivManageDelete.setOnClickListener(this);

        deleteDialog();
    }

    private void getData() {
        // Clearing listDelete here drops any selection, since the beans are rebuilt from disk.
        listDelete.clear();
        listShow.clear();
        List<File> files = FileUtils.listFilesInDir(PathUtils.getFilesPathExternalFirst() + "/myDraw");
        if (files.size() > 0) {
            for (File file : files) {
                listShow.add(new DrawRecordBean(file.getPath()));
            }
        }

        // With no files the grid is hidden and the no-data text shown; the adapter keeps whatever
        // list it had before.
        if (listShow.size()>0){
            drawRecordAdapter.setList(listShow);
            mDataBinding.rvDrawRecord.setVisibility(View.VISIBLE);
            mDataBinding.tvDrawRecordNoData.setVisibility(View.GONE);
        }else {
            mDataBinding.rvDrawRecord.setVisibility(View.GONE);
            mDataBinding.tvDrawRecordNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        // In edit mode a tap flips the item's selected flag and adds it to or removes it from
        // listDelete in the same step.
        if (isEdit){
            if (drawRecordAdapter.getItem(pos).isSelected()){
                drawRecordAdapter.getItem(pos).setSelected(false);
                listDelete.remove(drawRecordAdapter.getItem(pos));
            }else {
                listDelete.add(drawRecordAdapter.getItem(pos));
                drawRecordAdapter.getItem(pos).setSelected(true);
            }
            drawRecordAdapter.notifyItemChanged(pos);
        }else {
            // The path is passed through a static field that is set before the activity starts.
            ImgDetailActivity.imgPath = drawRecordAdapter.getItem(pos).getPath();
            startActivity(ImgDetailActivity.class);
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            // Leaves edit mode without deleting; getData reloads the beans, so the marks
            // disappear.
            case R.id.ivManageCancel:
                isEdit = false;
                drawRecordAdapter.showSelector = false;
                getData();
                mDataBinding.ivDrawRecordManage.setVisibility(View.VISIBLE);
                mDataBinding.llManage.setVisibility(View.GONE);
                break;
            case R.id.ivManageDelete:
                // With nothing selected, the dialog is not shown.
                if (listDelete.size() == 0) {
                    return;
                }
                myDeleteDialog.show();
                break;
            case R.id.ivDrawRecordManage:
                isEdit = true;
                // notifyDataSetChanged redraws every cell so each shows its selector.
                drawRecordAdapter.showSelector = true;
                drawRecordAdapter.notifyDataSetChanged();
                mDataBinding.ivDrawRecordManage.setVisibility(View.GONE);
                mDataBinding.llManage.setVisibility(View.VISIBLE);
                break;
            case R.id.ivDialogDeleteCancel:
                myDeleteDialog.dismiss();
                break;
            case R.id.ivDialogDeleteConfirm:
                // Deletes each selected file, then leaves edit mode and reloads the same way as
                // cancel, so the deleted files vanish from the grid.
                for (DrawRecordBean drawRecordBean : listDelete) {
                    FileUtils.delete(drawRecordBean.getPath());
                }
                myDeleteDialog.dismiss();
                isEdit = false;
                drawRecordAdapter.showSelector = false;
                getData();
                mDataBinding.ivDrawRecordManage.setVisibility(View.VISIBLE);
                mDataBinding.llManage.setVisibility(View.GONE);
                break;
        }
    }
}
