package stark.common.basic.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.FileUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the app's own files to the device's public media, where other apps and the media lists
 * see them.
 */
public class FileP2pUtil {

    /** Copies the audio file at path into the public Music folder under its own name; false if that failed. */
    public static boolean copyPrivateAudioToPublic(Context context, String path) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, FileUtils.getFileName(path));
        String extension = FileUtils.getFileExtension(path).toLowerCase();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        values.put(MediaStore.Audio.Media.MIME_TYPE, mime != null ? mime : "audio/" + extension);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC);
        } else {
            String dest = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/" + FileUtils.getFileName(path);
            if (!FileUtils.copy(path, dest)) {
                return false;
            }
            values.put(MediaStore.Audio.Media.DATA, dest);
            return resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values) != null;
        }
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(path); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            resolver.delete(uri, null, null);
            return false;
        }
    }
}
