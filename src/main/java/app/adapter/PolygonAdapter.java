/*
 * Shows PolygonBean entries as icon rows with a selection mark, using a single data provider.
 */
package app.adapter;

import android.view.View;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.PolygonBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class PolygonAdapter extends StkProviderMultiAdapter<PolygonBean> {

    private class PolygonProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_polygon;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            PolygonBean item = (PolygonBean) o;
            baseViewHolder.setImageResource(R.id.ivPolygonIcon, item.getIcon());
            boolean isSelected = item.isSelected();
            // GONE, unlike the INVISIBLE used by the filter adapters, frees the mark's space when
            // the row is not selected.
            baseViewHolder.getView(R.id.ivPolygonItemSel).setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
    }

    public PolygonAdapter() {
        // The constructor passes 1 to the base class and, unlike the other provider adapters here,
        // registers no StkSingleSpanProvider.
        super(1);
        addItemProvider(new PolygonProvider());
    }
}
