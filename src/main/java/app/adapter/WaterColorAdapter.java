/*
 * Draws colour swatches from MyColorBean hex strings with the same rules as ColorAdapter, but
 * through its own layout and a separate selection-mark view. A selected swatch shows the mark, and
 * an unselected one whose string is exactly #FFFFFF shows a white marker.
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

public class WaterColorAdapter extends StkProviderMultiAdapter<MyColorBean> {

    public WaterColorAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(40));
        addItemProvider(new WaterColorProvider());
    }

    public class WaterColorProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_water_color;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            MyColorBean colorBean = (MyColorBean) item;
            // Color.parseColor throws IllegalArgumentException for an unreadable colour string, so
            // every bean must carry a valid value such as "#000000".
            helper.setBackgroundColor(R.id.tvColorItemBg, Color.parseColor(colorBean.getColor()));
            if (colorBean.isSelect()) {
                helper.getView(R.id.ivColorItemSel).setVisibility(View.VISIBLE);
                // A selected white swatch hides the white marker, so the mark and the marker never
                // appear together.
                helper.getView(R.id.tvColorItemWhite).setVisibility(View.GONE);
            } else {
                // INVISIBLE keeps the selection mark's layout space, while the white marker below
                // uses GONE.
                helper.getView(R.id.ivColorItemSel).setVisibility(View.INVISIBLE);
                // The comparison is exact and case-sensitive, so "#ffffff" draws white but shows
                // no marker.
                if (colorBean.getColor().equals("#FFFFFF")) {
                    helper.getView(R.id.tvColorItemWhite).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tvColorItemWhite).setVisibility(View.GONE);
                }
            }
        }
    }
}
