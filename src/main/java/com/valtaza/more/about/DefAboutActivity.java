/*
 * Builds the about screen from activity_def_about and hands each clickable view an
 * AboutClickListener carrying this activity and that view's index. The three static handlers take
 * the activity and the clicked view. They finish the screen, start a text share, or open the
 * system details page.
 */
package com.valtaza.more.about;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.IntentUtils;

import app.about.AboutClickListener;
import aqdz.qwej.rogc.R;

/**
 * About screen: the app's name and version, a back button (index 0), sharing the app (index 1)
 * and the app's system details page (any other index).
 */
public class DefAboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout's version line reads the app name, a space, then the version name.
        setContentView(R.layout.activity_def_about);
        ((TextView) findViewById(R.id.tvAboutVersion)).setText(
                getString(R.string.app_name) + " " + AppUtils.getAppVersionName());
        findViewById(R.id.ivAboutBack).setOnClickListener(new AboutClickListener(this, 0));
        findViewById(R.id.tvAboutShare).setOnClickListener(new AboutClickListener(this, 1));
        findViewById(R.id.tvAboutDetail).setOnClickListener(new AboutClickListener(this, 2));
    }

    public static void onBackClick(DefAboutActivity activity, View view) {
        activity.finish();
    }

    public static void onShareClick(DefAboutActivity activity, View view) {
        // The shared text is only the app's name.
        activity.startActivity(IntentUtils.getShareTextIntent(activity.getString(R.string.app_name)));
    }

    public static void onDetailClick(DefAboutActivity activity, View view) {
        // Opens the system settings page for this app's own package.
        activity.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(activity.getPackageName()));
    }
}
