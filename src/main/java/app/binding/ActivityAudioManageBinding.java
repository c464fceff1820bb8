/*
 * Holds typed references to the views of the activity_audio_manage layout, from a list and an
 * empty-state text to a manage bar with cancel and delete buttons. inflate inflates the layout and
 * hands the result to bind. bind calls the private constructor, which finds each view once by id
 * and keeps it in a final field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_audio_manage, written as generated code would be.
 */
public class ActivityAudioManageBinding extends ViewDataBinding {

    public final TextView emptyView;
    public final ImageView ivAudioManage;
    public final ImageView ivBack;
    public final ImageView ivManageCancel;
    public final ImageView ivManageDelete;
    public final LinearLayout manageBar;
    public final RecyclerView rvAudio;

    private ActivityAudioManageBinding(View root) {
        super(null, root, 0);
        // The assignment casts the found view to the field's type, so if the layout's view with
        // this id is of another class, constructing the binding throws ClassCastException.
        emptyView = root.findViewById(R.id.emptyView);
        ivAudioManage = root.findViewById(R.id.ivAudioManage);
        ivBack = root.findViewById(R.id.ivBack);
        ivManageCancel = root.findViewById(R.id.ivManageCancel);
        ivManageDelete = root.findViewById(R.id.ivManageDelete);
        manageBar = root.findViewById(R.id.manageBar);
        rvAudio = root.findViewById(R.id.rvAudio);
    }

    public static ActivityAudioManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns parent rather than the new layout
        // root, so the binding's root is parent and every lookup searches parent's whole subtree.
        return bind(inflater.inflate(R.layout.activity_audio_manage, parent, attachToParent));
    }

    public static ActivityAudioManageBinding bind(View view) {
        return new ActivityAudioManageBinding(view);
    }
}
