/*
 * Runs an audio editing screen for the file path held in the static audioPath, offering speed and
 * pitch change, trimming, voice effects and saving. mAudioPlayer previews the current file, and
 * its progress callbacks fill the track view, the time labels and the trim range. mFmodAudioPlayer
 * previews voice effects on a WAV copy kept in mConvertWavPath. Each edit (setSpeed, setCut,
 * setMutate) runs in the background and writes a new file, then points audioPath at it and replays
 * it, so edits stack on the latest result. saveAudio copies whatever audioPath holds at that
 * moment, then closes the screen, and onDestroy removes temporary files.
 */
package flc.ast.activity;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.app.Dialog;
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

import androidx.recyclerview.widget.LinearLayoutManager;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.adapter.VoiceAdapter;
import app.binding.AudioEditBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.demon.fmodsound.FmodSound;

import flc.ast.BaseAc;
import flc.ast.bean.MyVoiceBean;
import flc.ast.view.AudioTrackView;

import io.reactivex.rxjava3.core.ObservableEmitter;

import convert.SpeedPitchProgress;

import java.util.ArrayList;
import java.util.Random;

import player.FmodAudioPlayer;

import stark.common.basic.event.usersys.IUserSysEvent;
import stark.common.basic.event.usersys.UserSysEventProxy;
import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.ProgressConvertUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.WorkPathUtil;
import stark.common.basic.view.container.StkLinearLayout;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

/**
 * Implements IAudioPlayer.IListener so the main player reports progress and play state back
 * through onUpdatePlayTime and onPlayChange.
 */
public class AudioEditActivity extends BaseAc<AudioEditBinding> implements IAudioPlayer.IListener {

    /**
     * 音轨播放总时长
     */
    private long mTotalTime;

    /**
     * WAV version of the current audio that the FMOD effect player and FmodSound.saveSound read.
     * It equals the source path when the source is already WAV, is replaced asynchronously by
     * convert2Wav, and is set to null when that conversion fails.
     */
    String mConvertWavPath;
    // The file the user chose
    private String mSourcePath;
    /**
     * Save-dialog views, looked up once in saveDialog and reused by each saveAudio call, so
     * saveDialog must run first.
     */
    private SeekBar seekBar;
    private TextView textView;
    // 保存完成的布局
    private StkLinearLayout llAudioSaveSuc;
    /**
     * Built once in saveDialog; saveAudio only resets its views and shows it again.
     */
    private Dialog mySaveDialog;

    /**
     * Second player used only for previewing voice effects; released in onDestroy.
     */
    private FmodAudioPlayer mFmodAudioPlayer;

    /**
     * Adapter index of the currently highlighted effect, so the next click can unselect it. It
     * starts at 0, the first list entry.
     */
    private int oldPosition = 0;

    /**
     * 音频路径
     */
    public static String audioPath;

    /**
     * 默认的音频播放器
     */
    public IAudioPlayer mAudioPlayer;

    //标记当前选择的音效类型
    private int selEffect = 0;

    /**
     * 是否初始化音轨的进度
     */
    private boolean isInitTrackViewDuration = false;

    // 当前语速
    private float mSpeed = 1f;

    // 当前音调
    private float mPitch = 1f;

    // 音轨视图截取的开始时间
    public long mStartTime = 0;

    // 音轨视图截取的结束时间
    public long mEndTime = 0;

    /**
     * 语音适配器
     */
    private VoiceAdapter voiceAdapter;

    /**
     * Factory for the main preview player; initView calls it once.
     */
    public IAudioPlayer createAudioPlayer() {
        return new AudioPlayerImpl();
    }

