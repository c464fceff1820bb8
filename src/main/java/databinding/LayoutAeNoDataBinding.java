/*
 * Binds layout_ae_no_data, whose only field is the frame with the id flAeNoData. Other bindings
 * also build one over an included copy of this layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout layout_ae_no_data, written as generated code would be.
 */
public class LayoutAeNoDataBinding extends ViewDataBinding {

    public final FrameLayout flAeNoData;

    private LayoutAeNoDataBinding(View root) {
        super(null, root, 0);
        // If root itself carries the id flAeNoData, findViewById returns root, which is how the
        // including bindings use it.
        flAeNoData = root.findViewById(R.id.flAeNoData);
    }

    public static LayoutAeNoDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.layout_ae_no_data, parent, attachToParent));
    }

    /**
     * A view without that id in its tree leaves flAeNoData null.
     */
    public static LayoutAeNoDataBinding bind(View view) {
        return new LayoutAeNoDataBinding(view);
    }
}
