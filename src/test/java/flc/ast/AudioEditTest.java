/*
 * Robolectric tests drive the audio flow from the home screen, through the list of the phone's
 * audio, into the editor, and check its cut, speed, voice-effect and save features against real
 * audio files. setUp generates a five-second tone and a four-second mp3 with command-line audio
 * tools, seeds both into an in-memory media store provider, and makes the shadow media player
 * report each file's length by probing it. Helpers open the list, pick a file, open the editor and
 * poll until its track has loaded. Each test then presses controls and polls until background work
 * lands before checking toasts, labels and files. Tests share the static rows list and the
 * editor's static audioPath, so setUp clears rows before seeding it.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.PathUtils;

import flc.ast.activity.AudioEditActivity;
import flc.ast.activity.SelAudioActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stark.common.basic.event.usersys.UserSysEventProxy;

@RunWith(RobolectricTestRunner.class)
public class AudioEditTest {

    /** The phone's media store: audio rows with a file each, newest last. */
    public static class AudioStore extends ContentProvider {
        /**
         * Each entry is {display name, file path}, and its index in the list is the id used in
         * content URIs; the list is static so the provider and the tests read the same rows.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the parent directory is made here; the file itself is created when a caller
            // opens the returned URI for writing through openFile.
            File file = new File(getContext().getCacheDir(), "Music/" + values.getAsString(MediaStore.Audio.Media.DISPLAY_NAME));
            file.getParentFile().mkdirs();
            rows.add(new String[]{file.getName(), file.getPath()});
            // The returned URI ends in the new row's index, so a third row gives ".../2", which
            // openFile parses back.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size() - 1));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The last path segment must be a numeric row index; anything else throws
            // NumberFormatException, and an unknown index throws IndexOutOfBoundsException.
            File file = new File(rows.get(Integer.parseInt(uri.getLastPathSegment()))[1]);
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Rows are walked backwards so the newest comes first: with rows [wav, mp3] the cursor
            // yields mp3, then wav; selection, arguments and sort order are ignored.
            for (int i = rows.size() - 1; i >= 0; i--) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // Only the display name and data path columns are filled; any other requested
                    // column is null.
                    row[c] = projection[c].equals(MediaStore.Audio.Media.DISPLAY_NAME) ? rows.get(i)[0]
                            : projection[c].equals(MediaStore.Audio.Media.DATA) ? rows.get(i)[1] : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Regenerated before every test in the external cache directory.
     */
    private File wav;
    private File mp3;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.Utils.init(app);
        // Lets the list screen read the media store without a runtime permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // Registering under the media store authority routes every MediaStore URI the app uses to
        // AudioStore.
        Robolectric.setupContentProvider(AudioStore.class, MediaStore.AUTHORITY);
        // The static rows survive from one test to the next in the same JVM, so they are emptied
        // before seeding.
        AudioStore.rows.clear();
        // the platform player knows each file's length as its decoder would
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(
                (int) lengthMs(ReflectionHelpers.getField(ds, "dataSource")), 0));
        File dir = app.getExternalCacheDir();
        wav = new File(dir, "tone.wav");
        mp3 = new File(dir, "song.mp3");
        // A 5 s mono 440 Hz sine at 44100 Hz, written as wav.
        exec("sox", "-n", "-r", "44100", "-c", "1", wav.getPath(), "synth", "5", "sine", "440");
        // A 4 s 660 Hz sine encoded as mp3; -y overwrites the file left by an earlier test.
        exec("ffmpeg", "-y", "-v", "quiet", "-f", "lavfi", "-i", "sine=frequency=660:duration=4", mp3.getPath());
        // Seeding order matters: wav is row 0 and mp3 row 1, so the list shows mp3 at position 0
        // and wav at position 1.
        AudioStore.rows.add(new String[]{wav.getName(), wav.getPath()});
        AudioStore.rows.add(new String[]{mp3.getName(), mp3.getPath()});
    }

    @After
    public void tearDown() {
        // Undoes the paid state that the voice-effect test turns on.
        UserSysEventProxy.getInstance().setPaidForTest(false);
        // A null zone makes the JVM fall back to its original default zone.
        TimeZone.setDefault(null);
    }

    /**
     * Runs a command with stderr merged into stdout, fails the test with the output as message on
     * a non-zero exit, and returns the trimmed output; lines are joined without separators.
     */
    private static String exec(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                out.append(line);
            }
        }
        assertEquals(out.toString(), 0, p.waitFor());
        return out.toString().trim();
    }

    private static long lengthMs(String path) {
        try {
            // The probe prints the duration in seconds, so "5.000000" becomes 5000 ms after
            // rounding.
            return Math.round(1000 * Double.parseDouble(exec("ffprobe", "-v", "error", "-show_entries",
                    "format=duration", "-of", "csv=p=0", path)));
        } catch (Exception e) {
            // Checked failures are rethrown unchecked so this can be called from lambdas such as
            // the media info provider.
            throw new IllegalStateException(e);
        }
    }

    private static void idle() {
        // Runs every task already queued on the main looper, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toastText() {
        // Idling first lets any toast posted from a background result be shown before it is read;
        // only the latest toast is seen, or null if none.
        idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 800 times with 25 ms sleeps, about 20 s, idling the main looper in between
        // so results posted back from worker threads are delivered.
        for (int i = 0; i < 800 && !done.call(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.call());
    }

    private static void clickItem(RecyclerView rv, int pos) {
        // View holders exist only after a layout pass, so the list is measured 1000 px wide and at
        // most 2000 px tall first; a position that is not laid out gives a null holder and a
        // NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** Whether the voice at pos shows its selected mark, once the list has laid out its changes. */
    private static boolean markShown(RecyclerView rv, int pos) {
        // The same layout pass rebinds items changed by adapter notifications before the mark is
        // read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tvVoiceItemSel).getVisibility() == View.VISIBLE;
    }

    private static String text(AudioEditActivity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    private static void click(AudioEditActivity editor, int id, int times) {
        for (int i = 0; i < times; i++) {
            editor.findViewById(id).performClick();
        }
    }

    /** Home, the audio entry, the list of the phone's audio. */
    private static SelAudioActivity openList() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvAudioEdit).performClick();
        // Only the intent is taken, nothing is launched, so the test builds the next activity from
        // it itself.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SelAudioActivity.class.getName(), intent.getComponent().getClassName());
        SelAudioActivity sel = Robolectric.buildActivity(SelAudioActivity.class, intent).setup().visible().get();
        RecyclerView list = sel.findViewById(R.id.rvSelAudio);
        // The list fills in asynchronously; it is ready when it has one item per store row.
        await(() -> list.getAdapter().getItemCount() == AudioStore.rows.size());
        return sel;
    }

    /** Chooses the file of this name from the list and opens the editor with it. */
    private ActivityController<AudioEditActivity> openEditor(File file) throws Exception {
        SelAudioActivity sel = openList();
        RecyclerView list = sel.findViewById(R.id.rvSelAudio);
        // newest first
        clickItem(list, AudioStore.rows.size() - 1 - AudioStore.rows.indexOf(AudioStore.rows.stream()
                .filter(r -> r[1].equals(file.getPath())).findFirst().get()));
        // After a single choice the confirm label carries the count 1.
        assertEquals(sel.getString(R.string.sel_video_comp, 1), ((TextView) sel.findViewById(R.id.tvSelAudioComp)).getText().toString());
        sel.findViewById(R.id.tvSelAudioComp).performClick();
        Intent intent = shadowOf(sel).getNextStartedActivity();
        assertEquals(AudioEditActivity.class.getName(), intent.getComponent().getClassName());
        // The editor takes its source through the static audioPath, not only through the intent.
        assertEquals(file.getPath(), AudioEditActivity.audioPath);
        ActivityController<AudioEditActivity> controller = Robolectric.buildActivity(AudioEditActivity.class, intent).setup().visible();
        AudioEditActivity editor = controller.get();
        // Loading is done once the track reports exactly the probed length, which the shadow media
        // player supplies.
        await(() -> editor.mDataBinding.trackView.getDuration() == lengthMs(file.getPath()));
        return controller;
    }

    /** Saves, waits for the save dialog's success and the editor's close; the path saved. */
    private static String save(AudioEditActivity editor) throws Exception {
        // Read before the click so the caller gets the path that was being saved.
        String path = AudioEditActivity.audioPath;
        editor.findViewById(R.id.ivAudioEditSave).performClick();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvAudioSaveTitle);
        // Advancing the clock a second lets delayed steps of the save dialog run before polling
        // for its success title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> editor.getString(R.string.pic_save_suc).equals(title.getText().toString()));
        // A further second must pass before the editor is expected to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(editor.isFinishing());
        return path;
    }

    private static void awaitNewPath(String old) throws Exception {
        // Done once audioPath has moved off the old path and the new file is non-empty.
        await(() -> !old.equals(AudioEditActivity.audioPath) && new File(AudioEditActivity.audioPath).length() > 0);
    }

    @Test
    public void cutToSecondsOneToThreeSavesTwoSecondsToThePhoneAndMyAudio() throws Exception {
        // lengths read the same in a zone with a half-hour offset
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        AudioEditActivity editor = openEditor(wav).get();
        // A 5000 ms file shows its end label as 00:05.
        assertEquals("00:05", text(editor, R.id.tvETime));
        editor.findViewById(R.id.llAudioCut).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llAudioCutPanel).getVisibility());
        assertEquals("/00:05", text(editor, R.id.tvPlayAllTime));
        // dragging along the track moves the play time
        View track = editor.findViewById(R.id.trackView);
        // Down, move and up at the track's horizontal middle, all with one timestamp.
        long t = android.os.SystemClock.uptimeMillis();
        float x = track.getWidth() / 2f;
        track.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 5, 0));
        track.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, x, 5, 0));
        track.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, 5, 0));
        idle();
        // Half of 5 s is 2.5 s, shown as 00:02 with seek progress 2, so partial seconds are
        // dropped.
        assertEquals("00:02", text(editor, R.id.tvPlayTime));
        assertEquals(2, editor.mDataBinding.sbPlay.getProgress());
        // End 5 s less two steps is 3 s, and start 0 s plus one step is 1 s, so the cut spans 1–3
        // s: 2 s long.
        click(editor, R.id.ivEReduce, 2);
        click(editor, R.id.ivSAdd, 1);
        assertEquals("00:01", text(editor, R.id.tvSTime));
        assertEquals("00:03", text(editor, R.id.tvETime));
        editor.findViewById(R.id.ivCutConfirm).performClick();
        awaitNewPath(wav.getPath());
        assertEquals(editor.getString(R.string.audio_cut_suc), toastText());
        // the track shows the cut's own length
        await(() -> Math.abs(editor.mDataBinding.trackView.getDuration() - 2000) < 100);
        // and starts again at its beginning
        assertEquals("00:00", text(editor, R.id.tvSTime));
        assertEquals(0, editor.mDataBinding.trackView.getStartTime());

        String saved = save(editor);
        // Saving also keeps a copy under myAudio, with the saved file's name.
        File kept = new File(PathUtils.getFilesPathExternalFirst() + "/myAudio/" + new File(saved).getName());
        assertTrue(Math.abs(lengthMs(kept.getPath()) - 2000) < 100);
        // The save inserts a media store row, so it is the last one.
        String[] row = AudioStore.rows.get(AudioStore.rows.size() - 1);
        assertEquals(kept.getName(), row[0]);
        assertTrue(Math.abs(lengthMs(row[1]) - 2000) < 100);

        // the saved file is listed with the phone's audio
        RecyclerView list = openList().findViewById(R.id.rvSelAudio);
        // Two seeded files plus the saved one.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void speedTwiceWithHigherPitchHalvesTheSavedLength() throws Exception {
        AudioEditActivity editor = openEditor(mp3).get();
        editor.findViewById(R.id.llAudioSpeed).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llAudioSpeedPanel).getVisibility());
        // Twelve first-plus presses reach x2.0 with the seek bar at 15, and five second-plus
        // presses set the tone to +1.5.
        click(editor, R.id.ivPlus1, 12);
        click(editor, R.id.ivPlus2, 5);
        assertEquals("x2.0", text(editor, R.id.tvSpeedValue));
        assertEquals("+1.5", text(editor, R.id.tvToneValue));
        assertEquals(15, editor.mDataBinding.sbSpeed.getProgress());
        editor.findViewById(R.id.ivSpeedConfirm).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.llAudioSpeedPanel).getVisibility());
        awaitNewPath(mp3.getPath());
        assertEquals(editor.getString(R.string.set_suc), toastText());

        String saved = save(editor);
        // 4 s played at double speed saves about 2000 ms, within 100 ms.
        assertTrue(Math.abs(lengthMs(saved) - 2000) < 100);
        assertTrue(new File(PathUtils.getFilesPathExternalFirst() + "/myAudio/" + new File(saved).getName()).exists());
    }

    @Test
    public void vipEffectAnswersNotVipAndAFreeEffectIsRendered() throws Exception {
        AudioEditActivity editor = openEditor(mp3).get();
        editor.findViewById(R.id.llAudioMutate).performClick();
        RecyclerView voices = editor.findViewById(R.id.rvVoice);
        // Five voices are offered.
        assertEquals(5, voices.getAdapter().getItemCount());

        // Item 2 is refused while unpaid: a not-VIP toast and no selected mark.
        clickItem(voices, 2);
        assertEquals(editor.getString(R.string.not_vip), toastText());
        assertFalse(markShown(voices, 2));

        // the mp3 has its wav copy for the effect engine
        await(() -> !mp3.getPath().equals(ReflectionHelpers.getField(editor, "mConvertWavPath")));
        clickItem(voices, 1);
        assertTrue(markShown(voices, 1));
        editor.findViewById(R.id.ivMutateConfirm).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.llAudioMutatePanel).getVisibility());
        awaitNewPath(mp3.getPath());
        assertEquals(editor.getString(R.string.mutate_suc), toastText());
        // The effect output is a wav whose name ends in an underscore and the ae_concat string.
        assertTrue(AudioEditActivity.audioPath.endsWith("_" + editor.getString(R.string.ae_concat) + ".wav"));

        // Once paid, item 2 can be chosen, and choosing it clears item 1's mark, so only one voice
        // is selected at a time.
        UserSysEventProxy.getInstance().setPaidForTest(true);
        editor.findViewById(R.id.llAudioMutate).performClick();
        clickItem(voices, 2);
        assertTrue(markShown(voices, 2));
        assertFalse(markShown(voices, 1));
    }

    @Test
    public void choosingNothingOpensNothing() throws Exception {
        // Pressing confirm with nothing chosen toasts a hint and starts no activity.
        SelAudioActivity sel = openList();
        sel.findViewById(R.id.tvSelAudioComp).performClick();
        assertEquals(sel.getString(R.string.please_sel_audio), toastText());
        assertNull(shadowOf(sel).getNextStartedActivity());
    }

    @Test
    public void cutBoundsKeepOneSecondAndTheChosenWavOutlivesTheEditor() throws Exception {
        ActivityController<AudioEditActivity> controller = openEditor(wav);
        AudioEditActivity editor = controller.get();
        editor.findViewById(R.id.llAudioCut).performClick();
        // Start is already 0 s, so lowering it is refused with min_hint.
        click(editor, R.id.ivSReduce, 1);
        assertEquals(editor.getString(R.string.min_hint), toastText());
        // End is already at the 5 s length, so raising it is refused with max_hint.
        click(editor, R.id.ivEAdd, 1);
        assertEquals(editor.getString(R.string.max_hint), toastText());
        // Start goes 0→1→2→3 s and the fourth press is refused with start_time_hint, leaving
        // 00:03.
        click(editor, R.id.ivSAdd, 4);
        assertEquals(editor.getString(R.string.start_time_hint), toastText());
        assertEquals("00:03", text(editor, R.id.tvSTime));
        // Lowering the end from 5 s is refused with end_max_hint, and the end stays at 5000 ms.
        click(editor, R.id.ivEReduce, 1);
        assertEquals(editor.getString(R.string.end_max_hint), toastText());
        assertEquals(5000, editor.mDataBinding.trackView.getEndTime());
        assertNotEquals(0, editor.mDataBinding.trackView.getStartTime());

        // Tearing the editor down through its whole lifecycle must leave the chosen source wav on
        // disk.
        controller.pause().stop().destroy();
        assertTrue(wav.exists());
    }
}
