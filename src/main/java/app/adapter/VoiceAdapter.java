/*
 * Binds MyVoiceBean items to tiles that show the voice's image resource, a selection mark for the
 * selected voice, and a VIP badge when the bean is flagged VIP. Both marks use GONE, so they take
 * no space when hidden.
 */
package app.adapter;

import android.view.View;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyVoiceBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class VoiceAdapter extends StkProviderMultiAdapter<MyVoiceBean> {

    public VoiceAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(40));
        addItemProvider(new VoiceProvider());
    }

    public class VoiceProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_voice;
        }

        @Override
        public void convert(final BaseViewHolder helper, Object item) {
            MyVoiceBean voiceBean = (MyVoiceBean) item;
            // getImg must be a drawable resource id, because setImageResource takes only ids.
            helper.setImageResource(R.id.ivVoiceItemImg, voiceBean.getImg());
            // Both branches set visibility explicitly because holders are reused. Without the else
            // branch, a recycled tile would keep the previous voice's mark.
            if (voiceBean.isSelected()) {
                helper.getView(R.id.tvVoiceItemSel).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tvVoiceItemSel).setVisibility(View.GONE);
            }
            // The VIP badge depends only on the bean's flag and is independent of the selection
            // state.
            if (voiceBean.isVip()) {
                helper.getView(R.id.ivVoiceItemVip).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ivVoiceItemVip).setVisibility(View.GONE);
            }
        }
    }
}
