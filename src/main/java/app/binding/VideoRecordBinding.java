package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_video_record, written as generated code would be.
 */
public class VideoRecordBinding extends ViewDataBinding {

    public final FrameLayout a;
    public final ImageView b;
    public final TextView c;
    public final RecyclerView d;

    private VideoRecordBinding(View root) {
        super(null, root, 0);
        a = root.findViewById(R.id.event1Container);
        b = root.findViewById(R.id.ivVideoRecordBack);
        c = root.findViewById(R.id.tvVideoRecordNoData);
        d = root.findViewById(R.id.rvVideoRecord);
    }

    public static VideoRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_video_record, parent, attachToParent));
    }

    public static VideoRecordBinding bind(View view) {
        return new VideoRecordBinding(view);
    }
}
