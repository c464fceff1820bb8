/*
 * Holds typed references to the views of the activity_speech_translation layout: record, play and
 * translation buttons, a play row with a seek bar and two time labels, and result, language, time
 * and translation texts. inflate inflates the layout and passes the view to bind. bind runs the
 * private constructor, which finds each view once by id and keeps it in a final field.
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
 * Binding of layout activity_speech_translation, written as generated code would be.
 */
public class ActivitySpeechTranslationBinding extends ViewDataBinding {

    public final ImageView ivPlay;
    public final ImageView ivRecord;
    public final ImageView ivSpeechTransBack;
    public final ImageView ivTranslation;
    public final LinearLayout llPlay;
    public final SeekBar sbPlay;
    public final TextView tvPlayLeftText;
    public final TextView tvPlayRightText;
    public final TextView tvResult;
    public final TextView tvResultLan;
    public final TextView tvTime;
    public final TextView tvTranslationResult;

    private ActivitySpeechTranslationBinding(View root) {
        // The base class gets a null binding component and zero local fields, so it tracks nothing
        // here.
        super(null, root, 0);
        ivPlay = root.findViewById(R.id.ivPlay);
        ivRecord = root.findViewById(R.id.ivRecord);
        ivSpeechTransBack = root.findViewById(R.id.ivSpeechTransBack);
        ivTranslation = root.findViewById(R.id.ivTranslation);
        llPlay = root.findViewById(R.id.llPlay);
        sbPlay = root.findViewById(R.id.sbPlay);
        // The lookups do not depend on one another; a missing id leaves its field null, and a view
        // of another class throws ClassCastException.
        tvPlayLeftText = root.findViewById(R.id.tvPlayLeftText);
        tvPlayRightText = root.findViewById(R.id.tvPlayRightText);
        tvResult = root.findViewById(R.id.tvResult);
        tvResultLan = root.findViewById(R.id.tvResultLan);
        tvTime = root.findViewById(R.id.tvTime);
        tvTranslationResult = root.findViewById(R.id.tvTranslationResult);
    }

    public static ActivitySpeechTranslationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns parent instead of the inflated root,
        // so the lookups search parent's whole subtree.
        return bind(inflater.inflate(R.layout.activity_speech_translation, parent, attachToParent));
    }

    public static ActivitySpeechTranslationBinding bind(View view) {
        return new ActivitySpeechTranslationBinding(view);
    }
}
