/*
 * Caches the two views of fragment_picture: a picture list and the image shown when the list has
 * no data. Callers get it from inflate or bind.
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
 * Binding of layout fragment_picture, written as generated code would be.
 */
public class FragmentPictureBinding extends ViewDataBinding {

    public final RecyclerView rvPicture;
    public final ImageView ivNoData;

    private FragmentPictureBinding(View root) {
        super(null, root, 0);
        rvPicture = root.findViewById(R.id.rvPicture);
        // A layout without this id leaves ivNoData null, and because the field is final, it is
        // never filled later.
        ivNoData = root.findViewById(R.id.ivNoData);
    }

    public static FragmentPictureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_picture, parent, attachToParent));
    }

    public static FragmentPictureBinding bind(View view) {
        return new FragmentPictureBinding(view);
    }
}
