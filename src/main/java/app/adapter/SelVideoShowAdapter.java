/*
 * Shows SelPicShowBean entries as thumbnail slots. An entry with an empty path is drawn as a blank
 * slot that still takes up space.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import aqdz.qwej.rogc.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.SelPicShowBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class SelVideoShowAdapter extends StkProviderMultiAdapter<SelPicShowBean> {

    private class SelVideoShowProvider extends BaseItemProvider {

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
            SelPicShowBean item = (SelPicShowBean) o;

            // A null or empty path makes the whole item INVISIBLE, not GONE, so the slot keeps its
            // size and the items after it stay in place.
            if (!TextUtils.isEmpty(item.getPath())) {
                baseViewHolder.getView(R.id.llSelVideoShowItem).setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(item.getPath()).into((ImageView) baseViewHolder.getView(R.id.ivSelVideoShowItemImg));
                // The duration label is hidden for every filled slot, and this adapter never makes
                // it visible.
                baseViewHolder.getView(R.id.tvSelVideoShowItemDuration).setVisibility(View.GONE);
            } else {
                baseViewHolder.getView(R.id.llSelVideoShowItem).setVisibility(View.INVISIBLE);
            }
        }
    }

    public SelVideoShowAdapter() {
        addItemProvider(new StkSingleSpanProvider<SelPicShowBean>(66));
        addItemProvider(new SelVideoShowProvider());
    }
}
