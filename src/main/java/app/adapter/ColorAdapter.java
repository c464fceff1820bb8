/*
 * Draws a palette of colour swatches from MyColorBean hex strings. The selected swatch shows a
 * selection mark. An unselected swatch whose string is exactly #FFFFFF shows an extra white
 * marker, and every other swatch hides it.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyColorBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class ColorAdapter extends StkProviderMultiAdapter<MyColorBean> {

    public ColorAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(40));
        addItemProvider(new ColorProvider());
    }

    public class ColorProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_color;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            MyColorBean colorBean = (MyColorBean) item;
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
            // every bean's colour must be a valid colour string such as "#32DCA3".
            helper.setBackgroundColor(R.id.tvColorItemBg, Color.parseColor(colorBean.getColor()));
            if (colorBean.isSelect()) {
                helper.getView(R.id.tvColorItemSel).setVisibility(View.VISIBLE);
                // When a swatch is selected, the white marker is hidden even if the swatch is
                // white, so the two marks never show together.
                helper.getView(R.id.tvColorItemWhite).setVisibility(View.GONE);
            } else {
                // INVISIBLE keeps the selection mark's layout space, while the white marker below
                // uses GONE.
                helper.getView(R.id.tvColorItemSel).setVisibility(View.INVISIBLE);
                // The comparison is exact and case-sensitive, so "#ffffff" or "#FFFFFFFF" draws
                // white but gets no white marker.
                if (colorBean.getColor().equals("#FFFFFF")) {
                    helper.getView(R.id.tvColorItemWhite).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tvColorItemWhite).setVisibility(View.GONE);
                }
            }
        }
    }
}
