/*
 * Stand-in for the EpMedia editor, which is not served: a picture that EpEditor.exec draws over a
 * video at (x, y), scaled to width x height.
 */
package VideoHandle;

public class EpDraw {

    final String picPath;
    final int x;
    final int y;
    final float width;
    final float height;
    int rotate;

    /**
     * The animation flag is ignored; EpMedia uses it to loop an animated picture.
     */
    public EpDraw(String picPath, int x, int y, float width, float height, boolean animation) {
        this.picPath = picPath;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }
}
