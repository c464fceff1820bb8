/*
 * Stand-in for XPopup, which is not served: hears which row of a list popup was chosen.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
