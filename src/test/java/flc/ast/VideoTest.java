/*
 * Robolectric tests that drive the video editing, audio extraction and photo movie screens through
 * real clicks, then check the files they write with command-line ffmpeg and ffprobe. The helpers
 * build input clips and pictures with ffmpeg and register their durations with the shadow metadata
 * reader. Each test starts a screen and performs taps, then waits for background work by idling
 * the main looper in a polling loop. It then inspects the saved folder's files for length, audio,
 * tone strength and frame pixels. The edit and audio screens take their input through static path
 * fields, which each test sets before starting the screen.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.PathUtils;

import flc.ast.activity.AudioExtractionActivity;
import flc.ast.activity.MusicAlbumActivity;
import flc.ast.activity.VideoEditActivity;
import flc.ast.activity.VideoRecordActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import VideoHandle.EpEditor;

/**
 * Native graphics mode makes BitmapFactory decode real pixels, which the frame and colour checks
 * rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTest {

    /**
     * Holds the generated clips, pictures and extracted PNG frames; JUnit deletes it after each
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs before every test, so each one starts with the provider registered and a fixed player
     * length.
     */
    @Before
    public void setUp() {
        // The blankj utilities need the application context before PathUtils can resolve the save
        // folders used by files().
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(AlbumProvider.class, android.provider.MediaStore.AUTHORITY);
        // Every source the shadow player opens reports 3000 ms with no preparation delay, matching
        // the 3 s clips made by video().
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    // ---- helpers ----

    private static void ffmpeg(String... args) throws Exception {
        // -y overwrites existing outputs and -v error keeps the log to real errors; inheritIO
        // sends them to the test output.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        cmd.addAll(Arrays.asList(args));
        // Fails the test on any non-zero exit, so a broken command stops before its output is
        // read.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
    }

    /** A 3 s blue 160x120 video, with a tone when sound is true; Android's reader learns its length. */
    private String video(String name, boolean sound) throws Exception {
        // The clip is written inside the temporary folder, so it is removed after the test.
        String path = new File(tmp.getRoot(), name).getPath();
        // 10 frames a second for 3 s gives 30 frames of solid blue.
        List<String> args = new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", "color=c=blue:s=160x120:r=10:d=3"));
        if (sound) {
            // The 300 Hz sine is encoded as AAC, and -shortest ends the file with the shorter
            // stream.
            args.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=f=300:d=3", "-c:a", "aac", "-shortest"));
        }
        args.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p", path));
        ffmpeg(args.toArray(new String[0]));
        // The shadow reader knows nothing of real files, so the 3000 ms length must be registered
        // by path.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        return path;
    }

    /** The middle frame of a video as a picture. */
    private Bitmap frame(String video) throws Exception {
        // newFile gives a fresh, uniquely named target, so several frames can be taken in one
        // test.
        File png = tmp.newFile();
        // The duration in ms divided by 2000 gives the middle in seconds, e.g. 3000 ms → 1.5 s;
        // -ss before -i seeks to it before decoding.
        ffmpeg("-ss", String.valueOf(EpEditor.durationMs(video) / 2000.0), "-i", video, "-frames:v", "1", "-f", "image2", "-c:v", "png", png.getPath());
        return BitmapFactory.decodeFile(png.getPath());
    }

    /**
     * ffprobe lists only audio streams and prints each one's codec type, so the output is empty
     * for a file with no sound.
     */
    private static boolean hasAudio(String path) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", "stream=codec_type", "-of", "csv=p=0", path).start();
        // Reading stdout before waitFor keeps a full pipe from blocking the child process.
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        return out.contains("audio");
    }

    /** How loud the tone of hz is in the first second of the file's sound. */
    private static double tone(String path, int hz) throws Exception {
        // Decodes the first second as mono signed 16-bit little-endian at 8000 Hz, streamed to
        // stdout.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", path, "-t", "1", "-f", "s16le", "-ac", "1", "-ar", "8000", "-").start();
        byte[] b = p.getInputStream().readAllBytes();
        p.waitFor();
        double re = 0, im = 0;
        // A single-frequency DFT: each pair of bytes is one sample, rebuilt from a low byte and a
        // signed high byte.
        for (int i = 0; i + 1 < b.length; i += 2) {
            // With i a byte index, the sample index is i/2, so π·hz·i/8000 equals
            // 2π·hz·(i/2)/8000; at i = 2 the angle is 2π·hz/8000.
            double v = (short) ((b[i] & 0xff) | (b[i + 1] << 8)), a = Math.PI * hz * i / 8000;
            re += v * Math.cos(a);
            im += v * Math.sin(a);
        }
        // The magnitude is scaled by the byte count, so results for different frequencies of the
        // same file can be compared directly.
        return Math.hypot(re, im) / b.length;
    }

    private static void assertSeconds(double expected, String path) {
        // Allows 0.25 s either way, since encoders pad or round the length to whole frames.
        assertEquals(expected, EpEditor.durationMs(path) / 1000.0, 0.25);
    }

    /**
     * Polls up to 1200 times with 25 ms sleeps, about 30 s in all, idling the main looper each
     * round so posted callbacks run.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final check after the loop turns a timeout into a test failure.
        assertTrue(done.call());
    }

    private static String toastText() {
        // Idling first lets a toast posted from a callback reach the shadow before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void clickItem(RecyclerView rv, int pos) {
        // Without a measure and layout the list has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    private static void tap(View view, float x) {
        long t = SystemClock.uptimeMillis();
        // Only a down event at y = 10 is sent; x is in the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
    }

    private static File[] files(String folder) {
        // listFiles returns null when the folder does not exist yet, and this returns an empty
        // array instead.
        File[] files = new File(PathUtils.getFilesPathExternalFirst() + folder).listFiles();
        return files == null ? new File[0] : files;
    }

    private static <T extends Activity> T start(Class<T> cls) {
        // setup runs create, start and resume; visible attaches the window so views can be clicked
        // and laid out.
        return Robolectric.buildActivity(cls).setup().visible().get();
    }

    /** Saves from the edit screen and waits for the saved state of its dialog; returns the dialog. */
    private static android.app.Dialog save(VideoEditActivity edit) throws Exception {
        // The save dialog is taken as the latest shown dialog right after the click.
        edit.findViewById(R.id.ivVideoEditSave).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.tvVideoSaveTitle);
        // Advancing the clock a second runs delayed work that the save posts before the polling
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await(() -> edit.getString(R.string.video_save_suc).equals(title.getText().toString()));
        return dialog;
    }

    /** Runs an edit step and waits until the working clip is its result. */
    private static void edit(Runnable step) throws Exception {
        // Relies on the static path being set before the step and changing once the step's result
        // is ready; a step that keeps the same path times out after about 30 s.
        String before = VideoEditActivity.videoPath;
        step.run();
        await(() -> !before.equals(VideoEditActivity.videoPath));
    }

    private static void rowMenu(Activity activity, RecyclerView list, int row) {
        // Always opens the menu of row 0; row picks which popup entry is clicked.
        clickItem(list, 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivVideoRecordItemEdit).performClick();
        // The popup's content is a LinearLayout whose children are the menu entries in order.
        LinearLayout rows = (LinearLayout) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        rows.getChildAt(row).performClick();
    }

    // ---- jobs ----

    @Test
    public void trimSavesThatPartAndThePlayerShowsIt() throws Exception {
        VideoEditActivity.videoPath = video("clip.mp4", true);
        VideoEditActivity edit = start(VideoEditActivity.class);

        // no window chosen: only a tip
        edit.findViewById(R.id.ivVideoCut).performClick();
        // Confirming before any slider is moved only shows the tip and leaves the clip unchanged.
        edit.findViewById(R.id.ivCutConfirm).performClick();
        assertEquals(edit.getString(R.string.cut_tip), toastText());

        edit.findViewById(R.id.ivVideoCut).performClick();
        View track = edit.findViewById(R.id.trackView);
        // The track is 300 px wide for the 3 s clip, 100 px a second, so x = 100 is 1 s and x =
        // 240 is 2.4 s.
        track.layout(0, 0, 300, 50);
        tap(track, 100);   // left slider to 1 s
        tap(track, 240);   // right slider to 2.4 s
        edit(() -> edit.findViewById(R.id.ivCutConfirm).performClick());
        // The save button is re-enabled only after the cut finishes, which the player check below
        // depends on.
        await(() -> edit.findViewById(R.id.ivVideoEditSave).isEnabled());
        assertEquals(VideoEditActivity.videoPath, shadowOf((VideoView) edit.findViewById(R.id.videoView)).getVideoPath());
        edit.findViewById(R.id.ivPlayFull).performClick();
        // The full-screen player is built from the intent that the play button started.
        Activity full = Robolectric.buildActivity(flc.ast.activity.PlayActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        assertEquals(VideoEditActivity.videoPath, shadowOf((VideoView) full.findViewById(R.id.videoView)).getVideoPath());

        save(edit);
        File[] saved = files("/myVideo");
        assertEquals(1, saved.length);
        // The kept part runs from 1 s to 2.4 s, so the saved file must be about 1.4 s long.
        assertSeconds(1.4, saved[0].getPath());
    }

    @Test
    public void filterSpeedMusicAndTextEachReachTheSavedVideo() throws Exception {
        VideoEditActivity.videoPath = video("mute.mp4", false);
        VideoEditActivity edit = start(VideoEditActivity.class);

        edit.findViewById(R.id.ivVideoFilter).performClick();
        // Each step waits for the working clip path to change before the next panel opens.
        edit(() -> clickItem(edit.findViewById(R.id.rvFilter), 1));   // grey
        edit.findViewById(R.id.ivFilterConfirm).performClick();

        edit.findViewById(R.id.ivVideoSpeed).performClick();
        edit.findViewById(R.id.llSpeed4).performClick();   // 2x
        edit(() -> edit.findViewById(R.id.ivSpeedConfirm).performClick());

        edit.findViewById(R.id.ivVideoMusic).performClick();
        edit(() -> clickItem(edit.findViewById(R.id.rvMusic), 0));
        edit(() -> clickItem(edit.findViewById(R.id.rvMusic), 2));   // replaces the first track
        edit.findViewById(R.id.ivMusicConfirm).performClick();

        edit.findViewById(R.id.ivVideoText).performClick();
        edit.findViewById(R.id.ivTextAdd).performClick();
        // Adding text with an empty field only shows the tip.
        assertEquals(edit.getString(R.string.please_input_text), toastText());
        ((EditText) edit.findViewById(R.id.etText)).setText("HELLO WORLD");
        edit.findViewById(R.id.ivTextAdd).performClick();
        clickItem(edit.findViewById(R.id.rvColor), 1);   // white
        edit(() -> edit.findViewById(R.id.ivTextConfirm).performClick());

        save(edit);
        File[] saved = files("/myVideo");
        assertEquals(1, saved.length);
        String out = saved[0].getPath();
        // The 3 s clip at 2x speed gives 1.5 s.
        assertSeconds(1.5, out);
        assertTrue(hasAudio(out));
        // The mute clip has no sound of its own, so any audio in the result comes from the chosen
        // music; the 392 Hz part must be more than five times the 262 Hz part.
        assertTrue(tone(out, 392) > 5 * tone(out, 262));
        Bitmap picture = frame(out);
        int corner = picture.getPixel(5, 5);
        assertEquals(Color.red(corner), Color.blue(corner), 12);   // grey, no longer blue
        // Counts bright-red pixels in the band of rows 40 to 79 across the 160 px width, where the
        // text is expected; over 20 counts as visible text.
        int text = 0;
        for (int x = 0; x < 160; x++) {
            for (int y = 40; y < 80; y++) {
                text += Color.red(picture.getPixel(x, y)) > 200 ? 1 : 0;
            }
        }
        assertTrue("white text pixels: " + text + ", corner " + Integer.toHexString(corner), text > 20);
    }

    @Test
    public void unchangedSaveIsTheOriginalAndTheRecordRenamesAndDeletesIt() throws Exception {
        String original = video("orig.mp4", true);
        VideoEditActivity.videoPath = original;
        VideoEditActivity edit = start(VideoEditActivity.class);
        android.app.Dialog dialog = save(edit);
        File[] saved = files("/myVideo");
        assertEquals(1, saved.length);
        // The equal byte length shows that a save without edits copies the clip as it is.
        assertEquals(new File(original).length(), saved[0].length());

        dialog.findViewById(R.id.tvGoRecord).performClick();
        Intent intent = shadowOf(edit).getNextStartedActivity();
        assertEquals(VideoRecordActivity.class.getName(), intent.getComponent().getClassName());
        VideoRecordActivity record = Robolectric.buildActivity(VideoRecordActivity.class, intent).setup().visible().get();
        RecyclerView list = record.findViewById(R.id.rvVideoRecord);
        // The record list shows exactly the one saved clip.
        assertEquals(1, list.getAdapter().getItemCount());

        rowMenu(record, list, 2);   // rename
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        // Confirming with an empty name only shows the tip and renames nothing.
        rename.findViewById(R.id.ivDialogRenameConfirm).performClick();   // empty name: a tip
        assertEquals(record.getString(R.string.please_input_video_name), toastText());
        ((EditText) rename.findViewById(R.id.etDialogFormatRename)).setText("holiday");
        rename.findViewById(R.id.ivDialogRenameConfirm).performClick();
        // The typed name gets the .mp4 extension added.
        assertEquals("holiday.mp4", files("/myVideo")[0].getName());

        rowMenu(record, list, 0);   // delete
        ShadowDialog.getLatestDialog().findViewById(R.id.ivDialogDeleteConfirm).performClick();
        assertEquals(0, files("/myVideo").length);
        // After the last clip is deleted, the list shows its no-data view.
        assertEquals(View.VISIBLE, record.findViewById(R.id.tvVideoRecordNoData).getVisibility());
    }

    @Test
    public void audioExtractionFromHomeSavesAnMp3OfTheVideosLength() throws Exception {
        // The shared video list is cleared first, so only this test's clip appears in the picker.
        PhotoToolsTest.Phone.videos.clear();
        PhotoToolsTest.Phone.videos.add(video("talk.mp4", true));
        Robolectric.setupContentProvider(PhotoToolsTest.Phone.class, android.provider.MediaStore.AUTHORITY);
        // Without both read permissions granted, the picker would have no media to list.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.tvAudioExtraction).performClick();
        Activity select = Robolectric.buildActivity(flc.ast.activity.SelectMediaActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        RecyclerView grid = select.findViewById(R.id.rvSelectMedia);
        // The grid loads in the background, so the test waits until its single item appears.
        await(() -> grid.getAdapter().getItemCount() == 1);
        clickItem(grid, 0);
        select.findViewById(R.id.tvSelectMediaConfirm).performClick();
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals(AudioExtractionActivity.class.getName(), intent.getComponent().getClassName());
        AudioExtractionActivity screen = Robolectric.buildActivity(AudioExtractionActivity.class, intent).setup().visible().get();
        // Extraction starts on its own when the screen opens, and its success toast is the signal
        // that it is done.
        await(() -> screen.getString(R.string.extract_suc).equals(toastText()));
        assertTrue(screen.mAudioPlayer.isPlaying());

        screen.findViewById(R.id.ivAudioExtractionSave).performClick();
        // A second of clock time lets delayed save work start before polling for the file.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await(() -> files("/myAudio").length == 1);
        File mp3 = files("/myAudio")[0];
        assertTrue(mp3.getName().endsWith(".mp3"));
        // The extracted audio keeps the full 3 s of the video.
        assertSeconds(3, mp3.getPath());
    }

    @Test
    public void audioExtractionOfASilentVideoFails() throws Exception {
        AudioExtractionActivity.videoPath = video("silent.mp4", false);
        AudioExtractionActivity screen = start(AudioExtractionActivity.class);
        await(() -> screen.getString(R.string.extract_def).equals(toastText()));
        assertFalse(screen.mAudioPlayer.isPlaying());
        // a save of the missing sound says it failed and leaves no entry in the phone's Music
        AlbumProvider album = Robolectric.setupContentProvider(AlbumProvider.class, android.provider.MediaStore.AUTHORITY);
        // Clears the failure toast from opening the screen, so the next check sees only the save's
        // toast.
        ShadowToast.reset();
        screen.findViewById(R.id.ivAudioExtractionSave).performClick();
        assertEquals(screen.getString(R.string.extract_def), toastText());
        // Three seconds of clock time lets any delayed write run before the checks that none
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(0, album.count);
        assertEquals(0, files("/myAudio").length);
    }

    @Test
    public void photoMovieSavesAVideoOfThePicturesAndGoesHome() throws Exception {
        List<String> pictures = new ArrayList<>();
        String[] colours = {"red", "yellow", "green", "blue"};
        for (int i = 0; i < 4; i++) {
            String pic = new File(tmp.getRoot(), "p" + i + ".png").getPath();
            // Each picture is one frame of a solid colour at widths 200, 240, 280 and 320 by 160
            // high, so the inputs differ in size.
            ffmpeg("-f", "lavfi", "-i", "color=c=" + colours[i] + ":s=" + (200 + 40 * i) + "x160", "-frames:v", "1", pic);
            pictures.add(pic);
        }
        MusicAlbumActivity.listPath = pictures;
        MusicAlbumActivity album = start(MusicAlbumActivity.class);
        album.findViewById(R.id.llMusic).performClick();
        clickItem(album.findViewById(R.id.rvMusic), 2);
        // The music pick shows a dialog that closes when it is ready, and confirming before then
        // could miss the track.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        album.findViewById(R.id.ivMusicConfirm).performClick();
        album.findViewById(R.id.llAnimation).performClick();
        clickItem(album.findViewById(R.id.rvTransfer), 2);
        album.findViewById(R.id.ivAnimationConfirm).performClick();

        album.findViewById(R.id.ivMusicAlbumSave).performClick();
        await(() -> album.getString(R.string.save_suc).equals(toastText()));
        File[] saved = files("/myMusicAlbum");
        assertEquals(1, saved.length);
        assertSeconds(6.5, saved[0].getPath());
        assertTrue(hasAudio(saved[0].getPath()));
        // A frame that is not black at this point shows a picture was drawn into the video.
        int first = frame(saved[0].getPath()).getPixel(240, 240);
        assertNotEquals(Color.BLACK, first);

        // Going home is delayed, so a second of clock time must pass before the next activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(HomeActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photoMovieOfAnUnreadablePictureFails() throws Exception {
        // newFile creates an empty file, which cannot be decoded as a picture.
        File bad = tmp.newFile("bad.png");
        MusicAlbumActivity.listPath = new ArrayList<>(List.of(bad.getPath()));
        MusicAlbumActivity album = start(MusicAlbumActivity.class);
        album.findViewById(R.id.ivMusicAlbumSave).performClick();
        await(() -> album.getString(R.string.save_failure).equals(toastText()));
        // The failure leaves no output in the save folder.
        assertEquals(0, files("/myMusicAlbum").length);
    }
}
