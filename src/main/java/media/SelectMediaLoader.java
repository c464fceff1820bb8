/*
 * Queries the media store's external pictures or videos sorted by date added, newest first. Each
 * row becomes a SelectMediaEntity with the data path, a content uri built from the row id, the
 * name, the size and, for videos, the duration.
 */
package media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.valtaza.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's pictures or videos from the media store, newest first.
 */
public class SelectMediaLoader {

    /** type: 1 pictures, 2 videos. */
    public static List<SelectMediaEntity> loadMedia(Context ctx, int type) {
        // Any type other than 2 loads pictures.
        boolean video = type == 2;
        Uri base = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The column order must match the indexes read below: 0 id, 1 data, 2 name, 3 size, and 4
        // duration for videos only.
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE};
        List<SelectMediaEntity> list = new ArrayList<>();
        try (Cursor cursor = ctx.getContentResolver().query(base, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor gives an empty list; try-with-resources closes the cursor in every
            // other case.
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(base, cursor.getLong(0));
                list.add(new SelectMediaEntity(cursor.getString(1), uri.toString(), cursor.getString(2),
                        cursor.getLong(3), video ? cursor.getLong(4) : 0));
            }
        }
        return list;
    }
}
