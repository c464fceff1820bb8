package stark.common.basic.utils;

/**
 * Paths of files the app ships in its assets, in the form image loaders read.
 */
public class AssetUtil {

    /** The path of the asset named name in the assets folder folder. */
    public static String getFilePath(String folder, String name) {
        return "file:///android_asset/" + folder + "/" + name;
    }
}
