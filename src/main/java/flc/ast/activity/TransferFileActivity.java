/*
 * Lets the user pick pictures, videos, audio, installed apps and contacts across five tabbed
 * fragments and send them by turning the shared SelectedFileHolder selection into a transfer list.
 * The tab grid and the fragment list share one order, so a tab's position picks the fragment to
 * show and oldPosition tracks which tab is highlighted. The send button shows how many items are
 * selected via refreshDataCount; pressing it builds Transferable items, hands them to
 * TransferableSendManager and opens FileSendShowQrActivity. The selection lives in a singleton and
 * is cleared when this screen is destroyed.
 */
package flc.ast.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valtaza.file.transfer.core.FileInfo;
import com.valtaza.file.transfer.core.TfContactInfo;
import com.valtaza.file.transfer.core.Transferable;
import com.valtaza.file.transfer.core.TransferableSendManager;

import flc.ast.BaseAc;
import flc.ast.bean.SelectFileBean;
import flc.ast.bean.TransferTabBean;
import flc.ast.fragment.AppFragment;
import flc.ast.fragment.AudioFragment;
import flc.ast.fragment.ContactsFragment;
import flc.ast.fragment.PictureFragment;
import flc.ast.fragment.VideoFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;
import stark.common.basic.event.EventStatProxy;

import app.adapter.TransferTabAdapter;
import app.binding.ActivityTransferFileBinding;

import manager.SelectedFileHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FragmentUtils;

public class TransferFileActivity extends BaseAc<ActivityTransferFileBinding> {


    /**
     * Holds the five tab beans; its positions line up with mFragmentList, so a click position
     * indexes both.
     */
    private TransferTabAdapter mTabAdapter;
    /**
     * Position of the highlighted tab; it starts at 0 to match the first tab that initData marks
     * as selected.
     */
    private int oldPosition;
    /**
     * Fragments in tab order: picture, video, audio, app, contacts.
     */
    private List<Fragment> mFragmentList;

    @Override
    public int onCreate() {
        return R.layout.activity_transfer_file;
    }

