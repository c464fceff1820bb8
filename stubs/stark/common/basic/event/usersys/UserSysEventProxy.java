/*
 * Stand-in for the billing service: every payment answers unpaid, so VIP effects stay locked.
 * Only a test's own call to setPaidForTest may change that.
 */
package stark.common.basic.event.usersys;

import android.app.Activity;

public class UserSysEventProxy {

    private static final UserSysEventProxy INSTANCE = new UserSysEventProxy();
    private boolean paid;

    public static UserSysEventProxy getInstance() {
        return INSTANCE;
    }

    public void setPaidForTest(boolean paid) {
        this.paid = paid;
    }

    public void payEvent(Activity activity, IUserSysEvent.IPayEventCallback callback) {
        callback.onPayOk(paid);
    }
}
