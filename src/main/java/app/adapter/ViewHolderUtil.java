/*
 * Sets the visibility of two views in one holder in a single call, looking each up by id.
 * CreationRecordAdapter uses it to toggle its audio block and background image together.
 */
package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 装饰View的工具类
 */
public final class ViewHolderUtil {

    /**
     * 修改View的显示状态
     */
    public static void setVisibilities(BaseViewHolder baseViewHolder, int resViewID, int resVisibility,
                                       int otherViewID, int otherVisibility) {
        baseViewHolder.getView(resViewID).setVisibility(resVisibility);
        baseViewHolder.getView(otherViewID).setVisibility(otherVisibility);
    }
}
