/*
 * Loads the device's videos into a three-column grid and toggles each tapped video in and out of
 * the shared pick list. initView must run before initData, because the load callback fills the
 * adapter that initView creates. On each tap the item's content uri is compared with the stored
 * paths, a type 2 SelectFileBean is added or removed, and the host activity recounts from the
 * holder.
 */
package flc.ast.fragment;

import manager.SelectedFileHolder;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import media.SelectMediaLoader;

import flc.ast.activity.TransferFileActivity;
import flc.ast.bean.SelectFileBean;

import app.adapter.SelVideoAdapter;
import app.binding.FragmentPictureBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.RxUtil;

/**
 * Grid of device videos to pick for sending, made like PictureFragment: picks are stored in the
 * shared SelectedFileHolder as type 2, and the host TransferFileActivity refreshes its count.
 */
public class VideoFragment extends BaseNoModelFragment<FragmentPictureBinding> {

    private SelVideoAdapter videoAdapter;

    private SelectedFileHolder mInstance;

    @Override
    public int onCreate() {
        return R.layout.fragment_picture;
    }

    @Override
    public void initView() {
        mInstance = SelectedFileHolder.getInstance();
        mDataBinding.rvPicture.setLayoutManager(new GridLayoutManager(mContext, 3));
        videoAdapter = new SelVideoAdapter();
        videoAdapter.showDuration = true;
        mDataBinding.rvPicture.setAdapter(videoAdapter);
        // The fragment itself is the listener; BaseNoModelFragment forwards item clicks to
        // onItemClickCallback below.
        videoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        RxUtil.create(new RxUtil.Callback<List>() {
            @Override
            public void accept(List t) {
                // An empty result swaps the grid for the no-data image and leaves the adapter's
                // contents as they were.
                if (t.size() > 0) {
                    videoAdapter.setList(t);
                    mDataBinding.rvPicture.setVisibility(View.VISIBLE);
                    mDataBinding.ivNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvPicture.setVisibility(View.GONE);
                    mDataBinding.ivNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List> emitter) {
                // Type 2 makes SelectMediaLoader return videos; the list emitted here is the one
                // accept receives.
                emitter.onNext(SelectMediaLoader.loadMedia(mContext, 2));
            }
        });
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
        int pos = -1;
        boolean isSelected = false;
        // The holder is searched across all types by comparing the item's uri with each stored
        // path. pos counts up before each test, so after a break it is the index of the match.
        for (SelectFileBean bean : mInstance.selectedFiles) {
            pos++;
            if (videoAdapter.getItem(position).getUri().equals(bean.getPath())) {
                isSelected = true;
                break;
            }
        }
        // The checked mark follows what the holder held rather than the item's own flag, and the
        // whole grid is redrawn.
        videoAdapter.getItem(position).setChecked(!isSelected);
        videoAdapter.notifyDataSetChanged();
        if (isSelected) {
            // Removal goes by index, so it depends on pos from the loop above.
            mInstance.selectedFiles.remove(pos);
        } else {
            SelectFileBean bean = new SelectFileBean();
            bean.setType(2);
            bean.setName(videoAdapter.getItem(position).getMediaName());
            bean.setPath(videoAdapter.getItem(position).getUri());
            bean.setSize(videoAdapter.getItem(position).getSize());
            mInstance.selectedFiles.add(bean);
        }
        ((TransferFileActivity) mContext).refreshDataCount(mInstance);
    }
}
