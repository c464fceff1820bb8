package flc.ast;

import android.view.View;

import aqdz.qwej.rogc.R;

import app.binding.ActivityHomeBinding;

import com.valtaza.apkextract.lib.ui.AeDefApkInfoActivity;

import flc.ast.activity.DrawActivity;
import flc.ast.activity.DrawRecordActivity;

/**
 * The launcher: one entry for each tool that no other screen starts.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mDataBinding.tvDraw.setOnClickListener(this);
        mDataBinding.tvDrawRecord.setOnClickListener(this);
        mDataBinding.tvApkInfo.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvDraw:
                startActivity(DrawActivity.class);
                break;
            case R.id.tvDrawRecord:
                startActivity(DrawRecordActivity.class);
                break;
            case R.id.tvApkInfo:
                startActivity(AeDefApkInfoActivity.class);
                break;
        }
    }
}
