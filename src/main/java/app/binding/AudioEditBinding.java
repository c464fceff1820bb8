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

    public final ImageView a;
    public final ImageView b;
    public final ImageView c;
    public final ImageView d;
    public final ImageView e;
    public final ImageView f;
    public final ImageView g;
    public final ImageView h;
    public final ImageView i;
    public final ImageView j;
    public final ImageView k;
    public final ImageView l;
    public final ImageView m;
    public final ImageView n;
    public final ImageView o;
    public final ImageView p;
    public final ImageView q;
    public final ImageView r;
    public final StkLinearLayout s;
    public final StkLinearLayout t;
    public final StkLinearLayout u;
    public final StkLinearLayout v;
    public final StkLinearLayout w;
    public final StkLinearLayout x;
    public final StkLinearLayout y;
    public final RecyclerView z;
    public final SeekBar A;
    public final SeekBar B;
    public final SeekBar C;
    public final SeekBar D;
    public final AudioTrackView E;
    public final TextView F;
    public final TextView G;
    public final TextView H;
    public final TextView I;
    public final TextView J;
    public final TextView K;
    public final TextView L;

    private AudioEditBinding(View root) {
        super(null, root, 0);
        a = root.findViewById(R.id.ivAudioEditBack);
        b = root.findViewById(R.id.ivAudioEditSave);
        c = root.findViewById(R.id.ivCutCancel);
        d = root.findViewById(R.id.ivCutConfirm);
        e = root.findViewById(R.id.ivEAdd);
        f = root.findViewById(R.id.ivEReduce);
        g = root.findViewById(R.id.ivMinus1);
        h = root.findViewById(R.id.ivMinus2);
        i = root.findViewById(R.id.ivMutateCancel);
        j = root.findViewById(R.id.ivMutateConfirm);
        k = root.findViewById(R.id.ivMutatePlay);
        l = root.findViewById(R.id.ivPlay);
        m = root.findViewById(R.id.ivPlus1);
        n = root.findViewById(R.id.ivPlus2);
        o = root.findViewById(R.id.ivSAdd);
        p = root.findViewById(R.id.ivSReduce);
        q = root.findViewById(R.id.ivSpeedCancel);
        r = root.findViewById(R.id.ivSpeedConfirm);
        s = root.findViewById(R.id.llAudioCut);
        t = root.findViewById(R.id.llAudioCutPanel);
        u = root.findViewById(R.id.llAudioMenu);
        v = root.findViewById(R.id.llAudioMutate);
        w = root.findViewById(R.id.llAudioMutatePanel);
        x = root.findViewById(R.id.llAudioSpeed);
        y = root.findViewById(R.id.llAudioSpeedPanel);
        z = root.findViewById(R.id.rvVoice);
        A = root.findViewById(R.id.sbMutate);
        B = root.findViewById(R.id.sbPlay);
        C = root.findViewById(R.id.sbSpeed);
        D = root.findViewById(R.id.sbTone);
        E = root.findViewById(R.id.trackView);
        F = root.findViewById(R.id.tvETime);
        G = root.findViewById(R.id.tvMutateTime);
        H = root.findViewById(R.id.tvPlayAllTime);
        I = root.findViewById(R.id.tvPlayTime);
        J = root.findViewById(R.id.tvSTime);
        K = root.findViewById(R.id.tvSpeedValue);
        L = root.findViewById(R.id.tvToneValue);
    }

    public static AudioEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_audio_edit, parent, attachToParent));
    }

    public static AudioEditBinding bind(View view) {
        return new AudioEditBinding(view);
    }
}
