/*
 * A dialog can only be built through Builder, which collects the texts, the listeners and an
 * optional right text colour. The private constructor sets up a titleless, full-width window and
 * fills the layout at once. Both buttons share one helper, which keeps the layout's own text when
 * none was given.
 */
package stark.common.basic.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import aqdz.qwej.rogc.R;

/**
 * A prompt with a title, a text and two buttons. Either button closes it, then runs its listener.
 */
public class GeneralEvtDialog extends Dialog {

    private GeneralEvtDialog(Builder builder) {
        super(builder.context);
        // The feature is requested before setContentView, as Android requires window features
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_general_evt);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tvTitle)).setText(builder.title);
        ((TextView) findViewById(R.id.tvContent)).setText(builder.content);
        button(R.id.tvLeft, builder.leftBtnText, builder.leftBtnListener);
        TextView right = button(R.id.tvRight, builder.rightBtnText, builder.rightBtnListener);
        // rightBtnTextColor is an Integer, so leaving it unset keeps the layout's colour, while
        // any given int, even 0, is applied.
        if (builder.rightBtnTextColor != null) {
            right.setTextColor(builder.rightBtnTextColor);
        }
    }

    private TextView button(int id, CharSequence text, View.OnClickListener listener) {
        TextView button = findViewById(id);
        if (text != null) {
            button.setText(text);
        }
        button.setOnClickListener(v -> {
            // Dismissing first means every tap closes the dialog, with or without a listener.
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return button;
    }

    /**
     * Each setter returns the builder for chaining. Unset button texts keep the layout's defaults,
     * but title and content are always passed to setText, even when unset.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence leftBtnText;
        private CharSequence rightBtnText;
        private Integer rightBtnTextColor;
        private View.OnClickListener leftBtnListener;
        private View.OnClickListener rightBtnListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder leftBtnText(CharSequence text) {
            this.leftBtnText = text;
            return this;
        }

        public Builder leftBtnListener(View.OnClickListener listener) {
            this.leftBtnListener = listener;
            return this;
        }

        public Builder rightBtnText(CharSequence text) {
            this.rightBtnText = text;
            return this;
        }

        /**
         * Stored boxed, so calling this marks the colour as set.
         */
        public Builder rightBtnTextColor(int color) {
            this.rightBtnTextColor = color;
            return this;
        }

        public Builder rightBtnListener(View.OnClickListener listener) {
            this.rightBtnListener = listener;
            return this;
        }

        public GeneralEvtDialog build() {
            return new GeneralEvtDialog(this);
        }
    }
}
