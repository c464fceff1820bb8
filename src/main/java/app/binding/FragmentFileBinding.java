/*
 * Gives typed access to the views of fragment_file: two frame containers, a memory label and
 * progress bar, five category labels, transfer and receive entries, and the record list with its
 * edit bar and empty-list image. Each field is looked up once in the constructor, so later code
 * reads fields rather than calling findViewById.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout fragment_file, written as generated code would be.
 */
public class FragmentFileBinding extends ViewDataBinding {

    public final FrameLayout event1Container;
    public final FrameLayout event5Container;
    public final TextView tvMemory;
    public final ProgressBar pbMemory;
    public final TextView tvPicture;
    public final TextView tvVideo;
    public final TextView tvAudio;
    public final TextView tvDocument;
    public final TextView tvApplication;
    /**
     * Typed as TextView, so the view with this id must be a TextView or a subclass; any other type
     * makes the constructor throw ClassCastException.
     */
    public final TextView ivTransfer;
    public final TextView ivReceive;
    public final TextView tvTransferRecord;
    public final TextView tvReceiveRecord;
    public final ImageView ivRecordEdit;
    public final LinearLayout llEdit;
    public final ImageView ivEditCancel;
    public final ImageView ivEditDelete;
    public final RecyclerView rvRecord;
    public final ImageView ivNoData;

    private FragmentFileBinding(View root) {
        // Passes no binding component and no observed fields; this class only holds view
        // references.
        super(null, root, 0);
        // Each lookup searches the whole subtree of root. An id missing from the inflated layout
        // leaves its field null, and because the fields are final, that null stays for the life of
        // the binding.
        event1Container = root.findViewById(R.id.event1Container);
        event5Container = root.findViewById(R.id.event5Container);
        tvMemory = root.findViewById(R.id.tvMemory);
        pbMemory = root.findViewById(R.id.pbMemory);
        tvPicture = root.findViewById(R.id.tvPicture);
        tvVideo = root.findViewById(R.id.tvVideo);
        tvAudio = root.findViewById(R.id.tvAudio);
        tvDocument = root.findViewById(R.id.tvDocument);
        tvApplication = root.findViewById(R.id.tvApplication);
        ivTransfer = root.findViewById(R.id.ivTransfer);
        ivReceive = root.findViewById(R.id.ivReceive);
        tvTransferRecord = root.findViewById(R.id.tvTransferRecord);
        tvReceiveRecord = root.findViewById(R.id.tvReceiveRecord);
        ivRecordEdit = root.findViewById(R.id.ivRecordEdit);
        llEdit = root.findViewById(R.id.llEdit);
        ivEditCancel = root.findViewById(R.id.ivEditCancel);
        ivEditDelete = root.findViewById(R.id.ivEditDelete);
        rvRecord = root.findViewById(R.id.rvRecord);
        ivNoData = root.findViewById(R.id.ivNoData);
    }

    public static FragmentFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a non-null parent, LayoutInflater returns the parent
        // itself, so bind then searches the parent's whole subtree.
        return bind(inflater.inflate(R.layout.fragment_file, parent, attachToParent));
    }

    public static FragmentFileBinding bind(View view) {
        return new FragmentFileBinding(view);
    }
}
