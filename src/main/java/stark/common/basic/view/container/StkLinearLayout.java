/*
 * Adds no behaviour to LinearLayout; only the two-argument constructor that layout inflation uses
 * exists, so it can't be built from a Context alone.
 */
package stark.common.basic.view.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The app's linear layout container.
 */
public class StkLinearLayout extends LinearLayout {

    public StkLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
