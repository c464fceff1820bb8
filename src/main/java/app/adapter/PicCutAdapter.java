/*
 * Shows MyCutBean entries as rows with an image, a name and a selection marker. Each bind reads
 * all three from the bean, so a change to a bean's selection shows only once its row is bound
 * again.
 */
package app.adapter;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyCutBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class PicCutAdapter extends StkProviderMultiAdapter<MyCutBean> {

    private class PicCutProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pic_cut;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            MyCutBean item = (MyCutBean) o;
            baseViewHolder.setImageResource(R.id.ivCutItemImg, item.getImg());
            baseViewHolder.setText(R.id.tvCutItemName, item.getName());
            baseViewHolder.setVisible(R.id.ivCutItemSel, item.isSelect());
        }
    }

    public PicCutAdapter() {
        // The StkSingleSpanProvider is added before the data provider, the same order used by
        // every adapter here that registers one.
        addItemProvider(new StkSingleSpanProvider<MyCutBean>(85));
        addItemProvider(new PicCutProvider());
    }
}
