/*
 * Gives final, typed access to the views of the activity_apk_manager layout: a list, back, record
 * and manage buttons, and a bar with cancel and export buttons. Callers use inflate, which
 * inflates the layout and hands the view to bind, or call bind directly on an inflated view.
 * Either way the constructor resolves each id once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_apk_manager, written as generated code would be.
 */
public class ApkManagerBinding extends ViewDataBinding {

    public final ImageView ivApkRecord;
    public final ImageView ivApkBack;
    /**
     * Unlike the ImageViews around it, this is a TextView; the view under tvApkNoData in the
     * layout must be a TextView or subclass for the cast in the constructor to succeed.
     */
    public final TextView tvApkNoData;
    public final ImageView ivApkManage;
    public final ImageView ivManageCancel;
    public final ImageView ivManageExport;
    public final LinearLayout llApkManage;
    public final RecyclerView rvApkList;

    private ApkManagerBinding(View root) {
        super(null, root, 0);
        ivApkRecord = root.findViewById(R.id.ivApkRecord);
        ivApkBack = root.findViewById(R.id.ivApkBack);
        tvApkNoData = root.findViewById(R.id.tvApkNoData);
        ivApkManage = root.findViewById(R.id.ivApkManage);
        ivManageCancel = root.findViewById(R.id.ivManageCancel);
        ivManageExport = root.findViewById(R.id.ivManageExport);
        llApkManage = root.findViewById(R.id.llApkManage);
        rvApkList = root.findViewById(R.id.rvApkList);
    }

    public static ApkManagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_apk_manager, parent, attachToParent));
    }

    public static ApkManagerBinding bind(View view) {
        return new ApkManagerBinding(view);
    }
}
