/*
 * Stand-in for the data-binding runtime, which no registry serves: the binding of a view is the
 * one its hand-written binding class keeps in the root's tag.
 */
package androidx.databinding;

import android.view.View;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        // Returns whatever the root's tag holds, unlike the library, which throws for a view that
        // is not a binding layout.
        return (T) root.getTag();
    }
}
