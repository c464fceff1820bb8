/*
 * Holds typed references to the four views of the activity_photo_result layout: a result text and
 * back, copy and translation buttons. inflate inflates the layout and passes it to bind, which
 * runs the private constructor to look each one up once by id.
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
 * Binding of layout activity_photo_result, written as generated code would be.
 */
public class ActivityPhotoResultBinding extends ViewDataBinding {

    public final ImageView ivBack;
    public final ImageView ivCopy;
    public final ImageView ivTranslation;
    public final TextView tvResult;

    private ActivityPhotoResultBinding(View root) {
        super(null, root, 0);
        ivBack = root.findViewById(R.id.ivBack);
        ivCopy = root.findViewById(R.id.ivCopy);
        ivTranslation = root.findViewById(R.id.ivTranslation);
        tvResult = root.findViewById(R.id.tvResult);
    }

    /**
     * If attachToParent is true, the inflater returns parent, so bind searches the whole parent
     * subtree.
     */
    public static ActivityPhotoResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_photo_result, parent, attachToParent));
    }

    public static ActivityPhotoResultBinding bind(View view) {
        return new ActivityPhotoResultBinding(view);
    }
}
