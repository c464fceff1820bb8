/*
 * Translates text handed over in the static sResult field into a target language picked from a
 * dialog. initData takes the first cached language code as the target, fills the input box with
 * sResult and translates at once. Later translations run when the translate button is tapped or a
 * new language is selected. translate sends the input to TranslateManager with automatic source
 * detection and shows either the returned result or the error message.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ToastUtils;

import callback.ResultCallback;

import app.binding.TranslationBinding;

import flc.ast.BaseAc;
import flc.ast.dialog.LanguageDialog;

import translate.TranslateManager;

import java.util.List;

import language.LanguageCache;

import stark.common.basic.event.EventStatProxy;
import stark.common.other.LanCode;
import stark.common.other.bean.TranslateRet;

public class PhotoTranslationActivity extends BaseAc<TranslationBinding> {

    /**
     * Number of language codes requested from LanguageCache; only the first is used as the default
     * target.
     */
    private static final int GEN_LAN_CODE_COUNT = 3;

    public static String sResult;

    /**
     * Target language; stays null if the cache returns nothing, and then translate does nothing
     * until one is picked in the dialog.
     */
    private LanCode mCurSelLanCode;


    @Override
    public int onCreate() {
        return R.layout.activity_photo_translation;
    }

    private void showLanguageDialog() {
        LanguageDialog dialog = new LanguageDialog(mContext);
        // The dialog receives the current choice; picking a language stores it, updates the label
        // and retranslates immediately.
        dialog.mCurSelLanCode = mCurSelLanCode;
        dialog.setListener(new LanguageDialog.OnLanguageSelectedListener() {
            @Override
            public void onLanguageSelected(LanCode lanCode) {
                mCurSelLanCode = lanCode;
                mDataBinding.tvResultLan.setText(lanCode.getName());
                translate();
            }
        });
        dialog.show();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);

        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDataBinding.ivTranslation.setOnClickListener(this);
        mDataBinding.tvResultLan.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivTranslation) {
            translate();
        } else if (id == R.id.tvResultLan) {
            showLanguageDialog();
        }
    }

    private void translate() {
        String text = mDataBinding.etContent.getText().toString();
        // Empty input or no target language returns before the progress dialog is shown, so
        // nothing visible happens.
        if (TextUtils.isEmpty(text) || mCurSelLanCode == null) return;

        showDialog(getString(R.string.translating));
        TranslateManager.getInstance().translate(this, text, LanCode.AUTO, mCurSelLanCode, new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, Object object) {
                // The progress dialog is dismissed in both outcomes; a null result object counts
                // as failure and msg is shown as a toast.
                TranslateRet data = (TranslateRet) object;
                dismissDialog();
                if (data != null) {
                    mDataBinding.tvResult.setText(data.getResult());
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    @Override
    public void initData() {
        List<LanCode> genLan = LanguageCache.getLanCodes(GEN_LAN_CODE_COUNT);
        if (genLan != null && genLan.size() > 0) {
            mCurSelLanCode = genLan.get(0);
            mDataBinding.tvResultLan.setText(mCurSelLanCode.getName());
        }
        mDataBinding.etContent.setText(sResult);
        translate();
    }
}
