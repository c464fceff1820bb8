/*
 * Subclasses supply a layout id and an initView. onCreate gives the dialog a titleless,
 * full-width, content-height window, binds the layout through BindingHelper, and calls initView
 * last, once mDataBinding is set.
 */
package stark.common.basic.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's dialogs: the layout of getLayoutId() is bound and initView runs at the first
 * show, so callers can set fields between constructing and showing.
 */
public abstract class BaseSmartDialog<DB extends ViewDataBinding> extends Dialog {

    public DB mDataBinding;

    public BaseSmartDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which Android would
        // otherwise reject.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDataBinding = BindingHelper.bind(this, LayoutInflater.from(getContext()).inflate(getLayoutId(), null));
        setContentView(mDataBinding.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A subclass overrides canceledOnTouchOutside to let an outside tap close the dialog; by
        // default the dialog stays open.
        setCanceledOnTouchOutside(canceledOnTouchOutside());
        initView(mDataBinding.getRoot());
    }

    public boolean canceledOnTouchOutside() {
        return false;
    }

    public abstract int getLayoutId();

    public abstract void initView(View view);
}
