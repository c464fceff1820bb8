package flc.ast.bean;

/**
 * A sticker picture, by its drawable resource, with its selection mark.
 */
public class MyStickerBean {

    private final int img;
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
