/*
 * Binds one row of item_trl_sel_language, a language name with a selection mark, to two typed
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout item_trl_sel_language, written as generated code would be.
 */
public class TrlSelLanguageBinding extends ViewDataBinding {

    public final ImageView ivSelected;
    public final TextView tvName;

    private TrlSelLanguageBinding(View root) {
        super(null, root, 0);
        ivSelected = root.findViewById(R.id.ivSelected);
        tvName = root.findViewById(R.id.tvName);
    }

    public static TrlSelLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Pass attachToParent false to get the row itself as root; with true and a non-null
        // parent, LayoutInflater returns the parent, and bind would search that instead.
        return bind(inflater.inflate(R.layout.item_trl_sel_language, parent, attachToParent));
    }

    public static TrlSelLanguageBinding bind(View view) {
        return new TrlSelLanguageBinding(view);
    }
}
