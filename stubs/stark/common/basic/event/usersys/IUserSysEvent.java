/*
 * Stand-in for the billing service's callbacks.
 */
package stark.common.basic.event.usersys;

public interface IUserSysEvent {

    interface IPayEventCallback {
        void onPayOk(boolean isOk);
    }
}
