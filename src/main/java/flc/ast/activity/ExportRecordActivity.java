/*
 * Lists the APKs exported by the AeExporter singleton and lets the user select some of them to
 * install or delete. loadApks fetches the export records on a background thread and wraps each one
 * in an ApkBean for AppAdapter. Pressing the manage button turns on edit mode, which shows the
 * adapter's selectors. Item taps then add beans to or remove them from listSel. The install and
 * delete buttons act on listSel, and delete ends edit mode and reloads the list.
 */
package flc.ast.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ToastUtils;
import com.valtaza.apkextract.lib.model.AeExportInfo;
import com.valtaza.apkextract.lib.model.AeExporter;

import app.adapter.AppAdapter;
import app.binding.ExportRecordBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.bean.ApkBean;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;

import com.blankj.utilcode.util.IntentUtils;

import com.blankj.utilcode.util.CollectionUtils;

public class ExportRecordActivity extends BaseAc<ExportRecordBinding> {

    /**
     * Created in initView; onClickCallback and onItemClickCallback use it, so both depend on
     * initView having run first.
     */
    private AppAdapter appAdapter;
    /**
     * Item taps change selection only while this is true.
     */
    private boolean isEdit = false;
    /**
     * Beans the user has ticked, in the order they were tapped; it is kept in step with each
     * bean's selected flag by onItemClickCallback.
     */
    private List<ApkBean> listSel = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_export_record;
    }

    /**
     * Handles the manage-bar buttons by view id; each branch that leaves edit mode also clears
     * listSel and swaps the two bars back.
     */
    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivExportManage:
                // Clears every item's selected flag so the adapter starts with nothing ticked,
                // then shows the selectors and swaps the normal bar for the manage bar.
                isEdit = true;
                appAdapter.showSelector = true;
                for (ApkBean appItem : appAdapter.getValidData()) {
                    appItem.setSelected(false);
                }
                appAdapter.notifyDataSetChanged();
                mDataBinding.exportManageView.setVisibility(View.GONE);
                mDataBinding.manageBarView.setVisibility(View.VISIBLE);
                break;
            case R.id.ivManageCancel:
                isEdit = false;
                appAdapter.showSelector = false;
                appAdapter.notifyDataSetChanged();
                listSel.clear();
                mDataBinding.exportManageView.setVisibility(View.VISIBLE);
                mDataBinding.manageBarView.setVisibility(View.GONE);
                break;
            case R.id.ivManageInstall:
                // Installing works on exactly one APK: with 0 or 2 selected, the user gets a toast
                // and nothing is launched.
                if (listSel.size() != 1) {
                    ToastUtils.showShort(getString(R.string.please_sel_one));
                    return;
                }
                // Opens the system installer for the exported file path of the single selected
                // record.
                startActivity(IntentUtils.getInstallAppIntent(listSel.get(0).info.exportFilePath));
                break;
            case R.id.ivManageDelete:
                // With nothing selected, the press is ignored and edit mode stays on.
                if (listSel.size() == 0) {
                    return;
                }
                // Removes each selected export through the exporter; the list on screen is
                // refreshed afterwards by loadApks, not item by item.
                for (ApkBean appBean : listSel) {
                    AeExporter.getInstance().delExport(appBean.info);
                }
                isEdit = false;
                appAdapter.showSelector = false;
                appAdapter.notifyDataSetChanged();
                listSel.clear();
                mDataBinding.exportManageView.setVisibility(View.VISIBLE);
                mDataBinding.manageBarView.setVisibility(View.GONE);
                loadApks();
                ToastUtils.showShort(getString(R.string.delete_suc));
                break;
        }
    }

    /**
     * Shows a loading dialog while AeExporter.getExportInfos runs in the background. The result is
     * then delivered to accept, which updates the views and closes the dialog in both the empty
     * and the non-empty case.
     */
    private void loadApks() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<AeExportInfo>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AeExportInfo>> emitter) {
                AeExporter aeExporter = AeExporter.getInstance();
                List<AeExportInfo> exportInfoList = aeExporter.getExportInfos();
                emitter.onNext(exportInfoList);
            }

            @Override
            public void accept(List<AeExportInfo> exportInfoList) {
                // A null or empty result hides the list and shows the empty view; the adapter's
                // old items are not replaced in that case.
                if (!CollectionUtils.isEmpty(exportInfoList)) {
                    mDataBinding.recyclerView.setVisibility(View.VISIBLE);
                    mDataBinding.emptyView.setVisibility(View.GONE);
                    // Builds one ApkBean per export record, copying its package name and keeping
                    // the record itself for install and delete.
                    List<ApkBean> beans = new ArrayList<>();
                    for (AeExportInfo info : exportInfoList) {
                        ApkBean bean = new ApkBean();
                        bean.pkgName = info.packageName;
                        bean.info = info;
                        beans.add(bean);
                    }
                    appAdapter.setList(beans);
                } else {
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                    mDataBinding.emptyView.setVisibility(View.VISIBLE);
                }
                dismissDialog();
            }
        });
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.statView);
        mDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        appAdapter = new AppAdapter();
        mDataBinding.recyclerView.setAdapter(appAdapter);

        appAdapter.setOnItemClickListener(this);
        mDataBinding.exportManageView.setOnClickListener(this);
        mDataBinding.manageCancelView.setOnClickListener(this);
        mDataBinding.manageInstallView.setOnClickListener(this);
        mDataBinding.manageDeleteView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        loadApks();
    }

    /**
     * In edit mode, a tap toggles the item: a selected bean is unticked and taken out of listSel,
     * while an unselected one is added and ticked. Outside edit mode, taps do nothing.
     */
    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View v, int position) {
        if (isEdit) {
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
}
