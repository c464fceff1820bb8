/*
 * Sets mContext and the status bar text colour, then binds the layout from the int onCreate(),
 * sets it as content and calls initView and initData. Both can therefore use mDataBinding. View
 * and item clicks are forwarded to overridable callbacks, while item-child clicks do nothing
 * unless a subclass overrides onItemChildClick. A single loading dialog is created on first use
 * and reused.
 */
package stark.common.basic.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import stark.common.basic.utils.StatusBarUtils;

/**
 * Base of every screen: binds the layout that onCreate() gives, then runs initView() and
 * initData(). It is the click, item-click and item-child-click listener that screens pass as this.
 */
public abstract class BaseNoModelActivity<DB extends ViewDataBinding> extends AppCompatActivity
        implements View.OnClickListener, OnItemClickListener, OnItemChildClickListener {

    public DB mDataBinding;
    protected Context mContext;
    private AlertDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        StatusBarUtils.setSystemStatusTextColor(isStatusBarTextDark(), this);
        // BindingHelper reads the binding class from the subclass's type argument; the int
        // onCreate() overload supplies the layout, inflated with no parent.
        mDataBinding = BindingHelper.bind(this, getLayoutInflater().inflate(onCreate(), null));
        setContentView(mDataBinding.getRoot());
        // initView runs before initData, so views and adapters exist when data arrives.
        initView();
        initData();
    }

    /** The layout of this screen. */
    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    public boolean isStatusBarTextDark() {
        return true;
    }

    /** Shows a dialog with this message that the user can't dismiss, or changes its message. */
    public void showDialog(String message) {
        if (mLoadingDialog == null) {
            // The dialog is built once and later calls only change its message; it can't be
            // cancelled, so the screen must call dismissDialog to close it.
            mLoadingDialog = new AlertDialog.Builder(this).setCancelable(false).create();
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.show();
    }

    public void dismissDialog() {
        // Does nothing if no dialog was ever shown.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public void onClickCallback(View view) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }
}
