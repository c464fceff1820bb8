/*
 * Picture, type and VIP flag are final and set by the constructor. Selection is no constructor
 * argument, so every voice starts unselected. The type is a plain int handed on as given.
 */
package flc.ast.bean;

/**
 * A voice effect of the audio editor: its picture, its effect type and whether it is for VIPs.
 */
public class MyVoiceBean {

    private final int img;
    private final int type;
    private final boolean vip;
    private boolean selected;

    public MyVoiceBean(int img, int type, boolean vip) {
        this.img = img;
        this.type = type;
        this.vip = vip;
    }

    public int getImg() {
        return img;
    }

    public int getType() {
        return type;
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
