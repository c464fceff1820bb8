package flc.ast;

import android.view.View;

import aqdz.qwej.rogc.R;

import app.binding.ActivityHomeBinding;

import flc.ast.activity.DrawActivity;
import flc.ast.activity.DrawRecordActivity;
import flc.ast.activity.PhotoRecActivity;
import flc.ast.activity.SpeechRecActivity;
import flc.ast.activity.SpeechTranslationActivity;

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
        mDataBinding.tvPhotoRec.setOnClickListener(this);
        mDataBinding.tvSpeechRec.setOnClickListener(this);
        mDataBinding.tvSpeechTranslation.setOnClickListener(this);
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
            case R.id.tvPhotoRec:
                startActivity(PhotoRecActivity.class);
                break;
            case R.id.tvSpeechRec:
                startActivity(SpeechRecActivity.class);
                break;
            case R.id.tvSpeechTranslation:
                startActivity(SpeechTranslationActivity.class);
                break;
        }
    }
}
