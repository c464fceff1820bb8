package flc.ast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppAdapter;

import aqdz.qwej.rogc.R;

import camera.ScanCamera;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.king.zxing.util.CodeUtils;
import com.valtaza.file.transfer.core.TransferableReceiveManager;
import com.valtaza.file.transfer.core.TransferableSendManager;

import flc.ast.activity.FileScanQrActivity;
import flc.ast.activity.FileSendShowQrActivity;
import flc.ast.activity.TransferFileActivity;
import flc.ast.activity.VideoDetailActivity;
import flc.ast.bean.SelectFileBean;
import flc.ast.bean.TransferRecordBean;
import flc.ast.dialog.ReceiverProgressDialog;
import flc.ast.dialog.SendProgressDialog;
import flc.ast.fragment.FileFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import manager.SelectedFileHolder;
import manager.TransferRecordManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * Phone-to-phone transfer: the sender and the receiver run in this one process and meet over
 * 127.0.0.1, which the receiver reads from a QR picture made here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferTest {

    private Application app;
    private File dir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Setting up Contacts runs its onCreate, which empties PEOPLE.
        Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The selection is a process-wide singleton shared by every pick screen, so items picked
        // in an earlier test would otherwise still be selected.
        SelectedFileHolder.getInstance().selectedFiles.clear();
        // Clears the default SPUtils store so values saved by an earlier test are gone.
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
        // Folder for the made-up pictures and sounds, under the cache directory.
        dir = new File(app.getCacheDir(), "phone");
        dir.mkdirs();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.CAMERA);
    }

    // ---- the device's media store and contacts, as far as the screens use them ----

    public static class Contacts extends ContentProvider {
        /** raw contact id -> {name, phone} */
        static final Map<Long, String[]> PEOPLE = new LinkedHashMap<>();

        @Override
        public boolean onCreate() {
            // PEOPLE is static, so it is emptied whenever the provider is created; contacts added
            // with contact() must come after setUp.
            PEOPLE.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query returns all people as {name, phone} rows, whatever the URI, selection or
            // sort. The caller's projection must therefore name exactly two columns, or addRow
            // throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] person : PEOPLE.values()) {
                cursor.addRow(person);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (uri.equals(ContactsContract.RawContacts.CONTENT_URI)) {
                // A new raw contact gets the next id (size plus one) and an empty name-and-phone
                // pair. The returned URI carries that id for the data rows that follow.
                long id = PEOPLE.size() + 1;
                PEOPLE.put(id, new String[2]);
                return ContentUris.withAppendedId(uri, id);
            }
            // A data row finds its person by RAW_CONTACT_ID. A phone row fills slot 1, and any
            // other kind fills slot 0, the name.
            String[] person = PEOPLE.get(values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
            boolean phone = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(values.getAsString(ContactsContract.Data.MIMETYPE));
            person[phone ? 1 : 0] = values.getAsString(ContactsContract.Data.DATA1);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private File picture(String name, int color) throws Exception {
        // A small solid picture, so received copies can be compared byte for byte and each colour
        // gives a different file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        addMedia(file, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0);
        return file;
    }

    private File audio(String name) throws Exception {
        // 70000 bytes from a fixed seed: the same content on every run, and not a playable sound.
        byte[] bytes = new byte[70000];
        new Random(7).nextBytes(bytes);
        File file = new File(dir, name);
        Files.write(file.toPath(), bytes);
        // Listed as audio with a 4000 ms duration.
        addMedia(file, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 4000);
        return file;
    }

    private void addMedia(File file, Uri collection, long duration) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        // The name's hash gives each file a fixed added time, the same on every run.
        row.put(MediaStore.MediaColumns.DATE_ADDED, file.getName().hashCode());
        // Duration is written for pictures too, as 0.
        row.put(MediaStore.Audio.AudioColumns.DURATION, duration);
        app.getContentResolver().insert(collection, row);
    }

    private static void contact(String name, String phone) {
        // Ids follow on from the number of people, so the two added in the first test become 1 and
        // 2, and anything the transfer writes gets 3 onward.
        Contacts.PEOPLE.put((long) Contacts.PEOPLE.size() + 1, new String[]{name, phone});
    }

    private File qrPicture(String text) throws Exception {
        // With no text, a blank white picture is made, which holds no code to find.
        Bitmap qr = text == null ? Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888) : CodeUtils.createQRCode(text, 300);
        if (text == null) {
            qr.eraseColor(Color.WHITE);
        }
        File file = new File(app.getCacheDir(), "scan.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's path is published under ScanCamera.PROPERTY for the scan screen, and stays
        // set for the rest of the JVM.
        System.setProperty(ScanCamera.PROPERTY, file.getPath());
        return file;
    }

    // ---- driving the screens ----

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls for at most 400 rounds of 25 ms (about 10 s), draining the main looper each round
        // so results posted from the transfer threads are applied.
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static void clickItem(RecyclerView rv, int pos) {
        // Forces measure and layout, since a RecyclerView has no view holders until it is laid
        // out. The 3000-pixel limit leaves room for every row the tests reach.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    private static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Idles first, so a toast posted from a click is shown. Returns null when none was shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Opens the tab at index and picks the rows given, once its list has loaded. */
    private static void pick(TransferFileActivity send, int tab, int listId, int... rows) throws Exception {
        clickItem(send.findViewById(R.id.rvTransferTab), tab);
        // Assumes the fragment manager lists the tab fragments in tab order, so the one at index
        // tab is the one just shown.
        Fragment fragment = send.getSupportFragmentManager().getFragments().get(tab);
        assertFalse(fragment.isHidden());
        RecyclerView list = fragment.getView().findViewById(listId);
        // Each list loads its items in the background, and its rows can only be clicked after it
        // fills.
        await(() -> list.getAdapter().getItemCount() > 0);
        for (int row : rows) {
            clickItem(list, row);
        }
    }

    /** Shows the file tab of a newly started home screen, as a person tapping its entry would. */
    private static FileFragment fileTab() {
        // visible() attaches the window, so the fragment's view exists and is laid out when the
        // tab is shown.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        home.findViewById(R.id.tvFile).performClick();
        return (FileFragment) home.getSupportFragmentManager().findFragmentById(R.id.flHomeFile);
    }

    /**
     * Fails unless the next started screen is the expected class, then builds that screen from the
     * intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().visible().get();
    }

    private static List<SelectFileBean> items(List<TransferRecordBean> records, int type) {
        // Returns the items of the first record of the given type, or an empty list when there is
        // none, so a missing type shows up as size 0.
        for (TransferRecordBean record : records) {
            if (record.getType() == type) {
                return record.getList();
            }
        }
        return new ArrayList<>();
    }

    // ---- the jobs ----

    @Test
    public void picksSendsAndReceivesFilesAndContactsWithRecords() throws Exception {
        File red = picture("red.png", Color.RED);
        File blue = picture("blue.png", Color.BLUE);
        File song = audio("song.wav");
        // The returned file is what must later arrive under the app's label with a .apk ending.
        File notes = ApkTest.install(app, "com.example.notes", "Quick Notes", 0);
        contact("Ann", "5550101");
        contact("Bob", "5550102");

        FileFragment tab = fileTab();
        tab.getView().findViewById(R.id.ivTransfer).performClick();
        TransferFileActivity send = next(tab.getActivity(), TransferFileActivity.class);
        RecyclerView tabs = send.findViewById(R.id.rvTransferTab);
        // Five tabs; the ones used below are pictures at 0, audio at 2, apps at 3 and contacts at
        // 4.
        assertEquals(5, tabs.getAdapter().getItemCount());
        pick(send, 0, R.id.rvPicture, 0, 1);
        pick(send, 2, R.id.rvAudioList, 0);
        pick(send, 4, R.id.rvList, 0, 1);
        // No row is given here; the app is then found by package, so the pick does not depend on
        // the list order.
        pick(send, 3, R.id.rvAppList);
        RecyclerView apps = send.findViewById(R.id.rvAppList);
        for (int i = 0; i < apps.getAdapter().getItemCount(); i++) {
            if ("com.example.notes".equals(((AppAdapter) apps.getAdapter()).getItem(i).pkgName)) {
                clickItem(apps, i);
            }
        }
        // Two pictures, one song, two contacts and one app make 6.
        assertEquals(send.getString(R.string.sel_video_comp, 6), ((TextView) send.findViewById(R.id.tvSend)).getText().toString());

        send.findViewById(R.id.tvSend).performClick();
        FileSendShowQrActivity qr = next(send, FileSendShowQrActivity.class);
        // Contacts count as the length of each name followed by its phone: 3 + 7 + 3 + 7 = 20
        // bytes.
        long total = red.length() + blue.length() + song.length() + notes.length() + "Ann5550101Bob5550102".length();
        assertEquals(ConvertUtils.byte2FitMemorySize(total, 0),
                ((TextView) qr.findViewById(R.id.sizeText)).getText().toString());
        // The expected time is the def_min_text string.
        assertEquals(qr.getString(R.string.def_min_text), ((TextView) qr.findViewById(R.id.durationText)).getText().toString());
        Bitmap shown = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrImageView)).getDrawable()).getBitmap();
        // The QR code carries this device's IPv4 address. The receiver below is given a picture
        // naming loopback instead, so both ends meet in this process.
        assertEquals(NetworkUtils.getIPAddress(true), CodeUtils.parseQRCode(shown));

        qrPicture("127.0.0.1");
        tab.getView().findViewById(R.id.ivReceive).performClick();
        FileScanQrActivity scan = next(tab.getActivity(), FileScanQrActivity.class);
        // The receiver's progress dialog shows first, then the sender's.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ReceiverProgressDialog));
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SendProgressDialog));
        await(() -> !TransferRecordManager.getReceiveRecords().isEmpty() && !TransferRecordManager.getTransferRecords().isEmpty());
        // Two more seconds of looper time let all three screens close after the transfer.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(scan.isFinishing());
        assertTrue(qr.isFinishing());
        assertTrue(send.isFinishing());

        // Pictures and the song arrive under their own names with identical bytes.
        File received = new File(TransferableReceiveManager.getReceiveDir());
        for (File original : new File[]{red, blue, song}) {
            assertArrayEquals(Files.readAllBytes(original.toPath()), Files.readAllBytes(new File(received, original.getName()).toPath()));
        }
        // a sent app keeps its ending
        assertArrayEquals(Files.readAllBytes(notes.toPath()), Files.readAllBytes(new File(received, "Quick Notes.apk").toPath()));
        // the two contacts are written once each, beside the two the phone had
        assertEquals(4, Contacts.PEOPLE.size());
        // The new contacts took ids 3 and 4 and were each written once, name and phone.
        assertArrayEquals(new String[]{"Ann", "5550101"}, Contacts.PEOPLE.get(3L));
        assertArrayEquals(new String[]{"Bob", "5550102"}, Contacts.PEOPLE.get(4L));

        // Both sides keep one record per type: 2 pictures, 1 song, 1 app and 2 contacts.
        for (List<TransferRecordBean> records : Arrays.asList(TransferRecordManager.getTransferRecords(), TransferRecordManager.getReceiveRecords())) {
            assertEquals(4, records.size());
            assertEquals(2, items(records, 1).size());
            assertEquals(1, items(records, 3).size());
            assertEquals(1, items(records, 4).size());
            assertEquals(2, items(records, 5).size());
        }
        // The receive record points at the received copy, and the send record at the original.
        assertEquals(new File(received, "song.wav").getPath(), items(TransferRecordManager.getReceiveRecords(), 3).get(0).getPath());
        assertEquals(song.getPath(), items(TransferRecordManager.getTransferRecords(), 3).get(0).getPath());

        // both records show on the file tab of a newly started home screen
        View again = fileTab().getView();
        RecyclerView list = again.findViewById(R.id.rvRecord);
        // The send records show first. Switching to the receive records shows four as well and
        // hides the empty-state picture.
        assertEquals(4, list.getAdapter().getItemCount());
        again.findViewById(R.id.tvReceiveRecord).performClick();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.GONE, again.findViewById(R.id.ivNoData).getVisibility());
    }

    @Test
    public void fileTabShowsStorageOpensRecordsAndEditModeDeletesChosenItems() throws Exception {
        // 1000 blocks with 250 free and 250 available. The expected figures use 4096-byte blocks,
        // so used space is 750 × 4096 = 3072000 bytes of 4096000, and the bar shows 750 of 1000 as
        // 75.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        // Two send records, the video first so it is row 0, then two pictures; one receive record
        // holds a song.
        TransferRecordManager.saveSendRecords(new ArrayList<>(Arrays.asList(
                new TransferRecordBean("2026/01/02 10:00", 2, beans(2, "/v/clip.mp4")),
                new TransferRecordBean("2026/01/02 10:00", 1, beans(1, "/p/a.png", "/p/b.png")))));
        TransferRecordManager.saveReceiveRecords(new ArrayList<>(Arrays.asList(
                new TransferRecordBean("2026/01/01 09:00", 3, beans(3, "/a/song.wav")))));

        FileFragment tab = fileTab();
        View root = tab.getView();
        long block = 4096;
        assertEquals(ConvertUtils.byte2FitMemorySize(750 * block, 0) + "/" + ConvertUtils.byte2FitMemorySize(1000 * block, 0),
                ((TextView) root.findViewById(R.id.tvMemory)).getText().toString());
        assertEquals(75, ((ProgressBar) root.findViewById(R.id.pbMemory)).getProgress());

        RecyclerView records = root.findViewById(R.id.rvRecord);
        // Tapping the video record's item opens the video screen with its path in the static
        // videoPath.
        clickItem(kinds(records, 0), 0);
        Intent video = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("/v/clip.mp4", VideoDetailActivity.videoPath);

        // In edit mode a tap marks an item instead of opening it; here that is b.png, item 1 of
        // the pictures row.
        root.findViewById(R.id.ivRecordEdit).performClick();
        clickItem(kinds(records, 1), 1);
        root.findViewById(R.id.ivEditDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Delete asks for confirmation first, with this text.
        assertEquals("Delete the selected files? This cannot be undone.", ((TextView) dialog.findViewById(R.id.tvDialogDeleteTip)).getText().toString());
        dialog.findViewById(R.id.ivDialogDeleteConfirm).performClick();
        assertFalse(dialog.isShowing());
        List<TransferRecordBean> sent = TransferRecordManager.getTransferRecords();
        // Only b.png is gone: both send records remain, and the pictures record keeps a.png.
        assertEquals(2, sent.size());
        assertEquals("/p/a.png", items(sent, 1).get(0).getPath());
        assertEquals(1, items(sent, 1).size());
        // a record whose every item is deleted goes, and the received records stay as they were
        root.findViewById(R.id.ivRecordEdit).performClick();
        clickItem(kinds(records, 0), 0);
        root.findViewById(R.id.ivEditDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivDialogDeleteConfirm).performClick();
        // The emptied video record leaves both the stored records and the list.
        assertEquals(1, TransferRecordManager.getTransferRecords().size());
        assertEquals(1, records.getAdapter().getItemCount());
        assertEquals("/a/song.wav", items(TransferRecordManager.getReceiveRecords(), 3).get(0).getPath());
    }

    private static List<SelectFileBean> beans(int type, String... paths) {
        List<SelectFileBean> list = new ArrayList<>();
        for (String path : paths) {
            SelectFileBean bean = new SelectFileBean();
            bean.setType(type);
            bean.setPath(path);
            list.add(bean);
        }
        return list;
    }

    /** The list of items inside the record row at position. */
    private static RecyclerView kinds(RecyclerView records, int position) {
        // Lays out the records list so the row at position has a view holder.
        records.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        records.layout(0, 0, 1000, records.getMeasuredHeight());
        View row = records.findViewHolderForAdapterPosition(position).itemView;
        RecyclerView grid = row.findViewById(R.id.rvTransferRecordItemImgList);
        // A row shows either the image grid or the plain list, and whichever is visible holds its
        // items.
        return grid.getVisibility() == View.VISIBLE ? grid : row.findViewById(R.id.rvTransferRecordItemList);
    }

    @Test
    public void anItemThatCannotBeReadIsLeftOutOfBothRecords() throws Exception {
        File red = picture("red.png", Color.RED);
        // gone.png is picked and then deleted before sending, so the sender meets a file it cannot
        // read.
        File gone = picture("gone.png", Color.GREEN);
        TransferFileActivity send = Robolectric.buildActivity(TransferFileActivity.class).setup().visible().get();
        pick(send, 0, R.id.rvPicture, 0, 1);
        assertTrue(gone.delete());
        send.findViewById(R.id.tvSend).performClick();
        next(send, FileSendShowQrActivity.class);

        qrPicture("127.0.0.1");
        // Builds the scan screen directly, without the home screen; it receives from the QR screen
        // opened above.
        Robolectric.buildActivity(FileScanQrActivity.class).setup().visible();
        await(() -> !TransferRecordManager.getReceiveRecords().isEmpty() && !TransferRecordManager.getTransferRecords().isEmpty());
        for (List<TransferRecordBean> records : Arrays.asList(TransferRecordManager.getTransferRecords(), TransferRecordManager.getReceiveRecords())) {
            // Only red.png appears in either record, and no file is written for the missing one.
            assertEquals(1, items(records, 1).size());
            assertTrue(items(records, 1).get(0).getPath().endsWith("red.png"));
        }
        assertFalse(new File(TransferableReceiveManager.getReceiveDir(), "gone.png").exists());
    }

    @Test
    public void aSecondPickScreenTapFollowsTheSharedSelection() throws Exception {
        audio("song.wav");
        // The first screen's tap selects the song in the shared holder.
        pick(Robolectric.buildActivity(TransferFileActivity.class).setup().visible().get(), 2, R.id.rvAudioList, 0);
        TransferFileActivity again = Robolectric.buildActivity(TransferFileActivity.class).setup().visible().get();
        // The second screen starts from the same shared selection, so its tap on the song
        // unselects it.
        pick(again, 2, R.id.rvAudioList, 0);
        // the tap took the song out of the shared selection, so its box shows clear
        assertTrue(SelectedFileHolder.getInstance().selectedFiles.isEmpty());
        RecyclerView list = again.findViewById(R.id.rvAudioList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        ImageView box = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivSelAudioItemSel);
        // Checked by the resource the box drawable was made from.
        assertEquals(R.drawable.aweixuanzhong, shadowOf(box.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sendWithNothingPickedStartsNothing() {
        TransferFileActivity send = Robolectric.buildActivity(TransferFileActivity.class).setup().visible().get();
        send.findViewById(R.id.tvSend).performClick();
        // With nothing picked, send shows the no_choose_file_transfer_tips toast and starts no
        // screen.
        assertEquals(send.getString(R.string.no_choose_file_transfer_tips), toastText());
        assertNull(shadowOf(send).getNextStartedActivity());
    }

    @Test
    public void aPictureWithoutQrCodeReportsFailureAndConnectsNowhere() throws Exception {
        // A picture with no code in it.
        qrPicture(null);
        try (ServerSocket listener = new ServerSocket()) {
            // Address reuse lets the bind succeed while an earlier connection on this port is
            // still in its closing wait.
            listener.setReuseAddress(true);
            // Listens on loopback at the sender's port, so any attempt by the receiver to connect
            // would be accepted here.
            listener.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), TransferableSendManager.PORT));
            FileFragment tab = fileTab();
            tab.getView().findViewById(R.id.ivReceive).performClick();
            FileScanQrActivity scan = next(tab.getActivity(), FileScanQrActivity.class);
            await(() -> scan.getString(R.string.scan_qr_failure).equals(toastText()));
            // A failed scan shows no dialog.
            assertNull(ShadowDialog.getLatestDialog());
            // Half a second with no incoming connection shows the receiver tried none.
            listener.setSoTimeout(500);
            try {
                listener.accept();
                throw new AssertionError("the receiver connected");
            } catch (SocketTimeoutException expected) {
                // nothing came
            }
        }
    }
}
