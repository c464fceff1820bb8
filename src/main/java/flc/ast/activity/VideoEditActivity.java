/*
 * Hosts a single-clip video editor: a player with a time label, a trim track, and panels for cut,
 * filter, music, speed, sticker and text, each of which re-encodes the clip through VideoEngine or
 * EpEditor. Three paths carry the state. videoPath is what plays and what the next step reads;
 * oldPath is the last committed clip, which previews start from and cancel returns to; savePath is
 * what the save dialog exports. Filter and music confirm copy videoPath into the other two, and
 * cut and speed set all three on success. initData must build the player and the save dialog
 * before startTime or saveVideo run.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.video.editor.R;

import app.adapter.ColorAdapter;
import app.adapter.MusicAdapter;
import app.adapter.StickerAdapter;
import app.adapter.VideoFilterAdapter;
import app.binding.ActivityVideoEditBinding;
import app.callback.ResultCallback;
import engine.VideoEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import track.ClipTrackListener;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PathUtils;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.bean.MusicBean;
import flc.ast.bean.MyColorBean;
import flc.ast.bean.MyStickerBean;
import flc.ast.bean.MyVideoFilterBean;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.ProgressConvertUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.view.container.StkLinearLayout;

public class VideoEditActivity extends BaseAc<ActivityVideoEditBinding> implements ClipTrackListener {
    /**
     * Shared with the draw callbacks and FilterSuccessTask, which read and replace it. It must
     * name the source clip before initData, which measures and loads it.
     */
    public static String videoPath = "";

    /**
     * The last committed clip. Filter picks and music mixes start from it, and the filter and
     * music cancel buttons put videoPath back to it.
     */
    String oldPath = "";
    /**
     * The clip saveVideo exports. It moves when a clip is committed, not on a filter or music
     * preview.
     */
    String savePath = "";

    private VideoFilterAdapter filterAdapter;
    /**
     * Index of the highlighted filter. It starts at 0 because the first filter is built already
     * selected.
     */
    private int filterPos = 0;
    private MusicAdapter musicAdapter;
    /**
     * Starts at 0 though no song is built selected, so clearing that item on the first pick
     * changes nothing.
     */
    private int musicPos = 0;
    private StickerAdapter stickerAdapter;
    private int stickerPos = 0;
    private ColorAdapter colorAdapter;
    /**
     * Starts at 0 because black, the first colour, is built selected and is also set on the text
     * view.
     */
    private int colorPos = 0;

    /**
     * Set while an EpEditor filter run is in flight, so further picks only move the highlight.
     * FilterSuccessTask and FilterFailureTask clear it, which is why it has package access.
     */
    boolean isFilter = false;
    private String filter = "";
    private String musicPath = "";
    /**
     * Volume of the original audio for the next music mix: 1.0 or 0.0, taken from mClickClose.
     */
    private float voiceCount = 0f;

    /**
     * Built once by saveDialog and reused for every save.
     */
    Dialog mySaveDialog;
    private StkLinearLayout llVideoSaveSuc;
    private SeekBar seekBar;
    private TextView textView;

    /**
     * Duration from MediaUtil, used for the total-time label and as the trim track's full range.
     */
    private long videoLength;
    /**
     * Trim range reported by the clip sliders. Both stay 0 until a slider reports, which cutVideo
     * treats as no selection.
     */
    private long tailorStartTime;
    private long tailorEndTime;

    private Handler mHandler;
    // Where playback was when the screen stopped; it goes on from there when the screen resumes.
    private int mPlayPosition = 1;
    /**
     * True keeps the original audio in a music mix. The music close toggle flips it and marks the
     * icon selected when the audio is dropped.
     */
    private boolean mClickClose = true;
    /**
     * Bounds of the speed bar, set in initView.
     */
    private float minSpeed;
    private float maxSpeed;
    /**
     * The rate that speed confirm applies. It starts at 1, where initView places the bar.
     */
    private float mCurSpeed = 1f;

    /**
     * Size of the playing clip, filled when the player is prepared and read by the draw callbacks
     * as the overlay size. It is 0 until then.
     */
    int videoWidth;
    int videoHeight;

    /**
     * Trims the working clip to the slider range through VideoEngine. The save button stays
     * disabled until the cut succeeds or fails, and it is the only route to saveVideo, so no
     * export starts while a cut runs.
     */
    private void cutVideo() {
        // Both values are zero before any clip slider has reported, so only a hint is shown.
        if (tailorEndTime == 0 && tailorStartTime == 0) {
            ToastUtils.showShort(R.string.cut_tip);
        } else {
            mDataBinding.ivVideoEditSave.setEnabled(false);
            VideoEngine.processor.cut(videoPath, tailorStartTime, tailorEndTime, new ResultCallback() {

                // In this callback, onProgress carries the progress percentage, which is shown in the
                // dialog.
                @Override
                public void onProgress(int percent) {
                    showDialog(getString(R.string.corp_ing) + percent + "%");
                }

                @Override
                public void onFailure(String errorMsg) {
                    dismissDialog();
                    mDataBinding.ivVideoEditSave.setEnabled(true);
                    ToastUtils.showShort(R.string.cut_def);
                }

                @Override
                public void onSuccess(String outputVideoPath) {
                    dismissDialog();
                    // The cut output becomes the working, committed and saved clip, and a copy of it
                    // is written to a fresh "/myTemp" path.
                    videoPath = outputVideoPath;
                    savePath = oldPath = videoPath;
                    mDataBinding.videoView.setVideoPath(videoPath);
                    startTime();
                    String outPath = FileUtil.generateFilePath("/myTemp", ".mp4");
                    FileUtils.copy(videoPath, outPath);
                    mDataBinding.ivVideoEditSave.setEnabled(true);
                    ToastUtils.showShort(R.string.cut_suc);
                }
            });
        }
    }

    /**
     * Re-encodes the working clip at mCurSpeed. On success it moves savePath, videoPath and
     * oldPath, so a later filter or music starts from the sped-up clip.
     */
    private void videoSpeed() {
        VideoEngine.processor.changeSpeed(videoPath, mCurSpeed, 1, new ResultCallback() {
            @Override
            public void onProgress(int percent) {
                showDialog(getString(R.string.speed_ing) + percent + getString(R.string.unit_percent));
            }

            @Override
            public void onFailure(String msg) {
                dismissDialog();
                ToastUtils.showShort(getString(R.string.speed_def));
            }

            @Override
            public void onSuccess(String succMsg) {
                dismissDialog();
                ToastUtils.showShort(getString(R.string.speed_suc));
                savePath = succMsg;
                videoPath = oldPath = savePath;
                mDataBinding.videoView.setVideoPath(savePath);
                mDataBinding.videoView.seekTo(1);
                mDataBinding.ivPlayStart.setImageResource(R.drawable.azant);
                mDataBinding.videoView.start();
            }
        });
    }

    @Override
    public int onCreate() {
        return R.layout.activity_video_edit;
    }

    /**
     * Deletes the "/myTemp" folder under the external-first files path, with all its contents,
     * when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FileUtils.delete(PathUtils.getFilesPathExternalFirst() + "/myTemp");
    }

    @Override
    public void initView() {
        // Taps on all four adapters below go to onItemClickCallback, which tells them apart by
        // adapter identity.
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mDataBinding.rvFilter.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new VideoFilterAdapter();
        mDataBinding.rvFilter.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(this);

        mDataBinding.rvMusic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        musicAdapter = new MusicAdapter();
        mDataBinding.rvMusic.setAdapter(musicAdapter);
        musicAdapter.setOnItemClickListener(this);

        // ProgressConvertUtil maps the bar's 0..100 progress onto this 0.25..4.0 range in both
        // directions.
        minSpeed = 0.25f;
        maxSpeed = 4.0f;
        mDataBinding.sbSpeed.setMax(100);
        mDataBinding.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update mCurSpeed. A speed preset's setProgress also fires this
                // listener, and skipping that call keeps the preset's exact value rather than one
                // converted back from a whole-number progress.
                if (fromUser) {
                    mCurSpeed = ProgressConvertUtil.progress2value(progress, minSpeed, maxSpeed, 100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Puts the thumb at the starting speed of 1.
        int progress = ProgressConvertUtil.value2Progress(mCurSpeed, minSpeed, maxSpeed, 100);
        mDataBinding.sbSpeed.setProgress(progress);

        mDataBinding.rvSticker.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        stickerAdapter = new StickerAdapter();
        mDataBinding.rvSticker.setAdapter(stickerAdapter);
        stickerAdapter.setOnItemClickListener(this);

        // Eight columns, so the sixteen colours from initData fill two rows.
        mDataBinding.rvColor.setLayoutManager(new GridLayoutManager(mContext, 8));
        colorAdapter = new ColorAdapter();
        mDataBinding.rvColor.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(this);

        // Every button is handled in onClickCallback, which switches on the view id.
        mDataBinding.ivPlayStart.setOnClickListener(this);
        mDataBinding.ivPlayFull.setOnClickListener(this);
        mDataBinding.ivVideoEditSave.setOnClickListener(this);
        mDataBinding.ivVideoCut.setOnClickListener(this);
        mDataBinding.ivCutCancel.setOnClickListener(this);
        mDataBinding.ivCutConfirm.setOnClickListener(this);
        mDataBinding.ivVideoFilter.setOnClickListener(this);
        mDataBinding.ivFilterCancel.setOnClickListener(this);
        mDataBinding.ivFilterConfirm.setOnClickListener(this);
        mDataBinding.ivVideoMusic.setOnClickListener(this);
        mDataBinding.ivMusicConfirm.setOnClickListener(this);
        mDataBinding.ivMusicCancel.setOnClickListener(this);
        mDataBinding.llMusicClose.setOnClickListener(this);
        mDataBinding.ivVideoSpeed.setOnClickListener(this);
        mDataBinding.ivSpeedCancel.setOnClickListener(this);
        mDataBinding.ivSpeedConfirm.setOnClickListener(this);
        mDataBinding.llSpeed1.setOnClickListener(this);
        mDataBinding.llSpeed2.setOnClickListener(this);
        mDataBinding.llSpeed3.setOnClickListener(this);
        mDataBinding.llSpeed4.setOnClickListener(this);
        mDataBinding.ivVideoSticker.setOnClickListener(this);
        mDataBinding.ivStickerCancel.setOnClickListener(this);
        mDataBinding.ivStickerConfirm.setOnClickListener(this);
        mDataBinding.ivVideoText.setOnClickListener(this);
        mDataBinding.ivTextConfirm.setOnClickListener(this);
        mDataBinding.ivTextCancel.setOnClickListener(this);
        mDataBinding.ivTextAdd.setOnClickListener(this);
    }

    /**
     * Returns all four speed presets to the grey, black-text look, so the preset tapped next is
     * the only one highlighted.
     */
    private void clearSelection() {
        mDataBinding.llSpeed1.setBackgroundColor(Color.parseColor("#F1F1F1"));
        mDataBinding.tvSpeed1.setTextColor(Color.parseColor("#000000"));
        mDataBinding.llSpeed2.setBackgroundColor(Color.parseColor("#F1F1F1"));
        mDataBinding.tvSpeed2.setTextColor(Color.parseColor("#000000"));
        mDataBinding.llSpeed3.setBackgroundColor(Color.parseColor("#F1F1F1"));
        mDataBinding.tvSpeed3.setTextColor(Color.parseColor("#000000"));
        mDataBinding.llSpeed4.setBackgroundColor(Color.parseColor("#F1F1F1"));
        mDataBinding.tvSpeed4.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Applies the chosen filter string to videoPath, which the caller has just reset to oldPath,
     * and writes a new "/myTemp" clip. FilterEditorListener reports progress and hands the result
     * to FilterSuccessTask, which turns it into the playing preview.
     */
    private void filterVideo() {
        EpVideo epVideo = new EpVideo(videoPath);
        epVideo.addFilter(filter);
        String outPath = FileUtil.generateFilePath("/myTemp", ".mp4", videoPath);
        EpEditor.exec(epVideo, new EpEditor.OutputOption(outPath), new FilterEditorListener(this, outPath));
    }

    /**
     * Builds the save dialog once, centred at 80% of the screen width, and keeps its progress bar,
     * title and success row in fields. saveVideo uses those fields and throws if they were never
     * filled, which is why initData calls this method.
     */
    private void saveDialog() {
        mySaveDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_video_save, null);
        mySaveDialog.setContentView(view);
        mySaveDialog.setCancelable(true);
        Window window = mySaveDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(lp);

        TextView tvGoRecord = view.findViewById(R.id.tvGoRecord);
        seekBar = view.findViewById(R.id.sbProgress);
        textView = view.findViewById(R.id.tvVideoSaveTitle);
        llVideoSaveSuc = view.findViewById(R.id.llVideoSaveSuc);

        // Handled in onClickCallback, which closes the dialog and opens the recording screen.
        tvGoRecord.setOnClickListener(this);
    }

    /**
     * Copies a raw music resource to a new "/myTemp" file so that EpEditor.music can read it by
     * path. The whole resource is collected in memory in 10-byte reads and then written in one
     * call. On IOException it returns null.
     */
    private String saveToSDCard(int musicId) {
        String path = "";
        try {
            InputStream is = getResources().openRawResource(musicId);
            path = FileUtil.generateFilePath("/myTemp", ".mp4");
            FileOutputStream os = new FileOutputStream(path);

            byte[] buffer = new byte[10];
            int len = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            os.write(bos.toByteArray());
            bos.close();
            is.close();
            os.flush();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return path;
    }

    /**
     * Exports savePath. It is set at startup, by a finished cut or speed change, by filter or music
     * confirm, and by a finished sticker or text run. The copying starts one second after the
     * dialog opens, and it writes both to public storage and to the myVideo folder under the
     * storage root.
     */
    private void saveVideo() {
        // The dialog is reused, so each save first restores the in-progress view that the last
        // success hid.
        seekBar.setVisibility(View.VISIBLE);
        llVideoSaveSuc.setVisibility(View.GONE);
        textView.setText(getString(R.string.video_save_ing));
        mySaveDialog.show();

        Random random = new Random();
        // A random starting value from 0 to 59. The bar is not moved again while the copy runs.
        seekBar.setProgress(random.nextInt(60));

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void accept(String object) {
                        textView.setText(getString(R.string.video_save_suc));
                        seekBar.setVisibility(View.GONE);
                        llVideoSaveSuc.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new DismissSaveTask(VideoEditActivity.this), 1000);
                    }

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        FileP2pUtil.copyPrivateVideoToPublic(mContext, savePath);
                        // Keeps the original file name, so saving the same clip twice writes to
                        // the same myVideo path.
                        String outPath = PathUtils.getFilesPathExternalFirst()+"/myVideo/"+ FileUtils.getFileName(savePath);
                        FileUtils.copy(savePath, outPath);
                        // The value only signals that the copy has finished; accept ignores it.
                        emitter.onNext("");
                    }
                });
            }
        }, 1000);
    }

    /**
     * Creates mHandler, so it must run before any startTime call. It then loads videoPath and
     * starts playback and the time ticker. When playback completes, it rewinds to 1 ms, shows the
     * paused icon and stops the ticker.
     */
    private void setPlayer() {
        mHandler = new Handler();
        mDataBinding.tvCurrentTime.setText("00:00");
        mDataBinding.tvTotalTime.setText(new StringBuilder(" / ").append(TimeUtil.getMmss(videoLength)).toString());
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mDataBinding.tvCurrentTime.setText("00:00");
                mDataBinding.ivPlayStart.setImageResource(R.drawable.azantinzhong2);
                mDataBinding.videoView.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.videoView.seekTo(1);
        mDataBinding.ivPlayStart.setImageResource(R.drawable.azant);
        mDataBinding.videoView.start();
        startTime();
    }

    /**
     * Installs the size listeners that the sticker and text overlays depend on.
     */
    private void setSticker() {
        //获取视频宽高
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Recorded on every prepare, so the size follows each new clip loaded into the
                // view.
                videoWidth = mediaPlayer.getVideoWidth();
                videoHeight = mediaPlayer.getVideoHeight();
            }
        });
        //获取videoview 实际宽高
        mDataBinding.videoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) mDataBinding.stickerView.getLayoutParams();
                // Sizes both overlay views to the player's on-screen box. The snapshot the draw
                // callbacks take therefore covers the area that is later stretched over the full
                // video frame.
                layoutParams.width = right - left;
                layoutParams.height = bottom - top;
                mDataBinding.stickerView.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams1 =
                        (RelativeLayout.LayoutParams) mDataBinding.textStickerView.getLayoutParams();
                layoutParams1.width = right - left;
                layoutParams1.height = bottom - top;
                mDataBinding.textStickerView.setLayoutParams(layoutParams1);
            }

        });
    }

    /**
     * Starts the time-label ticker. mHandler must already exist, so setPlayer has to run first.
     */
    final void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * Shows the current position and posts itself again every 500 ms. stopTime removes every
     * pending post of it at once.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        public void run() {
            long start = mDataBinding.videoView.getCurrentPosition();
            mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(start));
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * StickerDrawCallback, run through RxUtil, snapshots the sticker layer in doBackground and
     * starts the EpEditor burn-in in accept.
     */
    private void videoSticker() {
        RxUtil.create(new StickerDrawCallback(this));
    }

    /**
     * TextDrawCallback, run through RxUtil, snapshots the text overlay in doBackground and starts
     * the EpEditor burn-in in accept.
     */
    private void videoText() {
        RxUtil.create(new TextDrawCallback(this));
    }

    /**
     * Setup order matters: the duration is read first, setPlayer creates the ticker's handler, and
     * saveDialog runs last so saveVideo has its views.
     */
    @Override
    public void initData() {
        //更新视频长度
        videoLength = MediaUtil.getDuration(videoPath);
        setPlayer();

        // All three paths start at the source clip, so an immediate save exports it unchanged and
        // the first cancel has a clip to return to.
        savePath = oldPath = videoPath;

        // The trim track spans the whole clip, 0 to videoLength at speed 1.0, and reports slider
        // moves to this activity.
        mDataBinding.trackView.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        mDataBinding.trackView.setMode(TrackModel.ClipMode.CLIP);
        mDataBinding.trackView.setVideo(videoPath, videoLength, true, 0, videoLength, 1.0f);
        mDataBinding.trackView.setClipVideoListener(this);

        //filter
        List<MyVideoFilterBean> list = new ArrayList<>();
        // The first entry has an empty filter string and is built selected, matching filterPos 0.
        list.add(new MyVideoFilterBean("", getString(R.string.filter_text1), "#00000000", true));
        list.add(new MyVideoFilterBean("lutyuv='u=128:v=128'", getString(R.string.filter_text2), "#323333", false));
        list.add(new MyVideoFilterBean("hue='h=60:s=-3'", getString(R.string.filter_text3), "#C376F3", false));
        list.add(new MyVideoFilterBean("lutyuv='y=maxval+minval-val:u=maxval+minval-val:v=maxval+minval-val'", getString(R.string.filter_text4), "#6F7171", false));
        list.add(new MyVideoFilterBean("lutyuv=y=negval", getString(R.string.filter_text5), "#505151", false));
        list.add(new MyVideoFilterBean("lutyuv='u=128:v=128'", getString(R.string.filter_text7), "#999999", false));
        list.add(new MyVideoFilterBean("lutyuv='y=2*val'", getString(R.string.filter_text8), "#513232", false));
        list.add(new MyVideoFilterBean("unsharp", getString(R.string.filter_text9), "#787A7A", false));
        filterAdapter.setList(list);

        //music
        List<MusicBean> musicList = new ArrayList<>();
        // Names are read at indexes 0 to 4, so the music_name array needs at least five entries.
        String[] musicNames = getResources().getStringArray(R.array.music_name);
        musicList.add(new MusicBean(R.raw.music1, musicNames[0], R.drawable.ayy1, false));
        musicList.add(new MusicBean(R.raw.music2, musicNames[1], R.drawable.ayy2, false));
        musicList.add(new MusicBean(R.raw.music3, musicNames[2], R.drawable.ayy3, false));
        musicList.add(new MusicBean(R.raw.music4, musicNames[3], R.drawable.ayy4, false));
        musicList.add(new MusicBean(R.raw.music5, musicNames[4], R.drawable.ayy5, false));
        musicAdapter.setList(musicList);

        //sticker
        List<MyStickerBean> stickerList = new ArrayList<>();
        stickerList.add(new MyStickerBean(R.drawable.iv_tz1, false));
        stickerList.add(new MyStickerBean(R.drawable.iv_tz2, false));
        stickerList.add(new MyStickerBean(R.drawable.iv_tz3, false));
        stickerList.add(new MyStickerBean(R.drawable.iv_tz4, false));
        stickerList.add(new MyStickerBean(R.drawable.iv_tz5, false));
        stickerList.add(new MyStickerBean(R.drawable.iv_tz6, false));
        stickerList.add(new MyStickerBean(R.drawable.iv_tz7, false));
        stickerList.add(new MyStickerBean(R.drawable.iv_tz8, false));
        stickerList.add(new MyStickerBean(R.drawable.iv_tz9, false));
        stickerList.add(new MyStickerBean(R.drawable.iv_tz10, false));
        stickerList.add(new MyStickerBean(R.drawable.iv_tz11, false));
        stickerList.add(new MyStickerBean(R.drawable.iv_tz12, false));
        stickerAdapter.setList(stickerList);
        setSticker();

        //color
        List<MyColorBean> colorList = new ArrayList<>();
        // Black is built selected to match colorPos 0 and the text colour set below.
        colorList.add(new MyColorBean("#000000", true));
        colorList.add(new MyColorBean("#FFFFFF", false));
        colorList.add(new MyColorBean("#E12D2D", false));
        colorList.add(new MyColorBean("#FFA8A8", false));
        colorList.add(new MyColorBean("#FFB652", false));
        colorList.add(new MyColorBean("#FFF62C", false));
        colorList.add(new MyColorBean("#79BA56", false));
        colorList.add(new MyColorBean("#35B9B0", false));
        colorList.add(new MyColorBean("#3F68BC", false));
        colorList.add(new MyColorBean("#9F45F1", false));
        colorList.add(new MyColorBean("#E85C90", false));
        colorList.add(new MyColorBean("#C0C0C0", false));
        colorList.add(new MyColorBean("#CA58C9", false));
        colorList.add(new MyColorBean("#8A72E1", false));
        colorList.add(new MyColorBean("#46D5AF", false));
        colorList.add(new MyColorBean("#5E8C4F", false));
        colorAdapter.setList(colorList);

        mDataBinding.textStickerView.setTextColor(Color.parseColor("#000000"));

        // Built last; saveVideo relies on the fields this fills.
        saveDialog();
    }

    /**
     * On first show this seeks to the starting value of 1 ms. Each time the screen comes back,
     * playback and the ticker restart.
     */
    @Override
    public void onResume() {
        super.onResume();
        mDataBinding.videoView.seekTo(mPlayPosition);
        mDataBinding.ivPlayStart.setImageResource(R.drawable.azant);
        mDataBinding.videoView.start();
        startTime();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTime();
        // Clamped to at least 1, so a resume never seeks to 0. This matches the seekTo(1) used
        // whenever a clip is loaded.
        mPlayPosition = Math.max(1, mDataBinding.videoView.getCurrentPosition());
    }

    /**
     * Each slider event carries both ends of the range, so the latest event holds the whole trim
     * selection.
     */
    @Override
    public void clipLeftSliderChange(long progress, long tailorStartTime, long tailorEndTime, long tailorDuration, long currentTime) {
        this.tailorStartTime = tailorStartTime;
        this.tailorEndTime = tailorEndTime;
    }

    @Override
    public void clipRightSliderChange(long progress, long tailorStartTime, long tailorEndTime, long tailorDuration, long currentTime) {
        this.tailorStartTime = tailorStartTime;
        this.tailorEndTime = tailorEndTime;
    }

    /**
     * The split and crop hooks are left empty; only the two clip sliders feed this screen.
     */
    @Override
    public void splitFirstSliderChange(long progress, long leftTailorStartTime, long leftTailorEndTime, long rightTailorStartTime, long rightTailorEndTime) {

    }

    @Override
    public void splitSecondSliderChange(long progress, long leftTailorStartTime, long leftTailorEndTime, long rightTailorStartTime, long rightTailorEndTime) {

    }

    @Override
    public void cropFirstLeftSliderChange(long progress, long cropWindowLeft, long cropWindowTop, long cropWindowRight, long cropWindowBottom) {

    }

    @Override
    public void cropFirstRightSliderChange(long progress, long cropWindowLeft, long cropWindowTop, long cropWindowRight, long cropWindowBottom) {

    }

    @Override
    public void cropSecondLeftSliderChange(long progress, long cropWindowLeft, long cropWindowTop, long cropWindowRight, long cropWindowBottom) {

    }

    @Override
    public void cropSecondRightSliderChange(long progress, long cropWindowLeft, long cropWindowTop, long cropWindowRight, long cropWindowBottom) {

    }

    /**
     * Tool buttons replace the main menu with one panel, and each panel's cancel and confirm bring
     * the menu back.
     */
    @Override
    public void onClickCallback(View view) {
        int progress;
        switch (view.getId()) {
            case R.id.ivVideoCut:
                mDataBinding.llVideoMenu.setVisibility(View.GONE);
                mDataBinding.llVideoCut.setVisibility(View.VISIBLE);
                break;
            case R.id.ivVideoFilter:
                mDataBinding.llVideoMenu.setVisibility(View.GONE);
                mDataBinding.llVideoFilter.setVisibility(View.VISIBLE);
                break;
            case R.id.ivVideoMusic:
                mDataBinding.llVideoMenu.setVisibility(View.GONE);
                mDataBinding.llVideoMusic.setVisibility(View.VISIBLE);
                break;
            case R.id.ivVideoSpeed:
                mDataBinding.llVideoMenu.setVisibility(View.GONE);
                mDataBinding.llVideoSpeed.setVisibility(View.VISIBLE);
                break;
            case R.id.ivVideoSticker:
                mDataBinding.llVideoMenu.setVisibility(View.GONE);
                mDataBinding.llVideoSticker.setVisibility(View.VISIBLE);
                break;
            case R.id.ivVideoText:
                mDataBinding.llVideoMenu.setVisibility(View.GONE);
                mDataBinding.llVideoText.setVisibility(View.VISIBLE);
                break;
            case R.id.ivVideoEditSave:
                saveVideo();
                break;
            case R.id.ivCutCancel:
                mDataBinding.llVideoMenu.setVisibility(View.VISIBLE);
                mDataBinding.llVideoCut.setVisibility(View.GONE);
                break;
            // The panel closes right after cutVideo starts; the cut's progress and result arrive
            // through its callback.
            case R.id.ivCutConfirm:
                cutVideo();
                mDataBinding.llVideoMenu.setVisibility(View.VISIBLE);
                mDataBinding.llVideoCut.setVisibility(View.GONE);
                break;
            case R.id.ivFilterCancel:
                mDataBinding.llVideoMenu.setVisibility(View.VISIBLE);
                mDataBinding.llVideoFilter.setVisibility(View.GONE);
                // Drops the filter preview by going back to the committed clip.
                videoPath = oldPath;
                mDataBinding.videoView.setVideoPath(videoPath);
                startTime();
                break;
            case R.id.ivFilterConfirm:
                mDataBinding.llVideoMenu.setVisibility(View.VISIBLE);
                mDataBinding.llVideoFilter.setVisibility(View.GONE);
                // Commits the previewed clip: later edits start from it and save exports it.
                savePath = videoPath;
                oldPath = videoPath;
                mDataBinding.videoView.setVideoPath(videoPath);
                startTime();
                break;
            case R.id.llMusicClose:
                // Decides whether the next music mix keeps the original audio. A selected icon
                // means the original audio will be muted.
                if (mClickClose) {
                    mClickClose = false;
                    mDataBinding.ivMusicClose.setSelected(true);
                } else {
                    mClickClose = true;
                    mDataBinding.ivMusicClose.setSelected(false);
                }
                break;
            case R.id.ivMusicCancel:
                mDataBinding.llVideoMenu.setVisibility(View.VISIBLE);
                mDataBinding.llVideoMusic.setVisibility(View.GONE);
                videoPath = oldPath;
                mDataBinding.videoView.setVideoPath(videoPath);
                startTime();
                break;
            case R.id.ivMusicConfirm:
                mDataBinding.llVideoMenu.setVisibility(View.VISIBLE);
                mDataBinding.llVideoMusic.setVisibility(View.GONE);
                savePath = videoPath;
                oldPath = videoPath;
                mDataBinding.videoView.setVideoPath(videoPath);
                startTime();
                break;
            case R.id.ivSpeedCancel:
                mDataBinding.llVideoMenu.setVisibility(View.VISIBLE);
                mDataBinding.llVideoSpeed.setVisibility(View.GONE);
                // mCurSpeed keeps its value; only the player reloads the unchanged videoPath.
                mDataBinding.videoView.setVideoPath(videoPath);
                startTime();
                break;
            case R.id.ivSpeedConfirm:
                mDataBinding.llVideoMenu.setVisibility(View.VISIBLE);
                mDataBinding.llVideoSpeed.setVisibility(View.GONE);
                // The re-encode uses mCurSpeed as set by the bar or a preset.
                videoSpeed();
                break;
            case R.id.llSpeed1:
                clearSelection();
                mDataBinding.llSpeed1.setBackgroundColor(Color.parseColor("#32DCA3"));
                mDataBinding.tvSpeed1.setTextColor(Color.parseColor("#FFFFFF"));
                // Presets set mCurSpeed exactly and move the bar; the bar listener ignores this
                // change because it did not come from the user.
                mCurSpeed = 0.5f;
                progress = ProgressConvertUtil.value2Progress(mCurSpeed, minSpeed, maxSpeed, 100);
                mDataBinding.sbSpeed.setProgress(progress);
                break;
            case R.id.llSpeed2:
                clearSelection();
                mDataBinding.llSpeed2.setBackgroundColor(Color.parseColor("#32DCA3"));
                mDataBinding.tvSpeed2.setTextColor(Color.parseColor("#FFFFFF"));
                mCurSpeed = 1f;
                progress = ProgressConvertUtil.value2Progress(mCurSpeed, minSpeed, maxSpeed, 100);
                mDataBinding.sbSpeed.setProgress(progress);
                break;
            case R.id.llSpeed3:
                clearSelection();
                mDataBinding.llSpeed3.setBackgroundColor(Color.parseColor("#32DCA3"));
                mDataBinding.tvSpeed3.setTextColor(Color.parseColor("#FFFFFF"));
                mCurSpeed = 1.5f;
                progress = ProgressConvertUtil.value2Progress(mCurSpeed, minSpeed, maxSpeed, 100);
                mDataBinding.sbSpeed.setProgress(progress);
                break;
            case R.id.llSpeed4:
                clearSelection();
                mDataBinding.llSpeed4.setBackgroundColor(Color.parseColor("#32DCA3"));
                mDataBinding.tvSpeed4.setTextColor(Color.parseColor("#FFFFFF"));
                mCurSpeed = 2f;
                progress = ProgressConvertUtil.value2Progress(mCurSpeed, minSpeed, maxSpeed, 100);
                mDataBinding.sbSpeed.setProgress(progress);
                break;
            case R.id.ivStickerCancel:
                mDataBinding.llVideoMenu.setVisibility(View.VISIBLE);
                mDataBinding.llVideoSticker.setVisibility(View.GONE);
                mDataBinding.videoView.setVideoPath(videoPath);
                startTime();
                break;
            case R.id.ivStickerConfirm:
                mDataBinding.llVideoMenu.setVisibility(View.VISIBLE);
                mDataBinding.llVideoSticker.setVisibility(View.GONE);
                // Hides the editing handles before the snapshot so they are not drawn into the
                // video.
                mDataBinding.stickerView.setShowHelpToolFlag(false);
                videoSticker();
                break;
            case R.id.ivTextCancel:
                mDataBinding.llVideoMenu.setVisibility(View.VISIBLE);
                mDataBinding.llVideoText.setVisibility(View.GONE);
                mDataBinding.videoView.setVideoPath(videoPath);
                startTime();
                break;
            case R.id.ivTextAdd:
                // With an empty field only a hint is shown and the overlay keeps its earlier text.
                KeyboardUtils.hideSoftInput(this);
                if (TextUtils.isEmpty(mDataBinding.etText.getText().toString())) {
                    ToastUtils.showShort(R.string.please_input_text);
                } else {
                    mDataBinding.textStickerView.setText(mDataBinding.etText.getText().toString());
                }
                break;
            case R.id.ivTextConfirm:
                mDataBinding.llVideoMenu.setVisibility(View.VISIBLE);
                mDataBinding.llVideoText.setVisibility(View.GONE);
                // As with stickers, the help box is hidden before the snapshot so it is not drawn
                // into the video.
                mDataBinding.textStickerView.setShowHelpBox(false);
                videoText();
                break;
            case R.id.ivPlayStart:
                // azant is shown while playing and azantinzhong2 while paused, the same pairing
                // setPlayer and the completion listener use.
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.ivPlayStart.setImageResource(R.drawable.azantinzhong2);
                    mDataBinding.videoView.pause();
                } else {
                    mDataBinding.ivPlayStart.setImageResource(R.drawable.azant);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            case R.id.ivPlayFull:
                // Passes the playing clip, uncommitted preview included, through PlayActivity's
                // static field.
                PlayActivity.videoUri = videoPath;
                startActivity(PlayActivity.class);
                break;
            case R.id.tvGoRecord:
                mySaveDialog.dismiss();
                startActivity(VideoRecordActivity.class);
                break;
        }
    }

    /**
     * Each branch clears the old highlight before marking the tapped item, keeping one item
     * selected per list.
     */
    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (adapter == filterAdapter) {
            filterAdapter.getItem(filterPos).setSelect(false);
            filterAdapter.notifyItemChanged(filterPos);
            filterPos = position;
            filterAdapter.getItem(position).setSelect(true);
            filterAdapter.notifyItemChanged(position);
            // While a filter run is in flight, a tap changes only the highlight and its filter is
            // not applied.
            if (isFilter) {
                return;
            }
            filter = filterAdapter.getItem(position).getFilter();
            isFilter = true;
            // Filters start from the committed clip, so a new choice replaces the previous filter
            // instead of stacking on it.
            videoPath = oldPath;
            filterVideo();
        } else if (adapter == musicAdapter) {
            musicAdapter.getItem(musicPos).setSelected(false);
            musicAdapter.getItem(position).setSelected(true);
            musicPos = position;
            // Refreshes the whole list, unlike the two-item updates the other adapters use.
            musicAdapter.notifyDataSetChanged();
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.videoView.pause();
            }

            // Playback pauses and the dialog shows 0% before the resource is copied on this
            // thread.
            showDialog(getString(R.string.video_music_loading) + "0%");

            String musicTempPath = saveToSDCard(musicAdapter.getItem(position).getMusicUrl());
            musicPath = FileUtil.generateFilePath("/myTemp", ".mp4");
            // mClickClose true keeps the original audio at 1.0; false mutes it with 0.0.
            voiceCount = mClickClose ? 1.0f : 0.0f;
            // The music is mixed into the last committed clip, so a later pick in this panel
            // replaces the earlier track instead of mixing onto it. 1.5f is passed as the second
            // volume.
            EpEditor.music(oldPath, musicTempPath, musicPath, voiceCount, 1.5f, new OnEditorListener() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            // The raw-resource copy is removed once mixed. The result stays a
                            // preview in videoPath until music confirm commits it.
                            FileUtils.delete(musicTempPath);
                            videoPath = musicPath;
                            mDataBinding.ivPlayStart.setImageResource(R.drawable.azant);
                            mDataBinding.videoView.setVideoPath(videoPath);
                            mDataBinding.videoView.seekTo(1);
                            mDataBinding.videoView.start();
                            startTime();
                        }
                    });
                }

                @Override
                public void onFailure() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // videoPath is left as it was, and the player stays paused if this
                            // pick paused it.
                            dismissDialog();
                            ToastUtils.showShort(R.string.video_music_fail);
                        }
                    });
                }

                @Override
                public void onProgress(float progress) {
                    // For example, a progress of 0.456 is shown as 46%.
                    int pro = Math.round(progress * 100);
                    runOnUiThread(() -> showDialog(getString(R.string.video_music_loading) + pro + "%"));
                }
            });
        } else if (adapter == stickerAdapter) {
            stickerAdapter.getItem(stickerPos).setSelect(false);
            stickerAdapter.notifyItemChanged(stickerPos);
            stickerPos = position;
            stickerAdapter.getItem(position).setSelect(true);
            stickerAdapter.notifyItemChanged(position);
            // Each tap decodes the drawable and adds another sticker; earlier stickers stay on the
            // layer.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), stickerAdapter.getItem(position).getImg());
            mDataBinding.stickerView.addSticker(bitmap);
        } else if (adapter == colorAdapter) {
            colorAdapter.getItem(colorPos).setSelect(false);
            colorAdapter.notifyItemChanged(colorPos);
            colorPos = position;
            colorAdapter.getItem(position).setSelect(true);
            colorAdapter.notifyItemChanged(position);
            // The bean's colour string, for example "#E12D2D", is parsed straight into the text
            // colour.
            mDataBinding.textStickerView.setTextColor(Color.parseColor(colorAdapter.getItem(position).getColor()));
        }
    }
}
