/*
 * Lists installed non-system apps and lets the user add or remove them in the shared
 * SelectedFileHolder. initView sets up the list and takes the holder; initData loads package names
 * on a background thread and shows either the list or an empty-state image. A tap looks the app up
 * in the holder by package name and adds or removes it. It then asks the hosting
 * TransferFileActivity to refresh its selection count, so the host must be that activity.
 */
package flc.ast.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import manager.SelectedFileHolder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.AppUtils;
import com.valtaza.apkextract.lib.model.AeUtil;

import flc.ast.activity.TransferFileActivity;
import flc.ast.bean.ApkBean;
import flc.ast.bean.SelectFileBean;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.RxUtil;

import app.adapter.AppAdapter;

import app.binding.AppFragmentBinding;

public class AppFragment extends BaseNoModelFragment<AppFragmentBinding> {
    private AppAdapter appAdapter;

    /// 辅助类，负责管理已选所有文件
    private SelectedFileHolder mInstance;

    @Override
    public int onCreate() {
        return R.layout.fragment_app;
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        boolean hasFound = false;
        int i = -1;
        for (SelectFileBean bean : mInstance.selectedFiles) {
            i++;
            if (appAdapter.getItem(position).pkgName.equals(bean.getPath())) {
                hasFound = true;
                break;
            }
        }
        // The checkbox state is set from holder membership, not toggled, so it always follows the
        // holder.
        appAdapter.getItem(position).setSelected(!hasFound);
        appAdapter.notifyDataSetChanged();
        if (hasFound) {
            // Removes by the index found above, which matches because the loop broke at that
            // position.
            mInstance.selectedFiles.remove(i);
        } else {
            SelectFileBean bean = new SelectFileBean();
            // Type 4, the APK code the progress dialogs also use; the path holds the package name
            // rather than a file path.
            bean.setType(4);
            bean.setName(AppUtils.getAppName(appAdapter.getItem(position).pkgName));
            bean.setPath(appAdapter.getItem(position).pkgName);
            AppUtils.AppInfo apk = AppUtils.getAppInfo(appAdapter.getItem(position).pkgName);
            // The size is the length of the file at apk.getPackagePath(). File.length returns 0 when that file
            // does not exist.
            bean.setSize(new File(apk.getPackagePath()).length());
            mInstance.selectedFiles.add(bean);
        }
        ((TransferFileActivity) mContext).refreshDataCount(mInstance);
    }

    @Override
    public void initView() {
        mInstance = SelectedFileHolder.getInstance();
        mDataBinding.rvAppList.setLayoutManager(new LinearLayoutManager(mContext));
        appAdapter = new AppAdapter();
        appAdapter.showSelector = true;//显示勾选按钮
        mDataBinding.rvAppList.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener(this);
    }

    private void loadApks() {
        // Shown before loading and dismissed with a 500 ms delay once the result arrives.
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<String>>() {
            @Override
            public void doBackground(ObservableEmitter<List<String>> emitter) {
                // The installed-package query runs in RxUtil's background step; accept receives
                // the emitted list.
                emitter.onNext(AeUtil.getNoSystemInstalledPackageNames());
            }

            @Override
            public void accept(List<String> pkgNames) {
                dismissDialog(500);
                // A null or empty result hides the list and shows the empty-state image.
                if (pkgNames == null || pkgNames.size() <= 0) {
                    mDataBinding.rvAppList.setVisibility(View.GONE);
                    mDataBinding.ivAppNotData.setVisibility(View.VISIBLE);
                } else {
                    // Each ApkBean gets only its package name here.
                    List<ApkBean> list = new ArrayList<>();
                    for (String pkgName : pkgNames) {
                        ApkBean apkBean = new ApkBean();
                        apkBean.pkgName = pkgName;
                        list.add(apkBean);
                    }
                    mDataBinding.rvAppList.setVisibility(View.VISIBLE);
                    mDataBinding.ivAppNotData.setVisibility(View.GONE);
                    appAdapter.setList(list);
                }
            }
        });
    }

    @Override
    public void initData() {
        loadApks();
    }
}
