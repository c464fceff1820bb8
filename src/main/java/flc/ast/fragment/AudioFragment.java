/*
 * Lists device audio and lets the user add or remove tracks in the shared SelectedFileHolder,
 * keyed by the track's URI string. initView takes the holder and sets up the list. initData loads
 * audio on a background thread and shows either the list or an empty-state image. A tap toggles
 * the track's presence in the holder and tells the hosting TransferFileActivity to refresh its
 * count.
 */
package flc.ast.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import manager.SelectedFileHolder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import aqdz.qwej.rogc.R;

import flc.ast.activity.TransferFileActivity;
import flc.ast.bean.SelectFileBean;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;

import app.adapter.SelAudioAdapter;

import app.binding.AudioListBinding;

public class AudioFragment extends BaseNoModelFragment<AudioListBinding> {
    private SelAudioAdapter selAudioAdapter;


    @Override
    public int onCreate() {
        return R.layout.fragment_audio;
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Searches the shared holder for a bean whose path equals the tapped track's URI; i is the
        // index of the first match and is used only when one is found.
        boolean hasFound = false;
        int i = -1;
        for (SelectFileBean bean : mInstance.selectedFiles) {
            i++;
            if (selAudioAdapter.getItem(position).getUri().equals(bean.getPath())) {
                hasFound = true;
                break;
            }
        }
        // The check mark is set from holder membership rather than flipped, so it follows the
        // holder.
        selAudioAdapter.getItem(position).setSelected(!hasFound);
        selAudioAdapter.notifyDataSetChanged();
        if (hasFound) {
            mInstance.selectedFiles.remove(i);
        } else {
            SelectFileBean bean = new SelectFileBean();
            // Type 3 for audio; the path is the URI string, not a file path, and the size comes
            // from the AudioBean.
            bean.setType(3);
            bean.setName(selAudioAdapter.getItem(position).getName());
            bean.setPath(selAudioAdapter.getItem(position).getUri());
            bean.setSize(selAudioAdapter.getItem(position).getSize());
            mInstance.selectedFiles.add(bean);
        }
        ((TransferFileActivity) mContext).refreshDataCount(mInstance);
    }

    //辅助类，负责管理已选所有文件
    private SelectedFileHolder mInstance;

    @Override
    public void initView() {
        // A tap reads this holder, so initView must have run before any item click.
        mInstance = SelectedFileHolder.getInstance();
        mDataBinding.rvAudioList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        selAudioAdapter = new SelAudioAdapter();
        mDataBinding.rvAudioList.setAdapter(selAudioAdapter);
        selAudioAdapter.setOnItemClickListener(this);
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                // MediaLoader.loadAudio runs in RxUtil's background step; its result is handed to
                // accept.
                emitter.onNext(MediaLoader.loadAudio());
            }

            @Override
            public void accept(List<AudioBean> audioBeanList) {
                // A null or empty result hides the list and shows the empty-state image.
                if (audioBeanList == null || audioBeanList.size() == 0) {
                    mDataBinding.rvAudioList.setVisibility(View.GONE);
                    mDataBinding.ivAudioNotData.setVisibility(View.VISIBLE);
                } else {
                    selAudioAdapter.setList(audioBeanList);
                    mDataBinding.rvAudioList.setVisibility(View.VISIBLE);
                    mDataBinding.ivAudioNotData.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        getData();
    }
}
