package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

/**
 * Paths of the files the app writes, all under the app's files folder.
 */
public class FileUtil {

    /** A new file path in folder (such as "/myDraw") under the app's files folder, named by time. */
    public static String generateFilePath(String folder, String extension) {
        return PathUtils.getFilesPathExternalFirst() + folder + "/" + System.currentTimeMillis() + extension;
    }

    /** The path of the file name in folder (such as "stt") under the app's files folder. */
    public static String generateFilePathByName(String folder, String name) {
        return PathUtils.getFilesPathExternalFirst() + "/" + folder + "/" + name;
    }
}
