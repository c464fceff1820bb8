/*
 * Holds a typed reference to the filter list in menu_poster_filter, found once by id when the
 * binding is built.
 */
package com.valtaza.poster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import aqdz.qwej.rogc.R;

/**
 * Binding of layout menu_poster_filter, written as generated code would be.
 */
public class MenuPosterFilterBinding extends ViewDataBinding {

    public final RecyclerView rvFilter;

    private MenuPosterFilterBinding(View root) {
        // No binding component and no observed fields are passed, so the base class has nothing to
        // track.
        super(null, root, 0);
        rvFilter = root.findViewById(R.id.rvFilter);
    }

    /**
     * Inflates with no parent, so the layout's root is returned unattached and its layout_
     * attributes get no parent to be applied against.
     */
    public static MenuPosterFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MenuPosterFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.menu_poster_filter, parent, attachToParent));
    }

    /**
     * rvFilter is null if the given view has no child with the id rvFilter.
     */
    public static MenuPosterFilterBinding bind(View view) {
        return new MenuPosterFilterBinding(view);
    }
}
