/*
 * Opens the file with a MediaMetadataRetriever, reads the duration metadata and always releases
 * the retriever in finally, ignoring any failure there.
 */
package stark.common.basic.utils;

import android.media.MediaMetadataRetriever;

/**
 * Reads facts of a media file.
 */
public class MediaUtil {

    /** The play time in milliseconds, or 0 when the file can't be read. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing key gives 0, and a non-numeric value throws NumberFormatException, a
            // RuntimeException, which also gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
