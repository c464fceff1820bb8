/*
 * Holds typed references to the views of the activity_img_water_mark layout. inflate inflates it
 * and passes the view to bind, and bind runs the private constructor, which looks each view up
 * once by id. A caller reaches the watermark text input, alpha and size seek bars, angle and color
 * lists, and a StkWatermarkImgView through the final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import aqdz.qwej.rogc.R;
import com.valtaza.customview.img.StkWatermarkImgView;

/**
 * Binding of layout activity_img_water_mark, written as generated code would be.
 */
public class ActivityImgWaterMarkBinding extends ViewDataBinding {

    public final FrameLayout event1Container;
    public final EditText etWatermarkText;
    public final ImageView ivImgWaterMarkBack;
    public final ImageView ivImgWaterMarkSave;
    public final RecyclerView rvAngle;
    public final RecyclerView rvColor;
    public final SeekBar sbAlpha;
    public final SeekBar sbSize;
    /**
     * The lookup casts to StkWatermarkImgView, so the layout element with this id must be that
     * class or a subclass, or binding throws ClassCastException.
     */
    public final StkWatermarkImgView watermarkImgView;

    private ActivityImgWaterMarkBinding(View root) {
        super(null, root, 0);
        event1Container = root.findViewById(R.id.event1Container);
        etWatermarkText = root.findViewById(R.id.etWatermarkText);
        ivImgWaterMarkBack = root.findViewById(R.id.ivImgWaterMarkBack);
        ivImgWaterMarkSave = root.findViewById(R.id.ivImgWaterMarkSave);
        rvAngle = root.findViewById(R.id.rvAngle);
        rvColor = root.findViewById(R.id.rvColor);
        sbAlpha = root.findViewById(R.id.sbAlpha);
        sbSize = root.findViewById(R.id.sbSize);
        watermarkImgView = root.findViewById(R.id.watermarkImgView);
    }

    public static ActivityImgWaterMarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, the inflater hands back parent instead of the new root, and
        // bind then searches all of parent's subtree.
        return bind(inflater.inflate(R.layout.activity_img_water_mark, parent, attachToParent));
    }

    public static ActivityImgWaterMarkBinding bind(View view) {
        return new ActivityImgWaterMarkBinding(view);
    }
}