    @Override
    public void initData() {
        // Extension of the incoming file, used to skip WAV conversion when the file is already
        // WAV.
        String suffix = FileUtils.getFileExtension(audioPath);
        mFmodAudioPlayer = new FmodAudioPlayer(this);
        // Drives only the effect panel's play icon and sbMutate, keeping them apart from the main
        // player's controls.
        mFmodAudioPlayer.listener = new IAudioPlayer.IListener() {
            @Override
            public void onPlayChange(boolean isPlay) {
                if (isPlay) {
                    mDataBinding.ivMutatePlay.setImageResource(R.drawable.abofangzhong2);
                } else {
                    mDataBinding.ivMutatePlay.setImageResource(R.drawable.azantinzhong);
                }
            }

            @Override
            public void onUpdatePlayTime(int curTime, int totalTime) {
                // Times arrive in milliseconds and the bar works in whole seconds, e.g. 125400 ms
                // gives a max of 125.
                mDataBinding.sbMutate.setMax(totalTime / 1000);// 更新总时间
                mDataBinding.sbMutate.setProgress(curTime / 1000); // 更新进度
            }
        };

        // 转wav
        mSourcePath = audioPath;
        // Starts out equal to the source so that the comparison in onDestroy can tell a converted
        // copy from the user's file. For non-WAV input, convert2Wav replaces it later when the
        // conversion finishes.
        mConvertWavPath = audioPath;
        if (!suffix.equalsIgnoreCase("wav")) {
            convert2Wav();
        }

        // The adapter items are read later by onItemClickCallback through getType and isVip.
        // voiceAdapter is created in initView, so initView has to run before this.
        ArrayList<MyVoiceBean> list = new ArrayList<>();
        list.add(new MyVoiceBean(R.drawable.ali, 3, false));
        list.add(new MyVoiceBean(R.drawable.acx, 2, false));
        list.add(new MyVoiceBean(R.drawable.ahh, 6, true));
        list.add(new MyVoiceBean(R.drawable.agx, 1, true));
        list.add(new MyVoiceBean(R.drawable.akl, 5, true));
        voiceAdapter.setList(list);
    }


