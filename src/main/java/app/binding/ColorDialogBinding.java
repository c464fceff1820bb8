/*
 * Binds the views of the dialog_color layout: red, green and blue SeekBars each paired with a
 * TextView, an EditText, a preview view, a confirm button and a RecyclerView. inflate inflates the
 * layout and forwards to bind, and the constructor resolves each field once by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout dialog_color, written as generated code would be.
 */
public class ColorDialogBinding extends ViewDataBinding {

    /**
     * The three SeekBar and TextView pairs are separate fields; keeping each label in step with
     * its bar is up to the dialog code.
     */
    public final SeekBar blueSeekBar;
    public final TextView blueTv;
    public final EditText etColor;
    public final SeekBar greenSeekBar;
    public final TextView greenTv;
    public final ImageView ivColorConfirm;
    /**
     * Declared as plain View, so whatever view class the layout uses for ivColorShow passes the
     * cast, even though its name begins with iv.
     */
    public final View ivColorShow;
    public final SeekBar redSeekBar;
    public final TextView redTv;
    public final RecyclerView rvColor;

    private ColorDialogBinding(View root) {
        super(null, root, 0);
        blueSeekBar = root.findViewById(R.id.blueSeekBar);
        blueTv = root.findViewById(R.id.blueTv);
        etColor = root.findViewById(R.id.etColor);
        greenSeekBar = root.findViewById(R.id.greenSeekBar);
        greenTv = root.findViewById(R.id.greenTv);
        ivColorConfirm = root.findViewById(R.id.ivColorConfirm);
        ivColorShow = root.findViewById(R.id.ivColorShow);
        redSeekBar = root.findViewById(R.id.redSeekBar);
        redTv = root.findViewById(R.id.redTv);
        rvColor = root.findViewById(R.id.rvColor);
    }

    public static ColorDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.dialog_color, parent, attachToParent));
    }

    public static ColorDialogBinding bind(View view) {
        return new ColorDialogBinding(view);
    }
}
