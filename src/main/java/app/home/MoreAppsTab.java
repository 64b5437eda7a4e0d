/*
 * A RelativeLayout that stacks a title over a MoreAppsView and exposes both as fields so the
 * activity can fill the list.
 */
package app.home;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import app.common.UiUtils;

/**
 * Page 5: the title over the list of the other training apps, which MainActivity fills.
 */
public final class MoreAppsTab extends RelativeLayout {
    public final TextView titleView;
    public final MoreAppsView appList;

    public MoreAppsTab(MainActivity activity) {
        super(activity);
        setBackgroundColor(UiUtils.backgroundColor);
        titleView = UiUtils.createTitle(R.string.tab_moreapps_title, activity);
        addView(titleView);
        appList = new MoreAppsView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The list takes the height left under the title instead of overlapping it; the rule needs
        // the title to have an id.
        params.addRule(BELOW, titleView.getId());
        addView(appList, params);
    }
}
