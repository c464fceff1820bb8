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

    public final SeekBar a;
    public final TextView b;
    public final EditText c;
    public final SeekBar d;
    public final TextView e;
    public final ImageView f;
    public final View g;
    public final SeekBar h;
    public final TextView i;
    public final RecyclerView j;

    private ColorDialogBinding(View root) {
        super(null, root, 0);
        a = root.findViewById(R.id.blueSeekBar);
        b = root.findViewById(R.id.blueTv);
        c = root.findViewById(R.id.etColor);
        d = root.findViewById(R.id.greenSeekBar);
        e = root.findViewById(R.id.greenTv);
        f = root.findViewById(R.id.ivColorConfirm);
        g = root.findViewById(R.id.ivColorShow);
        h = root.findViewById(R.id.redSeekBar);
        i = root.findViewById(R.id.redTv);
        j = root.findViewById(R.id.rvColor);
    }

    public static ColorDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.dialog_color, parent, attachToParent));
    }

    public static ColorDialogBinding bind(View view) {
        return new ColorDialogBinding(view);
    }
}
