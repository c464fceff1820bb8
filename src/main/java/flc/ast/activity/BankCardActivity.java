/*
 * Shows the bank name and card number recognised from a card photo, together with the photo, and
 * copies both fields to the clipboard as two labelled lines. All of this data arrives through
 * static fields that must be set before the screen starts, because initData reads them without
 * null checks.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.view.View;

import app.binding.ActivityBankCardBinding;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;

import stark.common.apis.base.OcrBankCardRet;
import stark.common.basic.event.EventStatProxy;

import com.blankj.utilcode.util.ClipboardUtils;

public class BankCardActivity extends BaseAc<ActivityBankCardBinding> {

    /**
     * Static hand-off read by initData and by the copy button; it must be non-null before this
     * screen opens.
     */
    public static OcrBankCardRet sOcrBankCardRet;
    public static Bitmap sBitmap;

    @Override
    public void initData() {
        mDataBinding.tvBankName.setText(sOcrBankCardRet.bank_name);
        mDataBinding.tvCardNumber.setText(sOcrBankCardRet.bank_card_number);
        mDataBinding.ivCard.setImageBitmap(sBitmap);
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
        mDataBinding.ivCopy.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivCopy) {
            // The copied text is the bank-name label followed by the name, a newline, then the
            // card-number label followed by the number.
            ClipboardUtils.copyText(getString(R.string.bank_name_text) + sOcrBankCardRet.bank_name + "\n" +
                    getString(R.string.card_num_text) + sOcrBankCardRet.bank_card_number);
            ToastUtils.showShort(R.string.copy_success_tips);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_bank_card;
    }
}
