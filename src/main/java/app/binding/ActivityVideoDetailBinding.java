package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_video_detail, written as generated code would be.
 */
public class ActivityVideoDetailBinding extends ViewDataBinding {

    public final ImageView a;
    public final ImageView b;
    public final SeekBar c;
    public final TextView d;
    public final TextView e;
    public final VideoView f;

    private ActivityVideoDetailBinding(View root) {
        super(null, root, 0);
        a = root.findViewById(R.id.ivPlayStart);
        b = root.findViewById(R.id.ivBack);
        c = root.findViewById(R.id.sbVideo);
        d = root.findViewById(R.id.tvCurrentTime);
        e = root.findViewById(R.id.tvTotalTime);
        f = root.findViewById(R.id.videoView);
    }

    public static ActivityVideoDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_video_detail, parent, attachToParent));
    }

    public static ActivityVideoDetailBinding bind(View view) {
        return new ActivityVideoDetailBinding(view);
    }
}
