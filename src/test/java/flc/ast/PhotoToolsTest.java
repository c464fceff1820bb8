/*
 * Drives the photo tools as a user would under Robolectric: a fake media provider offers one solid
 * 200x100 picture, each test goes from home through the media picker into a tool, then saves and
 * checks pixels of the PNG written to the myImage folder. setUp must run in its order before any
 * activity starts: utilcode is initialised, the provider and media permissions are installed and a
 * GL ES version is reported. Loads and saves complete asynchronously, so the helpers poll while
 * idling the main looper instead of asserting at once.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.PathUtils;

import flc.ast.activity.ImgWaterMarkActivity;
import flc.ast.activity.PicEditActivity;
import flc.ast.activity.PicSpecialActivity;
import flc.ast.activity.SelectMediaActivity;

import filter.LineSketchFilter;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoToolsTest {

    /** The phone's media store: the pictures the test put there, newest first; saves go to the album. */
    public static class Phone extends AlbumProvider {
        /**
         * Static so the provider instance Robolectric creates sees what the test adds; setUp
         * clears it before each test.
         */
        static final List<String> pictures = new ArrayList<>();
        /** Videos, each 3 s long. */
        static final List<String> videos = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A numeric last segment asks for one saved row and is answered from the cache file
            // "album" plus that id; any other uri lists a whole media list.
            if (uri.getLastPathSegment().matches("\\d+")) {
                // a picture saved to the album
                cursor.addRow(row(projection, new File(getContext().getCacheDir(), "album" + uri.getLastPathSegment()), 0));
            } else {
                // Any uri whose text contains "images" gets the pictures; every other uri gets the
                // videos.
                List<String> media = uri.toString().contains("images") ? pictures : videos;
                for (int i = 0; i < media.size(); i++) {
                    // Ids count from 1 in list order, so the first entry, which a picker shows
                    // first, has id 1; addUnreadablePicture inserts at index 0 to become that
                    // entry.
                    cursor.addRow(row(projection, new File(media.get(i)), i + 1));
                }
            }
            return cursor;
        }

        /** The columns asked for, of this picture. */
        private static Object[] row(String[] projection, File file, long id) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                // Columns not named below, such as _id or date columns, all receive the id; a
                // missing file gives size 0.
                switch (projection[i]) {
                    case MediaStore.MediaColumns.DATA:
                        row[i] = file.getPath();
                        break;
                    case MediaStore.MediaColumns.DISPLAY_NAME:
                        row[i] = file.getName();
                        break;
                    case MediaStore.MediaColumns.SIZE:
                        row[i] = file.length();
                        break;
                    case MediaStore.MediaColumns.DURATION:
                        // Every item reports 3000 ms, pictures included.
                        row[i] = 3000L;
                        break;
                    default:
                        row[i] = id;
                }
            }
            return row;
        }
    }

    @Before
    public void setUp() throws Exception {
        // utilcode must know the application before PathUtils in saved() or the tools use it.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(Phone.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ConfigurationInfo gl = new ConfigurationInfo();
        // The reported device configuration otherwise holds no GL ES version; 0x20000 puts major
        // version 2 in the high 16 bits of this field.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // Each test starts from exactly one picture, a.png, 200x100 in rgb(200, 60, 60); the size
        // and colour checks below rely on these numbers.
        Phone.pictures.clear();
        Phone.pictures.add(picture("a.png", 200, 100, Color.rgb(200, 60, 60)));
    }

    private static String picture(String name, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // eraseColor gives every pixel the same value, and PNG keeps it exactly, so any pixel a
        // tool leaves alone still equals this colour.
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static String toastText() {
        // Idles first so toasts posted to the main looper have been shown; gives null when none
        // was.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 200 polls 25 ms apart, about 5 s, idling the main looper after each sleep so
        // results posted back from other threads get run; the final assertTrue fails the test on
        // timeout.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static void drag(View view, float x1, float y1, float x2, float y2) {
        // All three events share one timestamp, and the single midway MOVE makes the stroke a
        // straight line from start to end.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static void clickItem(RecyclerView rv, int pos) {
        // RecyclerView only creates view holders once measured and laid out; 1000 px wide and up
        // to 1000 tall is enough for the positions these tests click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** Puts a file that is no picture first among the phone's pictures. */
    static void addUnreadablePicture() throws Exception {
        File bad = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bad.png");
        // Plain text under a .png name, so decoding it as a picture fails.
        java.nio.file.Files.write(bad.toPath(), "not a picture".getBytes());
        Phone.pictures.add(0, bad.getPath());
    }

    /** Opens the tool behind a home entry on the phone's newest picture, as a person would. */
    private static <T extends Activity> T openTool(int entryId, Class<T> tool) throws Exception {
        return openToolScreen(entryId, tool).get();
    }

    /** openTool's screen, still to be driven through its life. */
    private static <T extends Activity> ActivityController<T> openToolScreen(int entryId, Class<T> tool) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Robolectric records the picker's start intent instead of launching it, so the intent is
        // replayed into a new SelectMediaActivity.
        home.findViewById(entryId).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        SelectMediaActivity select = Robolectric.buildActivity(SelectMediaActivity.class, intent).setup().visible().get();
        RecyclerView grid = select.findViewById(R.id.rvSelectMedia);
        // The grid fills asynchronously; waiting for every picture keeps position 0 from being
        // clicked before it exists.
        await(() -> grid.getAdapter().getItemCount() == Phone.pictures.size());
        // Position 0 is the first entry of Phone.pictures, so a.png, or bad.png after
        // addUnreadablePicture.
        clickItem(grid, 0);
        select.findViewById(R.id.tvSelectMediaConfirm).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        // The picker must hand on to the tool class the caller expects.
        assertEquals(tool.getName(), next.getComponent().getClassName());
        // Returned after setup and visible so callers can still pause, stop and destroy the
        // screen.
        ActivityController<T> controller = Robolectric.buildActivity(tool, next).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static File[] saved() {
        // The folder the tools save into; listFiles gives null while it does not exist, read as
        // nothing saved.
        File[] files = new File(PathUtils.getFilesPathExternalFirst() + "/myImage").listFiles();
        return files == null ? new File[0] : files;
    }

    /** Saves through the screen's save dialog and gives the picture it wrote. */
    private static Bitmap saveThroughDialog(Activity activity, int saveId) throws Exception {
        activity.findViewById(saveId).performClick();
        // The title view is taken before the save finishes and polled until it shows the success
        // string.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvPicSaveTitle);
        // Advances one second of main-looper time so steps posted with a delay have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> activity.getString(R.string.pic_save_suc).equals(title.getText().toString()));
        // Exactly one file must exist, so a save that writes twice fails here.
        assertEquals(1, saved().length);
        return BitmapFactory.decodeFile(saved()[0].getPath());
    }

    private static void awaitNoLoading(BaseAc<?> activity) throws Exception {
        // Any dialog counts as the loading dialog; passes once there is none or the newest one is
        // hidden.
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void selectionNeedsItsMinimum() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvPicEdit).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        SelectMediaActivity select = Robolectric.buildActivity(SelectMediaActivity.class, intent).setup().visible().get();
        RecyclerView grid = select.findViewById(R.id.rvSelectMedia);
        await(() -> grid.getAdapter().getItemCount() == 1);
        select.findViewById(R.id.tvSelectMediaConfirm).performClick();
        // Confirming with nothing chosen must toast the minimum-of-one message and neither start a
        // tool nor close the picker.
        assertEquals(select.getString(R.string.select_media_min_tip, 1), toastText());
        assertNull(shadowOf(select).getNextStartedActivity());
        assertFalse(select.isFinishing());
    }

    @Test
    public void cropToSquareSavesASquare() throws Exception {
        PicEditActivity edit = openTool(R.id.tvPicEdit, PicEditActivity.class);
        // confirmed as the panel opened it, the frame lies over the whole picture
        edit.findViewById(R.id.ivPicCut).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.ivCutConfirm).performClick();
        // The cut runs behind a dialog; once it hides, the image view holds the result.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        Bitmap whole = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        // A delta of 1 allows for a pixel lost when the frame's edges are truncated.
        assertEquals(200, whole.getWidth(), 1);
        assertEquals(100, whole.getHeight(), 1);
        edit.findViewById(R.id.ivPicCut).performClick();
        // Ratio item 1; the checks below expect a square about 100 px on a side, the picture's
        // height.
        clickItem(edit.findViewById(R.id.rvCut), 1);
        edit.findViewById(R.id.ivCutConfirm).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        Bitmap png = saveThroughDialog(edit, R.id.ivPicEditSave);
        // the crop's edges are truncated to whole pixels
        assertEquals(png.getWidth(), png.getHeight(), 1);
        assertEquals(100, png.getWidth(), 1);
    }

    @Test
    public void filterAndBrightnessChangeTheSavedPixels() throws Exception {
        PicEditActivity edit = openTool(R.id.tvPicEdit, PicEditActivity.class);
        edit.findViewById(R.id.ivPicFilter).performClick();
        // Applying filter item 1 shows a dialog that must hide before the choice is confirmed.
        clickItem(edit.findViewById(R.id.rvFilter), 1);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        edit.findViewById(R.id.ivFilterConfirm).performClick();
        edit.findViewById(R.id.ivPicAdjust).performClick();
        ((SeekBar) edit.findViewById(R.id.sbBrightness)).setProgress(75);
        // The label must follow the bar at once, with the percent unit after the number.
        assertEquals("75" + edit.getString(R.string.unit_percent), ((TextView) edit.findViewById(R.id.tvBrightnessValue)).getText().toString());
        edit.findViewById(R.id.ivAdjustConfirm).performClick();
        // a second visit starts from the tuned picture; saturation leaves grey as it is
        edit.findViewById(R.id.ivPicAdjust).performClick();
        ((SeekBar) edit.findViewById(R.id.sbSaturation)).setProgress(60);
        edit.findViewById(R.id.ivAdjustConfirm).performClick();
        int p = saveThroughDialog(edit, R.id.ivPicEditSave).getPixel(50, 50);
        // black and white, then half as bright again
        assertEquals(Color.red(p), Color.green(p));
        assertEquals(Color.red(p), Color.blue(p));
        // Equal channels show the filter turned the red picture grey and saturation kept it grey;
        // 134 within 4 is the level the brightness setting must produce.
        assertEquals(134, Color.red(p), 4);
    }

    @Test
    public void drawingAndTextGoIntoTheSavedPicture() throws Exception {
        PicEditActivity edit = openTool(R.id.tvPicEdit, PicEditActivity.class);
        edit.findViewById(R.id.ivPicDraw).performClick();
        // the shown canvas is laid out on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View canvas = edit.findViewById(R.id.drawingView);
        // A horizontal stroke at y 40; the pixel checks at (60, 40) and (150, 40) rely on it and
        // on the eraser's vertical pass at x 150 crossing it.
        drag(canvas, 20, 40, 300, 40);
        edit.findViewById(R.id.ivDrawEraser).performClick();
        drag(canvas, 150, 20, 150, 60);
        edit.findViewById(R.id.ivDrawConfirm).performClick();

        edit.findViewById(R.id.ivPicText).performClick();
        edit.findViewById(R.id.ivTextAdd).performClick();
        // Adding with the text box empty must only toast a prompt.
        assertEquals(edit.getString(R.string.please_input_text), toastText());
        ((TextView) edit.findViewById(R.id.etText)).setText("HELLO");
        edit.findViewById(R.id.ivTextAdd).performClick();
        // Colour item 8; the count below looks for pixels exactly #3F68BC, so it relies on that
        // colour sitting at position 8.
        clickItem(edit.findViewById(R.id.rvTextColor), 8);
        edit.findViewById(R.id.ivTextConfirm).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());

        Bitmap png = saveThroughDialog(edit, R.id.ivPicEditSave);
        // The stroke must come out pure black over the red picture.
        assertEquals(Color.BLACK, png.getPixel(60, 40));
        // the eraser took the stroke off where it went, and left the picture
        assertEquals(Color.rgb(200, 60, 60), png.getPixel(150, 40) | 0xFF000000);
        // Only exact matches count, so anti-aliased edges do not; more than 20 shows the text was
        // drawn in the chosen colour.
        int text = 0;
        for (int x = 0; x < png.getWidth(); x++) {
            for (int y = 0; y < png.getHeight(); y++) {
                text += png.getPixel(x, y) == Color.parseColor("#3F68BC") ? 1 : 0;
            }
        }
        assertTrue(text > 20);
    }

    @Test
    public void watermarkTextShowsInTheSavedPicture() throws Exception {
        ImgWaterMarkActivity mark = openTool(R.id.tvImgWaterMark, ImgWaterMarkActivity.class);
        ImageView view = mark.findViewById(R.id.watermarkImgView);
        // The picture loads asynchronously; typing before it shows could mark nothing.
        await(() -> view.getDrawable() != null);
        ((TextView) mark.findViewById(R.id.etWatermarkText)).setText("WATERMARK");
        // Colour item 1; the count below expects it to draw pure black.
        clickItem(mark.findViewById(R.id.rvColor), 1);
        Bitmap png = saveThroughDialog(mark, R.id.ivImgWaterMarkSave);
        int black = 0;
        // Sampling every second pixel each way covers a quarter of the picture; the red source has
        // no black, so more than 50 black samples shows the text was drawn in.
        for (int x = 0; x < png.getWidth(); x += 2) {
            for (int y = 0; y < png.getHeight(); y += 2) {
                if (png.getPixel(x, y) == Color.BLACK) {
                    black++;
                }
            }
        }
        assertTrue(black > 50);
    }

    @Test
    public void cartoonSavesAndVipEffectsStayLocked() throws Exception {
        PicSpecialActivity special = openTool(R.id.tvPicSpecial, PicSpecialActivity.class);
        // Two seconds of looper time let the effect's delayed work run before the loading dialog
        // is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitNoLoading(special);
        special.findViewById(R.id.ivPicSpecialSave).performClick();
        assertEquals(1, saved().length);
        // The first save must write one file whose corner pixel still has the picture's colour.
        assertEquals(Color.rgb(200, 60, 60), BitmapFactory.decodeFile(saved()[0].getPath()).getPixel(5, 5));

        // line sketch: the GL view takes the sketch filter and the width bar sets its line size
        clickItem(special.findViewById(R.id.rvFilterList), 1);
        // The line sketch is shown on this GPUImageView with a LineSketchFilter attached.
        GPUImageView sketch = special.findViewById(R.id.photoDraweeView2);
        assertEquals(View.VISIBLE, sketch.getVisibility());
        assertTrue(sketch.getFilter() instanceof LineSketchFilter);
        SeekBar width = special.findViewById(R.id.seekWidth);
        assertEquals(View.VISIBLE, width.getVisibility());
        // The width bar must be shown and must accept a new value without error.
        width.setProgress(60);

        // Item 2 is locked: it must toast not_vip, leave the effect image empty and make save
        // write no second file.
        clickItem(special.findViewById(R.id.rvFilterList), 2);
        assertEquals(special.getString(R.string.not_vip), toastText());
        assertNull(((ImageView) special.findViewById(R.id.imgSpecialEffect)).getDrawable());
        special.findViewById(R.id.ivPicSpecialSave).performClick();
        assertEquals(1, saved().length);
    }

    @Test
    public void leavingAtOnceOrAnUnreadablePictureCrashesNoPhotoTool() throws Exception {
        // Destroyed straight after opening, then two seconds idled, so work the screen started
        // finishes after it is gone; the test passes if nothing throws.
        openToolScreen(R.id.tvPicSpecial, PicSpecialActivity.class).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // bad.png becomes item 0, so both tools below are opened on the unreadable file.
        addUnreadablePicture();
        PicSpecialActivity special = openTool(R.id.tvPicSpecial, PicSpecialActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitNoLoading(special);
        // the editor has nothing to edit, and is closed before any of its panels can be used
        assertTrue(openTool(R.id.tvPicEdit, PicEditActivity.class).isFinishing());
    }
}
