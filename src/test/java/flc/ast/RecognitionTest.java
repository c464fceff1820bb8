/*
 * Drives the plant, animal, bank card and ID card recognition screens end to end under
 * Robolectric. Each test taps a home entry, picks the single picture the fake media store offers
 * in the media picker, confirms, and opens whichever screen the picker starts, using the intent it
 * returned. The opened screen is then checked against its class's static result fields
 * (sPlantRets, sAnimRets, sOcrBankCardRet, sIdCardRet), so those must be filled by the time the
 * screen is built. setUp must run first: it writes the green picture and makes it the only entry
 * in PhotoToolsTest.Phone.pictures. The last test skips the picker and fills sIdCardRet by hand.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ClipboardUtils;

import flc.ast.activity.AnimalRecActivity;
import flc.ast.activity.BankCardActivity;
import flc.ast.activity.IdCardRecActivity;
import flc.ast.activity.PlantRecActivity;
import flc.ast.activity.SelectMediaActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stark.common.apis.base.OcrIdCardRet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognitionTest {

    @Before
    public void setUp() throws Exception {
        // The blankj utilities need the application before any of them is used, and ClipboardUtils
        // in the copy checks goes through them.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // Registers PhotoToolsTest.Phone under the MediaStore authority, so the picker's media
        // queries are answered by that provider.
        Robolectric.setupContentProvider(PhotoToolsTest.Phone.class, MediaStore.AUTHORITY);
        // Without these two grants the picker has no media permission, and its list never fills.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        // A plain 60 by 40 green picture. assertShowsThePicture later reads its centre pixel (30,
        // 20), so any scaling the screen applies still lands on green.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The list is static, so it is emptied first; otherwise a picture from an earlier test
        // could sit at position 0 and be the one picked.
        PhotoToolsTest.Phone.pictures.clear();
        PhotoToolsTest.Phone.pictures.add(file.getPath());
    }

    /** Taps the home entry, chooses the phone's picture and opens the screen the answer starts. */
    private static <T extends Activity> T recognise(int entryId, Class<T> screen) throws Exception {
        // setup() runs create, start and resume, so the entry views exist and have their click
        // listeners.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(entryId).performClick();
        SelectMediaActivity select = Robolectric.buildActivity(SelectMediaActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView grid = select.findViewById(R.id.rvSelectMedia);
        // The picker loads its items off the main thread. This waits up to 200 rounds of 25 ms
        // (about 5 s), draining the main looper each round so posted adapter updates land. If the
        // list stays empty, position 0 below has no holder and the test fails there.
        for (int i = 0; i < 200 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A RecyclerView creates no view holders until it is measured and laid out, and nothing
        // does that in a headless run, so a 1000-pixel-wide pass is forced here.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1000, grid.getMeasuredHeight());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        select.findViewById(R.id.tvSelectMediaConfirm).performClick();
        // The confirm click must start exactly the requested screen; that same intent, extras
        // included, then builds it.
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void assertShowsThePicture(Activity screen, int imageId) {
        // Assumes the image view holds a BitmapDrawable; any other drawable makes this cast fail.
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(imageId)).getDrawable()).getBitmap();
        assertEquals(Color.GREEN, shown.getPixel(30, 20));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void plantEntryShowsThePictureAndTheAnswer() throws Exception {
        PlantRecActivity screen = recognise(R.id.tvPlantRec, PlantRecActivity.class);
        assertShowsThePicture(screen, R.id.ivRec);
        // The title shows the first recognition result, and the description comes from that
        // result's baike_info.
        assertEquals(PlantRecActivity.sPlantRets.get(0).name, text(screen, R.id.tvTitleName));
        assertEquals(PlantRecActivity.sPlantRets.get(0).baike_info.description, text(screen, R.id.tvTitleDesc));
        // For a flat green square, the first name is the no-match text, which must contain these
        // words.
        assertTrue(text(screen, R.id.tvTitleName).contains("Nothing recognised"));
    }

    @Test
    public void animalEntryShowsThePictureAndTheAnswer() throws Exception {
        AnimalRecActivity screen = recognise(R.id.tvAnimalRec, AnimalRecActivity.class);
        // The animal screen's views carry the ids b, c and d, used as they stand.
        assertShowsThePicture(screen, R.id.b);
        assertEquals(AnimalRecActivity.sAnimRets.get(0).name, text(screen, R.id.d));
        assertEquals(AnimalRecActivity.sAnimRets.get(0).baike_info.description, text(screen, R.id.c));
    }

    @Test
    public void bankCardEntryShowsTheAnswerAndCopiesIt() throws Exception {
        BankCardActivity screen = recognise(R.id.tvBankCard, BankCardActivity.class);
        assertShowsThePicture(screen, R.id.ivCard);
        assertEquals(BankCardActivity.sOcrBankCardRet.bank_name, text(screen, R.id.tvBankName));
        // The copy puts the bank name label and the name on one line, then the card number label
        // on the next. Nothing follows that label in the expected text.
        screen.findViewById(R.id.ivCopy).performClick();
        assertEquals(screen.getString(R.string.bank_name_text) + BankCardActivity.sOcrBankCardRet.bank_name + "\n"
                + screen.getString(R.string.card_num_text), ClipboardUtils.getText().toString());
    }

    @Test
    public void idCardEntryShowsMissingFieldsEmptyAndCopies() throws Exception {
        // Fields the ID card screen could not read are expected to show as empty text.
        IdCardRecActivity screen = recognise(R.id.tvIdCard, IdCardRecActivity.class);
        assertShowsThePicture(screen, R.id.portraitImage);
        assertEquals(IdCardRecActivity.sIdCardRet.words_result.name.words, text(screen, R.id.nameText));
        assertEquals("", text(screen, R.id.genderText));
        assertEquals("", text(screen, R.id.signOrgText));
        assertEquals("", text(screen, R.id.validityText));
        screen.findViewById(R.id.copyButton).performClick();
        // the fields it could not read are copied empty, each after its label and a space
        assertEquals("Name: " + IdCardRecActivity.sIdCardRet.words_result.name.words
                + "\nGender: \nNationality: \nBorn: \nAddress: \nID number: \n", ClipboardUtils.getText().toString());
    }

    /**
     * Builds one OCR word whose text may be null, as the last test needs for gender.
     */
    private static OcrIdCardRet.Word word(String text) {
        OcrIdCardRet.Word word = new OcrIdCardRet.Word();
        word.words = text;
        return word;
    }

    @Test
    public void idCardWithoutIssuerStillShowsItsValidity() {
        // A hand-made result with every read field filled except gender, whose text is null. No
        // issuing authority field is set at all.
        OcrIdCardRet ret = new OcrIdCardRet();
        OcrIdCardRet.WordsResult w = ret.words_result = new OcrIdCardRet.WordsResult();
        w.name = word("A");
        w.gender = word(null);
        w.nation = word("N");
        w.birthDate = word("B");
        w.address = word("Addr");
        w.idNumber = word("1");
        w.startDate = word("2020");
        w.endDate = word("2030");
        // The screen reads these statics when it is created, so they are set before the build.
        // With sBitmap null, the screen runs with no picture.
        IdCardRecActivity.sIdCardRet = ret;
        IdCardRecActivity.sBitmap = null;
        IdCardRecActivity screen = Robolectric.buildActivity(IdCardRecActivity.class).setup().get();
        assertEquals("", text(screen, R.id.signOrgText));
        // Validity shows the start and end words joined by an em dash even though the issuer is
        // empty. A null gender shows as empty text.
        assertEquals("2020—2030", text(screen, R.id.validityText));
        assertEquals("", text(screen, R.id.genderText));
    }
}
