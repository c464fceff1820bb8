/*
 * Holds final references to two ImageViews and two TextViews, a, b, c and d, from the
 * activity_animal_rec layout. inflate inflates that layout and calls bind, and bind builds the
 * binding, whose constructor looks up each field once by id.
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
 * Binding of layout activity_animal_rec, written as generated code would be.
 */
public class AnimalRecBinding extends ViewDataBinding {

    public final ImageView a;
    public final ImageView b;
    public final TextView c;
    public final TextView d;

    private AnimalRecBinding(View root) {
        // Zero observed fields: this binding only holds view references.
        super(null, root, 0);
        a = root.findViewById(R.id.a);
        b = root.findViewById(R.id.b);
        c = root.findViewById(R.id.c);
        d = root.findViewById(R.id.d);
    }

    public static AnimalRecBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_animal_rec, parent, attachToParent));
    }

    public static AnimalRecBinding bind(View view) {
        return new AnimalRecBinding(view);
    }
}
