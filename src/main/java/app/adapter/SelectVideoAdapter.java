/*
 * Shows picked media entities as thumbnail rows with an optional duration label. Items whose path
 * is null or empty are placeholders: their content is hidden but still takes up space. The public
 * showDuration flag is read on every bind, so every row follows one setting.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import aqdz.qwej.rogc.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.picselect.entity.SelectMediaEntity;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.TimeUtil;

public class SelectVideoAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {
    /**
     * Read inside convert, so after changing it the rows must be rebound, for example by a notify
     * call, before the label appears or disappears.
     */
    public boolean showDuration = false;

    public SelectVideoAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(66));
        addItemProvider(new SelectVideoItemProvider());
    }

    public class SelectVideoItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_video_show;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            SelectMediaEntity item = (SelectMediaEntity) o;

            //这是一个占位条目
            if (TextUtils.isEmpty(item.getPath())) {
                // INVISIBLE rather than GONE keeps the placeholder's space in the layout, and the
                // early return also skips the Glide load for an empty path.
                baseViewHolder.getView(R.id.llSelVideoShowItem).setVisibility(View.INVISIBLE);
                return;
            }

            // Needed because a recycled row may have been a placeholder and may still be
            // INVISIBLE.
            baseViewHolder.getView(R.id.llSelVideoShowItem).setVisibility(View.VISIBLE);

            //视频每一项的缩略图
            Glide.with(getContext()).load(item.getPath()).into((ImageView) baseViewHolder.getView(R.id.ivSelVideoShowItemImg));

            if (showDuration) {
                baseViewHolder.getView(R.id.tvSelVideoShowItemDuration).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tvSelVideoShowItemDuration, TimeUtil.getMmss(item.getDuration()));
            } else {
                baseViewHolder.getView(R.id.tvSelVideoShowItemDuration).setVisibility(View.GONE);
            }
        }
    }
}
