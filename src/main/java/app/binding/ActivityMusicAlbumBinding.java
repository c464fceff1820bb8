/*
 * Holds typed references to the views of the activity_music_album layout: a GLTextureView, a menu
 * row, and three panels for animation, filter and music, each with a cancel and confirm button
 * and, for filter and music, a list. inflate inflates the layout and passes the view to bind,
 * which runs the private constructor. The constructor looks every view up once by id and stores it
 * in a final field, so the holder reflects the tree as it was at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import aqdz.qwej.rogc.R;
import com.valtaza.photomovie.render.GLTextureView;

/**
 * Binding of layout activity_music_album, written as generated code would be.
 */
public class ActivityMusicAlbumBinding extends ViewDataBinding {

    public final GLTextureView glTextureView;
    public final ImageView ivAnimationCancel;
    public final ImageView ivAnimationConfirm;
    public final ImageView ivFilterCancel;
    public final ImageView ivFilterConfirm;
    public final ImageView ivMusicAlbumBack;
    public final ImageView ivMusicAlbumSave;
    public final ImageView ivMusicCancel;
    public final ImageView ivMusicConfirm;
    /**
     * llAnimation, llFilter and llMusic are TextViews while the similarly named panel fields are
     * LinearLayouts; the declared type is what the cast at lookup enforces, so each layout element
     * must match it.
     */
    public final TextView llAnimation;
    public final TextView llFilter;
    public final TextView llMusic;
    public final LinearLayout llAnimationPanel;
    public final LinearLayout llFilterPanel;
    public final LinearLayout llMenu;
    public final LinearLayout llMusicPanel;
    public final RecyclerView rvFilter;
    public final RecyclerView rvMusic;
    public final RecyclerView rvTransfer;

    private ActivityMusicAlbumBinding(View root) {
        // The base class gets a null binding component and zero local fields to track, so nothing
        // here is observed for changes.
        super(null, root, 0);
        // A lookup that finds no view leaves its field null without any error; only a wrong view
        // class fails, with ClassCastException.
        glTextureView = root.findViewById(R.id.glTextureView);
        ivAnimationCancel = root.findViewById(R.id.ivAnimationCancel);
        ivAnimationConfirm = root.findViewById(R.id.ivAnimationConfirm);
        ivFilterCancel = root.findViewById(R.id.ivFilterCancel);
        ivFilterConfirm = root.findViewById(R.id.ivFilterConfirm);
        ivMusicAlbumBack = root.findViewById(R.id.ivMusicAlbumBack);
        ivMusicAlbumSave = root.findViewById(R.id.ivMusicAlbumSave);
        ivMusicCancel = root.findViewById(R.id.ivMusicCancel);
        ivMusicConfirm = root.findViewById(R.id.ivMusicConfirm);
        llAnimation = root.findViewById(R.id.llAnimation);
        llFilter = root.findViewById(R.id.llFilter);
        llMusic = root.findViewById(R.id.llMusic);
        llAnimationPanel = root.findViewById(R.id.llAnimationPanel);
        llFilterPanel = root.findViewById(R.id.llFilterPanel);
        llMenu = root.findViewById(R.id.llMenu);
        llMusicPanel = root.findViewById(R.id.llMusicPanel);
        rvFilter = root.findViewById(R.id.rvFilter);
        rvMusic = root.findViewById(R.id.rvMusic);
        rvTransfer = root.findViewById(R.id.rvTransfer);
    }

    public static ActivityMusicAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns parent, so the binding's root is
        // parent rather than the inflated layout.
        return bind(inflater.inflate(R.layout.activity_music_album, parent, attachToParent));
    }

    public static ActivityMusicAlbumBinding bind(View view) {
        return new ActivityMusicAlbumBinding(view);
    }
}
