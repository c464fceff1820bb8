/*
 * A plain view whose background becomes the given colour; setColor replaces any background
 * drawable the layout set.
 */
package flc.ast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A swatch that shows one colour.
 */
public class ColorView extends View {

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }
}
