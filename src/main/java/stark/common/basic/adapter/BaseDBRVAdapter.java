/*
 * Inflates each row from layoutId and binds it through BindingHelper, which finds DB among the
 * concrete subclass's type arguments. A subclass must therefore name a real binding class rather
 * than leave DB generic.
 */
package stark.common.basic.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import stark.common.basic.base.BindingHelper;

/**
 * An adapter whose rows are bindings of one layout; subclasses fill the binding in convert.
 */
public abstract class BaseDBRVAdapter<T, DB extends ViewDataBinding> extends BaseQuickAdapter<T, BaseDataBindingHolder<DB>> {

    private final int layoutId;

    /** variableId: the layout's data variable; bindings written by hand have none. */
    public BaseDBRVAdapter(int layoutId, int variableId) {
        super(layoutId);
        this.layoutId = layoutId;
    }

    @Override
    protected BaseDataBindingHolder<DB> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // and leaves adding it to RecyclerView.
        DB binding = BindingHelper.bind(this, LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        return new BaseDataBindingHolder<>(binding.getRoot());
    }

    @Override
    protected void convert(BaseDataBindingHolder<DB> holder, T item) {
    }
}
