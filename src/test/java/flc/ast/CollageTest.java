/*
 * Drives the collage and poster screens end to end, as a person would: from the home screen,
 * through the media picker, to a saved picture. It then checks pixels, both in shots of the live
 * views and in the files written to disk. setUp fills the shared fake media store with four
 * solid-colour PNGs, so picture i in the picker always has colour i. await polls the main looper
 * until a condition holds, since pictures load and saves finish only after queued work runs.
 * clickItem lays a list out before tapping a row, near compares colours with a small tolerance,
 * and save finds the newest file in the myImage folder. posterPixel and tapPoster map coordinates
 * on the 720x960 poster into the view that shows it fitted.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.PathUtils;

import flc.ast.activity.PosterActivity;
import flc.ast.activity.PuzzleActivity;
import flc.ast.activity.SelectMediaActivity;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics mode makes Canvas drawing and Bitmap.getPixel work on real pixels, and every
 * colour assertion below depends on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

    /**
     * These are the fill colours of the four test pictures, in picker order: p0 yellow, p1 cyan,
     * p2 green, p3 purple. A test tells which picture landed in a cell by which of these it reads
     * there.
     */
    static final int YELLOW = Color.rgb(255, 235, 59);
    static final int CYAN = Color.rgb(0, 188, 212);
    static final int GREEN = Color.rgb(76, 175, 80);
    static final int PURPLE = Color.rgb(156, 39, 176);


    @Before
    public void setUp() throws Exception {
        // PathUtils, used by saved(), needs the utility library to hold the application context
        // first.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // Registers the fake provider under MediaStore.AUTHORITY, so media queries made by the
        // app's screens reach it.
        Robolectric.setupContentProvider(PhotoToolsTest.Phone.class, MediaStore.AUTHORITY);
        // Both media read permissions are granted before any screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        // The picture list is a static field, so it survives across tests. Without clearing it,
        // each test would append four more paths, and the item count awaited in openWithPictures
        // would keep growing.
        PhotoToolsTest.Phone.pictures.clear();
        int[] colors = {YELLOW, CYAN, GREEN, PURPLE};
        for (int i = 0; i < colors.length; i++) {
            // eraseColor fills every pixel, so any point sampled in a cell that shows this picture
            // reads the same colour.
            Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the colour read back from the file is exactly the colour
                // written.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Paths are added in loop order, so index i in the list always holds the file of
            // colors[i].
            PhotoToolsTest.Phone.pictures.add(file.getPath());
        }
    }

    /**
     * Checks at most 200 times, sleeping 25 ms between checks, which gives roughly 5 s in all.
     * Each round runs the main looper's queued tasks, so results that background work posts back
     * get delivered. The final assertTrue fails the test if the condition never became true.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    static void clickItem(RecyclerView rv, int pos) {
        // The list is measured at exactly 1000 px wide and at most 1000 px tall, then laid out.
        // Only rows laid out within those bounds get view holders; without a layout pass,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /**
     * Each RGB channel may differ by at most 7, and alpha is ignored. For example, red 255 against
     * 248 passes, while 255 against 247 fails.
     */
    static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 8 && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8;
    }

    static void assertColor(int expected, Bitmap bitmap, float fx, float fy) {
        // fx and fy are fractions of the bitmap's size, truncated to whole pixels. For example,
        // 0.25 of a 720 px width gives x = 180. A fraction of 1.0 would land one past the last
        // pixel, so callers keep them below 1.
        int actual = bitmap.getPixel((int) (fx * bitmap.getWidth()), (int) (fy * bitmap.getHeight()));
        // On failure, the message shows the point and both colours as 8-digit ARGB hex.
        assertTrue(String.format("at %.2f,%.2f: %08X, not %08X", fx, fy, actual, expected), near(expected, actual));
    }

    static Bitmap shot(View view) {
        // Draws the view at its current size. The view must already be laid out with a non-zero
        // width and height, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static String toastText() {
        // Idling first lets a toast that was posted to the main looper actually show before it is
        // read. The method returns null if no toast has been shown.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the home entry, chooses the first count pictures and confirms, as a person would. */
    static <T extends Activity> T openWithPictures(int entryId, int count, Class<T> expected) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(entryId).performClick();
        // Robolectric only records the started intent and does not launch it, so the next screen
        // is built here from that intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        SelectMediaActivity select = Robolectric.buildActivity(SelectMediaActivity.class, intent).setup().visible().get();
        RecyclerView grid = select.findViewById(R.id.rvSelectMedia);
        // Rows appear only after the picker's load has run, so the helper waits until every
        // registered picture is listed before tapping any.
        await(() -> grid.getAdapter().getItemCount() == PhotoToolsTest.Phone.pictures.size());
        for (int i = 0; i < count; i++) {
            // Taps the first count rows in order, so the selection is always p0, p1, … in that
            // order.
            clickItem(grid, i);
        }
        select.findViewById(R.id.tvSelectMediaConfirm).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        // Fails early if the picker's confirm routes to a screen other than the one expected for
        // this home entry.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().visible().get();
    }

    static File[] saved() {
        // listFiles returns null when the folder does not exist yet, so an empty array stands for
        // no saves.
        File[] files = new File(PathUtils.getFilesPathExternalFirst() + "/myImage").listFiles();
        return files == null ? new File[0] : files;
    }

    /** Saves and returns the picture written to the myImage folder. */
    static Bitmap save(Activity screen, int saveId) throws Exception {
        // The count is taken before the tap, so the wait below looks for exactly one new file even
        // when earlier saves left files behind.
        int before = saved().length;
        screen.findViewById(saveId).performClick();
        // Moves the main looper's clock on by one second, so that delayed posts also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> saved().length == before + 1);
        // The wait covers the success toast as well as the file count.
        await(() -> screen.getString(R.string.save_suc).equals(toastText()));
        // Picks the file with the largest lastModified. Because the comparison is >=, a tie goes
        // to the file listed later.
        File newest = saved()[0];
        for (File f : saved()) {
            newest = f.lastModified() >= newest.lastModified() ? f : newest;
        }
        // Decodes the file from disk, so the checks below test what was written rather than what
        // is on screen.
        return BitmapFactory.decodeFile(newest.getPath());
    }

    @Test
    public void twoThenFourPicturesMakeCollagesWithBorderStickerAndText() throws Exception {
        // Two pictures are picked: yellow p0 and cyan p1.
        PuzzleActivity puzzle = openWithPictures(R.id.tvPuzzle, 2, PuzzleActivity.class);
        View cells = puzzle.findViewById(R.id.puzzleView);
        // Samples the point 3/4 across and 1/4 down, which lies in the right-hand cell. The wait
        // ends once the second picture has loaded there.
        await(() -> near(CYAN, shot(cells).getPixel(cells.getWidth() * 3 / 4, cells.getHeight() / 4)));

        puzzle.findViewById(R.id.tvBorder).performClick();
        // The border tab shows its colour list and hides the layout list, so only one panel is
        // visible at a time.
        assertEquals(View.VISIBLE, puzzle.findViewById(R.id.rvBorderColor).getVisibility());
        assertEquals(View.GONE, puzzle.findViewById(R.id.rvLayout).getVisibility());
        // Border colour item 2 gives the colour expected at the seam and edge samples below.
        clickItem(puzzle.findViewById(R.id.rvBorderColor), 2);
        puzzle.findViewById(R.id.tvSticker).performClick();
        // Sticker item 12 gives the colour expected at (0.4, 0.5) after the save.
        clickItem(puzzle.findViewById(R.id.rvSticker), 12);
        puzzle.findViewById(R.id.tvText).performClick();
        ((TextView) puzzle.findViewById(R.id.etText)).setText("HI");
        // Text colour item 8 gives the exact colour that the pixel scan below looks for.
        clickItem(puzzle.findViewById(R.id.rvTextColor), 8);
        puzzle.findViewById(R.id.ivTextAdd).performClick();

        Bitmap collage = save(puzzle, R.id.ivPuzzleSave);
        assertColor(YELLOW, collage, 0.25f, 0.2f);
        assertColor(CYAN, collage, 0.75f, 0.2f);
        int border = Color.parseColor("#E12D2D");
        // At x = 0.5 the point lies on the seam between the two cells, and at x = 0.01 on the left
        // edge, so both read the border colour.
        assertColor(border, collage, 0.5f, 0.1f);
        assertColor(border, collage, 0.01f, 0.5f);
        assertColor(Color.parseColor("#795548"), collage, 0.4f, 0.5f);
        boolean text = false;
        // Scans column by column for an exact colour match and stops at the first hit. Exact
        // equality is enough because only some pixels of the text need the pure colour.
        for (int x = 0; x < collage.getWidth() && !text; x++) {
            for (int y = 0; y < collage.getHeight() && !text; y++) {
                text = collage.getPixel(x, y) == Color.parseColor("#3F68BC");
            }
        }
        assertTrue("the text shows in its colour", text);

        // A second collage from four pictures holds those four, not the two before them.
        PuzzleActivity four = openWithPictures(R.id.tvPuzzle, 4, PuzzleActivity.class);
        View grid = four.findViewById(R.id.puzzleView);
        // The bottom-right quarter belongs to the fourth picture, so purple there means all four
        // cells have loaded.
        await(() -> near(PURPLE, shot(grid).getPixel(grid.getWidth() * 3 / 4, grid.getHeight() * 3 / 4)));
        Bitmap second = save(four, R.id.ivPuzzleSave);
        // The 2x2 grid fills row by row in selection order: yellow top-left, cyan top-right, green
        // bottom-left, purple bottom-right.
        assertColor(YELLOW, second, 0.25f, 0.25f);
        assertColor(CYAN, second, 0.75f, 0.25f);
        assertColor(GREEN, second, 0.25f, 0.75f);
        assertColor(PURPLE, second, 0.75f, 0.75f);
        // The point at x = 0.5 in the top row lies on the seam. No border colour was picked on
        // this new screen, so the seam reads white.
        assertColor(Color.WHITE, second, 0.5f, 0.25f);
    }

    @Test
    public void layoutChoiceStickerNoneAndEmptyText() throws Exception {
        PuzzleActivity puzzle = openWithPictures(R.id.tvPuzzle, 3, PuzzleActivity.class);
        View cells = puzzle.findViewById(R.id.puzzleView);
        // With three pictures, the point half across and 3/4 down shows the third picture in the
        // starting layout.
        await(() -> near(GREEN, shot(cells).getPixel(cells.getWidth() / 2, cells.getHeight() * 3 / 4)));
        // straight: grid, rows, columns; then slant: columns, rows
        RecyclerView layouts = puzzle.findViewById(R.id.rvLayout);
        assertEquals(5, layouts.getAdapter().getItemCount());
        // Layout 1 stacks three horizontal bands. Samples at 15%, 50% and 85% of the height fall
        // inside the first, second and third bands.
        clickItem(layouts, 1);
        Bitmap rows = shot(cells);
        assertColor(YELLOW, rows, 0.5f, 0.15f);
        assertColor(CYAN, rows, 0.5f, 0.5f);
        assertColor(GREEN, rows, 0.5f, 0.85f);
        // Layout 3 is the slanted columns. Samples at 15%, 50% and 85% of the width fall in the
        // left, middle and right columns.
        clickItem(layouts, 3);
        Bitmap slant = shot(cells);
        assertColor(YELLOW, slant, 0.15f, 0.5f);
        assertColor(CYAN, slant, 0.5f, 0.5f);
        assertColor(GREEN, slant, 0.85f, 0.5f);
        // the cut leans: near the top it is right of a third, near the bottom left of it
        assertColor(YELLOW, slant, 0.36f, 0.05f);
        assertColor(CYAN, slant, 0.30f, 0.95f);

        puzzle.findViewById(R.id.tvSticker).performClick();
        RecyclerView stickers = puzzle.findViewById(R.id.rvSticker);
        // Sticker 1 draws its colour at the centre of the separate sticker layer.
        clickItem(stickers, 1);
        View stickerView = puzzle.findViewById(R.id.stickerView);
        assertColor(Color.parseColor("#F44336"), shot(stickerView), 0.5f, 0.5f);
        // Item 0 leaves the sticker layer with nothing drawn, so its centre pixel is fully
        // transparent.
        clickItem(stickers, 0);
        assertEquals(Color.TRANSPARENT, shot(stickerView).getPixel(stickerView.getWidth() / 2, stickerView.getHeight() / 2));

        puzzle.findViewById(R.id.tvText).performClick();
        // Adds text while the text field is still empty, which should produce the prompt toast
        // instead.
        puzzle.findViewById(R.id.ivTextAdd).performClick();
        assertEquals(puzzle.getString(R.string.please_input_text), toastText());
    }

    @Test
    public void anUnreadablePictureLeavesItsCellEmpty() throws Exception {
        // An unreadable file is added to the fake store, and the picker then lists it with the
        // rest.
        PhotoToolsTest.addUnreadablePicture();
        PuzzleActivity puzzle = openWithPictures(R.id.tvPuzzle, 2, PuzzleActivity.class);
        View cells = puzzle.findViewById(R.id.puzzleView);
        // The right-hand cell still shows yellow once loading settles, so the unreadable entry
        // does not stop the other picture from appearing.
        await(() -> near(YELLOW, shot(cells).getPixel(cells.getWidth() * 3 / 4, cells.getHeight() / 4)));
    }

    /** The pixel of a poster shot at (x, y) of the 720x960 poster fitted into it. */
    static int posterPixel(Bitmap shot, float x, float y) {
        // The scale s fits the 720x960 poster inside the shot while keeping its aspect ratio, and
        // the offsets centre it. Example: a 1080x960 shot gives s = min(1.5, 1.0) = 1 and an x
        // offset of (1080 − 720) / 2 = 180, so poster x 360 maps to pixel 540.
        float s = Math.min(shot.getWidth() / 720f, shot.getHeight() / 960f);
        return shot.getPixel((int) ((shot.getWidth() - 720 * s) / 2 + x * s), (int) ((shot.getHeight() - 960 * s) / 2 + y * s));
    }

    static void tapPoster(View view, float x, float y) {
        // Uses the same fit-and-centre mapping as posterPixel, so a tap lands on the same poster
        // point that a pixel sample would read.
        float s = Math.min(view.getWidth() / 720f, view.getHeight() / 960f);
        float vx = (view.getWidth() - 720 * s) / 2 + x * s;
        float vy = (view.getHeight() - 960 * s) / 2 + y * s;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time make a plain tap with no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, vx, vy, 0));
    }

    @Test
    public void posterStyleFilledWithPicturesSavesInsideItsMaskWithAFilter() throws Exception {
        // The poster screen is opened with two pictures, yellow and cyan.
        PosterActivity poster = openWithPictures(R.id.tvPoster, 2, PosterActivity.class);
        // the style for four pictures is left out
        RecyclerView styles = poster.findViewById(R.id.rvPosterStyle);
        // Only the styles that two pictures can fill are offered.
        assertEquals(2, styles.getAdapter().getItemCount());
        View model = ((com.valtaza.poster.PosterView) poster.findViewById(R.id.posterView)).getModelView();
        // The poster's centre (360, 480) shows the first picture once it has loaded.
        await(() -> near(YELLOW, posterPixel(shot(model), 360, 480)));
        Bitmap one = save(poster, R.id.ivPosterSave);
        assertTrue(near(YELLOW, posterPixel(one, 360, 480)));
        // the picture's slot reaches under the mask, which covers it there
        assertTrue(near(Color.parseColor("#AD1457"), posterPixel(one, 110, 150)));

        // Style 1 puts the second picture at (360, 700), and the wait holds until cyan appears
        // there.
        clickItem(styles, 1);
        await(() -> near(CYAN, posterPixel(shot(model), 360, 700)));
        View menu = poster.findViewById(R.id.rvFilter);
        // Tapping the picture slot at (360, 250) brings up the filter list.
        tapPoster(model, 360, 250);
        assertTrue(menu.isShown());
        // Filter 1 is expected to make the slot grey, meaning equal red, green and blue channels
        // in the saved file.
        clickItem((RecyclerView) menu, 1);
        Bitmap two = save(poster, R.id.ivPosterSave);
        int grey = posterPixel(two, 360, 250);
        // The failure message shows the sampled colour in hex.
        assertTrue(Integer.toHexString(grey), Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        assertTrue(near(CYAN, posterPixel(two, 360, 700)));
        // Under style 1, the centre shows the style's own colour instead of a picture.
        assertTrue(near(Color.parseColor("#00695C"), posterPixel(two, 360, 480)));
        // A second tap on the same slot hides the filter list again.
        tapPoster(model, 360, 250);
        assertTrue(!menu.isShown());
    }
}
