/*
 * Binds TransitionBean items into a multi-type list where each data row shows the item's icon and,
 * if the item is selected, a selection marker; AnimationItemProvider draws every data row in
 * convert.
 */
package app.adapter;

import android.view.View;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.TransitionBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class AnimationAdapter extends StkProviderMultiAdapter<TransitionBean> {
    public AnimationAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(76));
        addItemProvider(new AnimationItemProvider());
    }

    public class AnimationItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_animation;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            // The cast assumes every data item is a TransitionBean; any other object throws
            // ClassCastException here.
            TransitionBean item = (TransitionBean) o;
            baseViewHolder.setImageResource(R.id.ivAnimationItemImg, item.getTransitionIcon());

            boolean selector = item.isSelector();
            // Both branches set visibility because rows are recycled; setting only VISIBLE would
            // leave the marker on a reused row whose new item is not selected.
            if (selector) {
                baseViewHolder.getView(R.id.ivAnimationItemSel).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.ivAnimationItemSel).setVisibility(View.GONE);
            }
        }
    }
}
