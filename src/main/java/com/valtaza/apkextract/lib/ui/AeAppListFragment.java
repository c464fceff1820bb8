/*
 * Shows a scrollable list of package names, where each row has a menu to share the installed APK,
 * export it to storage, open the system app-details screen, or toggle a collected flag. A list can
 * arrive before the view exists: setPackageNames stores it in mPackageNames, and initView later
 * hands it to the adapter. Calls made after initView update the adapter directly. Export first
 * makes sure storage access is granted, then shows a confirmation dialog that depends on whether
 * an exported file already exists, and finally runs the export in the background with a progress
 * dialog and a result toast. The empty-state view is updated after every list change.
 */
package com.valtaza.apkextract.lib.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.valtaza.apkextract.lib.model.AeCollectManager;
import com.valtaza.apkextract.lib.model.AeExporter;
import com.valtaza.apkextract.lib.model.AeUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import databinding.FragmentAeAppListBinding;

import apkadapter.AppListAdapter;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.utils.RxUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.IntentUtils;

public class AeAppListFragment extends BaseNoModelFragment<FragmentAeAppListBinding> {

    /**
     * Null until initView creates it, so setPackageNames and delPackageName check for null and can
     * safely be called before the view is built.
     */
    private AppListAdapter mAppAdapter;
    /**
     * The last list handed in. It is kept so that initView can show data that arrived before the
     * adapter existed.
     */
    private List<String> mPackageNames;

    /**
     * Before initView this only stores the list, and initView applies it later. After initView it
     * replaces the adapter's rows and updates the empty state.
     */
    public void setPackageNames(List<String> packageNames) {
        mPackageNames = packageNames;
        if (mAppAdapter != null) {
            mAppAdapter.setList(packageNames);
            checkToShowNoData();
        }
    }

    /**
     * A failure to start the settings screen is printed and otherwise ignored, so a device with no
     * matching activity does not crash here.
     */
    private void lookAppDetail(String packageName) {
        Intent intent = IntentUtils.getLaunchAppDetailsSettingsIntent(packageName, false);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only once storage access is confirmed. If the export file already exists, the left
     * button overwrites it and the right button has only text and no listener set here. If no file
     * exists, only the right button is given an action, and it starts the export.
     */
    private void exportAfterGetPermission(String packageName) {
        GeneralEvtDialog.Builder builder;
        if (AeExporter.getInstance().isExportExist(packageName)) {
            String content = getString(R.string.ae_apk_exist_tip_fmt, AeExporter.getExportFileName(packageName),
                AeExporter.getExportRootDir());
            builder = new GeneralEvtDialog.Builder(getActivity())
                .title(getString(R.string.prompt))
                .content(content)
                .leftBtnText(getString(R.string.cover))
                .leftBtnListener(view -> startExportOverwrite(packageName, view))
                .rightBtnText(getString(R.string.no_cover));
        } else {
            String content = getString(R.string.ae_apk_not_exist_tip_fmt, AppUtils.getAppName(packageName), AeExporter.getExportRootDir());
            builder = new GeneralEvtDialog.Builder(getActivity())
                .title(getString(R.string.prompt))
                .content(content)
                .rightBtnListener(view -> startExportFresh(packageName, view));
        }
        // Both branches share this step, which colours the right button and shows the dialog.
        builder.rightBtnTextColor(Color.parseColor("#0000FF")).build().show();
    }
    
    /**
     * A package that is not in the stored list leaves that list unchanged. The adapter branch runs
     * only once the view has been built.
     */
    public void delPackageName(String packageName) {
        if (mPackageNames != null && mPackageNames.contains(packageName)) {
            mPackageNames.remove(packageName);
        }
        if (mAppAdapter != null) {
            mAppAdapter.remove(packageName);
            checkToShowNoData();
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_ae_app_list;
    }

    @Override
    public void initView() {
        mDataBinding.rvAeList.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataBinding.rvAeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // A 1dp bottom offset under every row acts as a divider line.
                outRect.set(0, 0, 0, SizeUtils.dp2px(1));
            }
        });

