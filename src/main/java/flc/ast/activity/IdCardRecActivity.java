/*
 * Shows the result of an ID card recognition passed in through two static fields: the parsed
 * fields in sIdCardRet and the portrait in sBitmap. Both must be set before the screen opens,
 * because initView reads the result and initData displays the bitmap. The copy button puts six of
 * the fields on the clipboard.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.view.View;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ToastUtils;

import binding.IdCardRecBinding;

import flc.ast.BaseAc;

import stark.common.apis.base.OcrIdCardRet;
import stark.common.basic.event.EventStatProxy;

import com.blankj.utilcode.util.ClipboardUtils;

public class IdCardRecActivity extends BaseAc<IdCardRecBinding> {

    /**
     * Shown as the portrait image in initData.
     */
    public static Bitmap sBitmap;
    /**
     * Read directly by initView and the copy handler; its words_result and the name, gender,
     * nation, birth date, address and ID number entries are dereferenced without a null check.
     */
    public static OcrIdCardRet sIdCardRet;

    @Override
    public int onCreate() {
        return R.layout.activity_id_card_rec;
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
        // A null words value is shown as an empty string rather than "null".
        mDataBinding.nameText.setText(sIdCardRet.words_result.name.words == null ? "" : sIdCardRet.words_result.name.words);
        mDataBinding.genderText.setText(sIdCardRet.words_result.gender.words == null ? "" : sIdCardRet.words_result.gender.words);
        mDataBinding.nationText.setText(sIdCardRet.words_result.nation.words == null ? "" : sIdCardRet.words_result.nation.words);
        mDataBinding.birthText.setText(sIdCardRet.words_result.birthDate.words == null ? "" : sIdCardRet.words_result.birthDate.words);
        mDataBinding.addressText.setText(sIdCardRet.words_result.address.words == null ? "" : sIdCardRet.words_result.address.words);
        mDataBinding.idNumberText.setText(sIdCardRet.words_result.idNumber.words == null ? "" : sIdCardRet.words_result.idNumber.words);
        // The issuing office may be absent as a whole; in that case the text is blanked.
        if (sIdCardRet.words_result.signOrg == null) {
            mDataBinding.signOrgText.setText("");
        } else {
            mDataBinding.signOrgText.setText(sIdCardRet.words_result.signOrg.words);
        }
        if (sIdCardRet.words_result.startDate == null || sIdCardRet.words_result.endDate.words == null) {
            mDataBinding.validityText.setText("");
        } else {
            // Validity is shown as the start and end words joined by an em dash, as in "A—B".
            mDataBinding.validityText.setText(sIdCardRet.words_result.startDate.words + "—" + sIdCardRet.words_result.endDate.words);
        }

        mDataBinding.copyButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mDataBinding.portraitImage.setImageBitmap(sBitmap);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.copyButton) {
            // Copies name, gender, nation, birth date, address and ID number, each after its label
            // and ending with a newline. The issuing office and validity are not included, and a
            // null word is appended as "null".
            ClipboardUtils.copyText(getString(R.string.name_text) + sIdCardRet.words_result.name.words + "\n"
                    + getString(R.string.gender_text) + sIdCardRet.words_result.gender.words + "\n"
                    + getString(R.string.nation_text) + sIdCardRet.words_result.nation.words + "\n"
                    + getString(R.string.birth_text) + sIdCardRet.words_result.birthDate.words + "\n"
                    + getString(R.string.address_text) + sIdCardRet.words_result.address.words + "\n"
                    + getString(R.string.id_text) + sIdCardRet.words_result.idNumber.words + "\n"
            );
            ToastUtils.showShort(getString(R.string.copy_success_tips));
        }
    }
}
