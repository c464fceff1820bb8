/*
 * Binds TransferTabBean items as tab rows titled from the bean. The selected tab shows a marker
 * and a black title; the others hide the marker and use a light gray title.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.TransferTabBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class TransferTabAdapter extends StkProviderMultiAdapter<TransferTabBean> {
    public TransferTabAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(76));
        addItemProvider(new TransferTabItemProvider());
    }

    public class TransferTabItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_transfer_tab;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            TransferTabBean item = (TransferTabBean) o;
            baseViewHolder.setText(R.id.tvTransferTabItemTitle, item.getText());

            // Chosen in the branches and applied once below; every bind sets a colour, so a
            // recycled row never keeps a previous tab's colour.
            String textColor;
            if (item.isSelected()) {
                baseViewHolder.getView(R.id.ivTransferTabItemSel).setVisibility(View.VISIBLE);
                textColor = "#000000";
            } else {
                baseViewHolder.getView(R.id.ivTransferTabItemSel).setVisibility(View.GONE);
                textColor = "#C0C0C0";
            }

            // Both literals are fixed #RRGGBB strings, so parseColor cannot throw
            // IllegalArgumentException here.
            baseViewHolder.setTextColor(R.id.tvTransferTabItemTitle, Color.parseColor(textColor));
        }
    }
}
