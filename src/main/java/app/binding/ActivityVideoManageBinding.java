/*
 * Binds the eight views of the activity_video_manage layout into final fields: a list, a text
 * view, a bar with cancel and delete buttons, back and manage buttons, and a container. inflate
 * inflates the layout and forwards to bind, which constructs the binding; every field is resolved
 * once by id in the constructor.
 */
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

    public final FrameLayout event1Container;
    public final ImageView ivManageCancel;
    public final ImageView ivManageDelete;
    public final ImageView ivVideoManage;
    public final ImageView ivBack;
    /**
     * tvNoData and llManage are plain references, and the binding never shows or hides them; that
     * is left to the code that holds it.
     */
    public final TextView tvNoData;
    public final LinearLayout llManage;
    public final RecyclerView rvVideoList;

    private ActivityVideoManageBinding(View root) {
        super(null, root, 0);
        event1Container = root.findViewById(R.id.event1Container);
        ivManageCancel = root.findViewById(R.id.ivManageCancel);
        ivManageDelete = root.findViewById(R.id.ivManageDelete);
        ivVideoManage = root.findViewById(R.id.ivVideoManage);
        ivBack = root.findViewById(R.id.ivBack);
        tvNoData = root.findViewById(R.id.tvNoData);
        llManage = root.findViewById(R.id.llManage);
        rvVideoList = root.findViewById(R.id.rvVideoList);
    }

    /**
     * parent may be null when attachToParent is false; the inflated root then gets no layout
     * parameters generated from a parent.
     */
    public static ActivityVideoManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_video_manage, parent, attachToParent));
    }

    public static ActivityVideoManageBinding bind(View view) {
        return new ActivityVideoManageBinding(view);
    }
}
