/*
 * Holds typed references to the views of activity_pic_edit so the picture editor can reach them
 * without looking them up again. The private constructor resolves every field once from the
 * inflated root by id, and the static inflate and bind methods are the only ways to get an
 * instance. The fields cover the image and crop views, the drawing and text-sticker views, and
 * each editing panel's rows, buttons, seek bars, lists and labels. Nothing is observed or rebound
 * afterwards, so the fields stay fixed for the binding's life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import aqdz.qwej.rogc.R;
import com.valtaza.imgedit.view.CropImageView;
import com.valtaza.imgedit.view.TextStickerView;
import com.valtaza.imgedit.view.imagezoom.ImageViewTouchBase;
import com.vilyever.drawingview.DrawingView;

/**
 * Binding of layout activity_pic_edit, written as generated code would be.
 */
public class ActivityPicEditBinding extends ViewDataBinding {

    /**
     * Views from other libraries are typed by their own classes, and findViewById's generic result
     * is cast on assignment, so a view of another type under that id fails with ClassCastException
     * when the binding is built.
     */
    public final CropImageView cropPanel;
    public final FrameLayout drawContainer;
    public final DrawingView drawingView;
    public final EditText etText;
    public final ImageViewTouchBase imageView;
    public final ImageView ivAdjustCancel;
    public final ImageView ivAdjustConfirm;
    public final ImageView ivBrightness;
    public final ImageView ivContrast;
    public final ImageView ivCutCancel;
    public final ImageView ivCutConfirm;
    public final ImageView ivDrawBrush;
    public final ImageView ivDrawCancel;
    public final ImageView ivDrawConfirm;
    public final ImageView ivDrawEraser;
    public final ImageView ivFilterCancel;
    public final ImageView ivFilterConfirm;
    public final ImageView ivPicAdjust;
    public final ImageView ivPicCut;
    public final ImageView ivPicDraw;
    public final ImageView ivPicEditBack;
    public final ImageView ivPicEditSave;
    public final ImageView ivPicFilter;
    public final ImageView ivPicText;
    public final ImageView ivSaturation;
    public final ImageView ivTextAdd;
    public final ImageView ivTextCancel;
    public final ImageView ivTextConfirm;
    public final LinearLayout llBrightness;
    public final LinearLayout llContrast;
    public final LinearLayout llPicAdjust;
    public final LinearLayout llPicCut;
    public final LinearLayout llPicDraw;
    public final LinearLayout llPicEditMenu;
    public final LinearLayout llPicFilter;
    public final LinearLayout llPicText;
    public final LinearLayout llSaturation;
    /**
     * The binding gives these lists no adapter or layout manager; the code that uses it has to set
     * them.
     */
    public final RecyclerView rvCut;
    public final RecyclerView rvDrawColor;
    public final RecyclerView rvFilter;
    public final RecyclerView rvTextColor;
    /**
     * The seek bars keep the ranges and positions the layout gives them, and the binding adds no
     * listeners.
     */
    public final SeekBar sbBrightness;
    public final SeekBar sbBrushSize;
    public final SeekBar sbContrast;
    public final SeekBar sbEraserSize;
    public final SeekBar sbSaturation;
    public final TextStickerView textStickerView;
    public final TextView tvBrightness;
    public final TextView tvBrightnessValue;
    public final TextView tvContrast;
    public final TextView tvContrastValue;
    public final TextView tvSaturation;
    public final TextView tvSaturationValue;

