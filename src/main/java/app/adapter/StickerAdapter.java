/*
 * Binds MyStickerBean items to sticker tiles. The image comes from a drawable resource id on the
 * bean, and a selection marker appears only for the selected sticker.
 */
package app.adapter;

import android.view.View;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyStickerBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class StickerAdapter extends StkProviderMultiAdapter<MyStickerBean> {

    public StickerAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(70));
        addItemProvider(new StickerProvider());
    }

    public class StickerProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video_sticker;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            MyStickerBean videoStickerBean = (MyStickerBean) item;
            // getImg must return a drawable resource id, because it is passed straight to
            // setImageResource.
            helper.setImageResource(R.id.ivVideoStickerItemImg, videoStickerBean.getImg());
            boolean isSelect = videoStickerBean.isSelect();
            // Both states are set on every bind, and GONE leaves no space for the marker, so a
            // recycled tile never keeps the previous sticker's selection.
            helper.getView(R.id.tvVideoStickerItemSel).setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }
    }
}
