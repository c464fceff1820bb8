/*
 * Lists exported APK records held by AeExporter, and each row has a menu to delete the file after
 * confirmation or open the installer on it. The fragment registers as an export listener in
 * initData and unregisters in onDestroyView. onAddExportInfo reloads the full list, and
 * onDelExportInfo removes the one item. The dialog's delete action only calls
 * AeExporter.delExport, and the row leaves the list in onDelExportInfo.
 */
package com.valtaza.apkextract.lib.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aqdz.qwej.rogc.R;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.valtaza.apkextract.lib.model.AeExportInfo;
import com.valtaza.apkextract.lib.model.AeExporter;

import databinding.FragmentAeExportedBinding;

import apkadapter.ExportedAdapter;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.base.GeneralEvtDialog;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.IntentUtils;

public class AeExportedFragment extends BaseNoModelFragment<FragmentAeExportedBinding>
        implements AeExporter.ExportListener {
    /**
     * Created in initView and used by the listener callbacks and the row menu.
     */
    private ExportedAdapter mAppAdapter;

    @Override
    public int onCreate() {
        return R.layout.fragment_ae_exported;
    }

    @Override
    public void initView() {
        mDataBinding.rvAeList.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataBinding.rvAeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, SizeUtils.dp2px(1));
            }
        });

        mAppAdapter = new ExportedAdapter();
        // The initial rows come straight from the exporter's current list.
        mAppAdapter.setList(AeExporter.getInstance().getExportInfos());
        mAppAdapter.addChildClickViewIds(R.id.ivMore);
        mAppAdapter.setOnItemChildClickListener(this);
        mDataBinding.rvAeList.setAdapter(mAppAdapter);

        checkToShowNoData();
    }

    @Override
    public void initData() {
        AeExporter.getInstance().addListener(this);
    }

    @Override
    public void onAddExportInfo(AeExportInfo exportInfo) {
        // Replacing the whole list places the new record wherever the exporter's list puts it.
        mAppAdapter.setList(AeExporter.getInstance().getExportInfos());
        checkToShowNoData();
    }

    @Override
    public void onDelExportInfo(AeExportInfo exportInfo) {
        // Removes just this record rather than reloading the list.
        mAppAdapter.remove(exportInfo);
        checkToShowNoData();
    }

    private void checkToShowNoData() {
        if (mAppAdapter == null) return;
        // The no-data layout is shown only when there are zero rows.
        mDataBinding.layoutAeNoData.flAeNoData.setVisibility(mAppAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering is tied to the view, since the callbacks update views that belong to it.
        AeExporter.getInstance().delListener(this);
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.ivMore) {
            showMoreMenu(view, mAppAdapter.getItem(position));
        }
    }

    private void showMoreMenu(View v, AeExportInfo info) {
        // Index 0 is delete and index 1 is install. iconArr and onSelect follow the same order.
        int[] funIdArr = {
            R.string.delete,
            R.string.install,
        };
        String[] menuStrings = new String[funIdArr.length];
        for (int i = 0; i < menuStrings.length; i++) {
            menuStrings[i] = getResources().getString(funIdArr[i]);
        }

        int del = R.drawable.ic_ae_more_del;
        int install = R.drawable.ic_ae_more_install;

        int[] iconArr = {del, install};
        new XPopup.Builder(getContext()).hasShadowBg(false).isTouchThrough(true).isDestroyOnDismiss(true)
            .atView(v).isCenterHorizontal(false)
            .hasShadowBg(false)
            .asAttachList(menuStrings, iconArr, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    if (position == 0) {
                        showDelDialog(info);
                    } else {
                        startActivity(IntentUtils.getInstallAppIntent(info.exportFilePath));
                    }
                }
            }).setContentGravity(Gravity.LEFT)
            .show();
    }

    private void showDelDialog(AeExportInfo info) {
        // The confirmation text names the app whose exported APK will be deleted.
        String content = getString(R.string.ae_del_apk_tip_fmt, info.appName);
        new GeneralEvtDialog.Builder(getActivity())
            .title(getString(R.string.prompt))
            .content(content)
            .rightBtnListener(btn -> performDelete(info, btn))
            .rightBtnTextColor(Color.parseColor("#0000FF"))
            .build().show();
    }

    /**
     * Static, because it touches no fragment state. The list itself updates through
     * onDelExportInfo.
     */
    private static void performDelete(AeExportInfo info, View btn) {
        AeExporter.getInstance().delExport(info);
    }
}
