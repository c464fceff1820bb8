/*
 * Four constants with no fields; by declaration order their ordinals run from 0 for IMAGE to 3 for
 * APK.
 */
package stark.common.basic.constant;

/**
 * Kinds of file the app sends, lists and records.
 */
public enum FileType {
    IMAGE, VIDEO, AUDIO, APK
}