        mAppAdapter = new AppListAdapter();
        // Applies a list that setPackageNames stored earlier. If nothing has been set yet, this is
        // still null.
        mAppAdapter.setList(mPackageNames);
        // Only the ivMore view in each row reports clicks, and those clicks reach
        // onItemClickCallback below.
        mAppAdapter.addChildClickViewIds(R.id.ivMore);
        mAppAdapter.setOnItemChildClickListener(this);
        mDataBinding.rvAeList.setAdapter(mAppAdapter);

        // Shows the empty state at once when no list has been supplied yet.
        checkToShowNoData();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.ivMore) {
            // The row's package name is looked up by the adapter position that was clicked.
            showMoreMenu(view, mAppAdapter.getItem(position));
        }
    }

    private void showMoreMenu(View v, String packageName) {
        // The collected state is read once, when the menu opens. Both the label of the fourth
        // entry and the action it later takes use this snapshot.
        boolean isCollected = AeCollectManager.getInstance().isPackageCollected(packageName);
        // The menu order is 0 share, 1 export, 2 details, 3 collect toggle. iconArr and the
        // branches in onSelect depend on this same order.
        int[] funIdArr = {
            R.string.ae_share_apk,
            R.string.ae_export_local,
            R.string.ae_look_detail,
            isCollected ? R.string.cancel_collect : R.string.collect,
        };
        String[] menuStrings = new String[funIdArr.length];
        for (int i = 0; i < menuStrings.length; i++) {
            menuStrings[i] = getResources().getString(funIdArr[i]);
        }

        int shareIcon = R.drawable.ic_ae_more_share;
        int exportIcon = R.drawable.ic_ae_more_export;
        int detailIcon = R.drawable.ic_ae_more_detail;
        int collectIcon = R.drawable.ic_ae_more_collect;
        
        int[] iconArr = {shareIcon, exportIcon, detailIcon, collectIcon};
        new XPopup.Builder(getContext()).hasShadowBg(false).isTouchThrough(true).isDestroyOnDismiss(true)
            .atView(v).isCenterHorizontal(false)
            .hasShadowBg(false)
            .asAttachList(menuStrings, iconArr, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    if (position == 0) {
                        AeUtil.shareInstalledApk(packageName);
                    } else if (position == 1) {
                        handleExport(packageName);
                    } else if (position == 2) {
                        lookAppDetail(packageName);
                    } else {
                        if (isCollected) {
                            AeCollectManager.getInstance().delPackageName(packageName);
                        } else {
                            AeCollectManager.getInstance().addPackageName(packageName);
                        }
                    }
                }
            }).setContentGravity(Gravity.LEFT)
            .show();
    }

    private void checkToShowNoData() {
        if (mAppAdapter == null) return;
        // The no-data layout is visible only when the adapter holds zero items.
        mDataBinding.layoutAeNoData.flAeNoData.setVisibility(mAppAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void handleExport(String packageName) {
        // Android 11+ needs all-files access instead of the storage permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // When access is missing, this only opens this app's all-files access settings and
            // nothing is exported. The user has to choose export again after granting access.
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                getActivity().startActivity(intent);
            } else {
                exportAfterGetPermission(packageName);
            }
        } else {
            // Below Android 11 the export waits for the write permission. Export continues only in
            // onGranted, and a denial does nothing.
            PermissionUtils permissionUtil = PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionUtil.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    exportAfterGetPermission(packageName);
                }

                @Override
                public void onDenied() {

                }
            });
            permissionUtil.request();
        }
    }

    private void startExportOverwrite(String packageName, View viewTV) {
        startExport(packageName);
    }

    private void startExportFresh(String packageName, View viewTV) {
        startExport(packageName);
    }
    
    /**
     * Shows a progress dialog and runs AeExporter.export through RxUtil's background callback. In
     * accept, it shows a success or failure toast and closes the dialog.
     */
    private void startExport(String packageName) {
        showDialog(getString(R.string.exporting));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                emitter.onNext(AeExporter.getInstance().export(packageName));
            }

            @Override
            public void accept(Boolean aBoolean) {
                // A null result counts as a failure, just as false does.
                ToastUtils.showShort(getString(aBoolean != null && aBoolean ? R.string.export_success : R.string.export_failure));
                dismissDialog();
            }
        });
    }
}
