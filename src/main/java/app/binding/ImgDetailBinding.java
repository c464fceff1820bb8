/*
 * Binds activity_img_detail, a screen with a back button and one image, to typed fields that are
 * filled once when the binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_img_detail, written as generated code would be.
 */
public class ImgDetailBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final ImageView imageView;

    private ImgDetailBinding(View root) {
        super(null, root, 0);
        backButton = root.findViewById(R.id.backButton);
        imageView = root.findViewById(R.id.imageView);
    }

    public static ImgDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_img_detail, parent, attachToParent));
    }

    /**
     * Works on a view inflated elsewhere; both fields are found by searching that view's subtree,
     * and either one is null if its id is absent.
     */
    public static ImgDetailBinding bind(View view) {
        return new ImgDetailBinding(view);
    }
}
