/*
 * Stand-in for XPopup, which is not served: a list of rows shown in a popup window at a view. A
 * tap on a row closes the popup and reports the row's index and label.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachPopupView {

    private final PopupWindow window;
    private final View anchor;
    private final PopupPosition position;

    public AttachPopupView(Context context, View anchor, PopupPosition position, boolean shadowBg,
                           String[] labels, int[] icons, OnSelectListener listener) {
        this.anchor = anchor;
        this.position = position;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The shadow only tints the popup's own background, unlike XPopup, which dims the whole
        // screen behind it.
        window.setBackgroundDrawable(new ColorDrawable(shadowBg ? 0x66000000 : Color.TRANSPARENT));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            TextView row = new TextView(context);
            row.setText(labels[i]);
            row.setTextColor(Color.BLACK);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setCompoundDrawablePadding(pad);
            if (icons != null && i < icons.length) {
                row.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
            }
            final int index = i;
            row.setOnClickListener(v -> {
                window.dismiss();
                if (listener != null) {
                    listener.onSelect(index, labels[index]);
                }
            });
            list.addView(row);
        }
    }

    /** Aligns the rows' text and icons within the list, e.g. Gravity.LEFT. */
    public AttachPopupView setContentGravity(int gravity) {
        LinearLayout list = (LinearLayout) window.getContentView();
        for (int i = 0; i < list.getChildCount(); i++) {
            ((TextView) list.getChildAt(i)).setGravity(gravity | Gravity.CENTER_VERTICAL);
        }
        return this;
    }

    public AttachPopupView show() {
        if (position == PopupPosition.Left) {
            window.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Left puts the list below the anchor and shifted left, unlike XPopup, which places it
            // beside the anchor.
            window.showAsDropDown(anchor, -window.getContentView().getMeasuredWidth(), 0);
        } else {
            // Top and Right also show the list below the anchor, unlike XPopup, which places it on
            // the side they name.
            window.showAsDropDown(anchor);
        }
        return this;
    }

    public void dismiss() {
        window.dismiss();
    }
}
