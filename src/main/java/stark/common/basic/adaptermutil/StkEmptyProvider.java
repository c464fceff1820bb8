/*
 * Differs from StkSingleSpanProvider only in its item type, -2, so one adapter can register both
 * kinds of filler side by side.
 */
package stark.common.basic.adaptermutil;

/**
 * Provider of empty rows of the given height in dp, with an item type of their own. Data items
 * never take its type.
 */
public class StkEmptyProvider<T> extends StkSingleSpanProvider<T> {

    public static final int ITEM_TYPE_EMPTY = -2;

    public StkEmptyProvider(int heightDp) {
        super(heightDp);
    }

    @Override
    public int getItemViewType() {
        return ITEM_TYPE_EMPTY;
    }
}
