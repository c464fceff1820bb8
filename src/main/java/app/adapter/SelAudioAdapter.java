/*
 * Shows AudioBean entries as rows with a name, a last-modified date and a trailing control. The
 * editMode flag, read on every bind, makes that control either a selection mark or an edit button.
 */
package app.adapter;

import android.view.View;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.media.bean.AudioBean;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;

public class SelAudioAdapter extends StkProviderMultiAdapter<AudioBean> {

    /**
     * 编辑模式：显示编辑按钮，隐藏选择按钮
     */
    public boolean editMode = false;

    private class SelAudioProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_audio;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            AudioBean item = (AudioBean) o;

            baseViewHolder.setText(R.id.tvSelAudioItemName, item.getName());
            // The date is taken from the file at the path rather than from the bean, and is
            // formatted as year, month and day with Chinese unit characters. A new formatter is
            // built for each bind.
            baseViewHolder.setText(R.id.tvSelAudioItemDate, TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), new SimpleDateFormat("yyyy年MM月dd日")));
            // The mark image is updated even while edit mode hides it, so it is already correct
            // when edit mode is turned off and the rows rebind.
            baseViewHolder.setImageResource(R.id.ivSelAudioItemSel, item.isSelected() ? R.drawable.axuanz : R.drawable.aweixuanzhong);

            if (editMode) {
                ViewHolderUtil.setVisibilities(baseViewHolder, R.id.ivSelAudioItemEdit, View.VISIBLE, R.id.ivSelAudioItemSel, View.GONE);
            } else {
                ViewHolderUtil.setVisibilities(baseViewHolder, R.id.ivSelAudioItemEdit, View.GONE, R.id.ivSelAudioItemSel, View.VISIBLE);
            }
        }
    }

    public SelAudioAdapter() {
        addItemProvider(new StkSingleSpanProvider<AudioBean>(82));
        addItemProvider(new SelAudioProvider());
    }
}
