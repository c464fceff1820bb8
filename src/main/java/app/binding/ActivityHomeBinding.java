package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_home, written as generated code would be.
 */
public class ActivityHomeBinding extends ViewDataBinding {

    public final TextView tvDraw;
    public final TextView tvDrawRecord;
    public final TextView tvVideoEdit;
    public final TextView tvAudioExtraction;
    public final TextView tvMusicAlbum;

    private ActivityHomeBinding(View root) {
        super(null, root, 0);
        tvDraw = root.findViewById(R.id.tvDraw);
        tvDrawRecord = root.findViewById(R.id.tvDrawRecord);
        tvVideoEdit = root.findViewById(R.id.tvVideoEdit);
        tvAudioExtraction = root.findViewById(R.id.tvAudioExtraction);
        tvMusicAlbum = root.findViewById(R.id.tvMusicAlbum);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_home, parent, attachToParent));
    }

    public static ActivityHomeBinding bind(View view) {
        return new ActivityHomeBinding(view);
    }
}
