/*
 * Collects the views of the activity_video_edit layout into final fields, so the editing screen
 * can reach each one without searching the hierarchy. The set covers a VideoView with play buttons
 * and time labels, menu and panel layouts, several RecyclerViews, a speed SeekBar, an EditText,
 * and sticker, text-sticker and track views from imported packages. An instance comes from inflate
 * or bind, and both end in the private constructor, which resolves every field once by id.
 * Inflating the layout again needs a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import aqdz.qwej.rogc.R;
import com.banshengyanyu.bottomtrackviewlib.TrackView;
import com.valtaza.imgedit.view.StickerView;
import com.valtaza.imgedit.view.TextStickerView;

/**
 * Binding of layout activity_video_edit, written as generated code would be.
 */
public class ActivityVideoEditBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final EditText etText;
    public final ImageView ivBack;
    public final ImageView ivCutCancel;
    public final ImageView ivCutConfirm;
    public final ImageView ivFilterCancel;
    public final ImageView ivFilterConfirm;
    public final ImageView ivMusicCancel;
    public final ImageView ivMusicClose;
    public final ImageView ivMusicConfirm;
    public final ImageView ivPlayFull;
    public final ImageView ivPlayStart;
    public final ImageView ivSpeedCancel;
    public final ImageView ivSpeedConfirm;
    public final ImageView ivStickerCancel;
    public final ImageView ivStickerConfirm;
    public final ImageView ivTextAdd;
    public final ImageView ivTextCancel;
    public final ImageView ivTextConfirm;
    /**
     * Declared as TextView despite the iv prefix, as are the other ivVideo fields except
     * ivVideoEditSave. findViewById casts its result to the field type, so the layout's view with
     * this id must be a TextView or subclass, else construction throws ClassCastException.
     */
    public final TextView ivVideoCut;
    public final ImageView ivVideoEditSave;
    public final TextView ivVideoFilter;
    public final TextView ivVideoMusic;
    public final TextView ivVideoSpeed;
    public final TextView ivVideoSticker;
    public final TextView ivVideoText;
    public final LinearLayout llMusicClose;
    /**
     * llSpeed1 to llSpeed4 and tvSpeed1 to tvSpeed4 are separate ids, bound one by one. A fifth
     * option would need its own field and lookup here, as well as an id in the layout.
     */
    public final LinearLayout llSpeed1;
    public final LinearLayout llSpeed2;
    public final LinearLayout llSpeed3;
    public final LinearLayout llSpeed4;
    public final LinearLayout llVideoCut;
    public final LinearLayout llVideoFilter;
    public final LinearLayout llVideoMenu;
    public final LinearLayout llVideoMusic;
    public final LinearLayout llVideoSpeed;
    public final LinearLayout llVideoSticker;
    public final LinearLayout llVideoText;
    public final RecyclerView rvColor;
    public final RecyclerView rvFilter;
    public final RecyclerView rvMusic;
    public final RecyclerView rvSticker;
    public final SeekBar sbSpeed;
    /**
     * These three types come from imported library packages, so the layout must declare the same
     * classes, or subclasses, under these ids for the casts to succeed.
     */
    public final StickerView stickerView;
    public final TextStickerView textStickerView;
    public final TrackView trackView;
    public final TextView tvCurrentTime;
    public final TextView tvSpeed1;
    public final TextView tvSpeed2;
    public final TextView tvSpeed3;
    public final TextView tvSpeed4;
    public final TextView tvTotalTime;
    public final VideoView videoView;

    /**
     * Only reads the given view tree and sets no listeners, text or visibility, so all view state
     * stays as the layout defined it until the caller changes it.
     */
    private ActivityVideoEditBinding(View root) {
        // Passes a null binding component and a count of zero observed fields, so the base
        // ViewDataBinding has nothing to watch for data changes.
        super(null, root, 0);
        // The order of lookups does not matter: each is an independent search of root's subtree,
        // and an id missing there leaves its field null.
        container = root.findViewById(R.id.container);
        etText = root.findViewById(R.id.etText);
        ivBack = root.findViewById(R.id.ivBack);
        ivCutCancel = root.findViewById(R.id.ivCutCancel);
        ivCutConfirm = root.findViewById(R.id.ivCutConfirm);
        ivFilterCancel = root.findViewById(R.id.ivFilterCancel);
        ivFilterConfirm = root.findViewById(R.id.ivFilterConfirm);
        ivMusicCancel = root.findViewById(R.id.ivMusicCancel);
        ivMusicClose = root.findViewById(R.id.ivMusicClose);
        ivMusicConfirm = root.findViewById(R.id.ivMusicConfirm);
        ivPlayFull = root.findViewById(R.id.ivPlayFull);
        ivPlayStart = root.findViewById(R.id.ivPlayStart);
        ivSpeedCancel = root.findViewById(R.id.ivSpeedCancel);
        ivSpeedConfirm = root.findViewById(R.id.ivSpeedConfirm);
        ivStickerCancel = root.findViewById(R.id.ivStickerCancel);
        ivStickerConfirm = root.findViewById(R.id.ivStickerConfirm);
        ivTextAdd = root.findViewById(R.id.ivTextAdd);
        ivTextCancel = root.findViewById(R.id.ivTextCancel);
        ivTextConfirm = root.findViewById(R.id.ivTextConfirm);
        ivVideoCut = root.findViewById(R.id.ivVideoCut);
        ivVideoEditSave = root.findViewById(R.id.ivVideoEditSave);
        ivVideoFilter = root.findViewById(R.id.ivVideoFilter);
        ivVideoMusic = root.findViewById(R.id.ivVideoMusic);
        ivVideoSpeed = root.findViewById(R.id.ivVideoSpeed);
        ivVideoSticker = root.findViewById(R.id.ivVideoSticker);
        ivVideoText = root.findViewById(R.id.ivVideoText);
        llMusicClose = root.findViewById(R.id.llMusicClose);
        llSpeed1 = root.findViewById(R.id.llSpeed1);
        llSpeed2 = root.findViewById(R.id.llSpeed2);
        llSpeed3 = root.findViewById(R.id.llSpeed3);
        llSpeed4 = root.findViewById(R.id.llSpeed4);
        llVideoCut = root.findViewById(R.id.llVideoCut);
        llVideoFilter = root.findViewById(R.id.llVideoFilter);
        llVideoMenu = root.findViewById(R.id.llVideoMenu);
        llVideoMusic = root.findViewById(R.id.llVideoMusic);
        llVideoSpeed = root.findViewById(R.id.llVideoSpeed);
        llVideoSticker = root.findViewById(R.id.llVideoSticker);
        llVideoText = root.findViewById(R.id.llVideoText);
        rvColor = root.findViewById(R.id.rvColor);
        rvFilter = root.findViewById(R.id.rvFilter);
        rvMusic = root.findViewById(R.id.rvMusic);
        rvSticker = root.findViewById(R.id.rvSticker);
        sbSpeed = root.findViewById(R.id.sbSpeed);
        stickerView = root.findViewById(R.id.stickerView);
        textStickerView = root.findViewById(R.id.textStickerView);
        trackView = root.findViewById(R.id.trackView);
        tvCurrentTime = root.findViewById(R.id.tvCurrentTime);
        tvSpeed1 = root.findViewById(R.id.tvSpeed1);
        tvSpeed2 = root.findViewById(R.id.tvSpeed2);
        tvSpeed3 = root.findViewById(R.id.tvSpeed3);
        tvSpeed4 = root.findViewById(R.id.tvSpeed4);
        tvTotalTime = root.findViewById(R.id.tvTotalTime);
        videoView = root.findViewById(R.id.videoView);
    }

    /**
     * With attachToParent true, LayoutInflater returns parent rather than the new layout's root,
     * so bind searches parent's whole subtree and the binding's root is parent. With false, parent
     * only supplies layout parameters and may be null.
     */
    public static ActivityVideoEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_video_edit, parent, attachToParent));
    }

    /**
     * Accepts any view whose subtree contains these ids, such as a view already inflated
     * elsewhere. No check is made that it came from activity_video_edit.
     */
    public static ActivityVideoEditBinding bind(View view) {
        return new ActivityVideoEditBinding(view);
    }
}
