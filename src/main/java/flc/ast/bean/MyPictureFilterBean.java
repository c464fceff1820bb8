/*
 * Name, colour and first selection all come from the constructor; name and colour have no setters,
 * so only the selection flag changes afterwards.
 */
package flc.ast.bean;

/**
 * A filter swatch: its name, the colour its sample is tinted with and whether it is the selected
 * one.
 */
public class MyPictureFilterBean {

    private String name;
    private String color;
    private boolean select;

    public MyPictureFilterBean(String name, String color, boolean select) {
        this.name = name;
        this.color = color;
        this.select = select;
    }

    public String getName() {
        return name;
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
