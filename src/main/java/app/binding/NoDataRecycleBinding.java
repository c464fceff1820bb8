/*
 * Caches a list view and its no-data image from the fragment_contacts layout, so any screen built
 * on that layout can read them as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout fragment_contacts, written as generated code would be.
 */
public class NoDataRecycleBinding extends ViewDataBinding {

    public final RecyclerView rvList;
    public final ImageView ivNoData;

    private NoDataRecycleBinding(View root) {
        super(null, root, 0);
        rvList = root.findViewById(R.id.rvList);
        ivNoData = root.findViewById(R.id.ivNoData);
    }

    public static NoDataRecycleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates fragment_contacts, while bind accepts any view whose subtree contains
        // rvList and ivNoData; missing ids give null fields.
        return bind(inflater.inflate(R.layout.fragment_contacts, parent, attachToParent));
    }

    public static NoDataRecycleBinding bind(View view) {
        return new NoDataRecycleBinding(view);
    }
}
