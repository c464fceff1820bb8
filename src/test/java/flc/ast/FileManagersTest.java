/*
 * Tests the picture, video, audio and document manager screens against a fake media store that
 * each test fills. Real files are made in the fake shared storage, either by running the ffmpeg
 * command-line tool (which must be installed for these tests) or by writing text. They are then
 * entered into the store through enter(), which gives each row a timestamp one second newer than
 * the last, so list order is fixed as newest first. Helpers lay out rows, open a row's popup menu,
 * drive the rename and delete dialogs, and check share intents by reading the shared stream back
 * byte for byte. manageDeleteTwo exercises manage-mode deletion the same way on each screen.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.activity.AudioManageActivity;
import flc.ast.activity.DocManagerActivity;
import flc.ast.activity.ImgDetailActivity;
import flc.ast.activity.PicManageActivity;
import flc.ast.activity.VideoDetailActivity;
import flc.ast.activity.VideoManageActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The four file managers, on a phone whose media store holds pictures, videos, audio files and
 * documents written at test time.
 */
@RunWith(RobolectricTestRunner.class)
public class FileManagersTest {

    /**
     * JUnit makes a new instance for each test, so every test numbers its entries from the same
     * start.
     */
    private Application app;
    private File storage;
    private long added = 1_700_000_000L;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
        // Only the three read permissions are granted here. All-files access is granted
        // separately, in the tests that need it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        // the phone's shared storage
        storage = ShadowEnvironment.addExternalDir("emulated");
    }

    /** Makes the file with ffmpeg from the given input arguments. */
    private File ffmpeg(String path, String... input) throws Exception {
        // The path is relative to the fake shared storage, and its folders are created as needed.
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        // -y overwrites any existing file, and -loglevel error keeps output to errors. The input
        // arguments come next and the output path last.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        cmd.addAll(Arrays.asList(input));
        cmd.add(file.getPath());
        // inheritIO passes ffmpeg's errors into the test output, and any non-zero exit fails the
        // test. If ffmpeg cannot be found, start() throws instead.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return file;
    }

    private File text(String path, String content) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        // Writes the text as UTF-8 bytes, which are the same bytes assertShared compares later.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Enters the file into the media store table; each file entered is newer than the last. */
    private File enter(Uri table, File file, String mime, long durationMs) {
        ContentValues values = new ContentValues();
        // DATA holds the absolute path, which the screens use to reach the file itself.
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.DURATION, durationMs);
        values.put(MediaStore.MediaColumns.DATE_ADDED, added);
        // The post-increment gives this row the current value and the next row one more. For
        // example, the first file gets 1_700_000_000 and the second 1_700_000_001.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, added++);
        app.getContentResolver().insert(table, values);
        return file;
    }

    private File picture(String name, String colour) throws Exception {
        // A single 32x32 frame of a solid colour, saved as PNG because of the file extension.
        return enter(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ffmpeg("Pictures/" + name, "-f", "lavfi", "-i", "color=" + colour + ":s=32x32", "-frames:v", "1"), "image/png", 0);
    }

    private File video(String name) throws Exception {
        // A 2 s, 64x64 blue clip in yuv420p.
        File file = ffmpeg("Movies/" + name, "-f", "lavfi", "-i", "color=blue:s=64x64:d=2", "-pix_fmt", "yuv420p");
        // The phone's decoder reports the length that the file holds.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The store's DURATION of 2000 ms matches the decoder metadata, so the list and the player
        // agree on "00:02".
        return enter(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file, "video/mp4", 2000);
    }

    private File audio(String name) throws Exception {
        // A 1 s sine tone, with the mp3 format taken from the extension. It is entered with a
        // duration of 1000 ms.
        return enter(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                ffmpeg("Music/" + name, "-f", "lavfi", "-i", "sine=d=1"), "audio/mpeg", 1000);
    }

    private File doc(String name, String mime) throws Exception {
        // Documents go into the general files table. Each one's content includes its name, so the
        // files' bytes differ.
        return enter(MediaStore.Files.getContentUri("external"), text("Documents/" + name, "content of " + name), mime, 0);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().visible().get();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        // getData exposes the adapter's backing list, which is counted whether or not rows are
        // laid out.
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    private static void awaitRows(RecyclerView rv, int count) throws Exception {
        await(() -> adapter(rv).getData().size() == count);
    }

    private static View row(RecyclerView rv, int pos) {
        // Allowing up to 3000 px of height gives rows further down the list view holders too.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the row's menu and taps the menu row at index. */
    private static void menu(RecyclerView rv, int pos, int editId, int index) {
        row(rv, pos).findViewById(editId).performClick();
        // The menu is the app's latest popup window. index is the child position in its content,
        // so it depends on the menu's row order.
        ViewGroup list = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.getChildAt(index).performClick();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void rename(String name) {
        ((TextView) dialog().findViewById(R.id.etDialogFormatRename)).setText(name);
        dialog().findViewById(R.id.ivDialogRenameConfirm).performClick();
    }

    /** Checks the share sheet: what is handed on is the file itself. */
    private void assertShared(Activity screen, File file, String type) throws Exception {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        // Opens the shared URI through the content resolver and compares every byte with the file,
        // so the stream must hold that file's content.
        try (InputStream in = app.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertTrue(Arrays.equals(Files.readAllBytes(file.toPath()), in.readAllBytes()));
        }
    }

    /** Manage mode: delete with nothing ticked does nothing; ticking two and confirming deletes both. */
    private void manageDeleteTwo(Activity screen, int manageId, RecyclerView rv, int before) throws Exception {
        screen.findViewById(manageId).performClick();
        // Delete is tried first with nothing ticked. No dialog may be showing afterwards.
        screen.findViewById(R.id.ivManageDelete).performClick();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty() || !dialog().isShowing());
        // Ticks row 0, ticks then unticks row 1, and ticks row 2, so only rows 0 and 2 stay
        // selected.
        row(rv, 0).performClick();
        row(rv, 1).performClick();
        row(rv, 1).performClick();
        row(rv, 2).performClick();
        screen.findViewById(R.id.ivManageDelete).performClick();
        dialog().findViewById(R.id.ivDialogDeleteConfirm).performClick();
        assertEquals(screen.getString(R.string.delete_suc), toastText());
        // Two rows fewer are expected, and the manage button shows again.
        awaitRows(rv, before - 2);
        assertEquals(View.VISIBLE, screen.findViewById(manageId).getVisibility());
    }

    @Test
    public void picturesListOpenAndDeleteTwo() throws Exception {
        File red = picture("red.png", "red");
        File green = picture("green.png", "green");
        File blue = picture("blue.png", "blue");
        PicManageActivity pics = open(PicManageActivity.class);
        RecyclerView rv = pics.findViewById(R.id.rvPicList);
        // Blue was entered last, so it is newest and sits in row 0.
        awaitRows(rv, 3);
        assertEquals(View.GONE, pics.findViewById(R.id.tvNoData).getVisibility());

        // newest first; a tap opens the picture
        row(rv, 0).performClick();
        assertEquals(blue.getPath(), ImgDetailActivity.imgPath);
        assertEquals(ImgDetailActivity.class.getName(), shadowOf(pics).getNextStartedActivity().getComponent().getClassName());

        // Rows 0 and 2 are blue and red. Green, in row 1, must survive.
        manageDeleteTwo(pics, R.id.ivPicManage, rv, 3);
        assertFalse(blue.exists());
        assertTrue(green.exists());
        assertFalse(red.exists());
    }

    @Test
    public void videosListPlayAndDeleteTwo() throws Exception {
        File first = video("first.mp4");
        File second = video("second.mp4");
        File third = video("third.mp4");
        VideoManageActivity videos = open(VideoManageActivity.class);
        RecyclerView rv = videos.findViewById(R.id.rvVideoList);
        awaitRows(rv, 3);
        // A duration of 2000 ms is shown as "00:02".
        assertEquals("00:02", text(row(rv, 0), R.id.tvSelVideoItemDuration));

        // Row 1 is the second video, because rows are ordered newest first.
        row(rv, 1).performClick();
        Intent intent = shadowOf(videos).getNextStartedActivity();
        assertEquals(second.getPath(), VideoDetailActivity.videoPath);
        ActivityController<VideoDetailActivity> screen = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().visible();
        VideoDetailActivity player = screen.get();
        VideoView view = player.findViewById(R.id.videoView);
        ShadowVideoView shadow = shadowOf(view);
        assertEquals(second.getPath(), shadow.getVideoPath());
        // The player starts as soon as the screen opens, with the total time and a seek bar max of
        // 2000 ms.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(" / 00:02", text(player.findViewById(android.R.id.content), R.id.tvTotalTime));
        assertEquals(2000, ((android.widget.SeekBar) player.findViewById(R.id.sbVideo)).getMax());
        ImageView play = player.findViewById(R.id.ivPlayStart);
        // The first tap pauses and shows the abof4 icon. The second tap resumes and shows
        // abofangzhong3.
        play.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        assertEquals(R.drawable.abof4, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(R.drawable.abofangzhong3, shadowOf(play.getDrawable()).getCreatedFromResId());
        // left at 1.5 s and come back to, it goes on from there
        view.seekTo(1500);
        // Runs a full leave-and-return lifecycle before checking the position.
        screen.pause().stop().restart().resume();
        assertEquals(1500, view.getCurrentPosition());
        // On completion, the current time resets to "00:00" and the icon returns to abof4.
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals("00:00", text(player.findViewById(android.R.id.content), R.id.tvCurrentTime));
        assertEquals(R.drawable.abof4, shadowOf(play.getDrawable()).getCreatedFromResId());

        // The rows are third, second, first, so rows 0 and 2 delete third and first.
        manageDeleteTwo(videos, R.id.ivVideoManage, rv, 3);
        assertFalse(third.exists());
        assertTrue(second.exists());
        assertFalse(first.exists());
    }

    @Test
    public void audioRowMenuRenameShareDeleteAndManageDelete() throws Exception {
        File a = audio("a.mp3");
        File b = audio("b.mp3");
        File c = audio("c.mp3");
        File d = audio("d.mp3");
        AudioManageActivity screen = open(AudioManageActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rvAudio);
        awaitRows(rv, 4);
        // d.mp3 was entered last, so it is in row 0.
        assertEquals("d.mp3", text(row(rv, 0), R.id.tvSelAudioItemName));

        // rename: an empty name is refused and the dialog stays; a name keeps the extension
        menu(rv, 1, R.id.ivSelAudioItemEdit, 3);
        rename("");
        assertEquals(screen.getString(R.string.please_input_video_name), toastText());
        assertTrue(dialog().isShowing());
        rename("song");
        assertFalse(dialog().isShowing());
        // Only the name is replaced: "song" plus the kept .mp3, in the same folder.
        File song = new File(c.getParent(), "song.mp3");
        assertTrue(song.exists());
        assertFalse(c.exists());
        await(() -> "song.mp3".equals(text(row(rv, 1), R.id.tvSelAudioItemName)));

        menu(rv, 1, R.id.ivSelAudioItemEdit, 1);
        assertShared(screen, song, "audio/*");

        // Menu index 2 opens the audio editor and sets its static audioPath.
        menu(rv, 1, R.id.ivSelAudioItemEdit, 2);
        assertEquals(flc.ast.activity.AudioEditActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(song.getPath(), flc.ast.activity.AudioEditActivity.audioPath);

        // Menu index 0 deletes row 0, d.mp3, after the dialog is confirmed.
        menu(rv, 0, R.id.ivSelAudioItemEdit, 0);
        dialog().findViewById(R.id.ivDialogDeleteConfirm).performClick();
        awaitRows(rv, 3);
        assertFalse(d.exists());

        // With d gone, the rows are song, b, a, so rows 0 and 2 delete song and a.
        manageDeleteTwo(screen, R.id.ivAudioManage, rv, 3);
        assertFalse(song.exists());
        assertTrue(b.exists());
        assertFalse(a.exists());
    }

    @Test
    public void documentsRowMenuRenameShareDeleteAndManageDelete() throws Exception {
        File pdf = doc("report.pdf", "application/pdf");
        File sheet = doc("sheet.xls", "application/vnd.ms-excel");
        // The mp3 is entered in the audio table. It shares the timestamp sequence but must not
        // appear in the document list.
        audio("tune.mp3");
        File notes = doc("notes.txt", "text/plain");
        File letter = doc("letter.doc", "application/msword");
        // All-files access is granted here, before the document screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        DocManagerActivity screen = open(DocManagerActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rvDocList);
        // documents only, newest first
        awaitRows(rv, 4);
        assertEquals("letter.doc", text(row(rv, 0), R.id.tvSelDocItemName));
        // Row 3 is the oldest document, report.pdf, and it shows the apdf icon.
        assertEquals(R.drawable.apdf,
                shadowOf(((ImageView) row(rv, 3).findViewById(R.id.ivSelDocItemImg)).getDrawable()).getCreatedFromResId());

        // In this menu rename is index 2, so the row order differs from the audio menu.
        menu(rv, 1, R.id.ivSelDocItemEdit, 2);
        rename("");
        assertEquals(screen.getString(R.string.please_input_video_name), toastText());
        assertTrue(dialog().isShowing());
        rename("todo");
        File todo = new File(notes.getParent(), "todo.txt");
        assertTrue(todo.exists());
        assertFalse(notes.exists());
        await(() -> "todo.txt".equals(text(row(rv, 1), R.id.tvSelDocItemName)));

        menu(rv, 1, R.id.ivSelDocItemEdit, 1);
        assertShared(screen, todo, "*/*");

        menu(rv, 0, R.id.ivSelDocItemEdit, 0);
        dialog().findViewById(R.id.ivDialogDeleteConfirm).performClick();
        awaitRows(rv, 3);
        assertFalse(letter.exists());

        manageDeleteTwo(screen, R.id.ivDocManage, rv, 3);
        assertFalse(todo.exists());
        assertTrue(sheet.exists());
        assertFalse(pdf.exists());
    }

    @Test
    public void documentsWaitForAllFilesAccess() throws Exception {
        doc("report.pdf", "application/pdf");
        // Denies the all-files-access app op for this app.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        DocManagerActivity screen = open(DocManagerActivity.class);
        // Opening the screen without access leads straight to the system settings page for that
        // permission.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        shadowOf(Looper.getMainLooper()).idle();
        // No rows are loaded while access is missing.
        assertEquals(0, adapter(screen.findViewById(R.id.rvDocList)).getData().size());
    }

    @Test
    public void emptyPhone() throws Exception {
        // With nothing entered in the store, the picture list is hidden and the no-data text
        // shows.
        PicManageActivity pics = open(PicManageActivity.class);
        await(() -> pics.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pics.findViewById(R.id.rvPicList).getVisibility());
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        DocManagerActivity docs = open(DocManagerActivity.class);
        // The document screen, even with access granted, shows its empty view when there are no
        // files.
        await(() -> docs.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
    }
}
