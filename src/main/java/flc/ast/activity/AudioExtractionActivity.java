/*
 * Plays a video whose path another screen puts in the static videoPath, extracts its audio track
 * to MP3 as soon as data is initialised, and then plays the extracted file. An audio player
 * reports back through the IAudioPlayer.IListener callbacks, which drive a second seek bar and its
 * time labels. A handler task refreshes the video time label every 500 ms while it is scheduled.
 * onPause stops that task and records the video position, and onResume restarts both players from
 * there. The save button copies the extracted file to public storage and moves it into a myAudio
 * folder, with a reusable dialog showing progress.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import app.binding.ActivityAudioExtractionBinding;

import app.callback.ResultCallback;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.view.container.StkLinearLayout;

import extractapi.AudioExtractorHolder;

import extractimpl.AudioExtractorImpl;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

public class AudioExtractionActivity extends BaseAc<ActivityAudioExtractionBinding> implements IAudioPlayer.IListener {

    /**
     * Created in initView; the null checks in onPause, onResume and onDestroy guard lifecycle
     * calls that could arrive while it is still unset.
     */
    public IAudioPlayer mAudioPlayer;
    /**
     * Static hand-off, so it must be set before this screen starts; initData reads it for the
     * duration, the video view and the extraction.
     */
    public static String videoPath;
    private TextView textView;
    /**
     * Stays empty until an extraction succeeds, which is how saveAudio tells whether there is
     * anything to save.
     */
    private String outPath = "";
    private Dialog mySaveDialog;
    private SeekBar seekBar;
    private StkLinearLayout llAudioSaveSuc;
    /**
     * Duration from MediaUtil, formatted with the same TimeUtil.getMmss that formats VideoView
     * positions, which are in milliseconds.
     */
    private long videoLength;
    /**
     * Created in setPlayer; startTime and stopTime post and remove the time-update task on it.
     */
    private Handler mHandler;
    // Where the video was when the screen paused; it goes on from there when the screen resumes.
    private int mPlayPosition = 1;

    /**
     * The format list holds only MP3, so the format passed to the extractor is always MP3. Each
     * progress report rewrites the dialog text, for example the extracting label, then 42, then
     * the percent unit. On success the result path is kept and played at once. On failure outPath
     * stays empty, so a later save is refused.
     */
    private void audioExt() {
        AudioExtractorImpl audioExtractorImpl = AudioExtractorHolder.extractor;
        List<AudioFormat> formats = new ArrayList<>();
        formats.add(AudioFormat.MP3);
        AudioFormat format = formats.get(0);
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(String dstPath) {
                dismissDialog();
                ToastUtils.showShort(getString(R.string.extract_suc));
                outPath = dstPath;
                mAudioPlayer.play(outPath);
            }

            @Override
            public void onFailure(String errMsg) {
                dismissDialog();
                ToastUtils.showShort(R.string.extract_def);
            }

            @Override
            public void onProgress(int progress) {
                // Called once for every progress report, so the same dialog is updated in place
                // rather than stacked.
                showDialog(getString(R.string.extract_ing) + progress + getString(R.string.unit_percent));
            }
        };
        audioExtractorImpl.extract(videoPath, format, resultCallback);
    }

    /**
     * Runs in three steps: the dialog is reset and shown, the copy and move start after a
     * one-second delay, and SaveDoneRunnable is posted one second after they finish.
     */
    private void saveAudio() {
        // Nothing is extracted yet, or the extraction failed: there is no file to save.
        if (TextUtils.isEmpty(outPath)) {
            ToastUtils.showShort(R.string.extract_def);
            return;
        }
        // The dialog is reused between saves, so the success row left visible by a previous save
        // is hidden and the seek bar is shown again.
        seekBar.setVisibility(View.VISIBLE);
        llAudioSaveSuc.setVisibility(View.GONE);
        textView.setText(getString(R.string.audio_save_ing));
        mySaveDialog.show();
        // Show a partial progress while the file is being saved
        int nextInt = new Random().nextInt(60);
        seekBar.setProgress(nextInt);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // The file is copied to public storage first, and then the private file is
                        // moved, for example from .../x.mp3 to the external-first files path plus
                        // /myAudio/x.mp3.
                        FileP2pUtil.copyPrivateAudioToPublic(mContext, outPath);
                        String musicPath = PathUtils.getFilesPathExternalFirst() + "/myAudio/" + FileUtils.getFileName(outPath);
                        FileUtils.move(outPath, musicPath);
                        // The emitted value is ignored by accept; it only signals that the
                        // background work has finished.
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String fileName) {
                        textView.setText(getString(R.string.pic_save_suc));
                        seekBar.setVisibility(View.GONE);
                        llAudioSaveSuc.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new SaveDoneRunnable(AudioExtractionActivity.this),1000);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Built once from initView; its width is 80 percent of the screen, so on a 1080-pixel-wide
     * screen it is 864 pixels wide.
     */
    private void saveDialog() {
        mySaveDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflateSave = LayoutInflater.from(mContext).inflate(R.layout.dialog_audio_save, null);
        mySaveDialog.setContentView(inflateSave);

        mySaveDialog.setCancelable(true);
        Window window = mySaveDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (metrics.widthPixels * 0.8);
        window.setAttributes(attributes);

        seekBar = inflateSave.findViewById(R.id.sbProgress);
        textView = inflateSave.findViewById(R.id.tvAudioSaveTitle);
        llAudioSaveSuc = inflateSave.findViewById(R.id.llAudioSaveSuc);
    }

    /**
     * Seeking to 1 ms makes the first frame show before playback. Playback then starts at once,
     * with the play icon and the time loop switched on together.
     */
    private void setPlayer() {
        mHandler = new Handler();
        mDataBinding.tvVideoCurrentTime.setText("00:00");
        mDataBinding.tvVideoTotalTime.setText(" / " + TimeUtil.getMmss(videoLength));

        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mDataBinding.tvVideoCurrentTime.setText("00:00");
                mDataBinding.ivPlayStart.setImageResource(R.drawable.azantinzhong2);
                mDataBinding.videoView.seekTo(1);
                // Without removing the task, it would keep rescheduling itself every 500 ms after
                // the video ends.
                stopTime();
            }
        });
        mDataBinding.videoView.seekTo(1);
        mDataBinding.ivPlayStart.setImageResource(R.drawable.azant);
        mDataBinding.videoView.start();
        startTime();
    }

    private void startTime() {
        // Posts the task to run now; after that, each run schedules the next one itself.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * Reads the video's current position into the time label, then reposts itself with a 500 ms
     * delay, so it loops until stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvVideoCurrentTime.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()));
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops only the audio player; the time task is already removed by onPause, which runs
        // before destruction.
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }

    @Override
    public void initData() {
        // The duration is read first because setPlayer writes it into the total-time label.
        // Extraction starts after the video is already playing.
        videoLength = MediaUtil.getDuration(videoPath);
        setPlayer();
        audioExt();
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
        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(this);
        mDataBinding.ivPlayStart.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivAudioExtractionSave.setOnClickListener(this);
        saveDialog();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_audio_extraction;
    }

    @Override
    public void onUpdatePlayTime(int curTime, int totalTime) {
        // The player reports milliseconds, and the bar works in whole seconds: 65400 of 180000
        // gives progress 65 on a maximum of 180.
        mDataBinding.sbAudioProgress.setMax(totalTime / 1000);
        mDataBinding.sbAudioProgress.setProgress(curTime / 1000);
        mDataBinding.tvAudioCurrentTime.setText(TimeUtil.getMmss(curTime));
        mDataBinding.tvAudioTotalTime.setText("/" + TimeUtil.getMmss(totalTime));
    }

    @Override
    public void onPlayChange(boolean playing) {
        // Keeps the audio button icon in step with state changes reported by the player itself,
        // not only with button presses.
        mDataBinding.ivPlay.setImageResource(playing ? R.drawable.abofangzhong2 : R.drawable.azantinzhong);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivAudioExtractionSave) {
            saveAudio();
        } else if (id == R.id.ivPlay) {
            // A single button toggles between pausing and resuming the extracted audio, and the
            // icon is set directly to match.
            if (mAudioPlayer.isPlaying()) {
                mAudioPlayer.pause();
                mDataBinding.ivPlay.setImageResource(R.drawable.azantinzhong);
            } else {
                mAudioPlayer.resume();
                mDataBinding.ivPlay.setImageResource(R.drawable.abofangzhong2);
            }
        } else if (id == R.id.ivPlayStart) {
            // The paused icon is the same one the completion listener sets, so a paused video and
            // a finished video look alike.
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.ivPlayStart.setImageResource(R.drawable.azantinzhong2);
                mDataBinding.videoView.pause();
            } else {
                mDataBinding.ivPlayStart.setImageResource(R.drawable.azant);
                mDataBinding.videoView.start();
                startTime();
            }
        }

    }

    /**
     * Each return to the foreground resumes the audio and the video from where they paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAudioPlayer != null) {
            mAudioPlayer.resume();
        }
        // On the first resume mPlayPosition is still 1, so the video plays from its first frame.
        mDataBinding.videoView.seekTo(mPlayPosition);
        mDataBinding.ivPlayStart.setImageResource(R.drawable.azant);
        mDataBinding.videoView.start();
        startTime();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
        stopTime();
        // Clamping to at least 1 ms keeps the resume target the same as the 1 ms seek used for the
        // first frame, so a position of 0 becomes 1.
        mPlayPosition = Math.max(1, mDataBinding.videoView.getCurrentPosition());
    }
}
