/*
 * Stand-in for the cloud AI photo effects' style names: the paper-cut and watercolour styles.
 */
package stark.common.apis.visionai.base;

public enum ImgStyleType {
    PAPER_CUT, WATERCOLOR;

    /** The style at index, the first one for an unknown index. */
    public static ImgStyleType get(int index) {
        return index >= 0 && index < values().length ? values()[index] : PAPER_CUT;
    }
}
