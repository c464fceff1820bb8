/*
 * Shows one row per package-name string: BaseQuickAdapter inflates the row layout given to the
 * constructor and calls convert for each item, which asks AppUtils for the icon, name and version
 * every time a row is bound.
 */
package apkadapter;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Rows of installed apps by package name: icon, name with version, and package name.
 */
public class AppListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AppListAdapter() {
        super(R.layout.item_ae_app_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String packageName) {
        helper.setImageDrawable(R.id.ivAeAppIcon, AppUtils.getAppIcon(packageName));
        // Name and version are joined by a single space, so an app named "Notes" at version "2.1"
        // reads "Notes 2.1".
        helper.setText(R.id.tvAeAppName, AppUtils.getAppName(packageName) + " " + AppUtils.getAppVersionName(packageName));
        helper.setText(R.id.tvAeAppDesc, packageName);
    }
}
