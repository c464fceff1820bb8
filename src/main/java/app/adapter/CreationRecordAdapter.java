/*
 * Binds file-backed MyFileBean items in one of three display modes chosen by the public mode
 * field. Mode 2 shows an audio icon block whose image reflects the selected state. Every other
 * mode loads a Glide thumbnail from the file path, and mode 0 alone hides the duration. The
 * modified date and the size are read from the file system on each bind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import aqdz.qwej.rogc.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyFileBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;

public class CreationRecordAdapter extends StkProviderMultiAdapter<MyFileBean> {

    /**
     * Only 0 and 2 are tested. Any other value, for example 1, takes the thumbnail branch and also
     * shows the duration.
     */
    public int mode;

    public CreationRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(70));
        addItemProvider(new CreationRecordProvider());
    }

    public class CreationRecordProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_creation_record;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            MyFileBean crItem = (MyFileBean) item;
            if (mode == 2) {
                // The audio block and the background image are shown and hidden together through
                // ViewHolderUtil.
                ViewHolderUtil.setVisibilities(helper, R.id.llCreationRecordItemAudio, View.VISIBLE,
                        R.id.ivCreationRecordItemBg, View.VISIBLE);
                // The icon switches to its playing variant while the bean is selected.
                helper.setImageResource(R.id.ivCreationRecordItemAudio,
                        crItem.isSelect() ? R.drawable.ayinpinbofangz : R.drawable.ayinpin);
            } else {
                ViewHolderUtil.setVisibilities(helper, R.id.llCreationRecordItemAudio, View.GONE,
                        R.id.ivCreationRecordItemBg, View.GONE);
                // Glide replaces any earlier request on this view, so a recycled row does not end
                // up with the old item's image.
                Glide.with(getContext()).load(crItem.getUrl()).into((ImageView) helper.getView(R.id.ivCreationRecordItemImg));
            }
            if (mode == 0) {
                helper.getView(R.id.tvCreationRecordItemDuration).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tvCreationRecordItemDuration).setVisibility(View.VISIBLE);
                // MediaUtil reads the media duration from the file on every bind, and
                // TimeUtil.getMmss formats it.
                helper.setText(R.id.tvCreationRecordItemDuration, TimeUtil.getMmss(MediaUtil.getDuration(crItem.getUrl())));
            }
            // Only the month and day are shown, for example "03-05", taken from the file's
            // last-modified time.
            helper.setText(R.id.tvCreationRecordItemTime, TimeUtils.millis2String(FileUtils.getFileLastModified(crItem.getUrl()), "MM-dd"));
            // The unit is picked to fit and two decimals are kept, so 1536 bytes shows as
            // "1.50KB".
            helper.setText(R.id.tvCreationRecordItemSize, ConvertUtils.byte2FitMemorySize(FileUtils.getFileLength(crItem.getUrl()), 2));
        }
    }
}
