/*
 * Resolves the six views of the activity_video_detail layout into final fields once, at
 * construction, so screen code can drive the VideoView, seek bar and time labels directly. Callers
 * go through inflate, which inflates the layout and delegates to bind, or call bind on an already
 * inflated view; both end in the private constructor.
 */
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

    public final ImageView ivPlayStart;
    public final ImageView ivBack;
    public final SeekBar sbVideo;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final VideoView videoView;

    private ActivityVideoDetailBinding(View root) {
        // findViewById returns null for an id absent from the given hierarchy, so a field here is
        // null rather than failing if the layout lacks that view.
        super(null, root, 0);
        ivPlayStart = root.findViewById(R.id.ivPlayStart);
        ivBack = root.findViewById(R.id.ivBack);
        sbVideo = root.findViewById(R.id.sbVideo);
        tvCurrentTime = root.findViewById(R.id.tvCurrentTime);
        tvTotalTime = root.findViewById(R.id.tvTotalTime);
        videoView = root.findViewById(R.id.videoView);
    }

    public static ActivityVideoDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_video_detail, parent, attachToParent));
    }

    public static ActivityVideoDetailBinding bind(View view) {
        return new ActivityVideoDetailBinding(view);
    }
}
