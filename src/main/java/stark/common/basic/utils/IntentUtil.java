/*
 * All three methods build the same ACTION_SEND intent and differ only in the MIME type they
 * declare. UriUtils.file2Uri turns the file path into a content URI, and read access is granted to
 * the receiving app. The chooser starts as a new task, so any Context, not only an activity, can
 * start it.
 */
package stark.common.basic.utils;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * Shares a file with other apps through the system's chooser.
 */
public class IntentUtil {

    public static void shareAudio(Context context, String path) {
        share(context, path, "audio/*");
    }

    public static void shareVideo(Context context, String path) {
        share(context, path, "video/*");
    }

    public static void shareFile(Context context, String path) {
        share(context, path, "*/*");
    }

    private static void share(Context context, String path, String type) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(type);
        send.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(new File(path)));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
