/*
 * Caches the views of activity_video_record: a frame container, a back button, a no-data label and
 * the record list. Callers obtain it from inflate or bind and use the fields directly.
 */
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

    public final FrameLayout event1Container;
    public final ImageView ivVideoRecordBack;
    public final TextView tvVideoRecordNoData;
    public final RecyclerView rvVideoRecord;

    private VideoRecordBinding(View root) {
        // No binding component and zero observed fields; each view below is looked up once in
        // root's subtree and is null if its id is missing.
        super(null, root, 0);
        event1Container = root.findViewById(R.id.event1Container);
        ivVideoRecordBack = root.findViewById(R.id.ivVideoRecordBack);
        tvVideoRecordNoData = root.findViewById(R.id.tvVideoRecordNoData);
        rvVideoRecord = root.findViewById(R.id.rvVideoRecord);
    }

    public static VideoRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_video_record, parent, attachToParent));
    }

    public static VideoRecordBinding bind(View view) {
        return new VideoRecordBinding(view);
    }
}
