/*
 * Renders transfer records as rows that each hold a nested list of the record's entries. Every
 * bind builds a fresh RecordKindAdapter that carries isEdit and the outer click listener. It
 * attaches that adapter to a three-column grid for types 1 and 2, or to a vertical list for types
 * 3 to 5.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.TransferRecordBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.view.container.StkRecycleView;

public class TransferRecordAdapter extends StkProviderMultiAdapter<TransferRecordBean> {
    public boolean isEdit = false;

    public TransferRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(40));
        addItemProvider(new TransferRecordItemProvider());
    }

    public class TransferRecordItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_transfer_record;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            TransferRecordBean item = (TransferRecordBean) o;

            baseViewHolder.setText(R.id.tvTransferRecordItemTime, item.getTime());

            // Because each bind makes a new adapter, a recycled row never shares nested state with
            // its previous record; setAdapter replaces the old adapter.
            RecordKindAdapter recordKindAdapter = new RecordKindAdapter();
            // isEdit is copied at bind time, so rows already bound keep the old value until
            // they are rebound.
            recordKindAdapter.selectMode = isEdit;

            // Type values outside 1 to 5 match no case, so neither nested view is changed or given
            // this adapter, and the row keeps whatever an earlier binding left there.
            switch (item.getType()) {
                case 1:
                case 2:
                    ViewHolderUtil.setVisibilities(baseViewHolder, R.id.rvTransferRecordItemImgList, View.VISIBLE, R.id.rvTransferRecordItemList, View.GONE);

                    StkRecycleView imgRv = baseViewHolder.getView(R.id.rvTransferRecordItemImgList);

                    // Three columns: a record with seven entries lays out as rows of 3, 3 and 1.
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                    imgRv.setLayoutManager(layoutManager);
                    imgRv.setAdapter(recordKindAdapter);

                    recordKindAdapter.setList(item.getList());

                    break;
                case 3:
                case 4:
                case 5:
                    ViewHolderUtil.setVisibilities(baseViewHolder, R.id.rvTransferRecordItemImgList, View.GONE, R.id.rvTransferRecordItemList, View.VISIBLE);

                    StkRecycleView stkRecycleView = baseViewHolder.getView(R.id.rvTransferRecordItemList);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                    stkRecycleView.setLayoutManager(linearLayoutManager);
                    stkRecycleView.setAdapter(recordKindAdapter);

                    recordKindAdapter.setList(item.getList());
                    break;
            }

            //设置条目点击监听
            recordKindAdapter.setOnItemClickListener(TransferRecordAdapter.this.getOnItemClickListener());
        }
    }
}
