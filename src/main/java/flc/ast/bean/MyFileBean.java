/*
 * The path is fixed at construction, and only the selection flag, first set by the caller, can
 * change; nothing checks that the file exists.
 */
package flc.ast.bean;

/**
 * A saved file, by its path, with its selection mark.
 */
public class MyFileBean {

    private final String url;
    private boolean select;

    public MyFileBean(String url, boolean select) {
        this.url = url;
        this.select = select;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
