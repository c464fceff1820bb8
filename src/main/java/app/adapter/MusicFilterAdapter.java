/*
 * Binds a list of FilterItem objects into a RecyclerView, one row per item, through a
 * provider-based multi-type adapter. The constructor registers two providers, and the inner
 * provider supplies the row layout and fills each row from the item's image resource and selection
 * flag.
 */
package app.adapter;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.pmu.bean.FilterItem;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class MusicFilterAdapter extends StkProviderMultiAdapter<FilterItem> {

    private class MusicFilterProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_music_filter;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            FilterItem item = (FilterItem) o;
            ImageFilterView ivMusicFilterItemImg = baseViewHolder.getView(R.id.ivMusicFilterItemImg);
            // imgRes is read directly as a field and passed on as a drawable resource id, so it
            // must hold a valid resource.
            ivMusicFilterItemImg.setImageResource(item.imgRes);
            boolean isSelected = item.isSelected();
            // INVISIBLE rather than GONE keeps the badge's space, so a row keeps its size when the
            // selection moves.
            baseViewHolder.getView(R.id.tvMusicFilterItemSel).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public MusicFilterAdapter() {
        addItemProvider(new StkSingleSpanProvider<FilterItem>(76));
        addItemProvider(new MusicFilterProvider());
    }
}
