/*
 * Binds MySpecialBean items into rows that show an image resource and a name, plus a selection
 * label and a VIP badge set from the bean's flags. Both flags are applied on every bind, so a
 * row's markers reflect only its current item.
 */
package app.adapter;

import android.view.View;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MySpecialBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class SpecialAdapter extends StkProviderMultiAdapter<MySpecialBean> {
    public SpecialAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(40));
        addItemProvider(new SpecialItemProvider());
    }

    public class SpecialItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_special;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            // Assumes each data item is a MySpecialBean; getImg must return a drawable resource id
            // because it is passed to setImageResource.
            MySpecialBean item = (MySpecialBean) o;
            baseViewHolder.setImageResource(R.id.ivSpecialItemImg, item.getImg());
            baseViewHolder.setText(R.id.tvSpecialItemName, item.getName());

            //设置选中状态的展示
            if (item.isSelected()) {
                baseViewHolder.getView(R.id.tvSpecialItemSel).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.tvSpecialItemSel).setVisibility(View.GONE);
            }

            //设置Vip的展示
            boolean vip = item.isVip();
            // Setting GONE in the else branch clears a badge that a VIP item left on a recycled
            // row.
            if (vip) {
                baseViewHolder.getView(R.id.ivSpecialItemVip).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.ivSpecialItemVip).setVisibility(View.GONE);
            }
        }
    }
}
