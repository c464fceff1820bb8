/*
 * Shows recognised text passed in through the static sResult field, lets the user copy it to the
 * clipboard and forwards the same text to PhotoTranslationActivity. The caller must set sResult
 * before starting this activity, since initData reads it once to fill the text view.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;

import app.binding.ActivityPhotoResultBinding;

public class PhotoResultActivity extends BaseAc<ActivityPhotoResultBinding> {
    public static String sResult;


    @Override
    public int onCreate() {
        return R.layout.activity_photo_result;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDataBinding.ivCopy.setOnClickListener(this);
        mDataBinding.ivTranslation.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivCopy) {
            // Text that is empty after trimming shows a tip instead of copying; otherwise the
            // trimmed text goes to the clipboard.
            if (TextUtils.isEmpty(mDataBinding.tvResult.getText().toString().trim())) {
                ToastUtils.showShort(R.string.no_content_copy_tips);
            } else {
                ClipboardUtils.copyText(mDataBinding.tvResult.getText().toString().trim());
            }
        } else if (id == R.id.ivTranslation) {
            // The translation screen reads its input from its own static field, so sResult is
            // copied there right before starting it.
            PhotoTranslationActivity.sResult = sResult;
            startActivity(PhotoTranslationActivity.class);
        }
    }


    @Override
    public void initData() {
        mDataBinding.tvResult.setText(sResult);
    }
}
