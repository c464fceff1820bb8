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

    public final ImageView a;
    public final ImageView b;
    public final TextView c;
    public final ImageView d;
    public final ImageView e;
    public final ImageView f;
    public final LinearLayout g;
    public final RecyclerView h;

    private ApkManagerBinding(View root) {
        super(null, root, 0);
        a = root.findViewById(R.id.ivApkRecord);
        b = root.findViewById(R.id.ivApkBack);
        c = root.findViewById(R.id.tvApkNoData);
        d = root.findViewById(R.id.ivApkManage);
        e = root.findViewById(R.id.ivManageCancel);
        f = root.findViewById(R.id.ivManageExport);
        g = root.findViewById(R.id.llApkManage);
        h = root.findViewById(R.id.rvApkList);
    }

    public static ApkManagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_apk_manager, parent, attachToParent));
    }

    public static ApkManagerBinding bind(View view) {
        return new ApkManagerBinding(view);
    }
}
