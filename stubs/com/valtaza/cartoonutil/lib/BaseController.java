/*
 * Stand-in for the cartoon library's on-device models, which can't be had here: a controller
 * holds the picture view the model would draw into.
 */
package com.valtaza.cartoonutil.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valtaza.cartoonutil.lib.view.CartoonImageView;

public abstract class BaseController {

    public interface ApplyCallback {
        void onApplied();
    }

    public interface SaveCallback {
        default void onSaved(String path) {
        }
    }

    protected final Context context;
    protected CartoonImageView view;

    protected BaseController(Context context, CartoonImageView view) {
        this.context = context;
        this.view = view;
    }

    /** The model's answer: the picture stays as it was given. */
    protected void apply(ApplyCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onApplied);
    }

    public void release() {
        view = null;
    }
}
