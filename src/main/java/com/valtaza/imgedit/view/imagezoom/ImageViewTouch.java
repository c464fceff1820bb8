/*
 * Only passes its context and attributes to ImageViewTouchBase, which does all fitting and mapping
 * of the picture.
 */
package com.valtaza.imgedit.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The image view the screens lay out; it shows the picture as ImageViewTouchBase places it.
 */
public class ImageViewTouch extends ImageViewTouchBase {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
