/*
 * Gives final access to the views of the activity_doc_manager layout: a container, a list, a text
 * view, back and manage buttons, and a layout with cancel and delete buttons. inflate inflates the
 * layout and hands the view to bind, which runs the private constructor. Each field is resolved
 * there once by id and then left untouched.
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
 * Binding of layout activity_doc_manager, written as generated code would be.
 */
public class DocManageBinding extends ViewDataBinding {

    public final FrameLayout container;
    /**
     * emptyView is bound by R.id.emptyView and manageLayout by R.id.manageLayout; neither is shown
     * or hidden here.
     */
    public final TextView emptyView;
    public final ImageView ivBack;
    public final ImageView ivDocManage;
    public final ImageView ivManageCancel;
    public final ImageView ivManageDelete;
    public final LinearLayout manageLayout;
    public final RecyclerView rvDocList;

    private DocManageBinding(View root) {
        super(null, root, 0);
        container = root.findViewById(R.id.container);
        emptyView = root.findViewById(R.id.emptyView);
        ivBack = root.findViewById(R.id.ivBack);
        ivDocManage = root.findViewById(R.id.ivDocManage);
        ivManageCancel = root.findViewById(R.id.ivManageCancel);
        ivManageDelete = root.findViewById(R.id.ivManageDelete);
        manageLayout = root.findViewById(R.id.manageLayout);
        rvDocList = root.findViewById(R.id.rvDocList);
    }

    public static DocManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_doc_manager, parent, attachToParent));
    }

    public static DocManageBinding bind(View view) {
        return new DocManageBinding(view);
    }
}
