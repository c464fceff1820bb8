/*
 * Holds final references to the views of the activity_audio_edit layout: playback controls and
 * time labels, a menu and panels of StkLinearLayout, four SeekBars, a RecyclerView and an
 * AudioTrackView. An instance comes from inflate, which inflates the layout and forwards the view
 * to bind, or from bind on an existing view. Both run the private constructor, which resolves
 * every field once by id and sets nothing on the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import aqdz.qwej.rogc.R;
import flc.ast.view.AudioTrackView;
import stark.common.basic.view.container.StkLinearLayout;

/**
 * Binding of layout activity_audio_edit, written as generated code would be.
 */
public class AudioEditBinding extends ViewDataBinding {

    public final ImageView ivAudioEditBack;
    public final ImageView ivAudioEditSave;
    public final ImageView ivCutCancel;
    public final ImageView ivCutConfirm;
    /**
     * ivEAdd, ivEReduce, ivSAdd and ivSReduce are looked up under their own ids like every other
     * field; the binding does not pair them with tvETime or tvSTime.
     */
    public final ImageView ivEAdd;
    public final ImageView ivEReduce;
    /**
     * ivMinus1, ivMinus2, ivPlus1 and ivPlus2 are four independent ImageViews; any link between
     * them and the SeekBars is made by the code that uses the binding.
     */
    public final ImageView ivMinus1;
    public final ImageView ivMinus2;
    public final ImageView ivMutateCancel;
    public final ImageView ivMutateConfirm;
    public final ImageView ivMutatePlay;
    public final ImageView ivPlay;
    public final ImageView ivPlus1;
    public final ImageView ivPlus2;
    public final ImageView ivSAdd;
    public final ImageView ivSReduce;
    public final ImageView ivSpeedCancel;
    public final ImageView ivSpeedConfirm;
    /**
     * Fields typed StkLinearLayout require the layout to declare that class, or a subclass, under
     * these ids; a plain LinearLayout there would make the constructor throw ClassCastException.
     */
    public final StkLinearLayout llAudioCut;
    public final StkLinearLayout llAudioCutPanel;
    public final StkLinearLayout llAudioMenu;
    public final StkLinearLayout llAudioMutate;
    public final StkLinearLayout llAudioMutatePanel;
    public final StkLinearLayout llAudioSpeed;
    public final StkLinearLayout llAudioSpeedPanel;
    public final RecyclerView rvVoice;
    /**
     * Four SeekBars, each bound to its own id. Their range, progress and listeners stay as the
     * layout defines them until the caller sets them.
     */
    public final SeekBar sbMutate;
    public final SeekBar sbPlay;
    public final SeekBar sbSpeed;
    public final SeekBar sbTone;
    public final AudioTrackView trackView;
    public final TextView tvETime;
    public final TextView tvMutateTime;
    public final TextView tvPlayAllTime;
    public final TextView tvPlayTime;
    public final TextView tvSTime;
    public final TextView tvSpeedValue;
    public final TextView tvToneValue;

    private AudioEditBinding(View root) {
        // The base constructor receives a null binding component and zero observed fields, so no
        // data-binding expressions are evaluated for this layout.
        super(null, root, 0);
        ivAudioEditBack = root.findViewById(R.id.ivAudioEditBack);
        ivAudioEditSave = root.findViewById(R.id.ivAudioEditSave);
        ivCutCancel = root.findViewById(R.id.ivCutCancel);
        ivCutConfirm = root.findViewById(R.id.ivCutConfirm);
        ivEAdd = root.findViewById(R.id.ivEAdd);
        ivEReduce = root.findViewById(R.id.ivEReduce);
        ivMinus1 = root.findViewById(R.id.ivMinus1);
        ivMinus2 = root.findViewById(R.id.ivMinus2);
        ivMutateCancel = root.findViewById(R.id.ivMutateCancel);
        ivMutateConfirm = root.findViewById(R.id.ivMutateConfirm);
        ivMutatePlay = root.findViewById(R.id.ivMutatePlay);
        ivPlay = root.findViewById(R.id.ivPlay);
        ivPlus1 = root.findViewById(R.id.ivPlus1);
        ivPlus2 = root.findViewById(R.id.ivPlus2);
        ivSAdd = root.findViewById(R.id.ivSAdd);
        ivSReduce = root.findViewById(R.id.ivSReduce);
        ivSpeedCancel = root.findViewById(R.id.ivSpeedCancel);
        ivSpeedConfirm = root.findViewById(R.id.ivSpeedConfirm);
        llAudioCut = root.findViewById(R.id.llAudioCut);
        llAudioCutPanel = root.findViewById(R.id.llAudioCutPanel);
        llAudioMenu = root.findViewById(R.id.llAudioMenu);
        llAudioMutate = root.findViewById(R.id.llAudioMutate);
        llAudioMutatePanel = root.findViewById(R.id.llAudioMutatePanel);
        llAudioSpeed = root.findViewById(R.id.llAudioSpeed);
        llAudioSpeedPanel = root.findViewById(R.id.llAudioSpeedPanel);
        rvVoice = root.findViewById(R.id.rvVoice);
        sbMutate = root.findViewById(R.id.sbMutate);
        sbPlay = root.findViewById(R.id.sbPlay);
        sbSpeed = root.findViewById(R.id.sbSpeed);
        sbTone = root.findViewById(R.id.sbTone);
        trackView = root.findViewById(R.id.trackView);
        tvETime = root.findViewById(R.id.tvETime);
        tvMutateTime = root.findViewById(R.id.tvMutateTime);
        tvPlayAllTime = root.findViewById(R.id.tvPlayAllTime);
        tvPlayTime = root.findViewById(R.id.tvPlayTime);
        tvSTime = root.findViewById(R.id.tvSTime);
        tvSpeedValue = root.findViewById(R.id.tvSpeedValue);
        tvToneValue = root.findViewById(R.id.tvToneValue);
    }

    public static AudioEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_audio_edit, parent, attachToParent));
    }

    /**
     * Does not check that view came from activity_audio_edit; a view lacking one of these ids
     * yields a binding with that field null.
     */
    public static AudioEditBinding bind(View view) {
        return new AudioEditBinding(view);
    }
}
