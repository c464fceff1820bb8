/*
 * Records speech to a PCM file, runs short speech recognition on it, plays the recording back as
 * WAV, and shows the recognised text. A tap on ivRecord starts recording once RECORD_AUDIO is
 * granted, or stops it; after that the recognizer's state listener drives the screen. On REC it
 * shows the running timer. On IDLE it stops the timer, starts recognition of the recorded file,
 * and converts that file to WAV through RxUtil before playing it. The player listener keeps the
 * seek bar and time labels in step, and onDestroy tears down the recorder, timer and player.
 */
package flc.ast.activity;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ToastUtils;
import com.valtaza.media.recorder.RawAudioRecorder;
import com.valtaza.speechrec.lib.ShortSpeechRecognizer;

import flc.ast.BaseAc;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;

import stark.common.apis.base.ShortSpeechRecRet;
import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.TimeUtil;

import callback.ResultCallback;

import audio.PcmUtil;

import app.binding.SpeechRecBinding;

public class SpeechRecActivity extends BaseAc<SpeechRecBinding> {
    /**
     * Obtained from getInstance rather than constructed here; the recording state, the recorded
     * file path and the duration are all read back from this object after startRecAudio has given
     * it a path.
     */
    private ShortSpeechRecognizer mSpeechRecognizer = ShortSpeechRecognizer.getInstance();
    /**
     * Bound to the main looper so that taskUpdateTime updates tvTime on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in initView, so onClickCallback and onDestroy depend on initView having already run.
     */
    private AudioPlayerImpl mAudioPlayer;
    /**
     * Set true in initView and as each new recording starts playing, so the seek bar max and
     * total-time label are taken from that recording's first playback update.
     */
    private boolean mInitTime;

