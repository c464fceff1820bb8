/*
 * Gives typed access to the views of activity_id_card_rec: a status container, a back button, a
 * portrait image, the card fields from name through validity, and a copy button. Each view is
 * looked up once in the constructor and kept in a final field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_id_card_rec, written as generated code would be.
 */
public class IdCardRecBinding extends ViewDataBinding {

    public final FrameLayout statView;
    public final ImageView backButton;
    public final ImageView portraitImage;
    public final TextView nameText;
    public final TextView genderText;
    public final TextView nationText;
    public final TextView birthText;
    public final TextView addressText;
    public final TextView idNumberText;
    public final TextView signOrgText;
    public final TextView validityText;
    /**
     * Typed as TextView, so the copy control must be a TextView or a subclass in the layout, or
     * the constructor throws ClassCastException.
     */
    public final TextView copyButton;

    private IdCardRecBinding(View root) {
        super(null, root, 0);
        // Lookups search root's subtree; a missing id leaves its field null.
        statView = root.findViewById(R.id.statView);
        backButton = root.findViewById(R.id.backButton);
        portraitImage = root.findViewById(R.id.portraitImage);
        nameText = root.findViewById(R.id.nameText);
        genderText = root.findViewById(R.id.genderText);
        nationText = root.findViewById(R.id.nationText);
        birthText = root.findViewById(R.id.birthText);
        addressText = root.findViewById(R.id.addressText);
        idNumberText = root.findViewById(R.id.idNumberText);
        signOrgText = root.findViewById(R.id.signOrgText);
        validityText = root.findViewById(R.id.validityText);
        copyButton = root.findViewById(R.id.copyButton);
    }

    public static IdCardRecBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a non-null parent, the inflater returns the parent, so the
        // lookups then run over the parent.
        return bind(inflater.inflate(R.layout.activity_id_card_rec, parent, attachToParent));
    }

    public static IdCardRecBinding bind(View view) {
        return new IdCardRecBinding(view);
    }
}
