/*
 * Shows saved drawings as thumbnails that Glide loads from each DrawRecordBean's path. A selection
 * icon mirrors the bean's selected flag and is visible only while showSelector is true.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import aqdz.qwej.rogc.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.DrawRecordBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class DrawRecordAdapter extends StkProviderMultiAdapter<DrawRecordBean> {

    /**
     * This is shared by all rows and read only during binding, so toggling it takes effect only on
     * rows that are bound again.
     */
    public boolean showSelector;

    public DrawRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(126));
        addItemProvider(new DrawRecordProvider());
    }

    public class DrawRecordProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_draw_record;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            DrawRecordBean drawRecordBean = (DrawRecordBean) item;

            // Glide cancels any earlier request on the same view, so a recycled row shows only the
            // current drawing.
            Glide.with(getContext()).load(drawRecordBean.getPath()).into((ImageView) helper.getView(R.id.ivDrawRecordItemImg));
            // The icon is set even while it is hidden, so it already matches the bean when the
            // selector becomes visible.
            helper.setImageResource(R.id.ivDrawRecordItemSel, drawRecordBean.isSelected() ? R.drawable.axuanz : R.drawable.aweixuanzhong);
            helper.getView(R.id.ivDrawRecordItemSel).setVisibility(showSelector ? View.VISIBLE : View.GONE);
        }
    }
}
