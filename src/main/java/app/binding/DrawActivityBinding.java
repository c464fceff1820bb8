/*
 * Collects the views of the activity_draw layout into final fields: a DrawingView from an imported
 * library, the app's own ColorView, tool buttons, a polygon list inside a StkLinearLayout, and
 * SeekBars for paint and eraser. Screen code obtains the binding from inflate or bind and reads
 * the fields. The constructor resolves each one once by id and configures none of them.
 */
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

    /**
     * ColorView and DrawingView are custom classes, so the layout must declare these types, or
     * subclasses, under these ids for the constructor's casts to succeed.
     */
    public final ColorView colorView;
    public final DrawingView drawingView;
    public final FrameLayout event1Container;
    public final ImageView ivDrawBack;
    public final ImageView ivDrawEraser;
    public final ImageView ivDrawPaint;
    public final ImageView ivDrawPolygon;
    public final ImageView ivDrawRecover;
    public final ImageView ivDrawRevocation;
    public final ImageView ivDrawSave;
    public final ImageView ivDrawSelectColor;
    public final StkLinearLayout llDrawPolygon;
    public final RecyclerView rvDrawPolygon;
    /**
     * Two separate SeekBars; their ranges and listeners are applied by the caller, not by the
     * binding.
     */
    public final SeekBar sbDrawEraser;
    public final SeekBar sbDrawPaint;

    private DrawActivityBinding(View root) {
        super(null, root, 0);
        colorView = root.findViewById(R.id.colorView);
        drawingView = root.findViewById(R.id.drawingView);
        event1Container = root.findViewById(R.id.event1Container);
        ivDrawBack = root.findViewById(R.id.ivDrawBack);
        ivDrawEraser = root.findViewById(R.id.ivDrawEraser);
        ivDrawPaint = root.findViewById(R.id.ivDrawPaint);
        ivDrawPolygon = root.findViewById(R.id.ivDrawPolygon);
        ivDrawRecover = root.findViewById(R.id.ivDrawRecover);
        ivDrawRevocation = root.findViewById(R.id.ivDrawRevocation);
        ivDrawSave = root.findViewById(R.id.ivDrawSave);
        ivDrawSelectColor = root.findViewById(R.id.ivDrawSelectColor);
        llDrawPolygon = root.findViewById(R.id.llDrawPolygon);
        rvDrawPolygon = root.findViewById(R.id.rvDrawPolygon);
        sbDrawEraser = root.findViewById(R.id.sbDrawEraser);
        sbDrawPaint = root.findViewById(R.id.sbDrawPaint);
    }

    /**
     * When attachToParent is true, the inflater returns parent, so the binding's root and lookups
     * cover parent's whole subtree.
     */
    public static DrawActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_draw, parent, attachToParent));
    }

    public static DrawActivityBinding bind(View view) {
        return new DrawActivityBinding(view);
    }
}
