/*
 * Robolectric tests of the APK export flow and the APK info screens, driven through their real
 * views. setUp installs three packages whose APK files are small text files in the cache, one of
 * them flagged as a system app, and grants all-files access. Loads and exports finish off the main
 * thread, so tests poll with await, which idles the main looper between checks. They read lists by
 * laying out each RecyclerView and finding its rows. Exported copies are found at the export root
 * by package name, and toasts and dialogs are read from Robolectric's shadows.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import aqdz.qwej.rogc.R;

import com.google.android.material.tabs.TabLayout;
import com.valtaza.apkextract.lib.model.AeExporter;
import com.valtaza.apkextract.lib.ui.AeDefApkInfoActivity;
import com.valtaza.apkextract.lib.ui.AeSearchActivity;

import flc.ast.activity.ApkManagerActivity;
import flc.ast.activity.ExportRecordActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApkTest {

    /**
     * NOTES and NOTEPAD both contain "note" in their label and package, which the search test
     * relies on; CLOCK is installed as a system app and must appear in no list.
     */
    private static final String NOTES = "com.example.notes";
    private static final String NOTEPAD = "com.example.notepad";
    private static final String CLOCK = "android.system.clock";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Utils.init must come before any screen opens, since the main code reaches the
        // application through Utils.getApp().
        com.blankj.utilcode.util.Utils.init(app);
        install(app, NOTES, "Quick Notes", 0);
        install(app, NOTEPAD, "Notepad Pro", 0);
        install(app, CLOCK, "Clock", ApplicationInfo.FLAG_SYSTEM);
        ShadowEnvironment.addExternalDir("sdcard");
        // Access is granted by default; the test without access sets the mode to MODE_ERRORED.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Sets the all-files app-op for this app's own uid and package; the export's access check sees
     * this, as the test without access shows by getting the settings screen.
     */
    private void allFilesAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** An installed app whose APK is a small file named by its package. */
    static File install(Application app, String pkg, String label, int flags) throws Exception {
        // The file is named pkg-base.apk, so a test can delete one package's file to make its
        // export fail.
        File apk = new File(app.getCacheDir(), pkg + "-base.apk");
        // The content "APK of " plus the package lets a test compare an exported copy byte for
        // byte.
        Files.write(apk.toPath(), ("APK of " + pkg).getBytes(StandardCharsets.UTF_8));
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // Passing ApplicationInfo.FLAG_SYSTEM here installs a system app, which the tests expect
        // the lists to leave out.
        info.applicationInfo.flags = flags;
        // Both source paths point at the written file, so the exporter finds bytes to copy
        // whichever one it reads.
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        return apk;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 200 tries 20 ms apart, about four seconds; each try sleeps for the background
        // threads, then runs the main-looper tasks they posted.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last check makes the test fail when the condition never held.
        assertTrue(done.call());
    }

    private static String toastText() {
        // Idling first lets a toast posted to the main looper be shown before the latest one is
        // read; null means no toast was shown.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static View row(RecyclerView rv, int pos) {
        // A fixed 1000 px width and a height of up to 4000 px let the list lay out and bind its
        // rows; a row beyond that height gets no view holder, and findViewHolderForAdapterPosition
        // returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static List<String> rowTexts(RecyclerView rv, int textId) {
        List<String> texts = new ArrayList<>();
        // Each row read lays the list out again.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(rv, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Taps the popup menu's row with this label. */
    private static void choose(String label) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content is a LinearLayout of TextView rows, and contentEquals compares each
        // row's CharSequence text with the label.
        LinearLayout list = (LinearLayout) popup.getContentView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (label.contentEquals(((TextView) list.getChildAt(i)).getText())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no menu row " + label);
    }

    private static void confirmDialog() {
        // tvRight is the confirm button of the export and delete dialogs.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
    }

    private static File exported(String pkg) {
        // The exporter names a copy after its package, so exported(NOTES) is the root folder plus
        // "com.example.notes.apk".
        return new File(AeExporter.getExportRootDir(), pkg + ".apk");
    }

    private int indexOf(RecyclerView rv, String pkg) {
        // Rows are matched by their tvAppItemCreate text containing the package; the first match
        // wins, and no match fails the test.
        List<String> texts = rowTexts(rv, R.id.tvAppItemCreate);
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains(pkg)) {
                return i;
            }
        }
        throw new AssertionError(pkg + " not listed");
    }

    private ApkManagerActivity openManager() throws Exception {
        ApkManagerActivity manager = Robolectric.buildActivity(ApkManagerActivity.class).setup().visible().get();
        RecyclerView rv = manager.findViewById(R.id.rvApkList);
        // The list fills after a background load, so the test waits for at least one row.
        await(() -> rv.getAdapter().getItemCount() > 0);
        return manager;
    }

    private void exportFromManager(ApkManagerActivity manager, String... pkgs) {
        RecyclerView rv = manager.findViewById(R.id.rvApkList);
        // ivApkManage turns on selection mode, row taps toggle the selection, and ivManageExport
        // exports it; the steps must come in this order.
        manager.findViewById(R.id.ivApkManage).performClick();
        for (String pkg : pkgs) {
            row(rv, indexOf(rv, pkg)).performClick();
        }
        manager.findViewById(R.id.ivManageExport).performClick();
    }

    @Test
    public void managerExportsTwoAndRecordInstallsAndDeletes() throws Exception {
        ApkManagerActivity manager = openManager();
        // Each row reads the label, then the version in brackets, as "Quick Notes(1.0)".
        List<String> rows = rowTexts(manager.findViewById(R.id.rvApkList), R.id.tvAppItemName);
        assertTrue(rows.contains("Quick Notes(1.0)"));
        assertTrue(rows.contains("Notepad Pro(1.0)"));
        // toString covers every row, so no row mentions the system app.
        assertFalse(rows.toString().contains("Clock"));

        exportFromManager(manager, NOTES);
        // it asks before it writes anything
        assertFalse(exported(NOTES).exists());
        confirmDialog();
        // The export runs in the background, and its success toast marks the end.
        await(() -> manager.getString(R.string.export_success).equals(toastText()));
        exportFromManager(manager, NOTEPAD);
        confirmDialog();
        // The second export's toast has the same text as the first, so the test waits for the file
        // itself.
        await(() -> exported(NOTEPAD).exists());
        assertEquals("APK of " + NOTES, new String(Files.readAllBytes(exported(NOTES).toPath()), StandardCharsets.UTF_8));

        manager.findViewById(R.id.ivApkRecord).performClick();
        // The manager opens the record screen by an intent, and the test builds the screen from
        // that same intent.
        Intent open = shadowOf(manager).getNextStartedActivity();
        assertEquals(ExportRecordActivity.class.getName(), open.getComponent().getClassName());
        ExportRecordActivity record = Robolectric.buildActivity(ExportRecordActivity.class, open).setup().visible().get();
        RecyclerView list = record.findViewById(R.id.rvExportList);
        await(() -> list.getAdapter().getItemCount() == 2);

        record.findViewById(R.id.ivExportManage).performClick();
        int notes = indexOf(list, NOTES);
        // In selection mode each row shows its select icon.
        assertEquals(View.VISIBLE, row(list, notes).findViewById(R.id.ivAppItemSel).getVisibility());
        row(list, notes).performClick();
        record.findViewById(R.id.ivManageInstall).performClick();
        // Install starts an activity with the APK MIME type and a URI whose path ends in the
        // export folder and the file name.
        Intent install = shadowOf(record).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("apkExport/" + NOTES + ".apk"));

        record.findViewById(R.id.ivManageDelete).performClick();
        // Delete removes only the selected copy, then the list reloads to the one left.
        assertFalse(exported(NOTES).exists());
        assertTrue(exported(NOTEPAD).exists());
        await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(list, R.id.tvAppItemCreate).get(0).contains(NOTEPAD));
    }

    @Test
    public void exportAsksToReplaceAndRefusesWrongSelections() throws Exception {
        ApkManagerActivity manager = openManager();
        exportFromManager(manager, NOTES, NOTEPAD);
        // Export accepts exactly one app; selecting two gives the please_sel_one toast.
        assertEquals(manager.getString(R.string.please_sel_one), toastText());
        // File.list() is null when the root doesn't exist, so nothing was exported, not even the
        // folder; the root path is the failure message.
        assertNull(AeExporter.getExportRootDir(), new File(AeExporter.getExportRootDir()).list());

        exportFromManager(manager, NOTES);
        confirmDialog();
        await(() -> exported(NOTES).exists());
        // Overwriting with the three bytes "old" marks the file, so a later length over 3 proves a
        // fresh copy replaced it.
        Files.write(exported(NOTES).toPath(), "old".getBytes(StandardCharsets.UTF_8));
        exportFromManager(manager, NOTES);
        // exists: the right button keeps the old file, the left one replaces it
        confirmDialog();
        assertEquals("old", new String(Files.readAllBytes(exported(NOTES).toPath()), StandardCharsets.UTF_8));
        exportFromManager(manager, NOTES);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLeft).performClick();
        await(() -> exported(NOTES).length() > 3);

        // an app whose APK is gone fails to export
        new File(app.getCacheDir(), NOTEPAD + "-base.apk").delete();
        exportFromManager(manager, NOTEPAD);
        confirmDialog();
        await(() -> manager.getString(R.string.export_failure).equals(toastText()));

        // Built without the manager's intent; the record still lists the one export this test
        // made, since the NOTEPAD export failed.
        ExportRecordActivity record = Robolectric.buildActivity(ExportRecordActivity.class).setup().visible().get();
        await(() -> ((RecyclerView) record.findViewById(R.id.rvExportList)).getAdapter().getItemCount() == 1);
        record.findViewById(R.id.ivExportManage).performClick();
        record.findViewById(R.id.ivManageInstall).performClick();
        assertEquals(record.getString(R.string.please_sel_one), toastText());
        // With nothing selected, install shows the toast and starts no activity.
        assertNull(shadowOf(record).getNextStartedActivity());
    }

    @Test
    public void withoutAllFilesAccessExportOpensSettingsOnly() throws Exception {
        // Denying the app-op sends the export to the settings screen instead.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        ApkManagerActivity manager = openManager();
        exportFromManager(manager, NOTES);
        // The settings screen is started from the application context, so its intent is read from
        // the application's shadow, not the activity's.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertFalse(exported(NOTES).exists());
    }

    private RecyclerView tabList(AeDefApkInfoActivity activity, int tab) throws Exception {
        ((TabLayout) activity.findViewById(R.id.tlAeTab)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpAePager + ":" + tab);
        assertNotNull(fragment);
        return fragment.getView().findViewById(R.id.rvAeList);
    }

    private ActivityController<AeDefApkInfoActivity> openApkInfoFromHome() {
        // HomeActivity's tvApkInfo opens the APK info screen; the controller is built from that
        // intent, so each test can pause, stop and destroy it at its end.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvApkInfo).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AeDefApkInfoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AeDefApkInfoActivity.class, intent).setup().visible();
    }

    private static boolean noDataShown(RecyclerView rv) {
        // The empty view flAeNoData sits in the same parent as the list.
        return ((View) rv.getParent()).findViewById(R.id.flAeNoData).getVisibility() == View.VISIBLE;
    }

    @Test
    public void collectedAppStaysAfterRestartAndExportedTabInstallsAndDeletes() throws Exception {
        ActivityController<AeDefApkInfoActivity> controller = openApkInfoFromHome();
        AeDefApkInfoActivity info = controller.get();
        RecyclerView installed = tabList(info, 0);
        // Tab 0 lists installed apps, tab 1 collected ones and tab 2 exported copies.
        await(() -> installed.getAdapter().getItemCount() > 0);
        List<String> pkgs = rowTexts(installed, R.id.tvAeAppDesc);
        assertTrue(pkgs.contains(NOTES) && pkgs.contains(NOTEPAD) && !pkgs.contains(CLOCK));
        // Nothing is collected yet, so tab 1 shows its empty view.
        assertTrue(noDataShown(tabList(info, 1)));

        int notes = pkgs.indexOf(NOTES);
        // Each row's ivMore opens a popup menu, and choose taps an entry by its text.
        row(installed, notes).findViewById(R.id.ivMore).performClick();
        choose(info.getString(R.string.collect));
        row(installed, notes).findViewById(R.id.ivMore).performClick();
        choose(info.getString(R.string.ae_export_local));
        confirmDialog();
        // info is reassigned below, so the lambda captures this effectively final copy.
        AeDefApkInfoActivity first = info;
        await(() -> first.getString(R.string.export_success).equals(toastText()));
        // Destroying the screen and opening it again shows that the collection is kept outside the
        // activity.
        controller.pause().stop().destroy();

        controller = openApkInfoFromHome();
        info = controller.get();
        RecyclerView collected = tabList(info, 1);
        // Only NOTES was collected, and tab 1 shows it at once without a wait.
        assertEquals(List.of(NOTES), rowTexts(collected, R.id.tvAeAppDesc));
        assertFalse(noDataShown(collected));

        RecyclerView exportedList = tabList(info, 2);
        assertEquals(List.of("Quick Notes"), rowTexts(exportedList, R.id.tvAeAppName));
        row(exportedList, 0).findViewById(R.id.ivMore).performClick();
        choose(info.getString(R.string.install));
        Intent install = shadowOf(info).getNextStartedActivity();
        assertTrue(install.getData().getPath().endsWith("apkExport/" + NOTES + ".apk"));
        row(exportedList, 0).findViewById(R.id.ivMore).performClick();
        choose(info.getString(R.string.delete));
        // Delete asks first; confirming removes the file, and once the main looper runs the tab
        // falls back to its empty view.
        confirmDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exported(NOTES).exists());
        assertTrue(noDataShown(exportedList));

        row(collected, 0).findViewById(R.id.ivMore).performClick();
        // Cancelling the collection empties tab 1 at once, without a reload wait.
        choose(info.getString(R.string.cancel_collect));
        assertTrue(noDataShown(collected));
        controller.pause().stop().destroy();
    }

    @Test
    public void tabsStillFilledAfterRotation() throws Exception {
        ActivityController<AeDefApkInfoActivity> controller = openApkInfoFromHome();
        // recreate destroys and rebuilds the activity as a configuration change would, and the
        // tabs are then read from the new instance.
        controller.recreate();
        AeDefApkInfoActivity info = controller.get();
        RecyclerView installed = tabList(info, 0);
        await(() -> installed.getAdapter().getItemCount() > 0);
        row(installed, 0).findViewById(R.id.ivMore).performClick();
        choose(info.getString(R.string.collect));
        // Collecting on tab 0 reaches tab 1 straight away, so the rebuilt tabs are still
        // connected.
        assertEquals(1, tabList(info, 1).getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void searchListsMatchesOrShowsEmptyView() throws Exception {
        ActivityController<AeDefApkInfoActivity> controller = openApkInfoFromHome();
        controller.get().findViewById(R.id.ivAeSearch).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AeSearchActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AeSearchActivity> searchController = Robolectric.buildActivity(AeSearchActivity.class, intent).setup().visible();
        AeSearchActivity search = searchController.get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.widget.SearchView field = search.findViewById(R.id.svAeSearch);
        RecyclerView results = search.findViewById(R.id.rvAeList);

        // setQuery with submit false only changes the text, so the list follows typing; "NOTE" in
        // capitals still matching both apps shows the match ignores case.
        field.setQuery("NOTE", false);
        await(() -> results.getAdapter().getItemCount() == 2);
        assertFalse(noDataShown(results));
        field.setQuery("pad", false);
        // "pad" matches only Notepad Pro's label and package.
        await(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(List.of(NOTEPAD), rowTexts(results, R.id.tvAeAppDesc));
        field.setQuery("zzz", false);
        // No match empties the list and shows the empty view.
        await(() -> results.getAdapter().getItemCount() == 0);
        assertTrue(noDataShown(results));
        searchController.pause().stop().destroy();
        controller.pause().stop().destroy();
    }
}
