/*
 * Builds its row view in code instead of from a layout, which is why getLayoutId returns 0. Each
 * row is a Space as wide as its parent.
 */
package stark.common.basic.adaptermutil;

import android.view.ViewGroup;
import android.widget.Space;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Provider of the one-span filler rows an adapter may hold beside its data, each an empty space
 * of the given height in dp. Data items never take its type.
 */
public class StkSingleSpanProvider<T> extends BaseItemProvider<T> {

    public static final int ITEM_TYPE_SINGLE_SPAN = -1;

    private final int heightDp;

    public StkSingleSpanProvider(int heightDp) {
        this.heightDp = heightDp;
    }

    @Override
    public int getItemViewType() {
        return ITEM_TYPE_SINGLE_SPAN;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Space space = new Space(parent.getContext());
        // Converts dp to pixels with the screen density and truncates: 10 dp at density 2.625
        // gives 26.25, so 26 px.
        int height = (int) (heightDp * parent.getResources().getDisplayMetrics().density);
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new BaseViewHolder(space);
    }

    /**
     * Filler rows show no data, so nothing is bound.
     */
    @Override
    public void convert(BaseViewHolder helper, T item) {
    }
}
