/*
 * Holds typed references to the views of the activity_sel_audio layout: an audio list, a no-data
 * text, a tip, a completion text and a back button. inflate inflates the layout and passes it to
 * bind, which runs the private constructor to look each view up once by id.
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
 * Binding of layout activity_sel_audio, written as generated code would be.
 */
public class ActivitySelAudioBinding extends ViewDataBinding {

    public final ImageView ivBack;
    public final TextView noDataView;
    public final RecyclerView rvSelAudio;
    public final TextView tvSelAudioComp;
    public final TextView tvSelTip;

    private ActivitySelAudioBinding(View root) {
        super(null, root, 0);
        ivBack = root.findViewById(R.id.ivBack);
        // A missing id leaves this field null without an error, and a view of a class other than
        // TextView throws ClassCastException.
        noDataView = root.findViewById(R.id.noDataView);
        rvSelAudio = root.findViewById(R.id.rvSelAudio);
        tvSelAudioComp = root.findViewById(R.id.tvSelAudioComp);
        tvSelTip = root.findViewById(R.id.tvSelTip);
    }

    public static ActivitySelAudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns parent, so the binding's root becomes
        // parent.
        return bind(inflater.inflate(R.layout.activity_sel_audio, parent, attachToParent));
    }

    public static ActivitySelAudioBinding bind(View view) {
        return new ActivitySelAudioBinding(view);
    }
}
