/*
 * Binds FrameBean items to frame colour swatches. Each swatch is filled with the bean's colour
 * string, shows a selector overlay when the bean is selected, and shows a white marker when its
 * colour is exactly #FFFFFF.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.FrameBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class FrameAdapter extends StkProviderMultiAdapter<FrameBean> {

    public FrameAdapter() {
        // This passes 8 to the base constructor and registers only the data provider, with no span
        // provider.
        super(8);
        addItemProvider(new FrameProvider());
    }

    public class FrameProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_frame;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            FrameBean frameBean = (FrameBean) item;
            // The colour must parse with Color.parseColor, or binding throws
            // IllegalArgumentException.
            helper.getView(R.id.crl).setBackgroundColor(Color.parseColor(frameBean.getFrameColor()));
            // setVisible switches between VISIBLE and INVISIBLE, so the overlay keeps its space
            // when hidden.
            helper.setVisible(R.id.flFrameSelector, frameBean.isSelected());
            // Unlike the colour adapters, this shows the white marker even on a selected swatch.
            helper.getView(R.id.flFrameWhite).setVisibility(frameBean.getFrameColor().equals("#FFFFFF") ? View.VISIBLE : View.GONE);
        }
    }
}
