/*
 * Holds typed references to the views of the activity_audio_extraction layout. inflate inflates
 * the layout and passes the result to bind, and bind runs the private constructor, which looks
 * each view up once by id. The fields are final, so a holder always points at the views that
 * existed at bind time. Through it a caller reaches a video view with its time labels and an audio
 * seek bar with its own pair of labels.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_audio_extraction, written as generated code would be.
 */
public class ActivityAudioExtractionBinding extends ViewDataBinding {

    public final FrameLayout event1Container;
    public final ImageView ivAudioExtractionSave;
    public final ImageView ivBack;
    public final ImageView ivPlay;
    public final ImageView ivPlayStart;
    public final SeekBar sbAudioProgress;
    public final TextView tvAudioCurrentTime;
    public final TextView tvAudioTotalTime;
    public final TextView tvVideoCurrentTime;
    public final TextView tvVideoTotalTime;
    public final VideoView videoView;

    private ActivityAudioExtractionBinding(View root) {
        // A null binding component and zero tracked local fields mean the base class watches
        // nothing here, so the fields below are plain one-time lookups.
        super(null, root, 0);
        // findViewById searches the whole subtree under root and returns null when no view carries
        // the id, and nothing here checks for null.
        event1Container = root.findViewById(R.id.event1Container);
        ivAudioExtractionSave = root.findViewById(R.id.ivAudioExtractionSave);
        ivBack = root.findViewById(R.id.ivBack);
        ivPlay = root.findViewById(R.id.ivPlay);
        ivPlayStart = root.findViewById(R.id.ivPlayStart);
        sbAudioProgress = root.findViewById(R.id.sbAudioProgress);
        tvAudioCurrentTime = root.findViewById(R.id.tvAudioCurrentTime);
        tvAudioTotalTime = root.findViewById(R.id.tvAudioTotalTime);
        tvVideoCurrentTime = root.findViewById(R.id.tvVideoCurrentTime);
        tvVideoTotalTime = root.findViewById(R.id.tvVideoTotalTime);
        videoView = root.findViewById(R.id.videoView);
    }

    public static ActivityAudioExtractionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_audio_extraction, parent, attachToParent));
    }

    public static ActivityAudioExtractionBinding bind(View view) {
        return new ActivityAudioExtractionBinding(view);
    }
}
