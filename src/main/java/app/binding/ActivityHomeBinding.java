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
    public final TextView tvPhotoRec;
    public final TextView tvSpeechRec;
    public final TextView tvSpeechTranslation;

    private ActivityHomeBinding(View root) {
        super(null, root, 0);
        tvDraw = root.findViewById(R.id.tvDraw);
        tvDrawRecord = root.findViewById(R.id.tvDrawRecord);
        tvPhotoRec = root.findViewById(R.id.tvPhotoRec);
        tvSpeechRec = root.findViewById(R.id.tvSpeechRec);
        tvSpeechTranslation = root.findViewById(R.id.tvSpeechTranslation);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_home, parent, attachToParent));
    }

    public static ActivityHomeBinding bind(View view) {
        return new ActivityHomeBinding(view);
    }
}
