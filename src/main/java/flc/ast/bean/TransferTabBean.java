/*
 * Holds the state of one send-screen tab. Only selected can change after construction, so moving
 * the current tab means clearing the old tab's flag and setting the new one's.
 */
package flc.ast.bean;

/**
 * A tab of the send screen: its title and whether it is the current one.
 */
public class TransferTabBean {

    private String text;
    private boolean selected;

    public TransferTabBean(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
