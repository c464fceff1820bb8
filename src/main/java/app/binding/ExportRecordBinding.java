/*
 * Binds nine views of the activity_export_record layout into final fields, most of them named
 * differently from their ids. inflate inflates the layout and forwards the view to bind, which
 * runs the constructor, where each field is resolved once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_export_record, written as generated code would be.
 */
public class ExportRecordBinding extends ViewDataBinding {

    public final FrameLayout statView;
    public final ImageView backButton;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final ImageView exportManageView;
    public final LinearLayout manageBarView;
    public final ImageView manageCancelView;
    public final ImageView manageInstallView;
    public final ImageView manageDeleteView;

    private ExportRecordBinding(View root) {
        super(null, root, 0);
        // Field names do not follow the ids: statView is R.id.event1Container, backButton is
        // R.id.ivExportBack, recyclerView is R.id.rvExportList and emptyView is
        // R.id.tvExportNoData, so search by id when editing the layout.
        statView = root.findViewById(R.id.event1Container);
        backButton = root.findViewById(R.id.ivExportBack);
        recyclerView = root.findViewById(R.id.rvExportList);
        emptyView = root.findViewById(R.id.tvExportNoData);
        // Likewise, exportManageView maps to ivExportManage and manageBarView to llExportManage;
        // the three manage buttons keep their ids' names.
        exportManageView = root.findViewById(R.id.ivExportManage);
        manageBarView = root.findViewById(R.id.llExportManage);
        manageCancelView = root.findViewById(R.id.ivManageCancel);
        manageInstallView = root.findViewById(R.id.ivManageInstall);
        manageDeleteView = root.findViewById(R.id.ivManageDelete);
    }

    public static ExportRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_export_record, parent, attachToParent));
    }

    public static ExportRecordBinding bind(View view) {
        return new ExportRecordBinding(view);
    }
}
