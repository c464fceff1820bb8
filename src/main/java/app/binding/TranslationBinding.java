/*
 * Holds the views of activity_photo_translation: a frame container, a text input, back and
 * translate buttons, and two labels for the result and its language. inflate creates the view tree
 * and bind caches each view once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_photo_translation, written as generated code would be.
 */
public class TranslationBinding extends ViewDataBinding {

    public final FrameLayout event1Container;
    /**
     * Typed as EditText, so the view under this id must be one, or the constructor throws
     * ClassCastException.
     */
    public final EditText etContent;
    public final ImageView ivBack;
    public final ImageView ivTranslation;
    public final TextView tvResult;
    public final TextView tvResultLan;

    private TranslationBinding(View root) {
        super(null, root, 0);
        // Any lookup that finds no view leaves its final field null for the life of the binding.
        event1Container = root.findViewById(R.id.event1Container);
        etContent = root.findViewById(R.id.etContent);
        ivBack = root.findViewById(R.id.ivBack);
        ivTranslation = root.findViewById(R.id.ivTranslation);
        tvResult = root.findViewById(R.id.tvResult);
        tvResultLan = root.findViewById(R.id.tvResultLan);
    }

    public static TranslationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_photo_translation, parent, attachToParent));
    }

    public static TranslationBinding bind(View view) {
        return new TranslationBinding(view);
    }
}
