/*
 * Holds typed references to the two views of the activity_play layout, a back button and a
 * VideoView. inflate inflates the layout and passes it to bind, which runs the private constructor
 * to find both views once by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_play, written as generated code would be.
 */
public class ActivityPlayBinding extends ViewDataBinding {

    public final ImageView ivBack;
    public final VideoView videoView;

    private ActivityPlayBinding(View root) {
        super(null, root, 0);
        ivBack = root.findViewById(R.id.ivBack);
        videoView = root.findViewById(R.id.videoView);
    }

    public static ActivityPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_play, parent, attachToParent));
    }

    public static ActivityPlayBinding bind(View view) {
        // Wraps an already inflated view without inflating anything.
        return new ActivityPlayBinding(view);
    }
}
