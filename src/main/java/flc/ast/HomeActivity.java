package flc.ast;

import android.content.Intent;
import android.view.View;

import aqdz.qwej.rogc.R;

import app.binding.ActivityHomeBinding;

import flc.ast.activity.DrawActivity;
import flc.ast.activity.DrawRecordActivity;
import flc.ast.activity.PosterActivity;
import flc.ast.activity.PuzzleActivity;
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
        mDataBinding.tvPuzzle.setOnClickListener(this);
        mDataBinding.tvPoster.setOnClickListener(this);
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
            case R.id.tvPuzzle:
                SelectMediaActivity.start(this, false, 2, 9, (ctx, paths) -> {
                    PuzzleActivity.listPath = paths;
                    ctx.startActivity(new Intent(ctx, PuzzleActivity.class));
                });
                break;
            case R.id.tvPoster:
                SelectMediaActivity.start(this, false, 1, 4, (ctx, paths) -> {
                    PosterActivity.mPaths = paths;
                    ctx.startActivity(new Intent(ctx, PosterActivity.class));
                });
                break;
        }
    }
}