    private ActivityPicEditBinding(View root) {
        // No binding component and no observed fields are passed, so the base class has nothing to
        // track, and every field below is set here once.
        super(null, root, 0);
        // findViewById searches root and all its descendants and returns null for an id the layout
        // lacks, so a missing view leaves its field null rather than failing here.
        cropPanel = root.findViewById(R.id.cropPanel);
        drawContainer = root.findViewById(R.id.drawContainer);
        drawingView = root.findViewById(R.id.drawingView);
        etText = root.findViewById(R.id.etText);
        imageView = root.findViewById(R.id.imageView);
        ivAdjustCancel = root.findViewById(R.id.ivAdjustCancel);
        ivAdjustConfirm = root.findViewById(R.id.ivAdjustConfirm);
        ivBrightness = root.findViewById(R.id.ivBrightness);
        ivContrast = root.findViewById(R.id.ivContrast);
        ivCutCancel = root.findViewById(R.id.ivCutCancel);
        ivCutConfirm = root.findViewById(R.id.ivCutConfirm);
        ivDrawBrush = root.findViewById(R.id.ivDrawBrush);
        ivDrawCancel = root.findViewById(R.id.ivDrawCancel);
        ivDrawConfirm = root.findViewById(R.id.ivDrawConfirm);
        ivDrawEraser = root.findViewById(R.id.ivDrawEraser);
        ivFilterCancel = root.findViewById(R.id.ivFilterCancel);
        ivFilterConfirm = root.findViewById(R.id.ivFilterConfirm);
        ivPicAdjust = root.findViewById(R.id.ivPicAdjust);
        ivPicCut = root.findViewById(R.id.ivPicCut);
        ivPicDraw = root.findViewById(R.id.ivPicDraw);
        ivPicEditBack = root.findViewById(R.id.ivPicEditBack);
        ivPicEditSave = root.findViewById(R.id.ivPicEditSave);
        ivPicFilter = root.findViewById(R.id.ivPicFilter);
        ivPicText = root.findViewById(R.id.ivPicText);
        ivSaturation = root.findViewById(R.id.ivSaturation);
        ivTextAdd = root.findViewById(R.id.ivTextAdd);
        ivTextCancel = root.findViewById(R.id.ivTextCancel);
        ivTextConfirm = root.findViewById(R.id.ivTextConfirm);
        llBrightness = root.findViewById(R.id.llBrightness);
        llContrast = root.findViewById(R.id.llContrast);
        llPicAdjust = root.findViewById(R.id.llPicAdjust);
        llPicCut = root.findViewById(R.id.llPicCut);
        llPicDraw = root.findViewById(R.id.llPicDraw);
        llPicEditMenu = root.findViewById(R.id.llPicEditMenu);
        llPicFilter = root.findViewById(R.id.llPicFilter);
        llPicText = root.findViewById(R.id.llPicText);
        llSaturation = root.findViewById(R.id.llSaturation);
        rvCut = root.findViewById(R.id.rvCut);
        rvDrawColor = root.findViewById(R.id.rvDrawColor);
        rvFilter = root.findViewById(R.id.rvFilter);
        rvTextColor = root.findViewById(R.id.rvTextColor);
        sbBrightness = root.findViewById(R.id.sbBrightness);
        sbBrushSize = root.findViewById(R.id.sbBrushSize);
        sbContrast = root.findViewById(R.id.sbContrast);
        sbEraserSize = root.findViewById(R.id.sbEraserSize);
        sbSaturation = root.findViewById(R.id.sbSaturation);
        textStickerView = root.findViewById(R.id.textStickerView);
        tvBrightness = root.findViewById(R.id.tvBrightness);
        tvBrightnessValue = root.findViewById(R.id.tvBrightnessValue);
        tvContrast = root.findViewById(R.id.tvContrast);
        tvContrastValue = root.findViewById(R.id.tvContrastValue);
        tvSaturation = root.findViewById(R.id.tvSaturation);
        tvSaturationValue = root.findViewById(R.id.tvSaturationValue);
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent instead of the new layout, so
     * the binding is built on the parent and its lookups search the parent's whole tree.
     */
    public static ActivityPicEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_pic_edit, parent, attachToParent));
    }

    /**
     * Accepts any view without checking that it came from activity_pic_edit; ids the view lacks
     * leave their fields null.
     */
    public static ActivityPicEditBinding bind(View view) {
        return new ActivityPicEditBinding(view);
    }
}
