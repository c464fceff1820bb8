/*
 * Binds saved video files to rows. Each row shows a Glide thumbnail, the file name, the
 * last-modified time and the size, all derived from the path in each MyFileBean every time the row
 * binds.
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

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;

public class VideoRecordAdapter extends StkProviderMultiAdapter<MyFileBean> {

    public VideoRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(70));
        addItemProvider(new VideoRecordProvider());
    }

    public class VideoRecordProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video_record;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            MyFileBean mrItem = (MyFileBean) item;

            // Glide replaces any earlier load on the recycled view, so the thumbnail always
            // follows the current item.
            Glide.with(getContext()).load(mrItem.getUrl()).into((ImageView) helper.getView(R.id.ivVideoRecordItemImg));
            // The file name is the last path segment with its extension kept.
            helper.setText(R.id.tvVideoRecordItemName, FileUtils.getFileName(mrItem.getUrl()));
            // The pattern shows year, month, day, hours and minutes, with no seconds.
            helper.setText(R.id.tvVideoRecordItemTime, TimeUtils.millis2String(FileUtils.getFileLastModified(mrItem.getUrl()), "yyyy-MM-dd HH:mm"));
            // FileUtils.getSize returns text that already includes its unit. CreationRecordAdapter
            // instead formats the raw length itself to two decimals.
            helper.setText(R.id.tvVideoRecordItemSize, FileUtils.getSize(mrItem.getUrl()));
        }
    }
}
