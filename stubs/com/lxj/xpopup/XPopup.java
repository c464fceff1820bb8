/*
 * Stand-in for XPopup, which is not served: the builder of the attach list popup, with the
 * options the screens set.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private View anchor;
        private PopupPosition position = PopupPosition.Bottom;
        private boolean shadowBg = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean shadowBg) {
            this.shadowBg = shadowBg;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            this.position = position;
            return this;
        }

        public Builder atView(View anchor) {
            this.anchor = anchor;
            return this;
        }

        /** Touches outside always reach the screen below; the window is modal only to taps on it. */
        public Builder isTouchThrough(boolean touchThrough) {
            return this;
        }

        /** The popup keeps nothing once dismissed, so there is nothing more to free. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        /**
         * The argument is ignored, unlike XPopup, which centers the popup on the anchor when it is
         * true.
         */
        public Builder isCenterHorizontal(boolean center) {
            return this;
        }

        public AttachPopupView asAttachList(String[] labels, int[] icons, OnSelectListener listener) {
            return new AttachPopupView(context, anchor, position, shadowBg, labels, icons, listener);
        }

        /**
         * Both layout ids are ignored, unlike XPopup, which builds the popup and its rows from
         * them.
         */
        public AttachPopupView asAttachList(String[] labels, int[] icons, OnSelectListener listener,
                                            int bindLayoutId, int bindItemLayoutId) {
            return asAttachList(labels, icons, listener);
        }
    }
}
