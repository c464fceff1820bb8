/*
 * Every value comes from the constructor, and only the selection has a setter.
 */
package flc.ast.bean;

/**
 * A crop option: its name, icon, width-to-height ratio (-1 for a free crop) and whether it is the
 * selected one.
 */
public class MyCutBean {

    private String name;
    private int img;
    /**
     * Width divided by height, so 3:4 is stored as 0.75 and 16:9 as about 1.78.
     */
    private float ratio;
    private boolean select;

    public MyCutBean(String name, int img, float ratio, boolean select) {
        this.name = name;
        this.img = img;
        this.ratio = ratio;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    public float getRatio() {
        return ratio;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
