/*
 * Colour and first selection both come from the constructor; the colour has no setter, so only the
 * selection can change afterwards.
 */
package flc.ast.bean;

/**
 * A colour swatch of a colour list: its colour code (such as "#FFFFFF") and whether it is the
 * selected one.
 */
public class MyColorBean {

    private String color;
    private boolean select;

    public MyColorBean(String color, boolean select) {
        this.color = color;
        this.select = select;
    }

    public String getColor() {
        return color;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
