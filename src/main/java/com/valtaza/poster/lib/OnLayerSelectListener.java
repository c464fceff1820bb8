/*
 * ModelView calls these with the picture gaining or losing the selection.
 */
package com.valtaza.poster.lib;

/**
 * Told when a poster picture is tapped (selected) and when the selection leaves it.
 */
public interface OnLayerSelectListener {

    void onSelected(Layer layer);

    void dismiss(Layer layer);
}
