/*
 * Binds fragment_ae_exported, which has the same list and empty-state views as the app list
 * screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout fragment_ae_exported, written as generated code would be.
 */
public class FragmentAeExportedBinding extends ViewDataBinding {

    public final LayoutAeNoDataBinding layoutAeNoData;
    public final RecyclerView rvAeList;

    private FragmentAeExportedBinding(View root) {
        super(null, root, 0);
        // findViewById also matches the view it is called on, so the nested binding's flAeNoData
        // field is this same included view.
        layoutAeNoData = LayoutAeNoDataBinding.bind(root.findViewById(R.id.flAeNoData));
        rvAeList = root.findViewById(R.id.rvAeList);
    }

    /**
     * With attachToParent true the parent is returned and bound, so the lookups search the
     * parent's tree.
     */
    public static FragmentAeExportedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_ae_exported, parent, attachToParent));
    }

    public static FragmentAeExportedBinding bind(View view) {
        return new FragmentAeExportedBinding(view);
    }
}
