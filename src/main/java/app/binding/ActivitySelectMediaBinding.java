/*
 * Holds typed references to the views of the activity_select_media layout: a media list, a second
 * list for selected items, a confirm text, a no-data text and a back button. inflate inflates the
 * layout and hands the view to bind, which runs the private constructor to find each view once by
 * id.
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
 * Binding of layout activity_select_media, written as generated code would be.
 */
public class ActivitySelectMediaBinding extends ViewDataBinding {

    public final ImageView ivSelectMediaBack;
    public final RecyclerView rvSelectMedia;
    public final RecyclerView rvSelectShow;
    public final TextView tvSelectMediaConfirm;
    public final TextView tvSelectMediaNoData;

    private ActivitySelectMediaBinding(View root) {
        super(null, root, 0);
        // Each lookup casts to its field's type, so a layout element of another class throws here;
        // a missing id leaves the field null.
        ivSelectMediaBack = root.findViewById(R.id.ivSelectMediaBack);
        rvSelectMedia = root.findViewById(R.id.rvSelectMedia);
        rvSelectShow = root.findViewById(R.id.rvSelectShow);
        tvSelectMediaConfirm = root.findViewById(R.id.tvSelectMediaConfirm);
        tvSelectMediaNoData = root.findViewById(R.id.tvSelectMediaNoData);
    }

    public static ActivitySelectMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_select_media, parent, attachToParent));
    }

    public static ActivitySelectMediaBinding bind(View view) {
        // Wraps a view that is already inflated, searching only beneath it.
        return new ActivitySelectMediaBinding(view);
    }
}
