/*
 * Gives typed access to the views of activity_speech_rec: record and play buttons, a back button,
 * a playback row with a seek bar and two time labels, a result label and a time label. Fields are
 * filled once in the constructor from the root view's subtree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_speech_rec, written as generated code would be.
 */
public class SpeechRecBinding extends ViewDataBinding {

    public final ImageView ivPlay;
    public final ImageView ivRecord;
    public final ImageView ivSpeechRecBack;
    public final LinearLayout llPlay;
    /**
     * Typed as SeekBar, so the view with this id must be a SeekBar or a subclass; otherwise the
     * constructor throws ClassCastException.
     */
    public final SeekBar sbPlay;
    public final TextView tvPlayLeftText;
    public final TextView tvPlayRightText;
    public final TextView tvResult;
    public final TextView tvTime;

    private SpeechRecBinding(View root) {
        super(null, root, 0);
        ivPlay = root.findViewById(R.id.ivPlay);
        ivRecord = root.findViewById(R.id.ivRecord);
        ivSpeechRecBack = root.findViewById(R.id.ivSpeechRecBack);
        llPlay = root.findViewById(R.id.llPlay);
        sbPlay = root.findViewById(R.id.sbPlay);
        tvPlayLeftText = root.findViewById(R.id.tvPlayLeftText);
        tvPlayRightText = root.findViewById(R.id.tvPlayRightText);
        tvResult = root.findViewById(R.id.tvResult);
        tvTime = root.findViewById(R.id.tvTime);
    }

    public static SpeechRecBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The binding's root is whatever LayoutInflater returns, which is parent itself when
        // attachToParent is true and parent is non-null.
        return bind(inflater.inflate(R.layout.activity_speech_rec, parent, attachToParent));
    }

    public static SpeechRecBinding bind(View view) {
        return new SpeechRecBinding(view);
    }
}
