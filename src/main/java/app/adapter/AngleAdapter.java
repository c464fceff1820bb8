/*
 * Shows a list of strings as rows. The row whose adapter position equals selectedPosition gets
 * white text on a green background, and every other row gets black text on light grey. The adapter
 * registers a StkSingleSpanProvider and an AngleProvider, which binds the data items.
 */
package app.adapter;

import android.graphics.Color;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class AngleAdapter extends StkProviderMultiAdapter<String> {

    /**
     * Read only while a row binds, so rows that are already bound keep their old colours after
     * this changes until they are bound again.
     */
    public int selectedPosition;

    public AngleAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(40));
        addItemProvider(new AngleProvider());
    }

    public class AngleProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_angle;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            helper.setText(R.id.tvAngleItemName, (String) item);
            // Both branches set text and background explicitly, so a recycled row never keeps the
            // highlight of the item it showed before.
            if (helper.getBindingAdapterPosition() == selectedPosition) {
                helper.setTextColor(R.id.tvAngleItemName, Color.parseColor("#FFFFFF"));
                helper.setBackgroundColor(R.id.rlAngleItem, Color.parseColor("#32DCA3"));
            } else {
                helper.setTextColor(R.id.tvAngleItemName, Color.parseColor("#000000"));
                helper.setBackgroundColor(R.id.rlAngleItem, Color.parseColor("#EEEEEE"));
            }
        }
    }
}
