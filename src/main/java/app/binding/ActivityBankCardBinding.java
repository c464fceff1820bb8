/*
 * Holds typed references to the views of the activity_bank_card layout. inflate inflates it and
 * passes the view to bind, which runs the private constructor to look each view up once by id. The
 * holder gives no behavior of its own beyond these final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_bank_card, written as generated code would be.
 */
public class ActivityBankCardBinding extends ViewDataBinding {

    public final FrameLayout event1Container;
    public final ImageView ivBack;
    /**
     * ivCopy is declared a TextView, so the layout's view with this id must be a TextView or a
     * subclass, or the constructor throws ClassCastException.
     */
    public final TextView ivCopy;
    public final TextView tvBankName;
    public final TextView tvCardNumber;
    public final ImageView ivCard;

    private ActivityBankCardBinding(View root) {
        super(null, root, 0);
        event1Container = root.findViewById(R.id.event1Container);
        ivBack = root.findViewById(R.id.ivBack);
        ivCopy = root.findViewById(R.id.ivCopy);
        tvBankName = root.findViewById(R.id.tvBankName);
        tvCardNumber = root.findViewById(R.id.tvCardNumber);
        ivCard = root.findViewById(R.id.ivCard);
    }

    public static ActivityBankCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_bank_card, parent, attachToParent));
    }

    /**
     * Wraps a view that is already inflated, such as one given to setContentView, without
     * inflating anything.
     */
    public static ActivityBankCardBinding bind(View view) {
        return new ActivityBankCardBinding(view);
    }
}
