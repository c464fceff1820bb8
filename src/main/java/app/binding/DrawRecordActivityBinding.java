/*
 * Binds the views of the activity_draw_record layout: a container, back and manage buttons, a text
 * view, a list, and a StkLinearLayout bar with cancel and delete buttons. inflate inflates the
 * layout and passes the view to bind, which builds the binding; the constructor resolves every
 * field once by id.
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
import stark.common.basic.view.container.StkLinearLayout;

/**
 * Binding of layout activity_draw_record, written as generated code would be.
 */
public class DrawRecordActivityBinding extends ViewDataBinding {

    public final FrameLayout event1Container;
    public final ImageView ivDrawRecordBack;
    public final ImageView ivDrawRecordManage;
    public final TextView tvDrawRecordNoData;
    public final ImageView ivManageCancel;
    public final ImageView ivManageDelete;
    /**
     * Typed StkLinearLayout, so this layout must use that class under R.id.llManage. The same id
     * bound as a LinearLayout in another binding need not agree, since each binding casts against
     * its own layout.
     */
    public final StkLinearLayout llManage;
    public final RecyclerView rvDrawRecord;

    private DrawRecordActivityBinding(View root) {
        super(null, root, 0);
        event1Container = root.findViewById(R.id.event1Container);
        ivDrawRecordBack = root.findViewById(R.id.ivDrawRecordBack);
        ivDrawRecordManage = root.findViewById(R.id.ivDrawRecordManage);
        tvDrawRecordNoData = root.findViewById(R.id.tvDrawRecordNoData);
        ivManageCancel = root.findViewById(R.id.ivManageCancel);
        ivManageDelete = root.findViewById(R.id.ivManageDelete);
        llManage = root.findViewById(R.id.llManage);
        rvDrawRecord = root.findViewById(R.id.rvDrawRecord);
    }

    public static DrawRecordActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_draw_record, parent, attachToParent));
    }

    public static DrawRecordActivityBinding bind(View view) {
        return new DrawRecordActivityBinding(view);
    }
}
