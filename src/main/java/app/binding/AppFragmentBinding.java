/*
 * Wraps the fragment_app layout, holding its RecyclerView and an ImageView; inflate inflates the
 * layout and delegates to bind, and the constructor looks each view up once by id.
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
 * Binding of layout fragment_app, written as generated code would be.
 */
public class AppFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvAppList;
    public final ImageView ivAppNotData;

    private AppFragmentBinding(View root) {
        super(null, root, 0);
        rvAppList = root.findViewById(R.id.rvAppList);
        ivAppNotData = root.findViewById(R.id.ivAppNotData);
    }

    /**
     * When attachToParent is true, the inflater returns parent itself, so the returned binding's
     * root is parent.
     */
    public static AppFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_app, parent, attachToParent));
    }

    public static AppFragmentBinding bind(View view) {
        return new AppFragmentBinding(view);
    }
}
