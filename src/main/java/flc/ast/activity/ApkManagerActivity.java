/*
 * Lists installed non-system apps and exports one chosen app's package through AeExporter.
 * loadApks fills the adapter at start. The manage button enters an edit mode in which item clicks
 * toggle selection and keep listSel in step with the items' flags. Export needs exactly one
 * selection and then asks for manage-external-storage permission. On grant, exportAfter shows a
 * dialog that depends on whether an export file already exists, and its button calls startExport,
 * which runs the export and toasts the result. Leaving edit mode does not clear listSel; entering
 * it again does.
 */
package flc.ast.activity;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.AppAdapter;

import aqdz.qwej.rogc.R;

import app.binding.ApkManagerBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.valtaza.apkextract.lib.model.AeExporter;
import com.valtaza.apkextract.lib.model.AeUtil;

import flc.ast.BaseAc;
import flc.ast.bean.ApkBean;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import com.blankj.utilcode.util.CollectionUtils;

public class ApkManagerActivity extends BaseAc<ApkManagerBinding> {

    private AppAdapter appAdapter;
    /**
     * True between a press of the manage button and a press of cancel or a successful export
     * check; item clicks are ignored while it is false.
     */
    private boolean isEdit = false;
    /**
     * Selected beans in click order, kept in step with each bean's selected flag while editing.
     */
    private List<ApkBean> listSel = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_apk_manager;
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (isEdit) {
            // Toggling removes or adds the same bean object, so listSel and the flags stay
            // consistent; the whole list is then refreshed to redraw the selectors.
            if (appAdapter.getItem(position).isSelected()) {
                appAdapter.getItem(position).setSelected(false);
                listSel.remove(appAdapter.getItem(position));
            } else {
                listSel.add(appAdapter.getItem(position));
                appAdapter.getItem(position).setSelected(true);
            }
            appAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        mDataBinding.ivApkBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDataBinding.rvApkList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        appAdapter = new AppAdapter();
        mDataBinding.rvApkList.setAdapter(appAdapter);
        // The activity handles item clicks in onItemClickCallback and clicks on the four buttons
        // in onClickCallback.
        appAdapter.setOnItemClickListener(this);
        mDataBinding.ivApkManage.setOnClickListener(this);
        mDataBinding.ivApkRecord.setOnClickListener(this);
        mDataBinding.ivManageCancel.setOnClickListener(this);
        mDataBinding.ivManageExport.setOnClickListener(this);
    }

