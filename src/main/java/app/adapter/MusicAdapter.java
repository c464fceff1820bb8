/*
 * Binds MusicBean items to rows with a cover image, a name and a selection mark. A
 * StkEmptyProvider is registered alongside the data provider.
 */
package app.adapter;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MusicBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class MusicAdapter extends StkProviderMultiAdapter<MusicBean> {

    public MusicAdapter() {
        addItemProvider(new StkEmptyProvider<>(78));
        addItemProvider(new MusicProvider());
    }

    public class MusicProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video_music;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            MusicBean musicBean = (MusicBean) item;
            // getMusicImage supplies a drawable resource id, because setImageResource takes an id
            // and not a path or URL.
            helper.setImageResource(R.id.ivVideoMusicImage, musicBean.getMusicImage());
            helper.setText(R.id.tvVideoMusicName, musicBean.getMusicName());
            // setGone(true) removes the mark, so it shows only for a selected bean and takes no
            // space otherwise.
            helper.setGone(R.id.ivVideoMusicSelector, !musicBean.isSelected());
        }
    }
}
