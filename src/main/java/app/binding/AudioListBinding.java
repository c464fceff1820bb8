/*
 * Wraps the fragment_audio layout, exposing its RecyclerView and an ImageView as final fields;
 * inflate inflates the layout and calls bind, whose constructor finds each view once by id.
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
 * Binding of layout fragment_audio, written as generated code would be.
 */
public class AudioListBinding extends ViewDataBinding {

    public final RecyclerView rvAudioList;
    public final ImageView ivAudioNotData;

    private AudioListBinding(View root) {
        super(null, root, 0);
        // Each lookup searches root's whole subtree; if an id appeared twice, only the first match
        // found would be bound.
        rvAudioList = root.findViewById(R.id.rvAudioList);
        ivAudioNotData = root.findViewById(R.id.ivAudioNotData);
    }

    public static AudioListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_audio, parent, attachToParent));
    }

    public static AudioListBinding bind(View view) {
        return new AudioListBinding(view);
    }
}
