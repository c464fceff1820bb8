/*
 * Plain mutable record for one document row; size and date are held as display text, and checked
 * marks whether the row is selected.
 */
package bean;

/**
 * A document row: its name, path, content URI, size and date as shown, and the row's selection
 * mark.
 */
public class DocInfo {

    public String name;
    public String path;
    public String uri;
    public String size;
    public String date;
    public boolean checked;

    public DocInfo(String name, String path, String uri, String size, String date, boolean checked) {
        this.name = name;
        this.path = path;
        this.uri = uri;
        this.size = size;
        this.date = date;
        this.checked = checked;
    }
}
