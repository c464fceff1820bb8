/*
 * Shows a mixed list of SelectFileBean records in one row layout that holds five view groups:
 * image, video, audio, package archive and contact. The bean's type picks which single group is
 * visible, and each case fills that group from the bean's path, name and selection flag. The
 * public selectMode flag, read on every bind, decides whether the per-row selection marks appear
 * at all.
 */
package app.adapter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import aqdz.qwej.rogc.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.SelectFileBean;

import java.text.SimpleDateFormat;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;

public class RecordKindAdapter extends StkProviderMultiAdapter<SelectFileBean> {
    /**
     * Changing selectMode does not refresh rows on its own; rows already on screen keep their
     * marks until they are bound again, for example after notifyDataSetChanged.
     */
    public boolean selectMode;//选择模式：显示选择按钮

    private class RecordKindProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_record_kind;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            SelectFileBean item = (SelectFileBean) o;
            // Every case sets all five groups and hides the four it does not use, because a
            // recycled row may still show another type's group. A type outside 1 to 5 matches no
            // case and leaves the row as it was.
            switch (item.getType()) {
                case 2:
                    ViewHolderUtil.setVisibilities(baseViewHolder, R.id.rlImgItem, View.GONE, R.id.rlVideoItem, View.VISIBLE);
                    ViewHolderUtil.setVisibilities(baseViewHolder, R.id.llAudioItem, View.GONE, R.id.llAppItem, View.GONE);
                    baseViewHolder.getView(R.id.llContactItem).setVisibility(View.GONE);
                    // Glide loads a frame from the video path into the thumbnail.
                    Glide.with(getContext()).load(item.getPath()).into((ImageView) baseViewHolder.getView(R.id.ivVideoItemImg));
                    // MediaUtil.getDuration is called with the path on every bind, and its result
                    // goes to TimeUtil.getMmss for the label.
                    baseViewHolder.setText(R.id.tvVideoItemDuration, TimeUtil.getMmss(MediaUtil.getDuration(item.getPath())));
                    // The mark image is set whether or not selectMode shows it, so it is already
                    // correct when selection mode is turned on.
                    if (item.isSelected()) {
                        baseViewHolder.setImageResource(R.id.ivVideoItemSel, R.drawable.axuanz);
                    } else {
                        baseViewHolder.setImageResource(R.id.ivVideoItemSel, R.drawable.aweixuanzhong);
                    }

                    if (selectMode) {
                        baseViewHolder.getView(R.id.ivVideoItemSel).setVisibility(View.VISIBLE);
                    } else {
                        baseViewHolder.getView(R.id.ivVideoItemSel).setVisibility(View.GONE);
                    }
                    break;
                // Type 1 follows the same steps as the video case but shows the image group and
                // sets no duration label.
                case 1:
                    ViewHolderUtil.setVisibilities(baseViewHolder, R.id.rlImgItem, View.VISIBLE, R.id.rlVideoItem, View.GONE);
                    ViewHolderUtil.setVisibilities(baseViewHolder, R.id.llAudioItem, View.GONE, R.id.llAppItem, View.GONE);
                    baseViewHolder.getView(R.id.llContactItem).setVisibility(View.GONE);
                    Glide.with(getContext()).load(item.getPath()).into((ImageView) baseViewHolder.getView(R.id.ivImgItemImg));

                    if (item.isSelected()) {
                        baseViewHolder.setImageResource(R.id.ivImgItemSel, R.drawable.axuanz);
                    } else {
                        baseViewHolder.setImageResource(R.id.ivImgItemSel, R.drawable.aweixuanzhong);
                    }

                    if (selectMode) {
                        baseViewHolder.getView(R.id.ivImgItemSel).setVisibility(View.VISIBLE);
                    } else {
                        baseViewHolder.getView(R.id.ivImgItemSel).setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    ViewHolderUtil.setVisibilities(baseViewHolder, R.id.rlImgItem, View.GONE, R.id.rlVideoItem, View.GONE);
                    ViewHolderUtil.setVisibilities(baseViewHolder, R.id.llAudioItem, View.VISIBLE, R.id.llAppItem, View.GONE);
                    baseViewHolder.getView(R.id.llContactItem).setVisibility(View.GONE);

                    // The only text for type 3 is the file's last-modified time, formatted as
                    // year, month and day with Chinese unit characters; a new formatter is built
                    // on each bind.
                    baseViewHolder.setText(R.id.tvSelAudioItemDate, TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), new SimpleDateFormat("yyyy年MM月dd日")));

                    if (item.isSelected()) {
                        baseViewHolder.setImageResource(R.id.ivSelAudioItemSel, R.drawable.axuanz);
                    } else {
                        baseViewHolder.setImageResource(R.id.ivSelAudioItemSel, R.drawable.aweixuanzhong);
                    }

