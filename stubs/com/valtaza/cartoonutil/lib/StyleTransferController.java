/*
 * Stand-in for the cartoon library's style transfer model, which can't be had here: it holds its
 * view and does nothing else.
 */
package com.valtaza.cartoonutil.lib;

import android.content.Context;

import com.valtaza.cartoonutil.lib.view.CartoonImageView;

public class StyleTransferController extends BaseController {

    public StyleTransferController(Context context, CartoonImageView view) {
        super(context, view);
    }
}
