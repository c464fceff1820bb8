/*
 * Stand-in for XPopup, which is not served: the side of the anchor a popup opens on.
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
