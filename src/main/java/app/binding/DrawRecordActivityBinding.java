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
import stark.common.basic.view.container.StkLinearLayout;

/**
 * Binding of layout activity_draw_record, written as generated code would be.
 */
public class DrawRecordActivityBinding extends ViewDataBinding {

    public final FrameLayout a;
    public final ImageView b;
    public final ImageView c;
    public final TextView d;
    public final ImageView e;
    public final ImageView f;
    public final StkLinearLayout g;
    public final RecyclerView h;

    private DrawRecordActivityBinding(View root) {
        super(null, root, 0);
        a = root.findViewById(R.id.event1Container);
        b = root.findViewById(R.id.ivDrawRecordBack);
        c = root.findViewById(R.id.ivDrawRecordManage);
        d = root.findViewById(R.id.tvDrawRecordNoData);
        e = root.findViewById(R.id.ivManageCancel);
        f = root.findViewById(R.id.ivManageDelete);
        g = root.findViewById(R.id.llManage);
        h = root.findViewById(R.id.rvDrawRecord);
    }

    public static DrawRecordActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_draw_record, parent, attachToParent));
    }

    public static DrawRecordActivityBinding bind(View view) {
        return new DrawRecordActivityBinding(view);
    }
}
