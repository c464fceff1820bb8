package flc.ast;

import android.content.Intent;
import android.view.View;

import aqdz.qwej.rogc.R;

import app.binding.ActivityHomeBinding;

import flc.ast.activity.DrawActivity;
import flc.ast.activity.DrawRecordActivity;
import flc.ast.activity.AudioExtractionActivity;
import flc.ast.activity.MusicAlbumActivity;
import flc.ast.activity.SelectMediaActivity;
import flc.ast.activity.VideoEditActivity;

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
        mDataBinding.tvVideoEdit.setOnClickListener(this);
        mDataBinding.tvAudioExtraction.setOnClickListener(this);
        mDataBinding.tvMusicAlbum.setOnClickListener(this);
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
            case R.id.tvVideoEdit:
                SelectMediaActivity.start(this, true, 1, 1, (ctx, paths) -> {
                    VideoEditActivity.videoPath = paths.get(0);
                    ctx.startActivity(new Intent(ctx, VideoEditActivity.class));
                });
                break;
            case R.id.tvAudioExtraction:
                SelectMediaActivity.start(this, true, 1, 1, (ctx, paths) -> {
                    AudioExtractionActivity.videoPath = paths.get(0);
                    ctx.startActivity(new Intent(ctx, AudioExtractionActivity.class));
                });
                break;
            case R.id.tvMusicAlbum:
                SelectMediaActivity.start(this, false, 1, 20, (ctx, paths) -> {
                    MusicAlbumActivity.listPath = paths;
                    ctx.startActivity(new Intent(ctx, MusicAlbumActivity.class));
                });
                break;
        }
    }
}
