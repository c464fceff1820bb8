/*
 * Plays one video whose path is set in the static videoPath before the screen opens, with a seek
 * bar and elapsed and total time labels. initData reads the duration and starts playback. A
 * Handler runnable then refreshes the time and seek bar every 500 ms until stopTime removes it.
 * onStop saves the position and onResume seeks back to it and restarts playback. The play button
 * toggles pause and start.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import aqdz.qwej.rogc.R;

import flc.ast.BaseAc;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

import app.binding.ActivityVideoDetailBinding;

public class VideoDetailActivity extends BaseAc<ActivityVideoDetailBinding> {

    /**
     * Static so the launching screen can set it before starting this activity. initData reads it
     * once to get the duration and load the player.
     */
    public static String videoPath;
    private long videoLength;
    private Handler mHandler;
    // Where playback was when the screen stopped; it goes on from there when the screen resumes.
    private int mPlayPosition = 1;

    /**
     * Copies the current playback position in milliseconds to the time label and seek bar, then
     * reposts itself 500 ms later until removed.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()));
            mDataBinding.sbVideo.setProgress(mDataBinding.videoView.getCurrentPosition());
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
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mDataBinding.ivPlayStart.setOnClickListener(this);
    }

    /**
     * Must run before startTime or stopTime, because it creates the Handler they use.
     */
    private void setPlayer() {
        mHandler = new Handler();
        mDataBinding.tvCurrentTime.setText("00:00");
        mDataBinding.tvTotalTime.setText(new StringBuilder(" / ")
                .append(TimeUtil.getMmss(videoLength))
                .toString());
        // The duration is in milliseconds, so the seek bar's range matches getCurrentPosition. For
        // example, a 90 000 ms clip shows "01:30" as its total.
        mDataBinding.sbVideo.setMax((int) videoLength);
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        // At the end of playback the labels, icon and bar are reset to the start, and the update
        // loop is stopped so it does not keep polling an idle player.
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mDataBinding.tvCurrentTime.setText("00:00");
                mDataBinding.ivPlayStart.setImageResource(R.drawable.abof4);
                mDataBinding.videoView.seekTo(1);
                mDataBinding.sbVideo.setProgress(0);
                stopTime();
            }
        });
        mDataBinding.videoView.seekTo(1);
        mDataBinding.ivPlayStart.setImageResource(R.drawable.abofangzhong3);
        mDataBinding.videoView.start();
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
        // Read before setPlayer, which uses it for the total label and seek bar maximum.
        videoLength = MediaUtil.getDuration(videoPath);
        setPlayer();
    }


    @Override
    public void onResume() {
        super.onResume();
        mDataBinding.videoView.seekTo(mPlayPosition);
        mDataBinding.ivPlayStart.setImageResource(R.drawable.abofangzhong3);
        mDataBinding.videoView.start();
        startTime();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTime();
        // Stored as at least 1 ms, so a stop at position 0 resumes from 1, the same spot setPlayer
        // and the completion handler seek to.
        mPlayPosition = Math.max(1, mDataBinding.videoView.getCurrentPosition());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivPlayStart) {
            // A playing video is paused and the icon swapped. A paused one restarts along with the
            // update loop.
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.ivPlayStart.setImageResource(R.drawable.abof4);
                mDataBinding.videoView.pause();
            } else {
                mDataBinding.ivPlayStart.setImageResource(R.drawable.abofangzhong3);
                mDataBinding.videoView.start();
                startTime();
            }
        }
    }
}
