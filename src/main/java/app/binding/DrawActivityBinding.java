package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import aqdz.qwej.rogc.R;
import com.vilyever.drawingview.DrawingView;
import flc.ast.view.ColorView;
import stark.common.basic.view.container.StkLinearLayout;

/**
 * Binding of layout activity_draw, written as generated code would be.
 */
public class DrawActivityBinding extends ViewDataBinding {

    public final ColorView a;
    public final DrawingView b;
    public final FrameLayout c;
    public final ImageView d;
    public final ImageView e;
    public final ImageView f;
    public final ImageView g;
    public final ImageView h;
    public final ImageView i;
    public final ImageView j;
    public final ImageView k;
    public final StkLinearLayout l;
    public final RecyclerView m;
    public final SeekBar n;
    public final SeekBar o;

    private DrawActivityBinding(View root) {
        super(null, root, 0);
        a = root.findViewById(R.id.colorView);
        b = root.findViewById(R.id.drawingView);
        c = root.findViewById(R.id.event1Container);
        d = root.findViewById(R.id.ivDrawBack);
        e = root.findViewById(R.id.ivDrawEraser);
        f = root.findViewById(R.id.ivDrawPaint);
        g = root.findViewById(R.id.ivDrawPolygon);
        h = root.findViewById(R.id.ivDrawRecover);
        i = root.findViewById(R.id.ivDrawRevocation);
        j = root.findViewById(R.id.ivDrawSave);
        k = root.findViewById(R.id.ivDrawSelectColor);
        l = root.findViewById(R.id.llDrawPolygon);
        m = root.findViewById(R.id.rvDrawPolygon);
        n = root.findViewById(R.id.sbDrawEraser);
        o = root.findViewById(R.id.sbDrawPaint);
    }

    public static DrawActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_draw, parent, attachToParent));
    }

    public static DrawActivityBinding bind(View view) {
        return new DrawActivityBinding(view);
    }
}
