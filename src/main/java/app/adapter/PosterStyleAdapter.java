/*
 * Shows PosterStyle preview images loaded from assets and keeps one selected row. selectedPosition
 * is the shared state: convert reads it to mark a row, and setOnItemClick moves it and asks the
 * two affected rows to rebind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import aqdz.qwej.rogc.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.poster.PosterStyle;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import stark.common.basic.utils.AssetUtil;

public class PosterStyleAdapter extends BaseQuickAdapter {
    public int selectedPosition = 0;

    public PosterStyleAdapter(int layoutResId, List<PosterStyle> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object bean) {
        PosterStyle posterStyle = (PosterStyle) bean;
        ImageView ivPosterItemImg = holder.getView(R.id.ivPosterItemImg);
        String image = posterStyle.getShowImage();
        Glide.with(ivPosterItemImg).load(AssetUtil.getFilePath("poster_show", image)).into(ivPosterItemImg);

        holder.itemView.setSelected(selectedPosition == holder.getAdapterPosition());
        holder.setVisible(R.id.tvPosterItemSel, selectedPosition == holder.getAdapterPosition());
    }

    @Override
    public void setOnItemClick(View view, int position) {
        super.setOnItemClick(view, position);

        // Clicking the already selected row changes nothing. With row 0 selected and row 3
        // clicked, rows 0 and 3 are queued for rebinding; selectedPosition is already 3 by the
        // time they bind, so row 0 loses the mark and row 3 gains it. The listener run by super
        // still sees the old value.
        if (selectedPosition == position) {
            return;
        }

        notifyItemChanged(selectedPosition);
        notifyItemChanged(position);
        selectedPosition = position;
    }
}
