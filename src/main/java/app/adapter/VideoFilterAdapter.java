/*
 * Shows one preview tile per filter. Each tile's image is tinted with the colour string held by
 * its MyVideoFilterBean in LIGHTEN mode, and the selected filter gets a marker.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyVideoFilterBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class VideoFilterAdapter extends StkProviderMultiAdapter<MyVideoFilterBean> {

    public VideoFilterAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(76));
        addItemProvider(new VideoFilterProvider());
    }

    public class VideoFilterProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video_filter;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            MyVideoFilterBean videoFilterBean = (MyVideoFilterBean) item;
            ImageFilterView ivVideoFilterItemImg = helper.getView(R.id.ivVideoFilterItemImg);
            // getFilterId holds a colour string here, not an id, and it must parse or binding
            // throws. LIGHTEN keeps the lighter value of image and colour in each channel, so with
            // #808080 every darker pixel is raised to mid grey.
            ivVideoFilterItemImg.setColorFilter(Color.parseColor(videoFilterBean.getFilterId()), PorterDuff.Mode.LIGHTEN);
            boolean isSelect = videoFilterBean.isSelect();
            // INVISIBLE keeps the marker's space, so a tile looks the same size whether or not it
            // is selected.
            helper.getView(R.id.tvVideoFilterItemSel).setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
