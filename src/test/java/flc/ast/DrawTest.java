/*
 * Tests the drawing screen and its record list, starting from the home screen. Strokes are made by
 * sending a down, move and up touch sequence to the canvas view. Colours come from the colour
 * dialog, through its swatch list, hex field or sliders. Saved PNGs land in the myDraw folder, and
 * the record screen lists that folder and opens or deletes what is in it. Checks read pixels from
 * a shot of the canvas or from the saved file, along with dialog state and toasts.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.PathUtils;

import flc.ast.activity.DrawActivity;
import flc.ast.activity.DrawRecordActivity;
import flc.ast.activity.ImgDetailActivity;
import flc.ast.dialog.ColorDialog;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics mode gives real pixel output, which the canvas and file checks read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest {

    @Before
    public void setUp() {
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        // AlbumProvider answers media store queries during these tests.
        Robolectric.setupContentProvider(AlbumProvider.class, android.provider.MediaStore.AUTHORITY);
    }

    private static String toastText() {
        // Idles the main looper so a posted toast shows before it is read. The method returns null
        // if no toast has appeared.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Starts the screen that the home entry with this id starts, as a person tapping it would. */
    private static <T extends Activity> T openFromHome(int entryId, Class<T> expected) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(entryId).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Fails at once if the home entry starts a different screen. Otherwise the recorded intent
        // is used to build that screen.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().visible().get();
    }

    private static void drag(View view, float x1, float y1, float x2, float y2) {
        // All three events share one timestamp. The single MOVE at the midpoint gives a straight
        // stroke from (x1, y1) to (x2, y2), in view-local coordinates.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static void clickItem(RecyclerView rv, int pos) {
        // Lays the list out at 1000 px wide and at most 1000 px tall, so rows get view holders
        // before one is tapped.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    private static ColorDialog openColorDialog(DrawActivity draw) {
        draw.findViewById(R.id.ivDrawSelectColor).performClick();
        // Relies on the colour button having just shown a ColorDialog. Any other latest dialog
        // would make the cast throw.
        return (ColorDialog) ShadowDialog.getLatestDialog();
    }

    private static int colorOf(View view) {
        // Only works for views whose background is a ColorDrawable; any other background throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Checks up to 200 times, 25 ms apart, running main-looper work in between, and fails if
        // the condition never holds.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static File[] drawings() {
        // Returns an empty array while the myDraw folder does not exist, because listFiles returns
        // null then.
        File[] files = new File(PathUtils.getFilesPathExternalFirst() + "/myDraw").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void drawPickColoursUndoAndSave() throws Exception {
        DrawActivity draw = openFromHome(R.id.tvDraw, DrawActivity.class);
        View canvas = draw.findViewById(R.id.drawingView);
        // Two pen strokes are drawn, from x 20 to 200 at y 20 and at y 60.
        drag(canvas, 20, 20, 200, 20);
        drag(canvas, 20, 60, 200, 60);

        RecyclerView shapes = draw.findViewById(R.id.rvDrawPolygon);
        // The shape button shows the shape panel that holds the shape list.
        draw.findViewById(R.id.ivDrawPolygon).performClick();
        assertEquals(View.VISIBLE, draw.findViewById(R.id.llDrawPolygon).getVisibility());
        clickItem(shapes, 1);
        // With shape 1 chosen, this drag spans the box from (100, 150) to (250, 300).
        drag(canvas, 100, 150, 250, 300);

        ColorDialog swatches = openColorDialog(draw);
        // Tapping swatch 2 both sets red and closes the dialog.
        clickItem(swatches.findViewById(R.id.rvColor), 2);
        assertFalse(swatches.isShowing());
        assertEquals(Color.RED, colorOf(draw.findViewById(R.id.colorView)));

        ColorDialog hex = openColorDialog(draw);
        ((TextView) hex.findViewById(R.id.etColor)).setText("0000ff");
        // The preview updates as the hex is typed, with no leading #, before anything is
        // confirmed.
        assertEquals(Color.BLUE, colorOf(hex.findViewById(R.id.ivColorShow)));
        hex.findViewById(R.id.ivColorConfirm).performClick();
        assertEquals(Color.BLUE, colorOf(draw.findViewById(R.id.colorView)));

        // The undo removes the last drawn item, the shape, so the colour changes made after it are
        // not part of what gets undone.
        draw.findViewById(R.id.ivDrawRevocation).performClick();
        draw.findViewById(R.id.ivDrawSave).performClick();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvPicSaveTitle);
        // The save finishes through looper work, so the clock is advanced and the dialog title is
        // polled until it shows the success text.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await(() -> draw.getString(R.string.pic_save_suc).equals(title.getText().toString()));

        File[] saved = drawings();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The strokes were drawn before any colour was picked, so they are black in the file.
        assertEquals(Color.BLACK, png.getPixel(100, 20));
        assertEquals(Color.BLACK, png.getPixel(100, 60));
        // the rectangle was undone
        assertEquals(Color.WHITE, png.getPixel(100, 200));
    }

    @Test
    public void undoRedoAndShapeColour() {
        DrawActivity draw = openFromHome(R.id.tvDraw, DrawActivity.class);
        View canvas = draw.findViewById(R.id.drawingView);
        ColorDialog swatches = openColorDialog(draw);
        // Swatch 3 is the colour checked at (50, 100) below, pure green.
        clickItem(swatches.findViewById(R.id.rvColor), 3);
        draw.findViewById(R.id.ivDrawPolygon).performClick();
        clickItem(draw.findViewById(R.id.rvDrawPolygon), 1);
        drag(canvas, 50, 50, 150, 150);
        draw.findViewById(R.id.ivDrawRevocation).performClick();
        // Redo brings back the shape that the undo just removed.
        draw.findViewById(R.id.ivDrawRecover).performClick();

        Bitmap shot = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new android.graphics.Canvas(shot));
        // (50, 100) lies on the left edge of the 50–150 box and reads green. The centre (100, 100)
        // stays white, so the shape is an outline, not a fill.
        assertEquals(Color.GREEN, shot.getPixel(50, 100));
        assertEquals(Color.WHITE, shot.getPixel(100, 100));
    }

    @Test
    public void eraserWidthReachesTheShapeAndEachToolKeepsItsOwn() {
        DrawActivity draw = openFromHome(R.id.tvDraw, DrawActivity.class);
        View canvas = draw.findViewById(R.id.drawingView);
        // A horizontal black stroke is drawn at y 20, from x 20 to x 300.
        drag(canvas, 20, 20, 300, 20);
        draw.findViewById(R.id.ivDrawPolygon).performClick();
        clickItem(draw.findViewById(R.id.rvDrawPolygon), 7);
        draw.findViewById(R.id.ivDrawEraser).performClick();
        ((android.widget.SeekBar) draw.findViewById(R.id.sbDrawEraser)).setProgress(50);
        // Erases down a vertical path at x 150, from y 0 to y 40, across the stroke.
        drag(canvas, 150, 0, 150, 40);
        // the line shape chosen again draws, and the pen draws at its own width again
        clickItem(draw.findViewById(R.id.rvDrawPolygon), 7);
        drag(canvas, 20, 120, 300, 120);
        draw.findViewById(R.id.ivDrawPaint).performClick();
        drag(canvas, 20, 200, 300, 200);

        Bitmap shot = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new android.graphics.Canvas(shot));
        // (110, 20) is 40 px from the eraser path and reads white. (60, 20), 90 px away, is still
        // black.
        assertEquals(Color.WHITE, shot.getPixel(110, 20));
        assertEquals(Color.BLACK, shot.getPixel(60, 20));
        assertEquals(Color.BLACK, shot.getPixel(100, 120));
        assertEquals(Color.BLACK, shot.getPixel(100, 200));
        // The pen stroke at y 200 does not reach 30 px below itself, so the pen did not keep the
        // eraser's larger width.
        assertEquals(Color.WHITE, shot.getPixel(100, 230));
    }

    @Test
    public void emptyOrShortHexShowsItsTipAndAppliesNothing() {
        DrawActivity draw = openFromHome(R.id.tvDraw, DrawActivity.class);
        ColorDialog dialog = openColorDialog(draw);
        TextView et = dialog.findViewById(R.id.etColor);

        et.setText("");
        // An empty hex shows its own tip toast, and the dialog stays open.
        dialog.findViewById(R.id.ivColorConfirm).performClick();
        assertEquals(draw.getString(R.string.et_color_tips), toastText());
        assertTrue(dialog.isShowing());

        // Four hex digits are too short for a colour, so a different tip appears and nothing is
        // applied.
        et.setText("12AB");
        dialog.findViewById(R.id.ivColorConfirm).performClick();
        assertEquals(draw.getString(R.string.color_tips2), toastText());
        assertTrue(dialog.isShowing());
        // The chosen colour is still the starting black.
        assertEquals(Color.BLACK, colorOf(draw.findViewById(R.id.colorView)));
    }

    @Test
    public void sliderWritesItsHexCode() {
        DrawActivity draw = openFromHome(R.id.tvDraw, DrawActivity.class);
        ColorDialog dialog = openColorDialog(draw);
        ((android.widget.SeekBar) dialog.findViewById(R.id.greenSeekBar)).setProgress(128);
        // Green 128 is 0x80. The other channels read FF red and 00 blue, giving "FF8000".
        assertEquals("FF8000", ((TextView) dialog.findViewById(R.id.etColor)).getText().toString());
        dialog.findViewById(R.id.ivColorConfirm).performClick();
        assertEquals(Color.rgb(255, 128, 0), colorOf(draw.findViewById(R.id.colorView)));
    }

    @Test
    public void recordsOpenAndManageModeDeletes() throws Exception {
        DrawActivity draw = openFromHome(R.id.tvDraw, DrawActivity.class);
        drag(draw.findViewById(R.id.drawingView), 20, 20, 200, 20);
        // Saves one drawing so that the record screen has exactly one entry.
        draw.findViewById(R.id.ivDrawSave).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await(() -> drawings().length == 1);
        // Keeps the path to check both the detail screen's static imgPath and the deletion.
        String path = drawings()[0].getPath();

        DrawRecordActivity records = openFromHome(R.id.tvDrawRecord, DrawRecordActivity.class);
        RecyclerView grid = records.findViewById(R.id.rvDrawRecord);
        assertEquals(1, grid.getAdapter().getItemCount());
        // Outside manage mode, tapping a row opens the picture in the detail screen.
        clickItem(grid, 0);
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(ImgDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(path, ImgDetailActivity.imgPath);
        ImgDetailActivity detail = Robolectric.buildActivity(ImgDetailActivity.class, open).setup().visible().get();
        // The detail image loads after looper work, so the test waits for the drawable.
        await(() -> ((android.widget.ImageView) detail.findViewById(R.id.imageView)).getDrawable() != null);

        records.findViewById(R.id.ivDrawRecordManage).performClick();
        // Remembers the latest dialog so the next step can show that no new one appeared.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        records.findViewById(R.id.ivManageDelete).performClick();
        // nothing selected: no confirm dialog
        assertSame(before, ShadowDialog.getLatestDialog());
        // In manage mode, the same tap ticks the row instead of opening it.
        clickItem(grid, 0);
        records.findViewById(R.id.ivManageDelete).performClick();
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.ivDialogDeleteConfirm);
        assertNotNull(confirm);
        confirm.performClick();
        // Once the file is gone, the grid is hidden and the empty-state text shows.
        assertFalse(new File(path).exists());
        assertEquals(View.VISIBLE, records.findViewById(R.id.tvDrawRecordNoData).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
    }
}
