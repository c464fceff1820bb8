/*
 * Holds direct references to the views of the activity_file_send_show_qr layout: a back button, a
 * device-name label, a QR image, and size and duration labels. Callers get an instance from
 * inflate or bind and then read the public fields instead of searching the view tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_file_send_show_qr, written as generated code would be.
 */
public class FileSendShowQrBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final TextView myDeviceText;
    public final ImageView qrImageView;
    public final TextView sizeText;
    public final TextView durationText;

    private FileSendShowQrBinding(View root) {
        // Passes no binding component and zero observed fields, so the base class tracks no
        // variables for this layout and the class only caches views.
        super(null, root, 0);
        backButton = root.findViewById(R.id.backButton);
        myDeviceText = root.findViewById(R.id.myDeviceText);
        qrImageView = root.findViewById(R.id.qrImageView);
        sizeText = root.findViewById(R.id.sizeText);
        durationText = root.findViewById(R.id.durationText);
    }

    public static FileSendShowQrBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_file_send_show_qr, parent, attachToParent));
    }

    public static FileSendShowQrBinding bind(View view) {
        return new FileSendShowQrBinding(view);
    }
}
