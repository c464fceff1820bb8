/*
 * Three final strings are passed through unchanged, and the getters return them as given. Only the
 * selection flag has a setter, starting from the value the constructor receives.
 */
package flc.ast.bean;

/**
 * A video filter: its ffmpeg filter, its name, the colour its thumbnail is tinted with, and its
 * selection mark.
 */
public class MyVideoFilterBean {

    private final String filter;
    private final String name;
    private final String filterId;
    private boolean select;

    public MyVideoFilterBean(String filter, String name, String filterId, boolean select) {
        this.filter = filter;
        this.name = name;
        this.filterId = filterId;
        this.select = select;
    }

    public String getFilter() {
        return filter;
    }

    public String getName() {
        return name;
    }

    public String getFilterId() {
        return filterId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
