/*
 * Maps every position to type 1. A provider registered with ITEM_TYPE_DATA therefore draws all
 * rows, and this mapping never picks providers with other types.
 */
package stark.common.basic.adaptermutil;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

/**
 * The app's provider adapter: every data item is shown by the provider of item type 1, and the
 * list's data is all valid data.
 */
public abstract class StkProviderMultiAdapter<T> extends BaseProviderMultiAdapter<T> {

    public static final int ITEM_TYPE_DATA = 1;

    public StkProviderMultiAdapter() {
        this(1);
    }

    /** spanCount: the number of columns the list is laid out in. */
    public StkProviderMultiAdapter(int spanCount) {
        super();
    }

    @Override
    protected int getItemType(List<? extends T> data, int position) {
        return ITEM_TYPE_DATA;
    }

    /**
     * Returns the adapter's own data list, not a copy.
     */
    public List<T> getValidData() {
        return getData();
    }
}
