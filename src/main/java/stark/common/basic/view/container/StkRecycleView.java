/*
 * Adds no behaviour to RecyclerView; only the two-argument constructor that layout inflation uses
 * exists, so it can't be built from a Context alone.
 */
package stark.common.basic.view.container;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's list view.
 */
public class StkRecycleView extends RecyclerView {

    public StkRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
