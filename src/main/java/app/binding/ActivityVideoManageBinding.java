package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_video_manage, written as generated code would be.
 */
public class ActivityVideoManageBinding extends ViewDataBinding {

    public final FrameLayout a;
    public final ImageView b;
    public final ImageView c;
    public final ImageView d;
    public final ImageView e;
    public final TextView f;
    public final LinearLayout g;
    public final RecyclerView h;

    private ActivityVideoManageBinding(View root) {
        super(null, root, 0);
        a = root.findViewById(R.id.event1Container);
        b = root.findViewById(R.id.ivManageCancel);
        c = root.findViewById(R.id.ivManageDelete);
        d = root.findViewById(R.id.ivVideoManage);
        e = root.findViewById(R.id.ivBack);
        f = root.findViewById(R.id.tvNoData);
        g = root.findViewById(R.id.llManage);
        h = root.findViewById(R.id.rvVideoList);
    }

    public static ActivityVideoManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_video_manage, parent, attachToParent));
    }

    public static ActivityVideoManageBinding bind(View view) {
        return new ActivityVideoManageBinding(view);
    }
}
