/*
 * Routes a click to one of three static handlers on DefAboutActivity, picked by the index fixed at
 * construction, so one listener class can serve several views. Each handler receives the stored
 * activity together with the clicked view.
 */
package app.about;

import android.view.View;

import com.valtaza.more.about.DefAboutActivity;

public final class AboutClickListener implements View.OnClickListener {
    public final DefAboutActivity activity;
    public final int index;

    public AboutClickListener(DefAboutActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 goes to onBackClick and 1 to onShareClick; each case returns at once, so exactly
        // one handler runs per click.
        switch (this.index) {
            case 0:
                DefAboutActivity.onBackClick(this.activity, view);
                return;
            case 1:
                DefAboutActivity.onShareClick(this.activity, view);
                return;
            // Any index other than 0 or 1, including negatives, goes to onDetailClick.
            default:
                DefAboutActivity.onDetailClick(this.activity, view);
                return;
        }
    }
}
