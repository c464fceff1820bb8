/*
 * Tests photo text recognition, speech recognition and the translation of both, running the
 * screens under Robolectric against real input. Pictures come from the external convert command,
 * speech from espeak-ng and raw samples from ffmpeg, so those tools must be on the path. Files
 * reach the screens through the system properties stub.camera.image and stub.mic.pcm. setUp clears
 * both, and each test sets them before it opens a screen. Background work is followed with await,
 * which sleeps and drains the main looper until a condition holds; a shown dialog is taken as the
 * sign that work is still running.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import aqdz.qwej.rogc.R;

import flc.ast.activity.PhotoRecActivity;
import flc.ast.activity.PhotoResultActivity;
import flc.ast.activity.PhotoTranslationActivity;
import flc.ast.activity.SpeechRecActivity;
import flc.ast.activity.SpeechTranslationActivity;
import flc.ast.dialog.LanguageDialog;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Text from a photo (OCR) or from speech, and its translation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextRecognitionTest {

    /**
     * Per-test scratch directory for the generated picture and sound files; tearDown deletes it.
     */
    private File tmp;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        tmp = java.nio.file.Files.createTempDirectory("rec").toFile();
        // System properties live for the whole JVM, so a path left by an earlier test would
        // otherwise feed this one.
        System.clearProperty("stub.camera.image");
        System.clearProperty("stub.mic.pcm");
        // Every media source reports 10000 ms, so playback screens show a ten-second length unless
        // a test installs its own provider.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    @After
    public void tearDown() {
        com.blankj.utilcode.util.FileUtils.delete(tmp);
    }

    private static void run(String... cmd) throws Exception {
        // A non-zero exit from the tool fails the test; its output is discarded.
        assertEquals(0, new ProcessBuilder(cmd).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Allows up to 60 s of wall time, since recognition and translation run off the main
        // thread. The final check fails the test if the condition never held.
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end && !done.call()) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.call());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idles first, so a toast posted by a finished background task is shown before it is read.
     * Returns null when none was shown.
     */
    private static String toastText() {
        idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Asserts that the next started screen is the expected class, then builds it from that intent
     * and makes it visible so its views get sizes.
     */
    private static <T extends Activity> T openFrom(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().visible().get();
    }

    private static <T extends Activity> T openFromHome(int entryId, Class<T> expected) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(entryId).performClick();
        return openFrom(home, expected);
    }

    private static boolean loadingShown() {
        // Any shown dialog counts; the tests call this where only the loading dialog can be up.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** Opens the language dialog from the view and picks the language from the list of all. */
    private static void chooseLanguage(Activity a, int lanViewId, String name) {
        a.findViewById(lanViewId).performClick();
        LanguageDialog dialog = (LanguageDialog) ShadowDialog.getLatestDialog();
        RecyclerView all = dialog.findViewById(R.id.rvAllLanguage);
        // Rows exist only after measure and layout. The 5000-pixel limit lets the whole list be
        // created, since a row that is never laid out can never match.
        all.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        all.layout(0, 0, 1000, all.getMeasuredHeight());
        // Clicks every row whose name matches; each name is expected to match one row.
        for (int i = 0; i < all.getChildCount(); i++) {
            View row = all.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tvName)).getText().toString())) {
                row.performClick();
            }
        }
        dialog.findViewById(R.id.tvLanguageConfirm).performClick();
        // Confirming a chosen language must close the dialog.
        assertFalse(dialog.isShowing());
    }

    private static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        // A down, one move and an up at the same time stamp are enough for the crop view and the
        // seek bar to take a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private PhotoRecActivity takePhoto(String... annotate) throws Exception {
        File png = new File(tmp, "page.png");
        // The command is the five fixed arguments, then the caller's words, then the output path.
        // takePhoto("28", "-annotate", "+10+60", "The red house") gives convert -size 300x200
        // xc:white -pointsize 28 -annotate +10+60 "The red house" page.png. With only "10", the
        // page gets a point size but no text.
        String[] cmd = new String[5 + annotate.length + 1];
        System.arraycopy(new String[]{"convert", "-size", "300x200", "xc:white", "-pointsize"}, 0, cmd, 0, 5);
        System.arraycopy(annotate, 0, cmd, 5, annotate.length);
        cmd[cmd.length - 1] = png.getPath();
        run(cmd);
        System.setProperty("stub.camera.image", png.getPath());
        PhotoRecActivity rec = openFromHome(R.id.tvPhotoRec, PhotoRecActivity.class);
        rec.findViewById(R.id.ivTakePhoto).performClick();
        // Lets the capture finish; after it, the crop view must replace the camera view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, rec.findViewById(R.id.cropView).getVisibility());
        assertEquals(View.GONE, rec.findViewById(R.id.cameraView).getVisibility());
        return rec;
    }

    @Test
    public void photoCropOcrCopyAndTranslate() throws Exception {
        PhotoRecActivity rec = takePhoto("28", "-annotate", "+10+60", "The red house", "-annotate", "+10+160", "KEYBOARD");
        // the crop frame covers the picture; its bottom edge is moved up over the second line
        View crop = rec.findViewById(R.id.cropView);
        android.graphics.RectF frame = ((com.valtaza.imgedit.view.CropImageView) crop).getCropRect();
        // Text is placed at 60 and 160 of the picture's 200 pixels. Raising the bottom-right
        // corner to 45% of the frame's height keeps the first line and cuts the second, which the
        // assertions below check.
        drag(crop, frame.right, frame.bottom, frame.right, frame.top + frame.height() * 0.45f);
        rec.findViewById(R.id.ivStartRec).performClick();
        await(() -> !loadingShown() && shadowOf(rec).peekNextStartedActivity() != null);

        PhotoResultActivity result = openFrom(rec, PhotoResultActivity.class);
        String words = text(result, R.id.tvResult);
        assertTrue(words, words.contains("The red house"));
        assertFalse(words, words.contains("KEYBOARD"));
        result.findViewById(R.id.ivCopy).performClick();
        ClipboardManager cm = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the shown text, trimmed.
        assertEquals(words.trim(), cm.getPrimaryClip().getItemAt(0).getText().toString());

        result.findViewById(R.id.ivTranslation).performClick();
        PhotoTranslationActivity tr = openFrom(result, PhotoTranslationActivity.class);
        assertEquals(words, text(tr, R.id.etContent));
        await(() -> !loadingShown());
        // into English, as the screen opens, English text stays as it is
        assertEquals(words, text(tr, R.id.tvResult));
        chooseLanguage(tr, R.id.tvResultLan, "Spanish");
        assertEquals("Spanish", text(tr, R.id.tvResultLan));
        // Picking a language starts a new translation, so the test waits for the Spanish words.
        await(() -> !loadingShown() && text(tr, R.id.tvResult).contains("casa roja"));

        // no data for English to German: the failure message shows, the result stays
        chooseLanguage(tr, R.id.tvResultLan, "German");
        await(() -> !loadingShown());
        // A failed translation reports through a toast and leaves the previous result on screen.
        assertEquals("Translation into German is not available", toastText());
        assertTrue(text(tr, R.id.tvResult).contains("casa roja"));
    }

    @Test
    public void blankPhotoShowsFailureAndClosesDialog() throws Exception {
        PhotoRecActivity rec = takePhoto("10");
        rec.findViewById(R.id.ivStartRec).performClick();
        await(() -> !loadingShown());
        assertEquals("No text was recognised", toastText());
        // A failed recognition opens no result screen.
        assertNull(shadowOf(rec).getNextStartedActivity());
        // back returns to the camera instead of closing
        rec.onBackPressed();
        // After a failure, back returns to the camera view and the screen stays open.
        assertEquals(View.VISIBLE, rec.findViewById(R.id.cameraView).getVisibility());
        assertFalse(rec.isFinishing());
    }

    @Test
    public void emptyTextIsNotTranslatedAndNoLanguageIsNotHandedBack() throws Exception {
        // The screen reads this static when it is created, so it is set before the build.
        PhotoTranslationActivity.sResult = "";
        PhotoTranslationActivity tr = Robolectric.buildActivity(PhotoTranslationActivity.class).setup().get();
        tr.findViewById(R.id.ivTranslation).performClick();
        // Empty text starts no translation: no loading dialog appears and the result stays empty.
        assertFalse(loadingShown());
        assertEquals("", text(tr, R.id.tvResult));

        // a dialog with no language chosen: confirm hands nothing back
        LanguageDialog dialog = new LanguageDialog(tr);
        boolean[] called = {false};
        // The listener records whether confirm ever hands a language back.
        dialog.setListener(code -> called[0] = true);
        dialog.show();
        dialog.findViewById(R.id.tvLanguageConfirm).performClick();
        assertFalse(called[0]);
    }

    private File speak(String words) throws Exception {
        File wav = new File(tmp, "s.wav");
        File pcm = new File(tmp, "s.pcm");
        // Speech uses the en+m1 voice at speed 140. It is then turned into 16 kHz mono 16-bit
        // little-endian raw samples, the form handed over as the microphone file.
        run("espeak-ng", "-v", "en+m1", "-s", "140", "-w", wav.getPath(), words);
        run("ffmpeg", "-y", "-i", wav.getPath(), "-ar", "16000", "-ac", "1", "-f", "s16le", pcm.getPath());
        return pcm;
    }

    /** Taps record twice: the microphone hands back its file, then recognition and playback run. */
    private static void recordAndStop(Activity a) {
        // The first tap starts recording and the second stops it; idling lets the stop's follow-up
        // work run.
        a.findViewById(R.id.ivRecord).performClick();
        a.findViewById(R.id.ivRecord).performClick();
        idle();
    }

    @Test
    public void speechIsRecognisedAndPlaysBackWithSeekBar() throws Exception {
        System.setProperty("stub.mic.pcm", speak("hello world this is a test").getPath());
        SpeechRecActivity sr = openFromHome(R.id.tvSpeechRec, SpeechRecActivity.class);
        recordAndStop(sr);
        await(() -> !loadingShown() && text(sr, R.id.tvResult).contains("test"));

        assertEquals(View.VISIBLE, sr.findViewById(R.id.llPlay).getVisibility());
        SeekBar bar = sr.findViewById(R.id.sbPlay);
        // The bar's maximum and the right-hand label both come from the 10000 ms length the
        // default media provider reports.
        assertEquals(10000, bar.getMax());
        assertEquals("00:10", text(sr, R.id.tvPlayRightText));
        // 1.1 s of looper time advances the left-hand label to one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("00:01", text(sr, R.id.tvPlayLeftText));
        // paused, the bar is dragged to 5 s; playing goes on from there
        sr.findViewById(R.id.ivPlay).performClick();
        // With the player paused, drags the thumb from the left edge to the middle of the track,
        // which on a maximum of 10000 is 5000 ms.
        drag(bar, 0, 5, bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f, 5);
        sr.findViewById(R.id.ivPlay).performClick();
        idle();
        // Resuming starts from the dragged position, and time then counts on from there.
        assertEquals("00:05", text(sr, R.id.tvPlayLeftText));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("00:06", text(sr, R.id.tvPlayLeftText));
    }

    /** Recordings of 3 s and then 5 s in one screen: the second shows its own length and plays on to its end. */
    private void recordTwice(Class<? extends Activity> screen, int entryId) throws Exception {
        // the player reads a wav's length from its size: 32 bytes a millisecond
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(
                (int) (new File(ReflectionHelpers.getField(ds, "dataSource").toString()).length() / 32), 0));
        // Both recordings are made in the same screen instance, so the length shown must be
        // refreshed for the second.
        Activity a = openFromHome(entryId, screen);
        File pcm = new File(tmp, "tone.pcm");
        System.setProperty("stub.mic.pcm", pcm.getPath());
        for (int seconds : new int[]{3, 5}) {
            // 16000 samples a second at 2 bytes each is 32000 bytes a second, matching the
            // provider's 32 bytes a millisecond: 3 s is 96000 bytes and 5 s is 160000.
            run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=d=" + seconds, "-ar", "16000", "-ac", "1", "-f", "s16le", pcm.getPath());
            recordAndStop(a);
            // Matches "00:03", then "00:05"; building the text this way only works for lengths
            // under 10 s.
            await(() -> !loadingShown() && ("00:0" + seconds).equals(text(a, R.id.tvPlayRightText)));
        }
        // 160000 raw bytes give 5000 ms, so the expected 5001 means the played file holds bytes
        // beyond the samples themselves.
        assertEquals(5001, ((SeekBar) a.findViewById(R.id.sbPlay)).getMax());
        // After 4.5 s more of looper time, the play button must show the abofangzhong drawable,
        // checked by the resource it was made from.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(R.drawable.abofangzhong, shadowOf(((ImageView) a.findViewById(R.id.ivPlay)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void speechRecordedAgainShowsItsLengthAndPlaysToTheEnd() throws Exception {
        recordTwice(SpeechRecActivity.class, R.id.tvSpeechRec);
    }

    @Test
    public void speechForTranslationRecordedAgainShowsItsLengthAndPlaysToTheEnd() throws Exception {
        recordTwice(SpeechTranslationActivity.class, R.id.tvSpeechTranslation);
    }

    @Test
    public void speechIsTranslated() throws Exception {
        // Same spoken phrase as the recognition test; the Spanish translation must contain prueba.
        System.setProperty("stub.mic.pcm", speak("hello world this is a test").getPath());
        SpeechTranslationActivity st = openFromHome(R.id.tvSpeechTranslation, SpeechTranslationActivity.class);
        recordAndStop(st);
        await(() -> !loadingShown() && text(st, R.id.tvResult).contains("test"));
        chooseLanguage(st, R.id.tvResultLan, "Spanish");
        await(() -> !loadingShown() && text(st, R.id.tvTranslationResult).contains("prueba"));
    }

    @Test
    public void silenceIsNotRecognised() throws Exception {
        // No stub.mic.pcm is set for this test.
        SpeechRecActivity sr = openFromHome(R.id.tvSpeechRec, SpeechRecActivity.class);
        recordAndStop(sr);
        await(() -> !loadingShown() && "No speech was recognised".equals(toastText()));
        // After the failure toast, the result area still shows its recording prompt.
        assertEquals(sr.getString(R.string.record_ing), text(sr, R.id.tvResult));
    }
}
