/*
 * Stand-in for the cartoon library's GL picture view, which can't be had here: it shows the
 * picture it is given.
 */
package com.valtaza.cartoonutil.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CartoonImageView extends AppCompatImageView {

    private Bitmap src;

    public CartoonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageSrc(Bitmap bitmap, boolean fit) {
        src = bitmap;
        setImageBitmap(bitmap);
    }

    public Bitmap getImageSrc() {
        return src;
    }
}
