/*
 * Holds typed references to the views of the activity_plant_rec layout: a FrameLayout named item,
 * a back button, a recognition image, and two title texts. inflate inflates the layout and passes
 * it to bind, which runs the private constructor to look each view up once by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_plant_rec, written as generated code would be.
 */
public class ActivityPlantRecBinding extends ViewDataBinding {

    public final FrameLayout item;
    public final ImageView ivBack;
    public final TextView tvTitleName;
    public final TextView tvTitleDesc;
    public final ImageView ivRec;

    private ActivityPlantRecBinding(View root) {
        super(null, root, 0);
        // The cast requires a FrameLayout or a subclass under this id, and a missing id leaves
        // item null.
        item = root.findViewById(R.id.item);
        ivBack = root.findViewById(R.id.ivBack);
        tvTitleName = root.findViewById(R.id.tvTitleName);
        tvTitleDesc = root.findViewById(R.id.tvTitleDesc);
        ivRec = root.findViewById(R.id.ivRec);
    }

    public static ActivityPlantRecBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the inflater returns parent, making parent the binding's
        // root.
        return bind(inflater.inflate(R.layout.activity_plant_rec, parent, attachToParent));
    }

    public static ActivityPlantRecBinding bind(View view) {
        return new ActivityPlantRecBinding(view);
    }
}
