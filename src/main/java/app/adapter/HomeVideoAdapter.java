/*
 * Binds MyFileBean items to home-screen tiles that show only a Glide image loaded from the bean's
 * URL. No text or selection state is bound.
 */
package app.adapter;

import android.widget.ImageView;

import aqdz.qwej.rogc.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyFileBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class HomeVideoAdapter extends StkProviderMultiAdapter<MyFileBean> {

    public HomeVideoAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(70));
        addItemProvider(new HomeVideoProvider());
    }

    public class HomeVideoProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_home_video;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            MyFileBean myFileBean = (MyFileBean) item;
            // Glide takes the file location as is and replaces any earlier load on the same view,
            // so a recycled tile never shows an old image once this completes.
            Glide.with(getContext()).load(myFileBean.getUrl()).into((ImageView) helper.getView(R.id.ivHomeVideoItemImg));
        }
    }
}
