/*
 * Full-screen player fed through a static: initData hands videoUri to the VideoView and starts
 * playback, and the back icon acts like the system back key.
 */
package flc.ast.activity;

import android.view.View;

import aqdz.qwej.rogc.R;

import app.binding.ActivityPlayBinding;

import flc.ast.BaseAc;

/**
 * Plays the video at videoUri full screen, from the start.
 */
public class PlayActivity extends BaseAc<ActivityPlayBinding> {

    /** Must be set before this activity starts. */
    public static String videoUri;

    @Override
    public int onCreate() {
        return R.layout.activity_play;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        mDataBinding.videoView.setVideoPath(videoUri);
        mDataBinding.videoView.start();
    }
}
