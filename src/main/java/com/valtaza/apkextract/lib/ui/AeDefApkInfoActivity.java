/*
 * Hosts three pager tabs: installed non-system apps, collected apps, and exported APK files, plus
 * back and search buttons. It registers with AeCollectManager in initData and unregisters in
 * onDestroy, so onAdd and onDel can refresh the collected tab while the screen exists. The
 * installed list is loaded in the background and handed to the first tab's fragment when it is
 * ready. mFragmentList and mTitles are parallel lists indexed by pager position.
 */
package com.valtaza.apkextract.lib.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import aqdz.qwej.rogc.R;

import com.valtaza.apkextract.lib.model.AeCollectManager;
import com.valtaza.apkextract.lib.model.AeUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import databinding.DefApkInfoActivityBinding;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StatusBarUtils;

public class AeDefApkInfoActivity extends BaseNoModelActivity<DefApkInfoActivityBinding> implements AeCollectManager.CollectListener {

    /**
     * Indexed by pager position. mTitles must have the same length and order, because getPageTitle
     * reads it with the same index.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTitles;
    /**
     * Kept so that onAdd and onDel can update the collected tab.
     */
    private AeAppListFragment mCollectedAppFragment;

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this);
        StatusBarUtils.setSystemStatusTextColor(true, this);
        return R.layout.activity_ae_def_apk_info;
    }

    @Override
    public void initData() {
        AeCollectManager.getInstance().addListener(this);
    }

    @Override
    public void initView() {
        mFragmentList = new ArrayList<>();
        mTitles = new ArrayList<>();
        // Position 0 reuses a restored fragment if one exists, so the loaded list reaches the
        // fragment the pager actually shows.
        AeAppListFragment appListFragment = (AeAppListFragment) restoredOr(0, new AeAppListFragment());
        // 加载本机安装的apk
        loadInstalledApkData(appListFragment);
        mFragmentList.add(appListFragment);
        mTitles.add(getString(R.string.installed));

        mCollectedAppFragment = (AeAppListFragment) restoredOr(1, new AeAppListFragment());
        // The collected tab receives the manager's current list right away, with no background
        // load.
        mCollectedAppFragment.setPackageNames(AeCollectManager.getInstance().getCollectPackageNames());
        mFragmentList.add(mCollectedAppFragment);
        mTitles.add(getString(R.string.collected));

        // The exported tab reads its rows from AeExporter in its own initView, so it needs no data
        // passed in.
        AeExportedFragment exportedFragment = new AeExportedFragment();
        mFragmentList.add(exportedFragment);
        mTitles.add(getString(R.string.exported));
        
        mDataBinding.ivAeBack.setOnClickListener(view -> handleBack(view));
        mDataBinding.ivAeSearch.setOnClickListener(view -> handleSearch(view));
        mDataBinding.vpAePager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        mDataBinding.tlAeTab.setupWithViewPager(mDataBinding.vpAePager);
        // Opens on the installed tab.
        mDataBinding.vpAePager.setCurrentItem(0);
    }

    @Override
    public void onAdd(String packageName) {
        // The whole collected list is reloaded rather than one row being inserted, so the row
        // order follows the manager's list.
        mCollectedAppFragment.setPackageNames(AeCollectManager.getInstance().getCollectPackageNames());
    }

    @Override
    public void onDel(String packageName) {
        // Removes only the one package from the collected tab.
        mCollectedAppFragment.delPackageName(packageName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that the manager no longer calls back into this destroyed activity.
        AeCollectManager.getInstance().delListener(this);
    }

    private void handleBack(View view) {
        onBackPressed();
    }
    
    private void handleSearch(View view) {
        startActivity(AeSearchActivity.class);
    }

    /**
     * After a rotation or a process restore the fragment manager has already brought back the
     * pager's fragments under the adapter's tags, and the pager shows those, not getItem's. The
     * data must go to them.
     */
    private Fragment restoredOr(int position, Fragment fresh) {
        // This matches FragmentPagerAdapter's tag scheme, with the position as the item id. For
        // example, position 1 looks up "android:switcher:" plus the pager id plus ":1".
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpAePager + ":" + position);
        return restored != null ? restored : fresh;
    }

    private void loadInstalledApkData(AeAppListFragment fragment) {
        // A loading dialog covers the background fetch. The fragment may not have built its view
        // yet when the list arrives, and setPackageNames handles that case.
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<String>>() {
            @Override
            public void doBackground(ObservableEmitter<List<String>> emitter) {
                emitter.onNext(AeUtil.getNoSystemInstalledPackageNames());
            }

            @Override
            public void accept(List<String> list) {
                dismissDialog();
                fragment.setPackageNames(list);
            }
        });
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            // With this behaviour only the visible page reaches the resumed state. Pages that are
            // off screen stop at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment manager calls this only when it has no fragment stored under the
            // position's tag, so prebuilt fragments are returned directly.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
