package flc.ast.bean;

/**
 * An installed app in a list, by package name, and whether it is picked.
 */
public class ApkBean {

    public String pkgName;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
