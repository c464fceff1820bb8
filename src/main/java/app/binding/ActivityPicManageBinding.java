/*
 * Holds typed references to the views of the activity_pic_manage layout: a picture list, a no-data
 * text, and a manage bar with cancel and delete buttons. inflate inflates the layout and passes it
 * to bind, and bind calls the private constructor, which finds each view once by id and keeps it
 * in a final field.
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
 * Binding of layout activity_pic_manage, written as generated code would be.
 */
public class ActivityPicManageBinding extends ViewDataBinding {

    public final FrameLayout event1Container;
    public final ImageView ivBack;
    public final ImageView ivManageCancel;
    public final ImageView ivManageDelete;
    public final ImageView ivPicManage;
    public final LinearLayout llManage;
    public final RecyclerView rvPicList;
    public final TextView tvNoData;

    /**
     * The constructor is private, so inflate and bind are the only ways to get an instance; a
     * missing id leaves its field null.
     */
    private ActivityPicManageBinding(View root) {
        super(null, root, 0);
        event1Container = root.findViewById(R.id.event1Container);
        ivBack = root.findViewById(R.id.ivBack);
        ivManageCancel = root.findViewById(R.id.ivManageCancel);
        ivManageDelete = root.findViewById(R.id.ivManageDelete);
        ivPicManage = root.findViewById(R.id.ivPicManage);
        llManage = root.findViewById(R.id.llManage);
        rvPicList = root.findViewById(R.id.rvPicList);
        tvNoData = root.findViewById(R.id.tvNoData);
    }

    public static ActivityPicManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns parent instead of the inflated root,
        // and that parent becomes the binding's root.
        return bind(inflater.inflate(R.layout.activity_pic_manage, parent, attachToParent));
    }

    public static ActivityPicManageBinding bind(View view) {
        return new ActivityPicManageBinding(view);
    }
}
