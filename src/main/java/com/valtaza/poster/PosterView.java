/*
 * Stacks a ModelView that fills the frame with an optional bottom-centred menu. The poster screen
 * installs the menu with addMenuInit, then calls showMenu and dismissMenu as pictures are selected
 * and released. Until addMenuInit has run, both calls do nothing.
 */
package com.valtaza.poster;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.valtaza.poster.lib.Layer;
import com.valtaza.poster.lib.Model;
import com.valtaza.poster.lib.ModelView;

/**
 * The poster being made: its model view, and a menu at the bottom that shows while a picture is
 * selected.
 */
public class PosterView extends FrameLayout {

    private final ModelView modelView;
    private View menu;

    public PosterView(Context context) {
        this(context, null);
    }

    public PosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        modelView = new ModelView(context);
        // The model view is added first, so a menu added later is drawn over it.
        addView(modelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ModelView getModelView() {
        return modelView;
    }

    public void setModel(Model model) {
        modelView.setModel(model);
    }

    /**
     * The menu starts hidden and only appears once showMenu is called.
     */
    public void addMenuInit(View menu, int width, int height) {
        this.menu = menu;
        menu.setVisibility(GONE);
        addView(menu, new LayoutParams(width, height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * The layer is not used; every selected picture shows the same menu.
     */
    public void showMenu(Layer layer) {
        if (menu != null) {
            menu.setVisibility(VISIBLE);
        }
    }

    public void dismissMenu() {
        if (menu != null) {
            menu.setVisibility(GONE);
        }
    }
}
