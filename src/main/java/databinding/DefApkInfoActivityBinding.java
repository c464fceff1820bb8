/*
 * Holds the back and search buttons, the tab strip and the pager of activity_ae_def_apk_info, each
 * found once by id when the binding is built. Tying the tabs to the pager is not done here and is
 * left to the code that uses the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import androidx.databinding.ViewDataBinding;
import aqdz.qwej.rogc.R;

/**
 * Binding of layout activity_ae_def_apk_info, written as generated code would be.
 */
public class DefApkInfoActivityBinding extends ViewDataBinding {

    public final ImageView ivAeBack;
    public final ImageView ivAeSearch;
    public final TabLayout tlAeTab;
    public final ViewPager vpAePager;

    private DefApkInfoActivityBinding(View root) {
        // No binding component and no observed fields are passed, so the base class has nothing to
        // track.
        super(null, root, 0);
        ivAeBack = root.findViewById(R.id.ivAeBack);
        ivAeSearch = root.findViewById(R.id.ivAeSearch);
        tlAeTab = root.findViewById(R.id.tlAeTab);
        vpAePager = root.findViewById(R.id.vpAePager);
    }

    /**
     * With attachToParent true the parent is returned and bound, and the ids are then searched for
     * in its whole tree.
     */
    public static DefApkInfoActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_ae_def_apk_info, parent, attachToParent));
    }

    public static DefApkInfoActivityBinding bind(View view) {
        return new DefApkInfoActivityBinding(view);
    }
}
