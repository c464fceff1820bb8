/*
 * Creates the folder work/audio under PathUtils.getFilesPathExternalFirst() at each call and
 * appends name as it is, so the same name gives the same path every time.
 */
package stark.common.basic.utils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

/**
 * Paths of the app's work files: copies made while editing, apart from the files the user keeps.
 */
public class WorkPathUtil {

    /** The path of an audio work file of this name; its folder exists. */
    public static String generateAudioFilePathByName(String name) {
        String dir = PathUtils.getFilesPathExternalFirst() + "/work/audio";
        FileUtils.createOrExistsDir(dir);
        return dir + "/" + name;
    }
}
