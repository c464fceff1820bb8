/*
 * Wraps one path; SelectMediaActivity compares these paths with equals to avoid duplicates.
 */
package flc.ast.bean;

/**
 * One chosen item in the selection screen's row: its file path.
 */
public class SelPicShowBean {

    private String path;

    public SelPicShowBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
