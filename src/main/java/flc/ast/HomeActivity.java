package flc.ast;

import android.content.Intent;
import android.view.View;

import aqdz.qwej.rogc.R;

import app.binding.ActivityHomeBinding;

import flc.ast.activity.DrawActivity;
import flc.ast.activity.DrawRecordActivity;
import flc.ast.activity.ImgWaterMarkActivity;
import flc.ast.activity.PicEditActivity;
import flc.ast.activity.PicSpecialActivity;
import flc.ast.activity.SelectMediaActivity;

/**
 * The launcher: one entry for each tool that no other screen starts.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mDataBinding.tvDraw.setOnClickListener(this);
        mDataBinding.tvDrawRecord.setOnClickListener(this);
        mDataBinding.tvPicEdit.setOnClickListener(this);
        mDataBinding.tvImgWaterMark.setOnClickListener(this);
        mDataBinding.tvPicSpecial.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvDraw:
                startActivity(DrawActivity.class);
                break;
            case R.id.tvDrawRecord:
                startActivity(DrawRecordActivity.class);
                break;
            case R.id.tvPicEdit:
                SelectMediaActivity.start(this, false, 1, 1, (ctx, paths) -> {
                    PicEditActivity.imgPath = paths.get(0);
                    ctx.startActivity(new Intent(ctx, PicEditActivity.class));
                });
                break;
            case R.id.tvImgWaterMark:
                SelectMediaActivity.start(this, false, 1, 1, (ctx, paths) -> {
                    ImgWaterMarkActivity.imgPath = paths.get(0);
                    ctx.startActivity(new Intent(ctx, ImgWaterMarkActivity.class));
                });
                break;
            case R.id.tvPicSpecial:
                SelectMediaActivity.start(this, false, 1, 1, (ctx, paths) -> {
                    PicSpecialActivity.imgPath = paths.get(0);
                    ctx.startActivity(new Intent(ctx, PicSpecialActivity.class));
                });
                break;
        }
    }
}
