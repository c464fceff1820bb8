/*
 * Holds typed references to the views of the activity_photo_rec layout: a CameraView, a
 * CropImageView, an ImageViewTouch, and buttons and a label for flash and capture. inflate
 * inflates the layout and passes the view to bind, which runs the private constructor. That
 * constructor finds each view once by id, and the final fields keep those references for the
 * holder's life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;
import com.otaliastudios.cameraview.CameraView;
import com.valtaza.imgedit.view.CropImageView;
import com.valtaza.imgedit.view.imagezoom.ImageViewTouch;

/**
 * Binding of layout activity_photo_rec, written as generated code would be.
 */
public class ActivityPhotoRecBinding extends ViewDataBinding {

    public final CameraView cameraView;
    public final LinearLayout controlLayout;
    public final CropImageView cropView;
    public final ImageViewTouch imageView;
    public final ImageView ivBack;
    public final ImageView ivFlash;
    public final ImageView ivStartRec;
    public final ImageView ivTakePhoto;
    public final LinearLayout llFlash;
    public final TextView tvFlash;

    private ActivityPhotoRecBinding(View root) {
        super(null, root, 0);
        // The lookups run in declaration order but none depends on another, and each casts to its
        // field's type, so a view of another class in the layout throws ClassCastException here.
        cameraView = root.findViewById(R.id.cameraView);
        controlLayout = root.findViewById(R.id.controlLayout);
        cropView = root.findViewById(R.id.cropView);
        imageView = root.findViewById(R.id.imageView);
        ivBack = root.findViewById(R.id.ivBack);
        ivFlash = root.findViewById(R.id.ivFlash);
        ivStartRec = root.findViewById(R.id.ivStartRec);
        ivTakePhoto = root.findViewById(R.id.ivTakePhoto);
        llFlash = root.findViewById(R.id.llFlash);
        tvFlash = root.findViewById(R.id.tvFlash);
    }

    public static ActivityPhotoRecBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_photo_rec, parent, attachToParent));
    }

    public static ActivityPhotoRecBinding bind(View view) {
        // Wraps an already inflated view without inflating; findViewById searches only beneath
        // that view.
        return new ActivityPhotoRecBinding(view);
    }
}
