/*
 * Holds the tip text and progress bar of the dialog_progress_style layout as final fields; inflate
 * inflates that layout and passes it to bind, and the constructor finds both views by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout dialog_progress_style, written as generated code would be.
 */
public class DialogProgressBinding extends ViewDataBinding {

    public final TextView tvTips;
    /**
     * Typed as SeekBar, so the view under R.id.progressBar must be a SeekBar or subclass; a plain
     * ProgressBar there would throw ClassCastException in the constructor.
     */
    public final SeekBar progressBar;

    private DialogProgressBinding(View root) {
        super(null, root, 0);
        tvTips = root.findViewById(R.id.tvTips);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public static DialogProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.dialog_progress_style, parent, attachToParent));
    }

    public static DialogProgressBinding bind(View view) {
        return new DialogProgressBinding(view);
    }
}
