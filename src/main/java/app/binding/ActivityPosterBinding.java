/*
 * Holds typed references to the views of the activity_poster layout: a container, a PosterView, a
 * style list, and back and save buttons. inflate inflates the layout and hands the view to bind,
 * and bind runs the private constructor, which finds each view once by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import aqdz.qwej.rogc.R;
import com.valtaza.poster.PosterView;

/**
 * Binding of layout activity_poster, written as generated code would be.
 */
public class ActivityPosterBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final ImageView ivBack;
    public final ImageView ivPosterSave;
    public final PosterView posterView;
    public final RecyclerView rvPosterStyle;

    private ActivityPosterBinding(View root) {
        super(null, root, 0);
        container = root.findViewById(R.id.container);
        ivBack = root.findViewById(R.id.ivBack);
        ivPosterSave = root.findViewById(R.id.ivPosterSave);
        // The lookup casts to PosterView, so the layout element with this id must be that class or
        // a subclass, or binding throws.
        posterView = root.findViewById(R.id.posterView);
        rvPosterStyle = root.findViewById(R.id.rvPosterStyle);
    }

    public static ActivityPosterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, LayoutInflater returns parent, so the lookups search all of
        // parent's subtree.
        return bind(inflater.inflate(R.layout.activity_poster, parent, attachToParent));
    }

    public static ActivityPosterBinding bind(View view) {
        return new ActivityPosterBinding(view);
    }
}
