/*
 * Adds no behaviour to FrameLayout; only the two-argument constructor that layout inflation uses
 * exists, so it can't be built from a Context alone.
 */
package stark.common.basic.view.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The app's frame layout container.
 */
public class StkFrameLayout extends FrameLayout {

    public StkFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
