/*
 * Turns the photo paths in the static listPath into a slideshow preview with music and saves it as
 * a video. A PhotoMoviePresenter created in initView owns playback. This activity supplies its GL
 * texture view and forwards choices from three horizontal lists for filter, transition and music.
 * initView creates the adapters and presenter and initData fills the lists, so initView must run
 * first. A bottom menu switches between the three panels, and the save button hands encoding to
 * the presenter and then copies the result out.
 */
package flc.ast.activity;

import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import aqdz.qwej.rogc.R;

import app.adapter.AnimationAdapter;
import app.adapter.MusicAdapter;
import app.adapter.MusicFilterAdapter;
import app.binding.ActivityMusicAlbumBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.valtaza.photomovie.PhotoMovieFactory;
import com.valtaza.photomovie.render.GLMovieRenderer;
import com.valtaza.photomovie.render.GLTextureView;
import com.valtaza.pmu.IMovieView;
import com.valtaza.pmu.PhotoMoviePresenter;
import com.valtaza.pmu.bean.FilterItem;
import com.valtaza.pmu.bean.FilterType;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.bean.MusicBean;
import flc.ast.bean.TransitionBean;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

public class MusicAlbumActivity extends BaseAc<ActivityMusicAlbumBinding> implements IMovieView {

    /**
     * Photo paths for the slideshow; it must be filled before this screen starts, as initView
     * passes it to the presenter once.
     */
    public static List<String> listPath = new ArrayList<>();

    private MusicFilterAdapter filterAdapter;
    private AnimationAdapter transferAdapter;
    private MusicAdapter musicAdapter;

    /**
     * Holds the renderer, player, music URI and movie type; this activity reads and writes those
     * fields directly.
     */
    private PhotoMoviePresenter mMoviePresenter;

    /**
     * filterPos and transferPos start at 0 to match the entries that initData marks selected.
     */
    private int filterPos = 0;
    private int transferPos = 0;
    /**
     * No music entry starts selected, so the first music tap clears entry 0's flag before setting
     * the new one.
     */
    private int musicPos = 0;

