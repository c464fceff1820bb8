/*
 * Holds typed references to the views of the activity_pic_special layout: a CartoonImageView and a
 * GPUImageView, a filter list, a width seek bar, and back and save buttons. inflate inflates the
 * layout and hands the view to bind, which runs the private constructor. The constructor looks
 * each view up once by id and stores it in a final field.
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
import com.valtaza.cartoonutil.lib.view.CartoonImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Binding of layout activity_pic_special, written as generated code would be.
 */
public class ActivityPicSpecialBinding extends ViewDataBinding {

    /**
     * cartoonView is a FrameLayout, while the image views are photoDraweeView1 and
     * photoDraweeView2; each lookup casts to the declared type, so the layout's classes must match
     * these types.
     */
    public final FrameLayout cartoonView;
    public final FrameLayout flPicSpecialContainer;
    public final ImageView imgSpecialEffect;
    public final ImageView ivPicSpecialBack;
    public final ImageView ivPicSpecialSave;
    public final CartoonImageView photoDraweeView1;
    public final GPUImageView photoDraweeView2;
    public final RecyclerView rvFilterList;
    public final SeekBar seekWidth;

    private ActivityPicSpecialBinding(View root) {
        // A null binding component and zero tracked fields leave the base class with nothing to
        // observe.
        super(null, root, 0);
        cartoonView = root.findViewById(R.id.cartoonView);
        flPicSpecialContainer = root.findViewById(R.id.flPicSpecialContainer);
        imgSpecialEffect = root.findViewById(R.id.imgSpecialEffect);
        ivPicSpecialBack = root.findViewById(R.id.ivPicSpecialBack);
        ivPicSpecialSave = root.findViewById(R.id.ivPicSpecialSave);
        photoDraweeView1 = root.findViewById(R.id.photoDraweeView1);
        photoDraweeView2 = root.findViewById(R.id.photoDraweeView2);
        rvFilterList = root.findViewById(R.id.rvFilterList);
        seekWidth = root.findViewById(R.id.seekWidth);
    }

    public static ActivityPicSpecialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_pic_special, parent, attachToParent));
    }

    /**
     * Wraps a view that is already inflated; every field is found in that view's subtree.
     */
    public static ActivityPicSpecialBinding bind(View view) {
        return new ActivityPicSpecialBinding(view);
    }
}
