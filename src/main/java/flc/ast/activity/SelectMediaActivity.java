/*
 * Media picker shared by the tools. start() stores the caller's OnChosen in a static and passes
 * the video flag and the minimum and maximum count as extras. After the media permission is
 * granted, initData loads pictures or videos in the background into a four-column grid. Grid taps
 * toggle a path into the horizontal row of chosen items, up to max; row taps remove an item.
 * Confirm collects the row's paths in order, checks the minimum, calls the stored callback with
 * this activity as context, then finishes.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import aqdz.qwej.rogc.R;

import app.adapter.SelVideoShowAdapter;
import app.adapter.SelectVideoAdapter;
import app.binding.ActivitySelectMediaBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.bean.SelPicShowBean;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import media.SelectMediaLoader;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Lets the user choose pictures or videos from the phone, then hands their paths to the tool that
 * asked for them.
 */
public class SelectMediaActivity extends BaseAc<ActivitySelectMediaBinding> {

    /**
     * Called with this screen as ctx and the paths in the order they were picked; the screen
     * finishes right after it returns.
     */
    public interface OnChosen {
        void onChosen(Context ctx, List<String> paths);
    }

    private static final String EXTRA_VIDEO = "video";
    private static final String EXTRA_MIN = "min";
    private static final String EXTRA_MAX = "max";
    /** What the latest start asked to be done with the choice; a callback can't go in an intent. */
    private static OnChosen sOnChosen;

    private SelectVideoAdapter mediaAdapter;
    private SelVideoShowAdapter showAdapter;
    private int min;
    private int max;

    public static void start(Context ctx, boolean video, int min, int max, OnChosen onChosen) {
        sOnChosen = onChosen;
        Intent intent = new Intent(ctx, SelectMediaActivity.class);
        intent.putExtra(EXTRA_VIDEO, video);
        intent.putExtra(EXTRA_MIN, min);
        intent.putExtra(EXTRA_MAX, max);
        ctx.startActivity(intent);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_select_media;
    }

    @Override
    public void initView() {
        mDataBinding.ivSelectMediaBack.setOnClickListener(this);
        mDataBinding.tvSelectMediaConfirm.setOnClickListener(this);
        mediaAdapter = new SelectVideoAdapter();
        // The video flag is kept in the adapter's showDuration, which loadMedia later reads back
        // to choose the media type.
        mediaAdapter.showDuration = getIntent().getBooleanExtra(EXTRA_VIDEO, false);
        mDataBinding.rvSelectMedia.setLayoutManager(new GridLayoutManager(mContext, 4));
        mDataBinding.rvSelectMedia.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener(this);
        showAdapter = new SelVideoShowAdapter();
        mDataBinding.rvSelectShow.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvSelectShow.setAdapter(showAdapter);
        showAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Defaults of 1 apply when the extras are missing; both counts must be read before
        // updateCount, which shows max.
        min = getIntent().getIntExtra(EXTRA_MIN, 1);
        max = getIntent().getIntExtra(EXTRA_MAX, 1);
        updateCount();
        // A denial, even a permanent one, only shows the tip and the no-data label; no media is
        // loaded.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.select_media_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        loadMedia();
                    }

                    @Override
                    public void onDenied(boolean isForever) {
                        ToastUtils.showShort(R.string.select_media_permission);
                        mDataBinding.tvSelectMediaNoData.setVisibility(View.VISIBLE);
                    }
                }).request();
    }

    private void loadMedia() {
        // Type 2 asks the loader for videos, 1 for pictures.
        int type = mediaAdapter.showDuration ? 2 : 1;
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                // The media query runs in doBackground; only accept touches views.
                emitter.onNext(SelectMediaLoader.loadMedia(mContext, type));
            }

            @Override
            public void accept(List<SelectMediaEntity> list) {
                mediaAdapter.setList(list);
                // An empty list shows the no-data label; a non-empty one hides it.
                mDataBinding.tvSelectMediaNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Both adapters share this listener, so the adapter that was tapped decides between
        // removing and toggling.
        if (adapter == showAdapter) {
            // A tap on a chosen item takes it out of the choice.
            showAdapter.removeAt(position);
        } else {
            // A grid tap toggles: an already chosen path is removed and the count refreshed at
            // once, so a path never appears twice in the row.
            String path = mediaAdapter.getItem(position).getPath();
            for (int i = 0; i < showAdapter.getData().size(); i++) {
                if (showAdapter.getItem(i).getPath().equals(path)) {
                    showAdapter.removeAt(i);
                    updateCount();
                    return;
                }
            }
            // Adding stops at max; with max 1, tapping a second picture only shows the tip until
            // the first is tapped off.
            if (showAdapter.getData().size() >= max) {
                ToastUtils.showShort(getString(R.string.select_media_max_tip, max));
                return;
            }
            // Appended at the end, so the row keeps pick order.
            showAdapter.addData(new SelPicShowBean(path));
        }
        updateCount();
    }

    private void updateCount() {
        // Gives the confirm label's format the chosen count and max, such as 2 and 9 for the
        // puzzle.
        mDataBinding.tvSelectMediaConfirm.setText(getString(R.string.select_media_confirm, showAdapter.getData().size(), max));
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivSelectMediaBack) {
            finish();
        } else if (view.getId() == R.id.tvSelectMediaConfirm) {
            List<String> paths = new ArrayList<>();
            for (SelPicShowBean bean : showAdapter.getData()) {
                paths.add(bean.getPath());
            }
            // Below min the screen stays open with a tip; the puzzle needs 2, so a single picture
            // is refused.
            if (paths.size() < min) {
                ToastUtils.showShort(getString(R.string.select_media_min_tip, min));
                return;
            }
            // With no stored callback the choice is dropped and the screen simply closes.
            if (sOnChosen != null) {
                sOnChosen.onChosen(this, paths);
            }
            // finish comes after the callback, so the callback can still start a screen from this
            // context.
            finish();
        }
    }
}
