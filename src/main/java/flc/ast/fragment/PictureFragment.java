/*
 * Lists device pictures in a three-column grid and lets the user tick them for sending, keeping
 * the shared SelectedFileHolder list in step. getData fills the adapter through RxUtil:
 * doBackground emits the loaded list and accept shows it, or shows the no-data image when the list
 * is empty. Each click toggles whether the clicked picture is in holder.selectedFiles, matching
 * its URI against stored paths, and then asks the host TransferFileActivity to refresh its count.
 * The fragment must therefore be hosted by that activity.
 */
package flc.ast.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import manager.SelectedFileHolder;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import aqdz.qwej.rogc.R;

import media.SelectMediaLoader;

import flc.ast.activity.TransferFileActivity;
import flc.ast.bean.SelectFileBean;

import app.adapter.SelVideoAdapter;
import app.binding.FragmentPictureBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.RxUtil;

public class PictureFragment extends BaseNoModelFragment<FragmentPictureBinding> {

    private SelVideoAdapter pictureAdapter;

    /**
     * Shared holder of files picked for sending; initView must run before any click, since the
     * click handler reads it.
     */
    private SelectedFileHolder mInstance;

    @Override
    public int onCreate() {
        return R.layout.fragment_picture;
    }

    @Override
    public void initView() {
        mInstance = SelectedFileHolder.getInstance();
        mDataBinding.rvPicture.setLayoutManager(new GridLayoutManager(mContext, 3));
        pictureAdapter = new SelVideoAdapter();
        // The same adapter serves videos elsewhere; here the duration label is turned off.
        pictureAdapter.showDuration = false;
        mDataBinding.rvPicture.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
        // pos counts up to the matching entry, e.g. with paths [a, b, c] and a click on b's URI
        // the loop stops at pos 1 and that entry is removed. Without a match, pos ends at the last
        // index but is not used.
        boolean isSelected = false;
        int pos = -1;
        for (SelectFileBean bean : mInstance.selectedFiles) {
            pos++;
            if (pictureAdapter.getItem(position).getUri().equals(bean.getPath())) {
                isSelected = true;
                break;
            }
        }
        // The checkbox takes the new state: unchecked if the picture was already held, checked if
        // it was just added.
        pictureAdapter.getItem(position).setChecked(!isSelected);
        pictureAdapter.notifyDataSetChanged();
        if (isSelected) {
            mInstance.selectedFiles.remove(pos);
        } else {
            SelectFileBean bean = new SelectFileBean();
            // Stored as type 1 with the URI as its path, so a later click finds the same entry by
            // comparing the URI with getPath.
            bean.setType(1);
            bean.setName(pictureAdapter.getItem(position).getMediaName());
            bean.setPath(pictureAdapter.getItem(position).getUri());
            bean.setSize(pictureAdapter.getItem(position).getSize());
            mInstance.selectedFiles.add(bean);
        }
        ((TransferFileActivity) mContext).refreshDataCount(mInstance);
    }

    private void getData() {
        // The raw List type is what the loader returns; accept hands it straight to the adapter
        // without checking its element type.
        RxUtil.create(new RxUtil.Callback<List>() {
            @Override
            public void accept(List t) {
                if (t.size() > 0) {
                    pictureAdapter.setList(t);
                    mDataBinding.rvPicture.setVisibility(View.VISIBLE);
                    mDataBinding.ivNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvPicture.setVisibility(View.GONE);
                    mDataBinding.ivNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List> emitter) {
                emitter.onNext(SelectMediaLoader.loadMedia(mContext, 1));
            }
        });
    }
}