    @Override
    public void initView() {

        mDataBinding.ivAudioEditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Playback starts immediately, and the listener set next makes progress updates initialise
        // the track view.
        mAudioPlayer = createAudioPlayer();
        mAudioPlayer.play(audioPath);
        mAudioPlayer.setListener(this);

        mDataBinding.ivPlay.setOnClickListener(this);

        mDataBinding.llAudioSpeed.setOnClickListener(this);
        mDataBinding.ivSpeedCancel.setOnClickListener(this);
        mDataBinding.ivSpeedConfirm.setOnClickListener(this);


        mDataBinding.ivMinus1.setOnClickListener(this);
        mDataBinding.ivPlus1.setOnClickListener(this);
        mDataBinding.ivMinus2.setOnClickListener(this);
        mDataBinding.ivPlus2.setOnClickListener(this);

        // 语速滑动条
        mDataBinding.sbSpeed.setMax(15);
        // The bar has 15 steps for speeds 0.5 to 2, which is 0.1 per step and matches the clamps
        // and step size in clickSpeedMinusPlus.
        mDataBinding.sbSpeed.setProgress(SpeedPitchProgress.speedToProgress(mSpeed));

        mDataBinding.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores programmatic changes, such as setProgress from the plus and minus
                // buttons, which have already set mSpeed themselves.
                if (!fromUser) {
                    return;
                }
                // 由进度值算出速度值
                mSpeed = ProgressConvertUtil.progress2value(progress, 0.5f, 2, 15);
                updateSpeedTxtValue();
                if (mAudioPlayer != null) {
                    mAudioPlayer.setSpeed(mSpeed);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // 音调滑动条
        mDataBinding.sbTone.setMax(19);
        // The bar has 19 steps for pitches 0.1 to 2, which is 0.1 per step and matches
        // clickPitchMinusPlus.
        mDataBinding.sbTone.setProgress(SpeedPitchProgress.pitchToProgress(mPitch));
        mDataBinding.sbTone.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores programmatic updates so the button handlers' exact mPitch value is not
                // recomputed from the rounded bar position.
                if (!fromUser) {
                    return;
                }
                // 由进度值算出调度值
                mPitch = ProgressConvertUtil.progress2value(progress, 0.1f, 2, 19);
                updatePitchTxtValue();
                if (mAudioPlayer != null) {
                    mAudioPlayer.setPitch(mPitch);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mDataBinding.llAudioCut.setOnClickListener(this);
        mDataBinding.ivCutCancel.setOnClickListener(this);
        mDataBinding.ivCutConfirm.setOnClickListener(this);
        mDataBinding.ivSReduce.setOnClickListener(this);
        mDataBinding.ivSAdd.setOnClickListener(this);
        mDataBinding.ivEReduce.setOnClickListener(this);

        mDataBinding.ivEAdd.setOnClickListener(this);
        // Finger down and up on the track only switch the play icon through onPlayChange and do
        // not pause the player. Dragging seeks the main player.
        mDataBinding.trackView.setListener(new AudioTrackView.TrackListener() {
            @Override
            public void onTrackDown() {
                onPlayChange(true);
            }

            @Override
            public void onTrackUp() {
                onPlayChange(false);
            }

            @Override
            public void onTrackOffsetChanged(long milliseconds) {
                // The offset is in milliseconds. sbMutate is moved using mTotalTime, which is only
                // known after the first progress update.
                mAudioPlayer.seek((int) milliseconds);
                mDataBinding.sbMutate.setMax((int) (mTotalTime / 1000)); // 最大时间
                mDataBinding.sbMutate.setProgress((int) (milliseconds / 1000));
            }
        });

        mDataBinding.llAudioMutate.setOnClickListener(this);

        mDataBinding.ivMutateCancel.setOnClickListener(this);
        mDataBinding.ivMutateConfirm.setOnClickListener(this);
        mDataBinding.ivMutatePlay.setOnClickListener(this);

        // 变声音效
        mDataBinding.rvVoice.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        voiceAdapter = new VoiceAdapter();
        mDataBinding.rvVoice.setAdapter(voiceAdapter);
        voiceAdapter.setOnItemClickListener(this);

        mDataBinding.ivAudioEditSave.setOnClickListener(this);

        //保存的文件弹窗
        saveDialog();
    }

    /**
     * 保存文件弹窗
     */
    private void saveDialog() {
        // Uses a width of 80% of the screen, e.g. 864 px on a 1080 px wide display.
        mySaveDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_audio_save, null);
        mySaveDialog.setContentView(inflate);
        mySaveDialog.setCancelable(true);
        Window window = mySaveDialog.getWindow();
        window.setGravity(Gravity.CENTER); //可以设置显示的位置
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        window.setAttributes(p);

        // These views are switched between the in-progress state and the finished state by
        // saveAudio.
        seekBar = inflate.findViewById(R.id.sbProgress);
        textView = inflate.findViewById(R.id.tvAudioSaveTitle);
        llAudioSaveSuc = inflate.findViewById(R.id.llAudioSaveSuc);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the preview while the screen is hidden; onResume continues it.
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAudioPlayer != null) {
            mAudioPlayer.resume();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        // Removes the temporary folder under the external-first files directory. setSpeed and
        // setCut write their outputs through a /myTemp path.
        FileUtils.delete(PathUtils.getFilesPathExternalFirst() + "/myTemp");
        // 删除转码文件; a wav source is the user's own file and stays
        if (!TextUtils.equals(mConvertWavPath, mSourcePath)) {
            FileUtils.delete(mConvertWavPath);
        }
        // The effect player is stopped before release so that it does not keep playing after the
        // screen closes.
        if (mFmodAudioPlayer != null) {
            mFmodAudioPlayer.stop();
            mFmodAudioPlayer.release();
        }
    }

    @Override
    public void onUpdatePlayTime(int curTime, int totalTime) {
        // The duration, start and end time are taken from the first update only. setSpeed and
        // setCut clear the flag after loading a new file, so its new length is read again and the
        // start goes back to its beginning.
        if (!isInitTrackViewDuration) {
            // 初始化音轨时长
            isInitTrackViewDuration = true;
            // Each reset puts the trim start at zero and the trim end at the full length of the
            // file that is now loaded.
            mStartTime = 0;
            mDataBinding.tvSTime.setText(TimeUtil.getMmss(mStartTime));
            mDataBinding.trackView.setmStartTime(mStartTime);
            mEndTime = totalTime; // 设置结束时间
            mDataBinding.trackView.setDuration(mEndTime);
            mDataBinding.tvETime.setText(TimeUtil.getMmss(totalTime));
            mTotalTime = totalTime;
        }

        // Runs on every update to move the playhead, while the block above runs once per loaded
        // file.
        mDataBinding.trackView.setPlayTime(curTime);

        // Values are in seconds. For example, curTime 65432 and totalTime 180000 give a bar max of
        // 180 and a progress of 65.
        mDataBinding.sbPlay.setMax(totalTime / 1000);   // 最大时间
        mDataBinding.sbPlay.setProgress(curTime / 1000);

        mDataBinding.tvPlayTime.setText(TimeUtil.getMmss(curTime));
        mDataBinding.tvMutateTime.setText(TimeUtil.getMmss(curTime));
        mDataBinding.tvPlayAllTime.setText("/" + TimeUtil.getMmss(totalTime));
    }

    @Override
    public void onPlayChange(boolean isPlay) {
        // Also called by the track view's touch listener, which only changes the icon and not
        // playback.
        if (isPlay) {
            mDataBinding.ivPlay.setImageResource(R.drawable.abofangzhong2);
        } else {
            mDataBinding.ivPlay.setImageResource(R.drawable.azantinzhong);
        }
    }

    @Override
    public int onCreate() {
        // Returns the layout resource that BaseAc inflates for this screen.
        return R.layout.activity_audio_edit;
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // VIP effects only get selected and previewed after the pay callback reports success.
        // Otherwise a toast is shown and the selection is left unchanged.
        if (voiceAdapter.getItem(position).isVip()) {
            // 需要vip激活
            UserSysEventProxy.getInstance().payEvent(this, new IUserSysEvent.IPayEventCallback() {
                @Override
                public void onPayOk(boolean isOk) {
                    if (isOk) {
                        //改变当前未选中的图标
                        voiceAdapter.getItem(oldPosition).setSelected(false);
                        // Both the old row and the new row are refreshed, so exactly one row shows
                        // as selected.
                        voiceAdapter.notifyItemChanged(oldPosition);
                        oldPosition = position;
                        //改变当前选中图标
                        voiceAdapter.getItem(position).setSelected(true);
                        voiceAdapter.notifyItemChanged(position);
                        // Previews the WAV copy, which for a non-WAV source exists only after
                        // convert2Wav has succeeded. selEffect keeps the chosen type for
                        // setMutate.
                        mFmodAudioPlayer.play(mConvertWavPath);
                        // 设置音效类型
                        mFmodAudioPlayer.effectType = voiceAdapter.getItem(position).getType();
                        selEffect = voiceAdapter.getItem(position).getType();
                    } else {
                        ToastUtils.showShort(getString(R.string.not_vip));
                    }
                }
            });
            return;
        }

        //改变当前未选中的图标
        voiceAdapter.getItem(oldPosition).setSelected(false);
        // Same selection steps as the VIP branch above, for effects that need no payment.
        voiceAdapter.notifyItemChanged(oldPosition);
        oldPosition = position;
        //改变当前选中图标
        voiceAdapter.getItem(position).setSelected(true);
        voiceAdapter.notifyItemChanged(position);
        // Restarts the preview from the WAV copy each time an effect is picked.
        mFmodAudioPlayer.play(mConvertWavPath);
        // 设置音效类型
        mFmodAudioPlayer.effectType = voiceAdapter.getItem(position).getType();
        selEffect = voiceAdapter.getItem(position).getType();

    }

    @Override
    public void onClickCallback(View view) {
        // The three panel buttons hide the main menu and show one editing panel; the cancel and
        // confirm buttons bring the menu back.
        switch (view.getId()) {
            case R.id.llAudioCut:
                mDataBinding.llAudioMenu.setVisibility(View.GONE);
                mDataBinding.llAudioCutPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.llAudioSpeed:
                mDataBinding.llAudioMenu.setVisibility(View.GONE);
                mDataBinding.llAudioSpeedPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.llAudioMutate:
                mDataBinding.llAudioMenu.setVisibility(View.GONE);
                mDataBinding.llAudioMutatePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.ivCutCancel:
                mDataBinding.llAudioMenu.setVisibility(View.VISIBLE);
                mDataBinding.llAudioCutPanel.setVisibility(View.INVISIBLE);
                break;
            case R.id.ivCutConfirm:
                setCut();
                mDataBinding.llAudioMenu.setVisibility(View.VISIBLE);
                mDataBinding.llAudioCutPanel.setVisibility(View.INVISIBLE);
                break;
            case R.id.ivAudioEditSave:
                //保存
                saveAudio();
                break;
            case R.id.ivPlay:
                if (mAudioPlayer.isPlaying()) {
                    // 当前点击之前是播放状态
                    mAudioPlayer.pause();
                    mDataBinding.ivPlay.setImageResource(R.drawable.azantinzhong);
                } else {
                    // 当前点击之前是暂停或结束状态
                    mAudioPlayer.resume();
                    mDataBinding.ivPlay.setImageResource(R.drawable.abofangzhong2);
                }
                break;
            case R.id.ivMutateConfirm:
                setMutate();
            // ivMutateConfirm has no break: it runs setMutate and then falls into this case, so
            // both confirm and cancel close the panel and pause the effect preview.
            case R.id.ivMutateCancel:
                mDataBinding.llAudioMenu.setVisibility(View.VISIBLE);
                mDataBinding.llAudioMutatePanel.setVisibility(View.GONE);
                //暂停
                mFmodAudioPlayer.pause();
                break;
            case R.id.ivMutatePlay:
                // The toggle follows the FMOD player's own playing flag, and its listener updates
                // the icon.
                if (mFmodAudioPlayer.playing) {
                    // 当前点击之前是播放状态
                    mFmodAudioPlayer.pause();
                } else {
                    // 当前点击之前是暂停或结束状态
                    mFmodAudioPlayer.resume();
                }
                break;
            // ivSpeedConfirm has no break: it starts setSpeed and then falls into the cancel case,
            // which closes the panel.
            case R.id.ivSpeedConfirm:
                setSpeed();
            case R.id.ivSpeedCancel:
                mDataBinding.llAudioMenu.setVisibility(View.VISIBLE);
                mDataBinding.llAudioSpeedPanel.setVisibility(View.GONE);
                break;
            case R.id.ivMinus1:
                clickSpeedMinusPlus(true);
                break;
            case R.id.ivMinus2:
                clickPitchMinusPlus(true);
                break;
            case R.id.ivPlus1:
                clickSpeedMinusPlus(false);
                break;
            case R.id.ivPlus2:
                clickPitchMinusPlus(false);
                break;
            case R.id.ivSAdd:
                // The start moves in 1 s steps and must stay more than 1 s before the end. With an
                // end of 5000, a start of 2000 moves to 3000, but from 3000 the candidate 4000 is
                // not below 4000, so the hint is shown.
                if (mStartTime < mEndTime) {
                    // 剪辑后的持续时间不能小于1s
                    long time = mStartTime + 1000;
                    // 开始时间最大值为结束时间往前推最低持续时间
                    if (time < mEndTime - 1000) {
                        mStartTime = time;
                        mDataBinding.tvSTime.setText(TimeUtil.getMmss(mStartTime));
                        mDataBinding.trackView.setmStartTime(mStartTime);
                    } else {
                        ToastUtils.showShort(R.string.start_time_hint);
                    }
                } else {
                    ToastUtils.showShort(R.string.max_hint);
                }
                break;
            case R.id.ivSReduce:
                // The start cannot go below zero, e.g. 1000 goes to 0, and 500 is refused.
                if (mStartTime >= 1000 && mStartTime - 1000 >= 0) {
                    mStartTime = mStartTime - 1000;
                    mDataBinding.tvSTime.setText(TimeUtil.getMmss(mStartTime));
                    mDataBinding.trackView.setmStartTime(mStartTime);
                } else {
                    ToastUtils.showShort(R.string.min_hint);
                }
                break;
            case R.id.ivEReduce:
                // Shortens the end by 1 s only when more than 1 s of clip would remain.
                if (mEndTime > mStartTime && mEndTime <= mTotalTime) {
                    // 剪辑后的持续时间不能小于1s
                    long time = mEndTime - 1000;
                    // For example, with a start of 2000 an end of 4000 becomes 3000, but from 3000
                    // the gap of 0 is refused.
                    if (time - mStartTime > 1000) {
                        mEndTime = time;
                        mDataBinding.tvETime.setText(TimeUtil.getMmss(mEndTime));
                        mDataBinding.trackView.setmEndTime(mEndTime);
                    } else {
                        ToastUtils.showShort(R.string.end_max_hint);
                    }
                } else {
                    ToastUtils.showShort(R.string.min_hint);
                }
                break;
            case R.id.ivEAdd:
                // Reads the end time and duration from the track view rather than mEndTime. The
                // new end must be strictly below the duration, so with a duration of 10000 a step
                // from 9000 to 10000 is refused.
                if (mEndTime < mTotalTime) {
                    long time = mDataBinding.trackView.getEndTime() + 1000;
                    if (time < mDataBinding.trackView.getDuration()) {
                        mEndTime = time;
                        mDataBinding.tvETime.setText(TimeUtil.getMmss(time));
                        mDataBinding.trackView.setmEndTime(time);
                    } else {
                        ToastUtils.showShort(R.string.max_hint);
                    }
                } else {
                    ToastUtils.showShort(R.string.max_hint);
                }
                break;

        }
    }

    /**
     * 设置语速
     */
    private void setSpeed() {
        // The output goes to a fresh .mp3 path, and audioPath only switches to it after success.
        final String out = FileUtil.generateFilePath("/myTemp", ".mp3");
        showDialog(getString(R.string.set_draw_ing));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // Works on the current audioPath, so this applies on top of earlier edits, with
                // both the pitch and the tempo chosen in the panel.
                EpAudio epAudio = new EpAudio(audioPath);
                epAudio.setPitch(mPitch);
                epAudio.setTempo(mSpeed);
                // Both editor outcomes are reported as a single Boolean for accept.
                EpEditor.audioExec(epAudio, out, new OnEditorListener() {

                    @Override
                    public void onSuccess() {
                        emitter.onNext(true);
                    }

                    @Override
                    public void onFailure() {
                        emitter.onNext(false);
                    }

                    @Override
                    public void onProgress(float progress) {
                    }
                });
            }

            @Override
            public void accept(Boolean aBoolean) {
                dismissDialog();
                // On failure the dialog simply closes and the previous file stays in use.
                if (aBoolean) {
                    ToastUtils.showShort(getString(R.string.set_suc));
                    audioPath = out;
                    // Rebuilds the WAV copy for the new file so effect previews match it.
                    convert2Wav();
                    mAudioPlayer.play(audioPath);
                    // Clearing the flag makes the next progress update read the new length and
                    // reset the trim range.
                    isInitTrackViewDuration = false;
                }
            }
        });
    }

    /**
     * 设置剪辑
     */
    private void setCut() {
        // Trims audioPath into a new .mp3 using the trim range from the track view.
        final String out = FileUtil.generateFilePath("/myTemp", ".mp3");
        showDialog(getString(R.string.audio_cut_ing));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                EpAudio epAudio = new EpAudio(audioPath);
                // Converts milliseconds to seconds: a start of 2000 and an end of 7500 give an
                // offset of 2.0 and a length of 5.5.
                float offset = mDataBinding.trackView.getStartTime() / 1000.0f;
                float ed = mDataBinding.trackView.getEndTime() / 1000.0f - offset;
                // An end before the start would give a negative length, so it is clamped to zero.
                if (ed < 0) {
                    ed = 0;
                }
                epAudio.clip(offset, ed);
                EpEditor.audioExec(epAudio, out, new OnEditorListener() {

                    @Override
                    public void onSuccess() {
                        emitter.onNext(true);
                    }

                    @Override
                    public void onFailure() {
                        emitter.onNext(false);
                    }

                    @Override
                    public void onProgress(float progress) {
                    }
                });
            }

            @Override
            public void accept(Boolean aBoolean) {
                dismissDialog();
                if (aBoolean) {
                    ToastUtils.showShort(getString(R.string.audio_cut_suc));
                    audioPath = out;
                    convert2Wav();
                    mAudioPlayer.play(audioPath);
                    // The shorter file gets a fresh duration and trim range on its first progress
                    // update.
                    isInitTrackViewDuration = false;
                }
            }
        });
    }


    /**
     * 矫音
     */
    private void setMutate() {
        showDialog(getString(R.string.mutate_ing));
        // Writes the result directly as WAV into the work audio folder, with a timestamp in the
        // name so that names are distinct.
        final String out = WorkPathUtil.generateAudioFilePathByName(System.currentTimeMillis() + "_" + getString(R.string.ae_concat) + ".wav");
        RxUtil.create(new RxUtil.Callback<Integer>() {
            @Override
            public void doBackground(ObservableEmitter<Integer> emitter) {
                // Applies the effect type from selEffect to the WAV copy. The returned code is
                // checked in accept, where 0 means success.
                emitter.onNext(FmodSound.INSTANCE.saveSound(mConvertWavPath, selEffect, out));
            }

            @Override
            public void accept(Integer result) {
                dismissDialog();
                if (result == 0) {
                    audioPath = out;
                    // The output is already WAV, so it serves as both the edited file and the
                    // effect source without conversion.
                    mConvertWavPath = out;
                    mAudioPlayer.play(audioPath);
                    ToastUtils.showShort(R.string.mutate_suc);
                } else {
                    ToastUtils.showShort(R.string.mutate_def);
                    // Removes any partial output after a failed save.
                    FileUtils.delete(out);
                }
            }
        });

    }

    /**
     * 保存音频
     */
    private void saveAudio() {
        // Resets the dialog to its in-progress state, since the dialog is reused across saves.
        seekBar.setVisibility(View.VISIBLE);
        llAudioSaveSuc.setVisibility(View.GONE);
        textView.setText(getString(R.string.audio_save_ing));
        mySaveDialog.show();
        // The bar only gets a random position between 0 and 59; it does not track the copy.
        seekBar.setProgress(new Random().nextInt(60));

        // The copy starts 1 s after the dialog appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // Saves the current file, including all applied edits, to public storage
                        // and also copies it into the app's myAudio folder.
                        FileP2pUtil.copyPrivateAudioToPublic(mContext, audioPath);
                        FileUtils.copy(audioPath, PathUtils.getFilesPathExternalFirst() + "/myAudio/" + FileUtils.getFileName(audioPath));
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String tmpFileName) {
                        textView.setText(getString(R.string.pic_save_suc));
                        seekBar.setVisibility(View.GONE);
                        llAudioSaveSuc.setVisibility(View.VISIBLE);
                        // Shows the finished state for 1 s, then closes the dialog and the screen.
                        new Handler().postDelayed(() -> {
                            mySaveDialog.dismiss();
                            finish();
                        }, 1000);
                    }
                });
            }
        }, 1000);

    }

    private void convert2Wav() {
        // The WAV copy is named after the current file with a .wav suffix in the work audio
        // folder.
        String audioTmpPath = WorkPathUtil.generateAudioFilePathByName(FileUtils.getFileNameNoExtension(audioPath) + AudioFormat.WAV.getSuffix());
        EpEditor.audioFormatConvert(audioPath, audioTmpPath, new OnEditorListener() {
            @Override
            public void onSuccess() {
                dismissDialog();
                // Posted to the view so the path is updated on the UI thread, which reads it on
                // clicks.
                mDataBinding.getRoot().post(() -> {
                            mConvertWavPath = audioTmpPath;
                        }
                );
            }

            @Override
            public void onFailure() {
                FileUtils.delete(audioTmpPath);
                // A null path here marks that no WAV copy is available.
                mConvertWavPath = null;
                ToastUtils.showShort(R.string.convert_fail);
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }


    /**
     * 音调 加减
     *
     * @param isMinus 是否为减按钮
     */
    private void clickPitchMinusPlus(boolean isMinus) {
        // Steps of 0.1 clamped to 0.1 to 2, e.g. 0.1 minus 0.1 gives 0.0, which is raised back to
        // 0.1.
        mPitch += 0.1f * (isMinus ? -1 : 1);
        if (mPitch < 0.1f) {
            mPitch = 0.1f;
        }
        if (mPitch > 2f) {
            mPitch = 2f;
        }
        updatePitchTxtValue();
        // Moves the slider to match; its listener ignores this non-user change.
        mDataBinding.sbTone.setProgress(SpeedPitchProgress.pitchToProgress(mPitch));
        if (mAudioPlayer != null) {
            mAudioPlayer.setPitch(mPitch);
        }
    }

    /**
     * 语速 加减
     *
     * @param isMinus 是否为减按钮
     */
    private void clickSpeedMinusPlus(boolean isMinus) {
        // Steps of 0.1 clamped to 0.5 to 2, e.g. 2.0 plus 0.1 is held at 2.0.
        mSpeed += 0.1f * (isMinus ? -1 : 1);
        if (mSpeed < 0.5f) {
            mSpeed = 0.5f;
        }
        if (mSpeed > 2f) {
            mSpeed = 2f;
        }
        updateSpeedTxtValue();
        mDataBinding.sbSpeed.setProgress(SpeedPitchProgress.speedToProgress(mSpeed));
        if (mAudioPlayer != null) {
            mAudioPlayer.setSpeed(mSpeed);
        }
    }

    /**
     * 更新音调文本框的值
     */
    private void updatePitchTxtValue() {
        // Shows one decimal, e.g. a pitch of 1.2 appears as "+1.2".
        String pitchStr = "+" + String.format("%.1f", mPitch);
        mDataBinding.tvToneValue.setText(pitchStr);
    }

    /**
     * 更新语速文本框的值
     */
    private void updateSpeedTxtValue() {
        // Shows one decimal with an x prefix, e.g. a speed of 1.5 appears as "x1.5".
        String speedStr = "x" + String.format("%.1f", mSpeed);
        mDataBinding.tvSpeedValue.setText(speedStr);
    }
}
