/*
 * Gives callers typed, final references to four views of the activity_transfer_file layout, so
 * they need not search the hierarchy again. inflate builds the layout and passes the resulting
 * view to bind, which runs the private constructor. Each field is resolved there exactly once by
 * id, so views added or replaced later are not reflected.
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
 * Binding of layout activity_transfer_file, written as generated code would be.
 */
public class ActivityTransferFileBinding extends ViewDataBinding {

    public final FrameLayout event1Container;
    public final RecyclerView rvTransferTab;
    public final TextView tvSend;
    public final ImageView ivTransferBack;

    private ActivityTransferFileBinding(View root) {
        // Passes no binding component and zero observed fields, so the base class tracks no
        // data-bound values for this layout.
        super(null, root, 0);
        event1Container = root.findViewById(R.id.event1Container);
        rvTransferTab = root.findViewById(R.id.rvTransferTab);
        tvSend = root.findViewById(R.id.tvSend);
        ivTransferBack = root.findViewById(R.id.ivTransferBack);
    }

    public static ActivityTransferFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_transfer_file, parent, attachToParent));
    }

    public static ActivityTransferFileBinding bind(View view) {
        return new ActivityTransferFileBinding(view);
    }
}
