/*
 * Search screen that sends every change to the query text to AeAppSearcher and shows the matching
 * package names in an embedded AeAppListFragment. initView creates that fragment and places it in
 * flContainer, and each result replaces its list through setPackageNames. The searcher is released
 * in onDestroy.
 */
package com.valtaza.apkextract.lib.ui;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import aqdz.qwej.rogc.R;

import com.valtaza.apkextract.lib.model.AeAppSearcher;

import databinding.SearchActivityBinding;

import java.util.List;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.StatusBarUtils;

import com.blankj.utilcode.util.FragmentUtils;

public class AeSearchActivity extends BaseNoModelActivity<SearchActivityBinding> {

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this);
        StatusBarUtils.setSystemStatusTextColor(true, this);
        return R.layout.activity_ae_search;
    }

    @Override
    public void initView() {
        mDataBinding.ivAeBack.setOnClickListener(view -> handleBack(view));
        // Posting runs the expansion after the view is attached, so the search field opens
        // expanded on entry.
        mDataBinding.svAeSearch.post(() -> expandSearch());
        mDataBinding.svAeSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke starts a search, so results follow the typed text without a
                // submit.
                search(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting adds nothing, because the search already ran on the last text change.
                return false;
            }
        });
        mAppListFragment = new AeAppListFragment();
        FragmentUtils.replace(getSupportFragmentManager(),mAppListFragment, R.id.flContainer);
    }

    @Override
    public void initData() {
    }

    /**
     * Assigned in initView, and search results are delivered to it.
     */
    public AeAppListFragment mAppListFragment;

    private void expandSearch() {
        mDataBinding.svAeSearch.setIconified(false);
    }

    public final void search(String searchText) {
        AeAppSearcher.getInstance().search(searchText, new AeAppSearcher.SearchListener() {
            @Override
            public void onFound(List<String> packageNames) {
                // Each result replaces the whole list that is shown.
                mAppListFragment.setPackageNames(packageNames);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AeAppSearcher.getInstance().release();
    }

    private void handleBack(View view) {
        onBackPressed();
    }
}
