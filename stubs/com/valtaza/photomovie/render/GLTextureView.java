/*
 * Stand-in for the photo movie's GL preview surface, which no served package gives: a plain view
 * the renderer is attached to; it shows no preview.
 */
package com.valtaza.photomovie.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GLTextureView extends View {

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
