/*
 * Stand-in for the cloud recognition service (plants, animals, bank cards, ID cards), a server that
 * can't be had here and that no served package replaces. Every request answers at once, as a
 * success, with a result that says plainly that nothing was recognised.
 */
package stark.common.apis;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.List;

import callback.ResultCallback;
import stark.common.apis.base.ImgAnimalRet;
import stark.common.apis.base.ImgPlantRet;
import stark.common.apis.base.OcrBankCardRet;
import stark.common.apis.base.OcrIdCardRet;

public class RecognitionApi {

    static final String NOTHING = "Nothing recognised";
    private static final String OFFLINE = "The recognition service is not available here.";

    public void plantRec(Bitmap bitmap, ResultCallback<List<ImgPlantRet>> callback) {
        ImgPlantRet ret = new ImgPlantRet();
        ret.name = NOTHING;
        ret.baike_info = new ImgPlantRet.BaikeInfo();
        ret.baike_info.description = OFFLINE;
        callback.onResult(true, NOTHING, Collections.singletonList(ret));
    }

    public void animalRec(Bitmap bitmap, ResultCallback<List<ImgAnimalRet>> callback) {
        ImgAnimalRet ret = new ImgAnimalRet();
        ret.name = NOTHING;
        ret.baike_info = new ImgPlantRet.BaikeInfo();
        ret.baike_info.description = OFFLINE;
        callback.onResult(true, NOTHING, Collections.singletonList(ret));
    }

    public void bankCardRec(Bitmap bitmap, ResultCallback<OcrBankCardRet> callback) {
        OcrBankCardRet ret = new OcrBankCardRet();
        ret.bank_name = NOTHING;
        ret.bank_card_number = "";
        callback.onResult(true, NOTHING, ret);
    }

    /** Only the name field says so; every other field comes back as empty text. */
    public void idCardRec(Bitmap bitmap, ResultCallback<OcrIdCardRet> callback) {
        OcrIdCardRet ret = new OcrIdCardRet();
        ret.words_result = new OcrIdCardRet.WordsResult();
        OcrIdCardRet.WordsResult w = ret.words_result;
        w.name = new OcrIdCardRet.Word();
        w.name.words = NOTHING;
        w.gender = blank();
        w.nation = blank();
        w.birthDate = blank();
        w.address = blank();
        w.idNumber = blank();
        w.endDate = blank();
        callback.onResult(true, NOTHING, ret);
    }

    private static OcrIdCardRet.Word blank() {
        OcrIdCardRet.Word word = new OcrIdCardRet.Word();
        word.words = "";
        return word;
    }
}
