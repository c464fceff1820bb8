package flc.ast.activity;

import stark.common.basic.utils.RxUtil;

/**
 * Runs a moment after a save has been reported done, handed the save's callback. The save is
 * complete and its success shown by then, so nothing further is left to do.
 */
public class SaveDoneRunnable implements Runnable {

    private final RxUtil.Callback<?> callback;

    public SaveDoneRunnable(RxUtil.Callback<?> callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
