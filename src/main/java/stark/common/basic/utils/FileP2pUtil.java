/*
 * Each public method picks a collection, a standard shared folder and a fallback MIME type, and
 * passes them to copy. copy creates a media-store entry with the file's name, type and relative
 * folder, then streams the private file's bytes into it through the content resolver. It returns
 * the new entry's URI, or null when the insert gives no URI or reading or writing fails.
 */
package stark.common.basic.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.FileUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files from the app's own folders into the phone's shared collections (MediaStore).
 */
public class FileP2pUtil {

    public static Uri copyPrivateVideoToPublic(Context context, String path) {
        return copy(context, path, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES, "video/mp4");
    }

    public static Uri copyPrivateAudioToPublic(Context context, String path) {
        return copy(context, path, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MUSIC, "audio/mpeg");
    }

    /** The file's own type when its extension tells it, else the collection's usual one. */
    private static Uri copy(Context context, String path, Uri collection, String dir, String mime) {
        // For "clip.MKV" the extension is lowercased to "mkv" before the lookup, so upper-case
        // names still find their type; an unknown extension keeps the fallback.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(path).toLowerCase());
        if (type != null) {
            mime = type;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, FileUtils.getFileName(path));
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        // RELATIVE_PATH puts the entry under the shared folder, such as Movies or Music; the
        // column exists from Android 10 on.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        // The file is opened before the entry is made, so a missing file leaves no empty entry.
        try (InputStream in = new FileInputStream(path)) {
            Uri uri = context.getContentResolver().insert(collection, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                // The bytes are copied in 8192-byte chunks until read returns -1 at the end of the
                // file.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return uri;
        } catch (Exception e) {
            return null;
        }
    }
}