    /**
     * 开启一个任务，不停地更新录音的时间
     */
    private Runnable taskUpdateTime = new Runnable() {
        @Override
        public void run() {
            long recDuration = mSpeechRecognizer.getRecDuration();
            mDataBinding.tvTime.setText(TimeUtil.getMmss(recDuration));
            // Reposts itself with no delay, so the label refreshes on every pass of the main loop
            // until the IDLE branch or onDestroy removes the callback.
            mHandler.postDelayed(this, 0);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_speech_rec;
    }

    @Override
    public void initView() {
        mDataBinding.ivSpeechRecBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mInitTime = true;
        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new IAudioPlayer.IListener() {
            @Override
            public void onPlayChange(boolean isPlay) {
                mDataBinding.ivPlay.setImageResource(isPlay ? R.drawable.abofangzhong : R.drawable.azantinz);
            }

            @Override
            public void onUpdatePlayTime(int position, int duration) {
                if (mInitTime) {
                    mDataBinding.sbPlay.setMax(duration);
                    mInitTime = false;
                    mDataBinding.tvPlayRightText.setText(TimeUtil.getMmss(duration));
                }
                mDataBinding.sbPlay.setProgress(position);
                mDataBinding.tvPlayLeftText.setText(TimeUtil.getMmss(position));
                // Snaps to the end when playback is within one second of it. For example, position
                // 4400 with duration 5300 gives 5400 >= 5300, so the bar and left label show 5300
                // rather than stopping short.
                if ((position + 1000) >= duration) {
                    mDataBinding.sbPlay.setProgress(duration);
                    mDataBinding.tvPlayLeftText.setText(TimeUtil.getMmss(duration));
                }
            }
        });

        mDataBinding.sbPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the user's drags seek; the setProgress calls in onUpdatePlayTime just show
                // the position the player reported.
                if (fromUser) {
                    mAudioPlayer.seek(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSpeechRecognizer.setStateListener(new RawAudioRecorder.StateListener() {
            @Override
            public void onStateChanged(RawAudioRecorder.State oldState, RawAudioRecorder.State newState) {
                // Recognizer callbacks can arrive while the activity is closing; returning here
                // keeps them from touching its views.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (newState == RawAudioRecorder.State.IDLE) {
                    mDataBinding.ivRecord.setImageResource(R.drawable.aluyin);
                    mDataBinding.llPlay.setVisibility(View.VISIBLE);
                    mDataBinding.tvTime.setVisibility(View.GONE);
                    mHandler.removeCallbacks(taskUpdateTime);
                    // Recognition and WAV conversion both read getRecFilePath, so they start only
                    // once the recorder has gone back to IDLE.
                    startRecognize();
                    convert2Wav();
                } else if (newState == RawAudioRecorder.State.REC) {
                    mDataBinding.ivRecord.setImageResource(R.drawable.azhengzailuy);
                    mDataBinding.tvTime.setVisibility(View.VISIBLE);
                    mDataBinding.llPlay.setVisibility(View.GONE);
                    // This text stays in tvResult until a recognition result replaces it.
                    mDataBinding.tvResult.setText(getString(R.string.record_ing));
                }
            }
        });

        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivRecord.setOnClickListener(this);
    }

    private void convert2Wav() {
        showDialog(getString(R.string.loading));
        // The path is fixed before the task starts so that the background step writes to it and
        // accept plays the same file.
        final String audioPath = FileUtil.generateFilePath("/myTemp", AudioFormat.WAV.getSuffix());
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                ArrayList<String> pcmPaths = new ArrayList<>();
                pcmPaths.add(mSpeechRecognizer.getRecFilePath());
                // A single-element list, so only this recording's PCM file is converted; the
                // Boolean decides whether playback starts.
                emitter.onNext(PcmUtil.pcmToWav(pcmPaths, audioPath));
            }

            @Override
            public void accept(Boolean isSuccess) {
                dismissDialog();
                if (isSuccess) {
                    // Reset so that the next onUpdatePlayTime takes the seek bar max and total
                    // label from the new file.
                    mInitTime = true;
                    mAudioPlayer.play(audioPath);
                }
            }
        });
    }

    private void startRecognize() {
        showDialog(getString(R.string.rec_ing));
        mSpeechRecognizer.startRecognize(this, mSpeechRecognizer.getRecFilePath(), new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, Object obj) {
                // The cast happens before any check, so obj must be a ShortSpeechRecRet or null.
                ShortSpeechRecRet shortSpeechRecRet = (ShortSpeechRecRet) obj;
                dismissDialog();
                // Segments are joined with no separator; a null result passes msg to ToastUtils.showShort
                // and leaves the previous text.
                if (shortSpeechRecRet != null && shortSpeechRecRet.result != null) {
                    StringBuilder result = new StringBuilder();
                    for (String res : shortSpeechRecRet.result) {
                        result.append(res);
                    }
                    mDataBinding.tvResult.setText(result.toString());
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    private void startRecAudio() {
        // Recording starts only in onGranted. If permission is refused the recorder stays IDLE, so
        // the next tap on ivRecord calls this again.
        StkPermissionHelper.permission(Manifest.permission.RECORD_AUDIO)
                .reqPermissionDesc(getString(R.string.record_audio_req_tips))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        // The name is fixed, so every recording is given the same generated path.
                        final String pcmFilePath = FileUtil.generateFilePathByName("stt", "stt.pcm");
                        mSpeechRecognizer.startRecAudio(pcmFilePath);
                        // Starts the timer loop, which the IDLE branch of the state listener
                        // removes.
                        mHandler.post(taskUpdateTime);
                    }
                }).request();
    }

    private void stopRecAudio() {
        mSpeechRecognizer.stopRecAudio();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivPlay:
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                } else {
                    mAudioPlayer.resume();
                }
                break;
            case R.id.ivRecord:
                // The recognizer's own state picks start or stop, so a tap in any state other than
                // IDLE stops recording.
                if (mSpeechRecognizer.getState() == RawAudioRecorder.State.IDLE) {
                    startRecAudio();
                } else {
                    stopRecAudio();
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop the recorder and the player, and drop the self-reposting timer and the recognizer's
        // listener, so nothing runs against or holds on to destroyed views.
        mSpeechRecognizer.stopRecAudio();
        mSpeechRecognizer.setStateListener(null);
        mHandler.removeCallbacksAndMessages(null);
        mAudioPlayer.stop();
    }
}
