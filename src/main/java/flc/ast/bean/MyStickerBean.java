/*
 * Resource id and first selection come from the constructor; 0 is never a valid resource id, which
 * lets it stand for no sticker.
 */
package flc.ast.bean;

/**
 * A sticker of a sticker list: its drawable resource (0 for "no sticker") and whether it is the
 * selected one.
 */
public class MyStickerBean {

    private int img;
    private boolean select;

    public MyStickerBean(int img, boolean select) {
        this.img = img;
        this.select = select;
    }

    public int getImg() {
        return img;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
