/*
 * Stand-in for the ad and analytics proxy: it shows no ad and sends nothing.
 */
package stark.common.basic.event;

import android.app.Activity;
import android.view.ViewGroup;

public class EventStatProxy {

    private static final EventStatProxy INSTANCE = new EventStatProxy();

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    /** Would place an ad in the container; the stand-in leaves it empty. */
    public void statEvent1(Activity activity, ViewGroup container) {
    }

    /** Would place an ad in the container; the stand-in leaves it empty. */
    public void statEvent5(Activity activity, ViewGroup container) {
    }
}
