/*
 * Holds one list that is created with the class and never replaced, so every caller of getInstance
 * reads and edits the same entries.
 */
package manager;

import flc.ast.bean.SelectFileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The items picked to send, shared by the send screen's tabs.
 */
public class SelectedFileHolder {

    private static final SelectedFileHolder INSTANCE = new SelectedFileHolder();

    public final List<SelectFileBean> selectedFiles = new ArrayList<>();

    public static SelectedFileHolder getInstance() {
        return INSTANCE;
    }
}
