package flc.ast.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import aqdz.qwej.rogc.R;

import flc.ast.BaseAc;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

import app.binding.ActivityVideoDetailBinding;

/**
 * Plays the file named by the static videoPath, which must be set before this activity starts. The
 * value stays set after the activity closes.
 */
public class VideoDetailActivity extends BaseAc<ActivityVideoDetailBinding> {

    public static String videoPath;
    private long videoLength;
    private Handler mHandler;
    // Where playback was when the screen stopped; it goes on from there when the screen resumes.
    private int mPlayPosition = 1;

    /**
     * Refreshes the time label and seek bar every 500 ms. It reschedules itself until stopTime
     * removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.d.setText(TimeUtil.getMmss(mDataBinding.f.getCurrentPosition()));
            mDataBinding.c.setProgress(mDataBinding.f.getCurrentPosition());
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_video_detail;
    }

    @Override
    public boolean isStatusBarTextDark() {
        return false;
    }

    @Override
    public void initView() {
        mDataBinding.b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mDataBinding.a.setOnClickListener(this);
    }

    private void setPlayer() {
        mHandler = new Handler();
        mDataBinding.d.setText("00:00");
        mDataBinding.e.setText(new StringBuilder(" / ")
                .append(TimeUtil.getMmss(videoLength))
                .toString());
        // Duration and getCurrentPosition are both in milliseconds, so the bar's max and progress
        // share one unit.
        mDataBinding.c.setMax((int) videoLength);
        mDataBinding.f.setVideoPath(videoPath);
        mDataBinding.f.seekTo(1);
        mDataBinding.f.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mDataBinding.d.setText("00:00");
                mDataBinding.a.setImageResource(R.drawable.abof4);
                mDataBinding.f.seekTo(1);
                mDataBinding.c.setProgress(0);
                // After completion the poller is stopped, and pressing play starts it again.
                stopTime();
            }
        });
        mDataBinding.f.seekTo(1);
        mDataBinding.a.setImageResource(R.drawable.abofangzhong3);
        mDataBinding.f.start();
        startTime();
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void initData() {
        videoLength = MediaUtil.getDuration(videoPath);
        setPlayer();
    }


    @Override
    public void onResume() {
        super.onResume();
        mDataBinding.f.seekTo(mPlayPosition);
        mDataBinding.a.setImageResource(R.drawable.abofangzhong3);
        mDataBinding.f.start();
        startTime();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the poller in onStop keeps it from running while the screen is not visible.
        stopTime();
        mPlayPosition = Math.max(1, mDataBinding.f.getCurrentPosition());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivPlayStart) {
            if (mDataBinding.f.isPlaying()) {
                mDataBinding.a.setImageResource(R.drawable.abof4);
                // Pausing leaves the poller running, so the labels keep showing the paused
                // position.
                mDataBinding.f.pause();
            } else {
                mDataBinding.a.setImageResource(R.drawable.abofangzhong3);
                mDataBinding.f.start();
                startTime();
            }
        }
    }
}
