/*
 * Holds one send or receive record as TransferRecordManager saves it. Gson writes and reads these
 * three fields by name, so renaming one drops that value from records stored earlier.
 */
package flc.ast.bean;

import java.util.List;

/**
 * One record of a send or a receive: when, which kind (the SelectFileBean types) and the items.
 */
public class TransferRecordBean {

    private String time;
    private int type;
    private List<SelectFileBean> list;

    public TransferRecordBean(String time, int type, List<SelectFileBean> list) {
        this.time = time;
        this.type = type;
        this.list = list;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public List<SelectFileBean> getList() {
        return list;
    }
}
