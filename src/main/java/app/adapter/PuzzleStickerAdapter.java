/*
 * Shows MyStickerBean entries as sticker rows, with a placeholder view for an entry that has no
 * image and a badge on the selected one.
 */
package app.adapter;

import android.view.View;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyStickerBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class PuzzleStickerAdapter extends StkProviderMultiAdapter<MyStickerBean> {

    private class PuzzleStickerProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_puzzle_sticker;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            MyStickerBean item = (MyStickerBean) o;
            // An image id of 0 marks the no-sticker entry, which hides the image view and shows
            // the placeholder. Both views are set in each branch because rows are recycled, so a
            // row that held the placeholder may next bind a real sticker.
            if (item.getImg() == 0) {
                ViewHolderUtil.setVisibilities(baseViewHolder, R.id.ivPuzzleStickerItemImg, View.GONE, R.id.ivPuzzleStickerItemNo, View.VISIBLE);
            } else {
                baseViewHolder.setImageResource(R.id.ivPuzzleStickerItemImg, item.getImg());
                baseViewHolder.getView(R.id.ivPuzzleStickerItemImg).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.ivPuzzleStickerItemNo).setVisibility(View.GONE);
            }
            boolean isSelect = item.isSelect();
            View view = baseViewHolder.getView(R.id.tvPuzzleStickerItemSel);
            // The badge uses GONE, so its space is released when the row is not selected.
            if (isSelect) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public PuzzleStickerAdapter() {
        addItemProvider(new StkSingleSpanProvider<MyStickerBean>(70));
        addItemProvider(new PuzzleStickerProvider());
    }
}