    @Override
    public void initData() {
        loadApks();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            //管理
            case R.id.ivApkManage:
                // Edit mode starts fresh: listSel is emptied and every bean's flag is cleared, so
                // selections from an earlier session neither show nor count.
                listSel.clear();
                isEdit = true;
                appAdapter.showSelector = true;
                List<ApkBean> apkBeans = appAdapter.getValidData();
                for (ApkBean apkBean : apkBeans) {
                    apkBean.setSelected(false);
                }
                appAdapter.notifyDataSetChanged();
                mDataBinding.ivApkManage.setVisibility(View.GONE);
                mDataBinding.ivApkRecord.setVisibility(View.GONE);
                mDataBinding.llApkManage.setVisibility(View.VISIBLE);
                break;
            //导出记录
            case R.id.ivApkRecord:
                startActivity(ExportRecordActivity.class);
                break;
            //取消
            case R.id.ivManageCancel:
                // listSel and the flags are left as they are; they are reset only when edit mode
                // is entered again.
                isEdit = false;
                appAdapter.showSelector = false;
                appAdapter.notifyDataSetChanged();
                mDataBinding.ivApkManage.setVisibility(View.VISIBLE);
                mDataBinding.ivApkRecord.setVisibility(View.VISIBLE);
                mDataBinding.llApkManage.setVisibility(View.GONE);
                break;
            //导出
            case R.id.ivManageExport:
                // Zero selections, or two and more, are rejected with a toast, and edit mode stays
                // on.
                if (listSel.size() != 1) {
                    ToastUtils.showShort(getString(R.string.please_sel_one));
                } else {
                    // listSel is not cleared here because exportAfter reads it in the permission
                    // grant callback; the edit UI closes right away whatever the permission
                    // outcome.
                    getPermission();
                    isEdit = false;
                    appAdapter.showSelector = false;
                    appAdapter.notifyDataSetChanged();
                    mDataBinding.ivApkManage.setVisibility(View.VISIBLE);
                    mDataBinding.ivApkRecord.setVisibility(View.VISIBLE);
                    mDataBinding.llApkManage.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void getPermission() {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_app_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        exportAfter();
                    }
                })
                .request();
    }

    private void exportAfter() {
        // Reached only from the grant callback after the size check accepted exactly one
        // selection.
        for (ApkBean pkgInfo : listSel) {
            String pkgName = pkgInfo.pkgName;
            // When the export file already exists, the dialog's left button calls exportCover;
            // only that button gets a listener here, and return ends the loop after the dialog is
            // shown.
            if (AeExporter.getInstance().isExportExist(pkgName)) {
                String content = getString(R.string.ae_apk_exist_tip_fmt,
                        AeExporter.getExportFileName(pkgName),
                        AeExporter.getExportRootDir());
                new GeneralEvtDialog.Builder(this)
                        .title(getString(R.string.prompt))
                        .content(content)
                        .leftBtnText(getString(R.string.cover))
                        .leftBtnListener(v -> exportCover(pkgName, v))
                        .rightBtnText(getString(R.string.no_cover))
                        .rightBtnTextColor(Color.parseColor("#0000FF"))
                        .build().show();
                return;
            } else {
                // Otherwise the message uses the app name from AppUtils and the export root
                // directory, and the right button starts the export.
                String content = getString(R.string.ae_apk_not_exist_tip_fmt,
                        com.blankj.utilcode.util.AppUtils.getAppName(pkgName),
                        AeExporter.getExportRootDir());
                new GeneralEvtDialog.Builder(this)
                        .title(getString(R.string.prompt))
                        .content(content)
                        .rightBtnListener(v -> exportRetry(pkgName, v))
                        .rightBtnTextColor(Color.parseColor("#0000FF"))
                        .build().show();
            }
        }
    }

    /**
     * Both dialog paths end in the same startExport call with only the package name.
     */
    private void exportCover(String pkgName, View v) {
        startExport(pkgName);
    }

    private void exportRetry(String pkgName, View v) {
        startExport(pkgName);
    }

    /**
     * Shows a loading dialog, fetches package names in doBackground and emits them once, then in
     * accept builds one ApkBean per name with only pkgName set. A null or empty list hides the
     * list and shows the no-data view instead. The dialog is dismissed in both cases.
     */
    private void loadApks() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<String>>() {
            @Override
            public void doBackground(ObservableEmitter<List<String>> emitter) {
                List<String> pkgList = AeUtil.getNoSystemInstalledPackageNames();
                emitter.onNext(pkgList);
            }

            @Override
            public void accept(List<String> pkgList) {
                if (!CollectionUtils.isEmpty(pkgList)) {
                    mDataBinding.rvApkList.setVisibility(View.VISIBLE);
                    mDataBinding.tvApkNoData.setVisibility(View.GONE);
                    List<ApkBean> apkBeans = new ArrayList<>();
                    for (String pkgName : pkgList) {
                        ApkBean pkgInfo = new ApkBean();
                        pkgInfo.pkgName = pkgName;
                        apkBeans.add(pkgInfo);
                    }
                    appAdapter.setList(apkBeans);
                } else {
                    mDataBinding.rvApkList.setVisibility(View.GONE);
                    mDataBinding.tvApkNoData.setVisibility(View.VISIBLE);
                }
                dismissDialog();
            }
        });
    }

    private void startExport(String pkgName) {
        showDialog(getString(R.string.exporting));
        // The export result is emitted from doBackground, and the dialog is dismissed before the
        // toast.
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                boolean success = AeExporter.getInstance().export(pkgName);
                emitter.onNext(success);
            }

            @Override
            public void accept(Boolean success) {
                dismissDialog();
                // A null Boolean counts as failure, so both null and false show the export_failure
                // message.
                ToastUtils.showShort(success != null && success ? getString(R.string.export_success) : getString(R.string.export_failure));
            }
        });
    }
}
