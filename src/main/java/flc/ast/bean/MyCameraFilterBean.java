/*
 * Holds one camera filter entry: a display name, a color string, the CameraFilter to apply and a
 * selected flag. All four are set in the constructor, and each has a plain getter and setter.
 */
package flc.ast.bean;

import androidx.annotation.Keep;

import filter.CameraFilter;

/**
 * Keeps this class from being removed or renamed when code shrinking runs.
 */
@Keep
public class MyCameraFilterBean {

    private String name;
    private String color;
    private CameraFilter filter;
    private boolean isSelect;

    public MyCameraFilterBean(String name, String color, CameraFilter filter, boolean isSelect) {
        this.name = name;
        this.color = color;
        this.filter = filter;
        this.isSelect = isSelect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public CameraFilter getFilter() {
        return filter;
    }

    public void setFilter(CameraFilter filter) {
        this.filter = filter;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}
