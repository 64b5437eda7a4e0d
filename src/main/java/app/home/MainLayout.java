package app.home;

import android.view.View;
import android.widget.RelativeLayout;

import com.belritor.run.main.MainActivity;

import app.profiles.ProfileStore;
import app.model.ActivityType;
import app.model.Profile;
import app.run.config.PrefsStore;
import app.common.UiUtils;
import app.workout.ui.ProfilePanel;
import app.workout.ui.WorkoutState;

/**
 * MainLayout partitions the screen into 2 sections
 * the top portion for common UI Elements as defined by HeaderView,
 * the bottom section for the ViewPager which is managed by MainPager
 */
public final class MainLayout extends RelativeLayout {
    public final MainActivity activity;
    public final HeaderView header;
    public final MainPager pager;
    public Profile profile;
    public ActivityType typeInfo;

    public MainLayout(MainActivity ma) {
        super(ma);
        this.activity = ma;
        this.setBackgroundColor(UiUtils.backgroundColor);
        // The header is 16:9 of the width but at most a third of the screen height. On 1080x2340:
        // min(607.5, 772.2) gives 607, leaving 1733 for the pager.
        int height = (int) Math.min(UiUtils.screenWidth/16f*9f, UiUtils.screenHeight*0.33);


        //Main layout full screen width (portrait), paged view is below header
        int viewPagerHeight = UiUtils.screenHeight - height;

        this.header = new HeaderView(ma, this, height);
        this.header.setId(View.generateViewId());

        this.addView(this.header);

        this.pager = new MainPager(ma, this, viewPagerHeight);
        this.pager.setId((View.generateViewId()));
        //Assign layout params
        LayoutParams pagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pagerParams.addRule(BELOW, this.header.getId());

        this.addView(this.pager, pagerParams);
    }

    /**
     * Shows the profile panel on the first page with the header reduced to its tab strip
     */
    public final void showProfile(boolean b) {
        this.header.showHeaderOnly();
        this.pager.weekView.mode = WorkoutState.WorkoutMode.PROFILE;
        ProfilePanel profilePanel = this.pager.weekView.profilePanel;
        MainActivity activity = profilePanel.activity;
        profilePanel.profiles = ProfileStore.loadProfiles(activity, profilePanel.theme);
        // When b is true, or there is no theme, the first row is forced; otherwise the saved row
        // is restored.
        int i = (b || profilePanel.theme == null) ? 0 : PrefsStore.getInt2(
                0, activity, "state_profile_row");
        profilePanel.selectedIndex = i;
        // The saved row falls back to 0 if it no longer exists after reloading, or if it is above
        // 0 with no purchase recorded.
        if (i >= profilePanel.profiles.size() || (profilePanel.selectedIndex > 0 && !PrefsStore.hasAnyIabPurchase(activity))) {
            // Go back to the first row
            profilePanel.selectedIndex = 0;
            PrefsStore.putInt(0, activity, "state_profile_row");
        }
        profilePanel.refreshLayout();
        profilePanel.selectProfile(profilePanel.selectedIndex, true);

        this.pager.weekView.refresh();
        // The profile panel lives on page 0, so tab 0 is both stored and shown.
        PrefsStore.putInt(0, this.pager.activity, "state_selected_tab");
        this.pager.setCurrentItem(0);
    }

}