                    if (selectMode) {
                        baseViewHolder.getView(R.id.ivSelAudioItemSel).setVisibility(View.VISIBLE);
                    } else {
                        baseViewHolder.getView(R.id.ivSelAudioItemSel).setVisibility(View.GONE);
                    }
                    break;
                // Type 4 treats the path as a package archive and shows its file name,
                // last-modified time and icon.
                case 4:
                    ViewHolderUtil.setVisibilities(baseViewHolder, R.id.rlImgItem, View.GONE, R.id.rlVideoItem, View.GONE);
                    ViewHolderUtil.setVisibilities(baseViewHolder, R.id.llAudioItem, View.GONE, R.id.llAppItem, View.VISIBLE);
                    baseViewHolder.getView(R.id.llContactItem).setVisibility(View.GONE);

                    baseViewHolder.setText(R.id.tvAppItemName, FileUtils.getFileName(item.getPath()));
                    baseViewHolder.setText(R.id.tvAppItemCreate, TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath())));

                    PackageManager pm = getContext().getPackageManager();
                    // getPackageArchiveInfo returns null when the file cannot be parsed as a
                    // package; the icon then stays null and the image view is cleared.
                    PackageInfo info = pm.getPackageArchiveInfo(item.getPath(), PackageManager.GET_ACTIVITIES);

                    Drawable icon = null;
                    if (info != null) {
                        ApplicationInfo appInfo = info.applicationInfo;
                        // loadIcon looks up resources through these paths, which are not filled in
                        // for an archive that is not installed, so both are set to the file path
                        // first.
                        appInfo.sourceDir = item.getPath();
                        appInfo.publicSourceDir = item.getPath();
                        try {
                            icon = appInfo.loadIcon(pm);
                        } catch (OutOfMemoryError e) {
                            Log.e("ApkIconLoader", e.toString());
                        }
                    }
                    // Setting null also clears an icon left over from a recycled row.
                    baseViewHolder.setImageDrawable(R.id.ivAppItemImg, icon);

                    if (item.isSelected()) {
                        baseViewHolder.setImageResource(R.id.ivAppItemSel, R.drawable.axuanz);
                    } else {
                        baseViewHolder.setImageResource(R.id.ivAppItemSel, R.drawable.aweixuanzhong);
                    }

                    if (selectMode) {
                        baseViewHolder.getView(R.id.ivAppItemSel).setVisibility(View.VISIBLE);
                    } else {
                        baseViewHolder.getView(R.id.ivAppItemSel).setVisibility(View.GONE);
                    }
                    break;
                // Type 5 shows the contact group; for this type the path carries the phone number.
                case 5:
                    ViewHolderUtil.setVisibilities(baseViewHolder, R.id.rlImgItem, View.GONE, R.id.rlVideoItem, View.GONE);
                    ViewHolderUtil.setVisibilities(baseViewHolder, R.id.llAudioItem, View.GONE, R.id.llAppItem, View.GONE);
                    baseViewHolder.getView(R.id.llContactItem).setVisibility(View.VISIBLE);

                    // A non-empty name shows its first character as the avatar letter, so "abc"
                    // gives "a". A null or empty name shows placeholder strings instead, which
                    // also keeps substring from running on an empty string.
                    if (!TextUtils.isEmpty(item.getName())) {
                        baseViewHolder.setText(R.id.tvContactsItemFirst, item.getName().substring(0, 1));
                        baseViewHolder.setText(R.id.tvContactsItemName, item.getName());
                    } else {
                        baseViewHolder.setText(R.id.tvContactsItemFirst, R.string.not_text);
                        baseViewHolder.setText(R.id.tvContactsItemName, R.string.not_have_name_text);
                    }
                    baseViewHolder.setText(R.id.tvContactsItemPhone, item.getPath());

                    if (item.isSelected()) {
                        baseViewHolder.setImageResource(R.id.ivContactsItemSel, R.drawable.axuanz);
                    } else {
                        baseViewHolder.setImageResource(R.id.ivContactsItemSel, R.drawable.aweixuanzhong);
                    }

                    if (selectMode) {
                        baseViewHolder.getView(R.id.ivContactsItemSel).setVisibility(View.VISIBLE);
                    } else {
                        baseViewHolder.getView(R.id.ivContactsItemSel).setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    public RecordKindAdapter() {
        addItemProvider(new StkSingleSpanProvider<SelectFileBean>(40));
        // This one provider handles every data row, so all five types share item_record_kind.
        addItemProvider(new RecordKindProvider());
    }
}
