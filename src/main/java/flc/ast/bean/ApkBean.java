/*
 * Mutable holder with public fields; info stays null unless set, and selected starts false and
 * changes only through its setter.
 */
package flc.ast.bean;

import com.valtaza.apkextract.lib.model.AeExportInfo;

/**
 * An app in a list: its package name, its export record when the list shows exported APKs, and
 * its selection mark.
 */
public class ApkBean {

    public String pkgName;
    public AeExportInfo info;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
