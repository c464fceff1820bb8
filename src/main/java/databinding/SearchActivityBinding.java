/*
 * Holds the back button and search field of activity_ae_search, found once by id when the binding
 * is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_ae_search, written as generated code would be.
 */
public class SearchActivityBinding extends ViewDataBinding {

    public final ImageView ivAeBack;
    public final SearchView svAeSearch;

    private SearchActivityBinding(View root) {
        super(null, root, 0);
        ivAeBack = root.findViewById(R.id.ivAeBack);
        // The field is the AndroidX SearchView, so the layout has to use that class under this id
        // or the cast fails.
        svAeSearch = root.findViewById(R.id.svAeSearch);
    }

    /**
     * With attachToParent true the parent is returned and bound, so the lookups search the
     * parent's tree.
     */
    public static SearchActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_ae_search, parent, attachToParent));
    }

    public static SearchActivityBinding bind(View view) {
        return new SearchActivityBinding(view);
    }
}