    /**
     * Handles taps by adapter identity. Each branch clears the previous choice's flag, stores the
     * new index, sets its flag and redraws the list, then passes the choice to the presenter.
     */
    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (adapter == filterAdapter) {
            filterAdapter.getItem(filterPos).setSelected(false);
            filterPos = position;
            filterAdapter.getItem(filterPos).setSelected(true);
            filterAdapter.notifyDataSetChanged();
            // Apply the chosen filter to the presenter's renderer, if one exists
            FilterItem item = filterAdapter.getItem(position);
            if (item != null) {
                GLMovieRenderer renderer = mMoviePresenter.renderer;
                // Until the presenter has a renderer, a filter tap only changes the highlight in
                // the list.
                if (renderer != null) {
                    renderer.setMovieFilter(item.initFilter());
                }
            }

        } else if (adapter == transferAdapter) {
            transferAdapter.getItem(transferPos).setSelector(false);
            transferPos = position;
            transferAdapter.getItem(position).setSelector(true);
            transferAdapter.notifyDataSetChanged();
            // The transition is applied through setMovieType with the type stored in the tapped
            // TransitionBean.
            mMoviePresenter.setMovieType(transferAdapter.getItem(position).getType());
        } else if (adapter == musicAdapter) {
            musicAdapter.getItem(musicPos).setSelected(false);
            musicAdapter.getItem(position).setSelected(true);
            musicPos = position;
            musicAdapter.notifyDataSetChanged();
            Uri musicUri = Uri.parse("android.resource://" + getPackageName() + "/" + musicAdapter.getItem(position).getMusicUrl());
            setMusic(musicUri);
        }
    }

    /**
     * Starts encoding through the presenter. Progress is shown as the dialog message, for example
     * the saving text, then 42, then the percent unit.
     */
    private void save() {
        mMoviePresenter.saveMovie(new PhotoMoviePresenter.OnSaveListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {
                showDialog(getString(R.string.save_ing) + progress + getString(R.string.unit_percent));
            }

            @Override
            public void onFinish(final boolean isSuccess, final String txt) {
                dismissDialog();
                // On success, txt is used as the saved file's path. It is copied to public video
                // storage and into myMusicAlbum under the external-first files directory, a toast
                // is shown, and the home screen opens after 1000 ms. On failure only a toast
                // appears.
                if (isSuccess) {
                    FileP2pUtil.copyPrivateVideoToPublic(mContext, txt);
                    FileUtils.copy(txt, PathUtils.getFilesPathExternalFirst() + "/myMusicAlbum/" + FileUtils.getFileName(txt));
                    ToastUtils.showShort(getString(R.string.save_suc));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(HomeActivity.class);
                        }
                    }, 1000);
                } else {
                    ToastUtils.showShort(getString(R.string.save_failure));
                }
            }
        });
    }

    /**
     * Supplies the view the presenter renders into.
     */
    @Override
    public GLTextureView getGLTextureView() {
        return mDataBinding.glTextureView;
    }

    /**
     * The presenter's preparation callbacks need no action here.
     */
    @Override
    public void onPreparedError() {
    }

    @Override
    public void onPreparedPhoto(int prepared, int total) {
    }

    @Override
    public void onPreparingPhoto(float progress) {
    }

    @Override
    public void initData() {
        // Ten filters, each pairing a preview drawable, a label and a filter type; the first
        // entry, FilterType.NONE, starts selected.
        List<FilterItem> filterList = new ArrayList<>();
        filterList.add(new FilterItem(R.drawable.filter_1, getString(R.string.filter_1), FilterType.NONE));
        filterList.add(new FilterItem(R.drawable.filter_2, getString(R.string.filter_2), FilterType.GRAY));
        filterList.add(new FilterItem(R.drawable.filter_3, getString(R.string.filter_3), FilterType.SNOW));
        filterList.add(new FilterItem(R.drawable.filter_4, getString(R.string.filter_4), FilterType.KUWAHARA));
        filterList.add(new FilterItem(R.drawable.filter_5, getString(R.string.filter_5), FilterType.LUT1));
        filterList.add(new FilterItem(R.drawable.filter_6, getString(R.string.filter_6), FilterType.LUT2));
        filterList.add(new FilterItem(R.drawable.filter_7, getString(R.string.filter_7), FilterType.CAMEO));
        filterList.add(new FilterItem(R.drawable.filter_8, getString(R.string.filter_8), FilterType.LUT3));
        filterList.add(new FilterItem(R.drawable.filter_9, getString(R.string.filter_9), FilterType.LUT5));
        filterList.add(new FilterItem(R.drawable.filter_10, getString(R.string.filter_10), FilterType.LUT4));
        filterList.get(0).setSelected(true);
        mDataBinding.rvFilter.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // A new filter adapter is created, filled and attached here, replacing the empty one that
        // initView attached. The click listener is registered again so that taps on it still
        // arrive.
        filterAdapter = new MusicFilterAdapter();
        filterAdapter.setList(filterList);
        mDataBinding.rvFilter.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(this);

        // Six transitions; the first, SCALE_TRANS, starts selected, matching the type the
        // presenter receives in initView.
        List<TransitionBean> transferList = new ArrayList<>();
        transferList.add(new TransitionBean(R.drawable.azhuanhuan, PhotoMovieFactory.PhotoMovieType.SCALE_TRANS, false));
        transferList.add(new TransitionBean(R.drawable.achuangkou, PhotoMovieFactory.PhotoMovieType.WINDOW, false));
        transferList.add(new TransitionBean(R.drawable.adiejia, PhotoMovieFactory.PhotoMovieType.GRADIENT, false));
        transferList.add(new TransitionBean(R.drawable.ashangxia, PhotoMovieFactory.PhotoMovieType.VERTICAL_TRANS, false));
        transferList.add(new TransitionBean(R.drawable.azuoyou, PhotoMovieFactory.PhotoMovieType.HORIZONTAL_TRANS, false));
        transferList.add(new TransitionBean(R.drawable.asuof, PhotoMovieFactory.PhotoMovieType.SCALE, false));
        transferList.get(0).setSelector(true);
        // transferAdapter and musicAdapter come from initView, so that method must run before this
        // one.
        transferAdapter.setList(transferList);

        List<MusicBean> musicList = new ArrayList<>();
        // The music_name array must hold at least five names, because indexes 0 to 4 are read
        // directly.
        String[] stringArray = getResources().getStringArray(R.array.music_name);
        musicList.add(new MusicBean(R.raw.music1, stringArray[0], R.drawable.ayy1, false));
        musicList.add(new MusicBean(R.raw.music2, stringArray[1], R.drawable.ayy2, false));
        musicList.add(new MusicBean(R.raw.music3, stringArray[2], R.drawable.ayy3, false));
        musicList.add(new MusicBean(R.raw.music4, stringArray[3], R.drawable.ayy4, false));
        musicList.add(new MusicBean(R.raw.music5, stringArray[4], R.drawable.ayy5, false));
        musicAdapter.setList(musicList);
    }

    @Override
    public void initView() {
        mDataBinding.ivMusicAlbumBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mDataBinding.rvFilter.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new MusicFilterAdapter();
        mDataBinding.rvFilter.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(this);
        mDataBinding.rvTransfer.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        transferAdapter = new AnimationAdapter();
        mDataBinding.rvTransfer.setAdapter(transferAdapter);
        transferAdapter.setOnItemClickListener(this);
        mDataBinding.rvMusic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        musicAdapter = new MusicAdapter();
        mDataBinding.rvMusic.setAdapter(musicAdapter);
        musicAdapter.setOnItemClickListener(this);
        // The presenter is created only once, with SCALE_TRANS as its starting transition;
        // attachView and setPhotos run on every call.
        if (mMoviePresenter == null) {
            mMoviePresenter = new PhotoMoviePresenter(mContext, this);
            mMoviePresenter.setMovieType(PhotoMovieFactory.PhotoMovieType.SCALE_TRANS);
        }
        mMoviePresenter.attachView(this);
        mMoviePresenter.setPhotos(listPath);
        mDataBinding.ivMusicAlbumSave.setOnClickListener(this);
        mDataBinding.llFilter.setOnClickListener(this);
        mDataBinding.llMusic.setOnClickListener(this);
        mDataBinding.llAnimation.setOnClickListener(this);
        mDataBinding.ivMusicAlbumSave.setOnClickListener(this);
        mDataBinding.ivFilterCancel.setOnClickListener(this);
        mDataBinding.ivFilterConfirm.setOnClickListener(this);
        mDataBinding.ivAnimationCancel.setOnClickListener(this);
        mDataBinding.ivAnimationConfirm.setOnClickListener(this);
        mDataBinding.ivMusicCancel.setOnClickListener(this);
        mDataBinding.ivMusicConfirm.setOnClickListener(this);
    }

    /**
     * Opening a panel hides the menu. Cancel and confirm both hide the panel and show the menu
     * again, because each choice was already applied when its item was tapped.
     */
    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.llAnimation:
                mDataBinding.llMenu.setVisibility(View.GONE);
                mDataBinding.llAnimationPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.ivAnimationCancel:
            case R.id.ivAnimationConfirm:
                mDataBinding.llMenu.setVisibility(View.VISIBLE);
                mDataBinding.llAnimationPanel.setVisibility(View.GONE);
                break;
            case R.id.llFilter:
                mDataBinding.llMenu.setVisibility(View.GONE);
                mDataBinding.llFilterPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.ivFilterCancel:
            case R.id.ivFilterConfirm:
                mDataBinding.llMenu.setVisibility(View.VISIBLE);
                mDataBinding.llFilterPanel.setVisibility(View.GONE);
                break;
            case R.id.llMusic:
                mDataBinding.llMenu.setVisibility(View.GONE);
                mDataBinding.llMusicPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.ivMusicCancel:
            case R.id.ivMusicConfirm:
                mDataBinding.llMenu.setVisibility(View.VISIBLE);
                mDataBinding.llMusicPanel.setVisibility(View.GONE);
                break;
            case R.id.ivMusicAlbumSave:
                save();
                break;
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_music_album;
    }


    /**
     * A null URI is ignored. Otherwise a loading dialog shows while doBackground stores the URI on
     * the presenter and, if the player exists, loads the music into it.
     */
    public void setMusic(final Uri musicUri) {
        if (musicUri == null) {
            return;
        }
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                mMoviePresenter.musicUri = musicUri;
                if (mMoviePresenter.player != null) {
                    mMoviePresenter.player.setMusic(mMoviePresenter.context, mMoviePresenter.musicUri);
                }
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean aBoolean) {
                // Re-applies the presenter's current movie type once the music is set, so the
                // chosen transition is kept.
                mMoviePresenter.setMovieType(mMoviePresenter.movieType);
                dismissDialog();
            }
        });
    }
}
