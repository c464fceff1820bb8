/*
 * Binds the layout when the view is created, then runs initView and initData once the view exists,
 * so both may use mDataBinding. mContext is set at attach time, before either runs. Dialog calls
 * go to the host, which must extend BaseNoModelActivity or the cast throws. Item-child clicks
 * reach the same callback as item clicks, so a handler serving both must tell them apart by the
 * view.
 */
package stark.common.basic.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Base of the app's fragments: binds the layout that onCreate() gives, then runs initView() and
 * initData(). mContext is the host activity. Child clicks go to onItemClickCallback too.
 */
public abstract class BaseNoModelFragment<DB extends ViewDataBinding> extends Fragment
        implements View.OnClickListener, OnItemClickListener, OnItemChildClickListener {

    public DB mDataBinding;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host activity rather than the given context, so casting mContext to a screen
        // class works.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates against container without attaching, because a fragment returns its view rather
        // than adding it.
        mDataBinding = BindingHelper.bind(this, inflater.inflate(onCreate(), container, false));
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /** The layout of this fragment. */
    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    /** The host's dialog; the host is one of the app's screens. */
    public void showDialog(String message) {
        ((BaseNoModelActivity<?>) getActivity()).showDialog(message);
    }

    public void dismissDialog() {
        ((BaseNoModelActivity<?>) getActivity()).dismissDialog();
    }

    /** Dismisses the host's dialog after delayMs. */
    public void dismissDialog(long delayMs) {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            // The delayed task checks for a host when it runs. If the fragment has been detached
            // by then, the dismissal is skipped instead of casting a null activity.
            if (getActivity() != null) {
                dismissDialog();
            }
        }, delayMs);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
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
        onItemClickCallback(adapter, view, position);
    }
}
