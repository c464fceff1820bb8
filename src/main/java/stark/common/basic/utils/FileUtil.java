/*
 * Builds paths under PathUtils.getFilesPathExternalFirst(). A file is named by a unique
 * millisecond stamp, by that stamp prefixed with another file's name, or by a given name.
 */
package stark.common.basic.utils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

/**
 * Paths of the files the app writes, all under the app's files folder.
 */
public class FileUtil {

    private static long lastTime;

    /**
     * A new file path in folder (such as "/myDraw") under the app's files folder, named by time;
     * two calls in the same millisecond get different names.
     */
    public static synchronized String generateFilePath(String folder, String extension) {
        FileUtils.createOrExistsDir(PathUtils.getFilesPathExternalFirst() + folder);
        // lastTime only moves forward: if two calls both read a clock of 1000, the first gets 1000
        // and the second 1001, and synchronized stops two callers from reading the same lastTime.
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return PathUtils.getFilesPathExternalFirst() + folder + "/" + lastTime + extension;
    }

    /** Like generateFilePath(folder, extension), the name beginning with the name of source. */
    public static String generateFilePath(String folder, String extension, String source) {
        String path = generateFilePath(folder, extension);
        // With source "/a/cat.jpg" and the generated ".../myDraw/1000.png", this gives
        // ".../myDraw/cat_1000.png".
        return path.substring(0, path.lastIndexOf('/') + 1) + FileUtils.getFileNameNoExtension(source) + "_" + FileUtils.getFileName(path);
    }

    /** The path of the file name in folder (such as "stt") under the app's files folder. */
    public static String generateFilePathByName(String folder, String name) {
        // Unlike generateFilePath, folder takes no leading slash here, and the folder isn't
        // created.
        return PathUtils.getFilesPathExternalFirst() + "/" + folder + "/" + name;
    }
}
