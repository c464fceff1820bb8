/*
 * Stand-in for the data-binding runtime, which no registry serves: a binding holds its root view
 * and is kept in the root's tag. The binding classes in app.binding are written by hand on it.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        // Uses the plain tag, unlike the library, which keys it by an id.
        root.setTag(this);
    }

    public View getRoot() {
        return mRoot;
    }
}
