/*
 * Lists installed apps from ApkBean package names. At bind time AppUtils looks up each app's label
 * and version, icon and install path, so none of these are stored in the bean. A selection icon
 * mirrors the bean's selected flag and is shown only while showSelector is true.
 */
package app.adapter;

import android.view.View;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.ApkBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;

/**
 * 应用数据适配器
 */
public class AppAdapter extends StkProviderMultiAdapter<ApkBean> {

    /**
     * Applies to every row, but it is read only during binding, so rows already on screen change
     * only when they are bound again.
     */
    public boolean showSelector;

    public AppAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(82));
        addItemProvider(new AppProvider());
    }

    public class AppProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_app;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            ApkBean apkInfo = (ApkBean) item;
            // Builds text such as "Name(1.2.3)" from two separate lookups by package name.
            helper.setText(R.id.tvAppItemName, AppUtils.getAppName(apkInfo.pkgName) + "(" + AppUtils.getAppVersionName(apkInfo.pkgName) + ")");
            // The size is that of the file at the app's install path, read again each time the row
            // binds.
            helper.setText(R.id.tvAppItemCreate, getContext().getString(R.string.package_name) + apkInfo.pkgName + "   " + FileUtils.getSize(AppUtils.getAppPath(apkInfo.pkgName)));
            helper.setImageDrawable(R.id.ivAppItemImg, AppUtils.getAppIcon(apkInfo.pkgName));
            // The icon is chosen even when it is hidden, so it is already correct when
            // showSelector turns on.
            helper.setImageResource(R.id.ivAppItemSel, apkInfo.isSelected() ? R.drawable.axuanz : R.drawable.aweixuanzhong);
            helper.getView(R.id.ivAppItemSel).setVisibility(showSelector ? View.VISIBLE : View.GONE);
        }
    }
}
