/*
 * Loads the device's contacts on a background thread and lets the user add or remove them in the
 * shared SelectedFileHolder, keyed by phone number. initView takes the holder and sets up the
 * list. initData loads contacts and shows either the list or an empty-state image. A tap toggles
 * the contact's presence in the holder, refreshes the count in the hosting TransferFileActivity
 * and then redraws the list.
 */
package flc.ast.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import manager.SelectedFileHolder;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import aqdz.qwej.rogc.R;

import flc.ast.activity.TransferFileActivity;
import flc.ast.bean.SelectFileBean;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.bean.ContactInfo;
import stark.common.basic.utils.ContactUtil;
import stark.common.basic.utils.RxUtil;

import app.adapter.ContactsAdapter;

import app.binding.NoDataRecycleBinding;

public class ContactsFragment extends BaseNoModelFragment<NoDataRecycleBinding> {
    private ContactsAdapter contactsAdapter;

    /// 辅助类，负责管理已选所有文件
    private SelectedFileHolder mInstance;

    @Override
    public int onCreate() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Matches on phone number against any selected bean's path, so two contacts with the same
        // number map to the same holder entry.
        boolean hasFound = false;
        int i = -1;
        for (SelectFileBean bean : mInstance.selectedFiles) {
            i++;
            if (contactsAdapter.getItem(position).getPhone().equals(bean.getPath())) {
                hasFound = true;
                break;
            }
        }
        if (hasFound) {
            contactsAdapter.getItem(position).setSelected(false);
            mInstance.selectedFiles.remove(i);
        } else {
            contactsAdapter.getItem(position).setSelected(true);
            SelectFileBean bean = new SelectFileBean();
            bean.setType(5);
            bean.setName(contactsAdapter.getItem(position).getName());
            bean.setPath(contactsAdapter.getItem(position).getPhone());
            // The size is the phone string's character count. For example, "5551234" gives 7.
            bean.setSize(contactsAdapter.getItem(position).getPhone().length());
            mInstance.selectedFiles.add(bean);
        }
        ((TransferFileActivity) mContext).refreshDataCount(mInstance);
        contactsAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        mInstance = SelectedFileHolder.getInstance();
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        contactsAdapter = new ContactsAdapter();
        mDataBinding.rvList.setAdapter(contactsAdapter);
        contactsAdapter.setOnItemClickListener(this);
    }

    private void getContactsData() {
        RxUtil.create(new RxUtil.Callback<List<ContactInfo>>() {
            // This only silences the lint warning; it grants no permission to read contacts.
            @SuppressLint("MissingPermission")
            @Override
            public void doBackground(ObservableEmitter<List<ContactInfo>> emitter) {
                // ContactUtil.getAllContact runs in RxUtil's background step; its result is handed
                // to accept.
                emitter.onNext(ContactUtil.getAllContact());
            }

            @Override
            public void accept(List<ContactInfo> contactInfoList) {
                // A null or empty result hides the list and shows the empty-state image.
                if (contactInfoList == null || contactInfoList.size() == 0) {
                    mDataBinding.rvList.setVisibility(View.GONE);
                    mDataBinding.ivNoData.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.rvList.setVisibility(View.VISIBLE);
                    mDataBinding.ivNoData.setVisibility(View.GONE);
                    contactsAdapter.setList(contactInfoList);
                }
            }
        });
    }

    @Override
    public void initData() {
        getContactsData();
    }
}
