/*
 * Holds typed handles to the 21 text entries of the activity_home layout. inflate inflates the
 * layout and passes the view to bind, which calls the private constructor. The constructor finds
 * each entry once by id and keeps it in a final field, so callers attach listeners to these fields
 * rather than searching the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_home, written as generated code would be.
 */
public class ActivityHomeBinding extends ViewDataBinding {

    public final TextView tvDraw;
    public final TextView tvDrawRecord;
    public final TextView tvAbout;
    public final TextView tvPlantRec;
    public final TextView tvAnimalRec;
    public final TextView tvBankCard;
    public final TextView tvIdCard;
    public final TextView tvPuzzle;
    public final TextView tvPoster;
    public final TextView tvPicEdit;
    public final TextView tvImgWaterMark;
    public final TextView tvPicSpecial;
    public final TextView tvAudioEdit;
    public final TextView tvApkInfo;
    public final TextView tvVideoEdit;
    public final TextView tvAudioExtraction;
    public final TextView tvMusicAlbum;
    public final TextView tvPhotoRec;
    public final TextView tvSpeechRec;
    public final TextView tvSpeechTranslation;
    public final TextView tvFile;

    private ActivityHomeBinding(View root) {
        // With a null binding component and no tracked local fields, the base class has nothing to
        // observe, and every field below is a simple lookup.
        super(null, root, 0);
        // Each lookup stands alone and their order does not matter; adding an entry needs a field,
        // a line here and a matching id in the layout, and a missing id leaves the field null.
        tvDraw = root.findViewById(R.id.tvDraw);
        tvDrawRecord = root.findViewById(R.id.tvDrawRecord);
        tvAbout = root.findViewById(R.id.tvAbout);
        tvPlantRec = root.findViewById(R.id.tvPlantRec);
        tvAnimalRec = root.findViewById(R.id.tvAnimalRec);
        tvBankCard = root.findViewById(R.id.tvBankCard);
        tvIdCard = root.findViewById(R.id.tvIdCard);
        tvPuzzle = root.findViewById(R.id.tvPuzzle);
        tvPoster = root.findViewById(R.id.tvPoster);
        tvPicEdit = root.findViewById(R.id.tvPicEdit);
        tvImgWaterMark = root.findViewById(R.id.tvImgWaterMark);
        tvPicSpecial = root.findViewById(R.id.tvPicSpecial);
        tvAudioEdit = root.findViewById(R.id.tvAudioEdit);
        tvApkInfo = root.findViewById(R.id.tvApkInfo);
        tvVideoEdit = root.findViewById(R.id.tvVideoEdit);
        tvAudioExtraction = root.findViewById(R.id.tvAudioExtraction);
        tvMusicAlbum = root.findViewById(R.id.tvMusicAlbum);
        tvPhotoRec = root.findViewById(R.id.tvPhotoRec);
        tvSpeechRec = root.findViewById(R.id.tvSpeechRec);
        tvSpeechTranslation = root.findViewById(R.id.tvSpeechTranslation);
        tvFile = root.findViewById(R.id.tvFile);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With a null parent and false, the result is a standalone tree ready for setContentView;
        // with attachToParent true the inflater returns parent, which then becomes the binding's
        // root.
        return bind(inflater.inflate(R.layout.activity_home, parent, attachToParent));
    }

    public static ActivityHomeBinding bind(View view) {
        return new ActivityHomeBinding(view);
    }
}
