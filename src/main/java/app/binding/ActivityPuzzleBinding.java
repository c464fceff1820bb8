/*
 * Holds typed references to the 22 views of the activity_puzzle layout: a PuzzleView, a
 * StickerView and a TextStickerView, four tab labels each paired with a plain-View indicator, four
 * lists, a text panel with an input and an add button, and back and save buttons. inflate inflates
 * the layout and passes it to bind. bind runs the private constructor, which looks every view up
 * once by id. The fields are final, so the holder keeps the views found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import aqdz.qwej.rogc.R;
import com.valtaza.imgedit.view.StickerView;
import com.valtaza.imgedit.view.TextStickerView;
import com.valtaza.jigsaw.puzzle.PuzzleView;

/**
 * Binding of layout activity_puzzle, written as generated code would be.
 */
public class ActivityPuzzleBinding extends ViewDataBinding {

    /**
     * The indicator fields are typed plain View, so any view class under these ids passes the cast
     * at lookup.
     */
    public final View borderIndicator;
    public final EditText etText;
    public final FrameLayout eventContainer;
    public final ImageView ivBack;
    public final ImageView ivPuzzleSave;
    public final ImageView ivTextAdd;
    public final View layoutIndicator;
    public final FrameLayout puzzleContainer;
    public final PuzzleView puzzleView;
    public final RecyclerView rvBorderColor;
    public final RecyclerView rvLayout;
    public final RecyclerView rvSticker;
    public final RecyclerView rvTextColor;
    public final View stickerIndicator;
    public final StickerView stickerView;
    public final View textIndicator;
    public final LinearLayout textPanel;
    public final TextStickerView textStickerView;
    public final TextView tvBorder;
    public final TextView tvLayout;
    public final TextView tvSticker;
    public final TextView tvText;

    private ActivityPuzzleBinding(View root) {
        // With a null binding component and zero tracked local fields, the base class observes
        // nothing, and the fields are plain lookups.
        super(null, root, 0);
        borderIndicator = root.findViewById(R.id.borderIndicator);
        etText = root.findViewById(R.id.etText);
        eventContainer = root.findViewById(R.id.eventContainer);
        ivBack = root.findViewById(R.id.ivBack);
        ivPuzzleSave = root.findViewById(R.id.ivPuzzleSave);
        ivTextAdd = root.findViewById(R.id.ivTextAdd);
        layoutIndicator = root.findViewById(R.id.layoutIndicator);
        puzzleContainer = root.findViewById(R.id.puzzleContainer);
        // Each custom view here is cast to its declared class, so a layout element of another
        // class throws ClassCastException, while a missing id only leaves the field null.
        puzzleView = root.findViewById(R.id.puzzleView);
        rvBorderColor = root.findViewById(R.id.rvBorderColor);
        rvLayout = root.findViewById(R.id.rvLayout);
        rvSticker = root.findViewById(R.id.rvSticker);
        rvTextColor = root.findViewById(R.id.rvTextColor);
        stickerIndicator = root.findViewById(R.id.stickerIndicator);
        stickerView = root.findViewById(R.id.stickerView);
        textIndicator = root.findViewById(R.id.textIndicator);
        textPanel = root.findViewById(R.id.textPanel);
        textStickerView = root.findViewById(R.id.textStickerView);
        tvBorder = root.findViewById(R.id.tvBorder);
        tvLayout = root.findViewById(R.id.tvLayout);
        tvSticker = root.findViewById(R.id.tvSticker);
        tvText = root.findViewById(R.id.tvText);
    }

    public static ActivityPuzzleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the inflater returns parent rather than the new root, and
        // bind then searches the whole parent subtree.
        return bind(inflater.inflate(R.layout.activity_puzzle, parent, attachToParent));
    }

    public static ActivityPuzzleBinding bind(View view) {
        // Wraps an already inflated view without inflating; the constructor is private, so this
        // and inflate are the only factories.
        return new ActivityPuzzleBinding(view);
    }
}
