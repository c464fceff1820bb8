/*
 * Shows SelectMediaEntity entries as thumbnail tiles with an optional selection mark and an
 * optional duration label. The two public flags are read on every bind, so one adapter can show
 * marks, durations, both or neither, and rows must be bound again after a flag changes.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import aqdz.qwej.rogc.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.picselect.entity.SelectMediaEntity;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.TimeUtil;

public class SelVideoAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {
    /**
     * By default durations are hidden and selection marks are shown.
     */
    public boolean showDuration = false;//是否显示时长
    public boolean showCheck = true;//是否显示被选中状态

    private class SelVideoProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_video;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            SelectMediaEntity item = (SelectMediaEntity) o;

            // Glide loads the thumbnail from the media path; for a video file this is a frame
            // taken from the video.
            Glide.with(getContext()).load(item.getPath()).into((ImageView) baseViewHolder.getView(R.id.ivSelVideoItemImg));
            // The mark image follows isChecked even while showCheck hides it, so it is already
            // correct when marks are turned back on.
            baseViewHolder.setImageResource(R.id.ivSelVideoItemSel, item.isChecked() ? R.drawable.axuanz : R.drawable.aweixuanzhong);

            if (showCheck) {
                baseViewHolder.getView(R.id.ivSelVideoItemSel).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.ivSelVideoItemSel).setVisibility(View.GONE);
            }

            if (showDuration) {
                // The label and its background show together, as a recycled row may have hidden
                // both.
                ViewHolderUtil.setVisibilities(baseViewHolder, R.id.tvSelVideoItemDuration, View.VISIBLE, R.id.ivSelVideoItemBg, View.VISIBLE);
                // getDuration is passed straight to TimeUtil.getMmss, so its unit must be the one
                // getMmss expects.
                baseViewHolder.setText(R.id.tvSelVideoItemDuration, TimeUtil.getMmss(item.getDuration()));
            } else {
                ViewHolderUtil.setVisibilities(baseViewHolder, R.id.tvSelVideoItemDuration, View.GONE, R.id.ivSelVideoItemBg, View.GONE);
            }
        }
    }

    public SelVideoAdapter() {
        addItemProvider(new StkSingleSpanProvider<SelectMediaEntity>(126));
        addItemProvider(new SelVideoProvider());
    }
}
