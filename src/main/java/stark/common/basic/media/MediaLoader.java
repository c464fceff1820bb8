/*
 * Both loaders query the content resolver of the app returned by Utils.getApp(), copy each row
 * into a bean and return a list. The list is empty, never null, when the query gives no cursor or
 * no rows. Audio comes from the audio collection, ordered by date added; documents come from the
 * general files collection, filtered by MIME type and ordered by date modified. Try-with-resources
 * closes the cursor on every path.
 */
package stark.common.basic.media;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stark.common.basic.media.bean.AudioBean;

/**
 * Reads the device's audio files and documents from the media store, newest first.
 */
public class MediaLoader {

    public static List<AudioBean> loadAudio() {
        Uri base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.Audio.AudioColumns.DURATION};
        List<AudioBean> list = new ArrayList<>();
        try (Cursor cursor = Utils.getApp().getContentResolver().query(base, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // The column indices follow the projection order: 0 id, 1 path, 2 name, 3 size, 4
                // duration, so reordering the projection means reordering these reads.
                list.add(new AudioBean(cursor.getString(2), cursor.getString(1),
                        ContentUris.withAppendedId(base, cursor.getLong(0)).toString(), cursor.getLong(3), cursor.getLong(4)));
            }
        }
        return list;
    }

    /** The files whose MIME type is one of mimeTypes. */
    public static List<MediaInfo> loadDoc(List<String> mimeTypes) {
        Uri base = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
        // There is one placeholder per type, so three types give "IN (?,?,?)", and the types are
        // bound as selection arguments instead of being pasted into the SQL.
        String selection = MediaStore.MediaColumns.MIME_TYPE + " IN ("
                + TextUtils.join(",", Collections.nCopies(mimeTypes.size(), "?")) + ")";
        List<MediaInfo> list = new ArrayList<>();
        try (Cursor cursor = Utils.getApp().getContentResolver().query(base, projection, selection,
                mimeTypes.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // The indices follow this projection: 0 id, 1 path, 2 name, 3 size.
                list.add(new MediaInfo(cursor.getString(2), cursor.getString(1),
                        ContentUris.withAppendedId(base, cursor.getLong(0)).toString(), cursor.getLong(3)));
            }
        }
        return list;
    }
}
