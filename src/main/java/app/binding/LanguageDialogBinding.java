/*
 * Holds the views of dialog_language_style: a close icon, cancel and confirm labels, and two
 * language lists, one for all languages and one for general ones. The dialog code creates it
 * through inflate or bind and reads these fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout dialog_language_style, written as generated code would be.
 */
public class LanguageDialogBinding extends ViewDataBinding {

    public final ImageView ivLanguageClose;
    public final TextView tvLanguageCancel;
    public final TextView tvLanguageConfirm;
    public final RecyclerView rvAllLanguage;
    public final RecyclerView rvGeneralLanguage;

    private LanguageDialogBinding(View root) {
        // No binding component and no observed fields, because the class only caches view
        // references.
        super(null, root, 0);
        ivLanguageClose = root.findViewById(R.id.ivLanguageClose);
        tvLanguageCancel = root.findViewById(R.id.tvLanguageCancel);
        tvLanguageConfirm = root.findViewById(R.id.tvLanguageConfirm);
        rvAllLanguage = root.findViewById(R.id.rvAllLanguage);
        rvGeneralLanguage = root.findViewById(R.id.rvGeneralLanguage);
    }

    public static LanguageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null; LayoutInflater then ignores attachToParent and returns the layout's
        // own root.
        return bind(inflater.inflate(R.layout.dialog_language_style, parent, attachToParent));
    }

    public static LanguageDialogBinding bind(View view) {
        return new LanguageDialogBinding(view);
    }
}
