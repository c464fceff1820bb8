/*
 * Lists the device's audio files and lets the user pick one to edit. initData asks for audio
 * access, and only after it is granted does getData load the audio list on a background thread and
 * show either the list or the no-data view. A tap selects a single row and records its path. The
 * confirm button refuses to continue until a path is set, then gives the path to AudioEditActivity
 * through its static field and opens that screen.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.adapter.SelAudioAdapter;
import app.binding.ActivitySelAudioBinding;

public class SelAudioActivity extends BaseAc<ActivitySelAudioBinding> {

    private SelAudioAdapter selAudioAdapter;
    /**
     * Starts at 0, so the first tap also unmarks row 0 even though no row was marked before.
     */
    private int oldPosition = 0;
    /**
     * Stays empty until a row is tapped; the confirm handler checks this emptiness to tell whether
     * anything was picked.
     */
    private String selPath = "";

    /**
     * MediaLoader runs in doBackground, and the result reaches accept, which updates the views.
     */
    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                List<AudioBean> audioBeanList = MediaLoader.loadAudio();
                emitter.onNext(audioBeanList);
            }

            @Override
            public void accept(List<AudioBean> audioBeanList) {
                // A null or empty result shows the no-data view.
                if (audioBeanList != null && audioBeanList.size() > 0) {
                    selAudioAdapter.setList(audioBeanList);
                    mDataBinding.rvSelAudio.setVisibility(View.VISIBLE);
                    mDataBinding.noDataView.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvSelAudio.setVisibility(View.GONE);
                    mDataBinding.noDataView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Only a granted request leads to getData; a denial just shows a toast and loads nothing.
     */
    private void getPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_AUDIO")
            .reqPermissionDesc(getString(R.string.get_music_permission))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onDenied(boolean isForever) {
                    ToastUtils.showShort(R.string.no_permission);
                }

                @Override
                public void onGranted() {
                    getData();
                }
            }).request();

    }

    @Override
    public void initData() {
        getPermission();
        // Both labels are formatted with a count; it is 0 here and becomes 1 after a tap, because
        // only one file can be selected.
        mDataBinding.tvSelTip.setText(getString(R.string.sel_video_tip, 0));
        mDataBinding.tvSelAudioComp.setText(getString(R.string.sel_video_comp, 0));
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mDataBinding.tvSelAudioComp.setOnClickListener(this);
        mDataBinding.rvSelAudio.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        selAudioAdapter = new SelAudioAdapter();
        mDataBinding.rvSelAudio.setAdapter(selAudioAdapter);
        selAudioAdapter.setOnItemClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_sel_audio;
    }

    /**
     * Moves the single selection from oldPosition to the tapped row, refreshes both rows and keeps
     * the tapped file's path for the confirm button.
     */
    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        selAudioAdapter.getItem(oldPosition).setSelected(false);
        selAudioAdapter.notifyItemChanged(oldPosition);
        oldPosition = position;
        selAudioAdapter.getItem(position).setSelected(true);
        selAudioAdapter.notifyItemChanged(position);
        selPath = selAudioAdapter.getItem(position).getPath();
        mDataBinding.tvSelTip.setText(getString(R.string.sel_video_tip, 1));
        mDataBinding.tvSelAudioComp.setText(getString(R.string.sel_video_comp, 1));
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvSelAudioComp:
                if (TextUtils.isEmpty(selPath)) {
                    ToastUtils.showShort(R.string.please_sel_audio);
                    return;
                }
                // The path is set on the static field before startActivity, so AudioEditActivity
                // can read it once it starts.
                AudioEditActivity.audioPath = selPath;
                startActivity(AudioEditActivity.class);
                break;
        }
    }
}
