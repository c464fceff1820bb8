/*
 * Icon resource, name and VIP flag are set once by the constructor; the selection flag is no
 * constructor argument, so it starts false and changes only through setSelected.
 */
package flc.ast.bean;

/**
 * A photo effect: its icon, name, whether it needs VIP and whether it is the selected one.
 */
public class MySpecialBean {

    private int img;
    private String name;
    private boolean vip;
    private boolean selected;

    public MySpecialBean(int img, String name, boolean vip) {
        this.img = img;
        this.name = name;
        this.vip = vip;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
