/*
 * Shows MyPictureFilterBean entries as tinted image swatches with a selection badge. The bean's
 * colour string is parsed on every bind and applied to the row image as a colour filter, so each
 * row previews its filter colour.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyPictureFilterBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class PictureFilterAdapter extends StkProviderMultiAdapter<MyPictureFilterBean> {
    public PictureFilterAdapter() {
        addItemProvider(new StkSingleSpanProvider<MyPictureFilterBean>(76));
        addItemProvider(new PictureFilterProvider());
    }

    private class PictureFilterProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_picture_filter;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            MyPictureFilterBean pictureFilterBean = (MyPictureFilterBean) o;
            ImageFilterView ivPictureFilterItemImg = baseViewHolder.getView(R.id.ivPictureFilterItemImg);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // getColor must return a form such as "#RRGGBB". With LIGHTEN each opaque pixel keeps
            // the lighter value per channel: colour "#FF0000" over a grey pixel (0x80,0x80,0x80)
            // gives (0xFF,0x80,0x80).
            ivPictureFilterItemImg.setColorFilter(Color.parseColor(pictureFilterBean.getColor()), PorterDuff.Mode.LIGHTEN);

            boolean isSelect = pictureFilterBean.isSelect();
            baseViewHolder.getView(R.id.tvPictureFilterItemSel).setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