    @Override
    public void onDestroy() {
        // The selection is held by a process-wide singleton, so it is emptied here; otherwise
        // items picked on this screen would still be selected the next time it opens.
        super.onDestroy();
        if (!SelectedFileHolder.getInstance().selectedFiles.isEmpty()) {
            SelectedFileHolder.getInstance().selectedFiles.clear();
        }
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivTransferBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Order must match the titles in R.array.transfer_tab_title, because the tab click
        // position is used directly as an index into this list.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new PictureFragment());
        mFragmentList.add(new VideoFragment());
        mFragmentList.add(new AudioFragment());
        mFragmentList.add(new AppFragment());
        mFragmentList.add(new ContactsFragment());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // FragmentUtils.add takes an array, so the list is copied into one before the arguments
        // are set on each fragment.
        Fragment[] fragments = mFragmentList.toArray(new Fragment[0]);
        // Each fragment carries its container id and initial visibility in its arguments; only the first is shown
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            boolean isHide = i != 0;
            Bundle args = fragment.getArguments();
            if (args == null) {
                args = new Bundle();
                fragment.setArguments(args);
            }
            args.putInt("args_id", R.id.flFragment);
            args.putBoolean("args_is_hide", isHide);
            args.putBoolean("args_is_add_stack", false);
            args.putString("args_tag", null);
        }
        // Adds all five fragments to R.id.flFragment at once, with index 0 (pictures) as the one
        // shown.
        FragmentUtils.add(fragmentManager, fragments, R.id.flFragment, 0);
        // Five columns, so all five tabs sit in a single row.
        mDataBinding.rvTransferTab.setLayoutManager(new GridLayoutManager(mContext, 5));
        mTabAdapter = new TransferTabAdapter();
        mDataBinding.rvTransferTab.setAdapter(mTabAdapter);
        // Tab clicks and the send button route back into this activity's onItemClickCallback and
        // onClickCallback.
        mTabAdapter.setOnItemClickListener(this);
        mDataBinding.tvSend.setOnClickListener(this);
    }

    /**
     * Moves the highlight from oldPosition to the clicked tab, refreshing just those two rows,
     * then shows the matching fragment and hides the others. For example, clicking tab 3 from tab
     * 0 clears bean 0, selects bean 3 and shows AppFragment.
     */
    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        mTabAdapter.getItem(oldPosition).setSelected(false);
        mTabAdapter.notifyItemChanged(oldPosition);
        oldPosition = position;
        mTabAdapter.getItem(position).setSelected(true);
        mTabAdapter.notifyItemChanged(position);
        Fragment showFragment = mFragmentList.get(position);
        // Keeps each fragment's stored hide flag in step with what showHide is about to do, so
        // only the shown fragment carries false.
        for (Fragment it : mFragmentList) {
            boolean isHide = it != showFragment;
            Bundle args = it.getArguments();
            if (args == null) {
                args = new Bundle();
                it.setArguments(args);
            }
            args.putBoolean("args_is_hide", isHide);
        }
        // Shows the chosen fragment and hides every other fragment in the list.
        FragmentUtils.showHide(showFragment, mFragmentList);
    }

    @Override
    public void initData() {
        // The counter starts at zero. Later counts come from refreshDataCount.
        mDataBinding.tvSend.setText(getString(R.string.sel_video_comp, 0));
        String[] transferTabTitles = getResources().getStringArray(R.array.transfer_tab_title);
        List<TransferTabBean> tabBeans = new ArrayList<>();
        // Only the first tab starts selected, matching oldPosition 0 and the fragment shown by
        // FragmentUtils.add.
        tabBeans.add(new TransferTabBean(transferTabTitles[0], true));
        tabBeans.add(new TransferTabBean(transferTabTitles[1], false));
        tabBeans.add(new TransferTabBean(transferTabTitles[2], false));
        tabBeans.add(new TransferTabBean(transferTabTitles[3], false));
        tabBeans.add(new TransferTabBean(transferTabTitles[4], false));
        mTabAdapter.setList(tabBeans);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tvSend) {
            // Nothing is selected, so only a toast is shown and no transfer screen opens.
            if (SelectedFileHolder.getInstance().selectedFiles.size() == 0) {
                ToastUtils.showShort(R.string.no_choose_file_transfer_tips);
            } else {
                ArrayList<Transferable> transferables = new ArrayList<>();
                ArrayList<ContactInfo> contactInfos = new ArrayList<>();
                List<SelectFileBean> selectedFiles = SelectedFileHolder.getInstance().selectedFiles;
                for (SelectFileBean selectedFile : selectedFiles) {
                    // Type codes 1 to 5 map to image, video, audio, app and contact. Any other
                    // code is skipped and adds nothing.
                    switch (selectedFile.getType()) {
                        case 3:
                            FileInfo fileAudioInfo = new FileInfo();
                            fileAudioInfo.setFileName(selectedFile.getName());
                            fileAudioInfo.setUriStr(selectedFile.getPath());
                            fileAudioInfo.setFileType(FileType.AUDIO);
                            fileAudioInfo.setSize(selectedFile.getSize());
                            transferables.add(fileAudioInfo);
                            break;
                        case 2:
                            FileInfo fileVideoInfo = new FileInfo();
                            fileVideoInfo.setFileName(selectedFile.getName());
                            fileVideoInfo.setUriStr(selectedFile.getPath());
                            fileVideoInfo.setFileType(FileType.VIDEO);
                            fileVideoInfo.setSize(selectedFile.getSize());
                            transferables.add(fileVideoInfo);
                            break;
                        case 1:
                            FileInfo fileImageInfo = new FileInfo();
                            fileImageInfo.setFileName(selectedFile.getName());
                            fileImageInfo.setUriStr(selectedFile.getPath());
                            fileImageInfo.setFileType(FileType.IMAGE);
                            fileImageInfo.setSize(selectedFile.getSize());
                            transferables.add(fileImageInfo);
                            break;
                        case 4:
                            FileInfo fileApkInfo = new FileInfo();
                            // App entries get ".apk" added to their name, so two selected apps
                            // named "Notes" and "Maps" go out as "Notes.apk" and "Maps.apk".
                            fileApkInfo.setFileName(selectedFile.getName() + ".apk");
                            fileApkInfo.setUriStr(Uri.fromFile(new File(AppUtils.getAppPath(selectedFile.getPath()))).toString());
                            fileApkInfo.setFileType(FileType.APK);
                            fileApkInfo.setSize(selectedFile.getSize());
                            transferables.add(fileApkInfo);
                            break;
                        // Every contact goes into the shared contactInfos list, but only the first
                        // one adds a TfContactInfo to transferables. With three contacts selected,
                        // contactInfos ends at size 3 while transferables holds one contact item.
                        case 5:
                            ContactInfo contactInfo = new ContactInfo();
                            contactInfo.setName(selectedFile.getName());
                            contactInfo.setPhone(selectedFile.getPath());
                            contactInfos.add(contactInfo);
                            TfContactInfo tfContactInfo = new TfContactInfo(contactInfos);
                            if (contactInfos.size() == 1) { // one item carries all the contacts
                                transferables.add(tfContactInfo);
                            }
                            break;
                    }
                }
                // The send manager singleton carries the list to the QR screen started next, so it
                // must be set before that activity starts.
                TransferableSendManager.getInstance().setTransferables(transferables);
                startActivity(FileSendShowQrActivity.class);
            }
        }
    }

    /**
     * Rewrites the send button's counter from the holder's list. When CollectionUtils reports the list
     * empty it shows 0, otherwise the list size.
     */
    public void refreshDataCount(SelectedFileHolder selectedFileHolder) {
        List<SelectFileBean> selectFileBeans = selectedFileHolder.selectedFiles;
        if (CollectionUtils.isEmpty(selectFileBeans)) {
            mDataBinding.tvSend.setText(getString(R.string.sel_video_comp, 0));
        } else {
            mDataBinding.tvSend.setText(getString(R.string.sel_video_comp, selectFileBeans.size()));
        }
    }
}
