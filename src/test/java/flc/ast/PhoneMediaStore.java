/*
 * Answers media content requests from one in-memory SQLite table. insert stores the given path and
 * fills name, size and media type from the file and the uri. query first moves rows whose files
 * vanished onto unclaimed files in the same folder, then filters by the uri's media kind and id.
 * delete removes the matched files before their rows. The uri's second path segment picks the kind
 * and a numeric last segment picks the row, so one table serves image, audio, video and file uris
 * alike.
 */
package flc.ast;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The phone's media store as the file managers read it: one table of the files the tests enter,
 * each a real file. As on a phone, deleting a row deletes its file, and a file renamed on disk
 * keeps its row under the new name.
 */
public class PhoneMediaStore extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // create(null) opens a database held only in memory, so every provider instance starts
        // with an empty table and nothing outlives it.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " mime_type TEXT, _size INTEGER, duration INTEGER, date_added INTEGER, date_modified INTEGER,"
                + " media_type INTEGER)");
        return true;
    }

    /** content://media/external/{images|audio|video}/media[/id] or content://media/external/file[/id] */
    private static int mediaType(Uri uri) {
        switch (uri.getPathSegments().get(1)) {
            case "images":
                return 1;
            case "audio":
                return 2;
            case "video":
                return 3;
            default:
                return 0;
        }
    }

    /** The selection narrowed to the uri's table and id; their values join args. */
    private static String where(Uri uri, String selection, List<String> args) {
        // A null selection becomes the always-true "1" so the clauses below can be joined with
        // AND; a given one is bracketed so an OR inside it cannot escape them.
        String where = selection == null ? "1" : "(" + selection + ")";
        if (mediaType(uri) != 0) {
            where += " AND media_type=?";
            args.add(String.valueOf(mediaType(uri)));
        }
        // For .../images/media/5 with selection "_size>?" and args [10] this builds "(_size>?) AND
        // media_type=? AND _id=?" with args [10, 1, 5]; the appends must keep the placeholders'
        // order.
        if (TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
            where += " AND _id=?";
            args.add(uri.getLastPathSegment());
        }
        return where;
    }

    private static List<String> args(String[] selectionArgs) {
        // Copied into an ArrayList because where() appends to it, which the fixed-size
        // Arrays.asList view would refuse.
        return new ArrayList<>(selectionArgs == null ? Collections.emptyList() : Arrays.asList(selectionArgs));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The caller's _data path is kept; name and size are read from the file at insert time
        // (size 0 if it does not exist), and the uri's media type replaces any value passed in.
        ContentValues row = new ContentValues(values);
        File file = new File(values.getAsString("_data"));
        row.put("_display_name", file.getName());
        row.put("_size", file.length());
        row.put("media_type", mediaType(uri));
        // The new row id is appended to the insert uri, e.g. .../images/media/3, which query and
        // delete resolve back to this row through where().
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Runs before every query so a rename done directly on disk is already reflected in the
        // rows returned.
        followRenames();
        List<String> args = args(selectionArgs);
        String where = where(uri, selection, args);
        return db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    /** A row whose file is gone takes the file in its folder that no row names, if there is one. */
    private void followRenames() {
        try (Cursor gone = db.rawQuery("SELECT _id, _data FROM files", null)) {
            while (gone.moveToNext()) {
                File old = new File(gone.getString(1));
                if (old.exists()) {
                    continue;
                }
                // The first unclaimed file in listFiles order is taken, so with several candidates
                // the choice depends on directory order.
                for (File file : old.getParentFile().listFiles()) {
                    // A file is unclaimed only when no row holds its exact path; the moved row
                    // keeps its id, type, size and dates.
                    if (DatabaseUtils.queryNumEntries(db, "files", "_data=?", new String[]{file.getPath()}) == 0) {
                        ContentValues moved = new ContentValues();
                        moved.put("_data", file.getPath());
                        moved.put("_display_name", file.getName());
                        db.update("files", moved, "_id=?", new String[]{gone.getString(0)});
                        break;
                    }
                }
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = args(selectionArgs);
        String where = where(uri, selection, args);
        String[] values = args.toArray(new String[0]);
        // The files are deleted first with the same where and args, because after db.delete their
        // paths could no longer be read.
        try (Cursor rows = db.query("files", new String[]{"_data"}, where, values, null, null, null)) {
            while (rows.moveToNext()) {
                new File(rows.getString(0)).delete();
            }
        }
        // Returns the number of rows removed; a file that could not be deleted does not change
        // this count.
        return db.delete("files", where, values);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Rows change only through insert, delete and followRenames; an update request changes
        // nothing and reports zero rows.
        return 0;
    }
}
