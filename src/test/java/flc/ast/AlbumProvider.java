/*
 * A ContentProvider for the tests: insert hands out numbered URIs, and openFile backs each number
 * with a file in the cache folder. A caller that inserts and then writes through the URI therefore
 * ends up with real bytes on disk. Queries return null, and the other operations do nothing.
 */
package flc.ast;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The device's media store as the tests need it: each inserted picture gets a file of its own.
 */
public class AlbumProvider extends ContentProvider {

    /** The entries inserted. */
    int count;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The pre-increment makes the first URI end in /1, which maps to the file album1.
        return Uri.withAppendedPath(uri, String.valueOf(++count));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getCacheDir(), "album" + uri.getLastPathSegment());
        // The mode string, such as "w", becomes the matching open flags, and a write mode creates
        // the file if it's missing.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
