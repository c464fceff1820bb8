/*
 * A plain holder that ContactUtil fills from the contacts provider, one object per phone number,
 * so a person with two numbers gives two objects; selected starts false.
 */
package stark.common.basic.bean;

/**
 * A contact: its name, one phone number, and whether it is picked in a list.
 */
public class ContactInfo {

    private String name;
    private String phone;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
