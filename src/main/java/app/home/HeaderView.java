/*
 * Builds the header shown above the pager, at a height i given by the caller, with each inner size
 * taken as a fraction of i or of the screen width. Children are placed with RelativeLayout rules,
 * so any view named in an ABOVE, BELOW or RIGHT_OF rule gets an id and is added first. A dark
 * strip along the bottom holds six clickable tab cells; each TabClickListener stores its index,
 * switches the MainPager page and calls selectPage to show that cell's marker. updateText fills
 * the texts and the goal bar from PrefsStore for the current profile. showAll and showHeaderOnly
 * switch between the full header and the reduced one.
 */
package app.home;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import java.util.ArrayList;

import app.model.ActivityType;
import app.model.Level;
import app.model.Profile;
import app.run.config.PrefsStore;
import app.common.AppFont;
import app.common.UiUtils;
import app.workout.ui.WorkoutState;

/**
 * Header above the pager: background image, level, week/day and goal texts, the goal
 * progress bar and the strip of six tab cells.
 */
public final class HeaderView extends RelativeLayout {
    public final MainActivity activity;
    /**
     * The MainLayout that owns this header; tab clicks reach the MainPager through its pager
     * field.
     */
    public final MainLayout pager;

    /**
     * SCRIM_COLOR fills the tab strip, and HIGHLIGHT_COLOR fills the full-length goal bar.
     */
    public static final int SCRIM_COLOR = Color.argb(175, 35, 38, 40);
    public static final int HIGHLIGHT_COLOR = Color.argb(50, 255, 255, 255);

    public final ImageView background;

    public final TextView levelText;
    public final TextView goalText;
    public final TextView percentText;
    public final TextView dayText;
    public final TextView weekText;
    /**
     * barFill is the full-width translucent bar (90% of the screen); barTrack sits on it from the
     * same left edge and is widened by updateText.
     */
    public final RelativeLayout barFill;
    public final RelativeLayout barTrack;
    public final RelativeLayout barContainer;
    public final RelativeLayout progressBar;

    public final ImageView icon0;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;

    /**
     * The six tab cells in index order; showAll and showHeaderOnly read them by index.
     */
    public final ArrayList<RelativeLayout> rowLayouts;
    /**
     * Despite the name, this holds the six selection markers made by createDivider, in tab order,
     * not the icons; selectPage indexes into it.
     */
    public final ArrayList<ImageView> rowImages;
    /**
     * Must be set before updateText runs, because updateText reads its maxValue directly and
     * passes it to PrefsStore.
     */
    public Profile profile;
    public ActivityType typeInfo;

    public HeaderView(MainActivity mainActivity, final MainLayout pagerParent, int i) {
        super(mainActivity);
        // Both lists hold exactly six entries once the constructor ends; the loop in showAll
        // counts to six and relies on that.
        this.rowLayouts = new ArrayList<>(6);
        this.rowImages = new ArrayList<>(6);
        this.activity = mainActivity;
        this.pager = pagerParent;
        // Example with i = 600: strip 150, marker 7 (7.5 truncated), bar band 72, level text 60,
        // stat texts 42 and bar thickness 9 pixels.
        int progressBarHeight = (int) (i * 0.25);
        int dividerHeight = (int) (progressBarHeight * 0.05);
        int barLayoutHeight = (int) (i * 0.12);
        int goalTextHeight = (int) (i * 0.1);
        int statsTextHeight = (int) (i * 0.07);
        int barFillHeight = (int) (barLayoutHeight * 0.125);
        // Roughly the combined width of the six tab cells (0.9 × screenWidth split six ways), so
        // the bar and the cells span about the same width.
        int barFillWidth = (int) (UiUtils.screenWidth * 0.9);
        // The header is as wide as the screen, exactly i high, and pinned to the parent's top.
        LayoutParams ownParams = new LayoutParams(UiUtils.screenWidth, i);
        ownParams.addRule(ALIGN_PARENT_TOP);
        setLayoutParams(ownParams);

        //background image
        background = new ImageView(mainActivity);
        background.setId(View.generateViewId());
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // In a right-to-left locale this mirrors the picture, while the view itself still fills
        // the whole header.
        if (UiUtils.isRtl()) {
            background.setScaleX(-1);
        }
        addView(background, new LayoutParams(UiUtils.screenWidth, i));

        // progressBar is the strip of six icons along the bottom (dark scrim overlay)
        progressBar = new RelativeLayout(mainActivity);
        progressBar.setId(View.generateViewId());
        progressBar.setBackgroundColor(SCRIM_COLOR);
        LayoutParams proloutParams = new LayoutParams(UiUtils.screenWidth, progressBarHeight);
        proloutParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(progressBar, proloutParams);

        //barContainer & children hold the goal progress bar; barTrack's width shows the reached percentage
        barContainer = new RelativeLayout(mainActivity);
        barContainer.setId(View.generateViewId());
        barContainer.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams barLayoutParams = new RelativeLayout.LayoutParams(
                UiUtils.screenWidth, barLayoutHeight);
        // Places the bar band directly on top of the tab strip, so the strip must already have its
        // id and be added.
        barLayoutParams.addRule(ABOVE, this.progressBar.getId());
        addView(this.barContainer, barLayoutParams);

        barFill = new RelativeLayout(mainActivity);
        barFill.setId(View.generateViewId());
        barFill.setBackgroundColor(HIGHLIGHT_COLOR);
        LayoutParams barparams = new LayoutParams(barFillWidth, barFillHeight);
        barparams.addRule(CENTER_IN_PARENT);
        this.barContainer.addView(this.barFill, barparams);

        barTrack = new RelativeLayout(mainActivity);
        barTrack.setId(View.generateViewId());
        RelativeLayout.LayoutParams barTrackLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, barFillHeight);
        // The 5% start and end margins make the track begin at the same x as barFill, which is 90%
        // wide and centered. A track width of W therefore covers the first W pixels of the bar.
        barTrackLayoutParams.addRule(CENTER_VERTICAL);
        barTrackLayoutParams.setMarginStart((int) (UiUtils.screenWidth * 0.05));
        barTrackLayoutParams.setMarginEnd((int) (UiUtils.screenWidth * 0.05));
        barContainer.addView(barTrack, barTrackLayoutParams);

        // percentText is positioned above the right end of the barContainer and reports the percentage
        percentText = new TextView(mainActivity);
        percentText.setId(View.generateViewId());
        // Stat texts use 7% of the header height in pixels, and the level text uses 10%.
        percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, statsTextHeight);
        percentText.setTypeface(AppFont.ROBOTO_REGULAR.getTypeface(mainActivity));
        percentText.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        percentText.setTextColor(UiUtils.textColor);
        RelativeLayout.LayoutParams percentLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        percentLayout.addRule(ABOVE, this.barContainer.getId());
        percentLayout.addRule(ALIGN_PARENT_END);
        percentLayout.setMarginEnd((int) (UiUtils.screenWidth * 0.05));
        this.addView(this.percentText, percentLayout);

        // goalText is positioned above the left end of the barContainer and reports the Goal
        goalText = new TextView(mainActivity);
        goalText.setId(View.generateViewId());
        goalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, statsTextHeight);
        goalText.setTypeface(AppFont.ROBOTO_REGULAR.getTypeface(mainActivity));
        goalText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        goalText.setTextColor(UiUtils.textColor);
        RelativeLayout.LayoutParams goalLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        goalLayout.addRule(ABOVE, this.barContainer.getId());
        goalLayout.addRule(ALIGN_PARENT_START);
        goalLayout.setMarginStart((int) (UiUtils.screenWidth * 0.05));
        this.addView(this.goalText, goalLayout);

        // levelText is positioned at the top of the screen
        levelText = new TextView(mainActivity);
        levelText.setId(View.generateViewId());
        levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, goalTextHeight);
        levelText.setTypeface(AppFont.ROBOTO_BOLD.getTypeface(mainActivity));
        levelText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        RelativeLayout.LayoutParams levelLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        levelLayout.addRule(ALIGN_PARENT_TOP);
        levelLayout.addRule(ALIGN_PARENT_START);
        levelLayout.setMarginStart((int) (UiUtils.screenWidth * 0.05));
        levelLayout.topMargin = (int) (UiUtils.screenWidth * 0.05);
        this.addView(this.levelText, levelLayout);

        // dayText is positioned between levelText and goalText on the left and reports
        // the current week and day
        dayText = new TextView(mainActivity);
        dayText.setId(View.generateViewId());
        dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, statsTextHeight);
        dayText.setTypeface(AppFont.ROBOTO_REGULAR.getTypeface(mainActivity));
        dayText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        dayText.setTextColor(UiUtils.textColor);
        RelativeLayout.LayoutParams dayLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dayLayout.addRule(BELOW, this.levelText.getId());
        dayLayout.addRule(ABOVE, this.goalText.getId());
        dayLayout.addRule(ALIGN_PARENT_START);
        dayLayout.setMarginStart((int) (UiUtils.screenWidth * 0.05));
        this.addView(this.dayText, dayLayout);

        // weekText is positioned between levelText and goalText on the right and reports
        // the level number and its name
        weekText = new TextView(mainActivity);
        weekText.setId(View.generateViewId());
        weekText.setTextSize(TypedValue.COMPLEX_UNIT_PX, statsTextHeight);
        weekText.setTypeface(AppFont.ROBOTO_REGULAR.getTypeface(mainActivity));
        weekText.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        weekText.setTextColor(UiUtils.textColor);
        RelativeLayout.LayoutParams weekLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        weekLayout.addRule(BELOW, this.levelText.getId());
        weekLayout.addRule(ABOVE, this.goalText.getId());
        weekLayout.addRule(ALIGN_PARENT_END);
        weekLayout.setMarginEnd((int) (UiUtils.screenWidth * 0.05));
        this.addView(this.weekText, weekLayout);

        //Settings icon imageView on the top-right of the header
        ImageView settingsButton = new ImageView(mainActivity);
        settingsButton.setId(View.generateViewId());
        settingsButton.setScaleType(ImageView.ScaleType.FIT_XY);
        settingsButton.setImageResource(R.mipmap.btn_settings);
        settingsButton.setAlpha(0.9f);
        if (UiUtils.isRtl()) {
            settingsButton.setScaleX(-1);
        }
        // With i = 600 the button is 66 pixels high and 116 wide (66 × 1.76), and it starts 60
        // pixels from the top, which is the level text's size.
        int buttonWidth = (int) (i * 0.11); //height of the settings button
        RelativeLayout.LayoutParams settingButtonLayoutParams = new RelativeLayout.LayoutParams(
                (int) (buttonWidth * 1.76), buttonWidth);
        settingButtonLayoutParams.addRule(ALIGN_PARENT_TOP);
        settingButtonLayoutParams.addRule(ALIGN_PARENT_END);
        settingButtonLayoutParams.topMargin = goalTextHeight;
        this.addView(settingsButton, settingButtonLayoutParams);
        // Type 0 makes ClickHandler open an InfoDialog for this header's activity, so the cast
        // there relies on this target being a HeaderView.
        settingsButton.setOnClickListener(new ClickHandler(this, 0));

        // six tab cells along the bottom strip, each with a centered icon and a selection
        // marker at its bottom edge
        int rowWidth = (int) (UiUtils.screenWidth * 0.9F / 6.0F);
        int imageLayoutHeight = (int) (progressBarHeight * 0.55);

        // Cell 0 ignores the parent id (-1) and takes the 5% left margin. Each later cell is
        // chained RIGHT_OF the one before, so the cells must be created in this order.
        RelativeLayout row0Layout = createRow(0, rowWidth, progressBarHeight, -1);
        icon0 = createIcon(imageLayoutHeight);
        row0Layout.addView(icon0);
        ImageView divider0 = createDivider(rowWidth, dividerHeight);
        row0Layout.addView(divider0);

        RelativeLayout row1Layout = createRow(1, rowWidth, progressBarHeight, row0Layout.getId());
        icon1 = createIcon(imageLayoutHeight);
        row1Layout.addView(icon1);
        ImageView divider1 = createDivider(rowWidth, dividerHeight);
        row1Layout.addView(divider1);

        RelativeLayout row2Layout = createRow(2, rowWidth, progressBarHeight, row1Layout.getId());
        icon2 = createIcon(imageLayoutHeight);
        row2Layout.addView(icon2);
        ImageView divider2 = createDivider(rowWidth, dividerHeight);
        row2Layout.addView(divider2);

        RelativeLayout row3Layout = createRow(3, rowWidth, progressBarHeight, row2Layout.getId());
        icon3 = createIcon(imageLayoutHeight);
        row3Layout.addView(icon3);
        ImageView divider3 = createDivider(rowWidth, dividerHeight);
        row3Layout.addView(divider3);

        RelativeLayout row4Layout = createRow(4, rowWidth, progressBarHeight, row3Layout.getId());
        icon4 = createIcon(imageLayoutHeight);
        row4Layout.addView(icon4);
        ImageView divider4 = createDivider(rowWidth, dividerHeight);
        row4Layout.addView(divider4);

        RelativeLayout row5Layout = createRow(5, rowWidth, progressBarHeight, row4Layout.getId());
        icon5 = createIcon(imageLayoutHeight);
        row5Layout.addView(icon5);
        ImageView divider5 = createDivider(rowWidth, dividerHeight);
        row5Layout.addView(divider5);

        // The cells go into the strip, which is the same parent as the ids their RIGHT_OF rules
        // name.
        progressBar.addView(row0Layout);
        progressBar.addView(row1Layout);
        progressBar.addView(row2Layout);
        progressBar.addView(row3Layout);
        progressBar.addView(row4Layout);
        progressBar.addView(row5Layout);

        rowLayouts.add(row0Layout);
        rowLayouts.add(row1Layout);
        rowLayouts.add(row2Layout);
        rowLayouts.add(row3Layout);
        rowLayouts.add(row4Layout);
        rowLayouts.add(row5Layout);

        // Markers are stored in tab order, so index i of rowImages belongs to index i of
        // rowLayouts and to tab i.
        rowImages.add(divider0);
        rowImages.add(divider1);
        rowImages.add(divider2);
        rowImages.add(divider3);
        rowImages.add(divider4);
        rowImages.add(divider5);
    }

    /**
     * Creates one empty tab cell, elementWidth by rowHeight, and attaches a TabClickListener for
     * rowIndex; callers add the icon and the marker.
     */
    public final RelativeLayout createRow(int rowIndex, int elementWidth,int rowHeight,  int parent) {
        RelativeLayout base = new RelativeLayout(activity);
        base.setId(View.generateViewId());

        LayoutParams params = new LayoutParams(elementWidth, rowHeight);

        // Only cell 0 is pinned to the parent, at its left edge after a 5% margin; the others hang
        // off their predecessor.
        if (rowIndex == 0) {
            params.leftMargin = (int) (UiUtils.screenWidth * 0.05);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            params.addRule(RelativeLayout.RIGHT_OF, parent);
        }
        base.setLayoutParams(params);
        base.setOnClickListener(new HeaderView.TabClickListener(rowIndex));
        return base;
    }

    /**
     * Builds a tab's selection marker: hidden at first, as wide as the cell and aligned to its
     * bottom edge. selectPage shows it later.
     */
    public final ImageView createDivider(int elementWidth,int rowHeight) {
        ImageView divider = new ImageView(this.activity);
        divider.setId(View.generateViewId());
        divider.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(elementWidth, rowHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        divider.setLayoutParams(params);

        return divider;
    }

    /**
     * A square icon of the given side, centered in its cell; FIT_XY stretches the image to fill
     * that square.
     */
    public final ImageView createIcon( int height) {
        ImageView imageView0 = new ImageView(this.activity);
        imageView0.setId(View.generateViewId());
        imageView0.setScaleType(ImageView.ScaleType.FIT_XY);

        LayoutParams params = new RelativeLayout.LayoutParams(height, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView0.setLayoutParams(params);

        return imageView0;
    }

   public final class TabClickListener implements View.OnClickListener {
        public final int index;
        public TabClickListener(int pos) {
            index = pos;
        }

        @Override
        public final void onClick(View v)
        {
            // Clicks are ignored while page 0 shows the profile panel, while a test runs, and
            // while a workout runs, so none of those screens can be left through the tabs.
            MainPager mainPager = pager.pager;
            if (mainPager.getCurrentItem() == 0 && mainPager.weekView.getCurrentState() == WorkoutState.WorkoutMode.PROFILE)
                return;
            if (!mainPager.inTestState()) {
                if (mainPager.weekView.getCurrentState() == WorkoutState.WorkoutMode.WORKOUT)
                    return;
                // The index is saved under state_selected_tab before the page changes; selectPage
                // then moves the marker to the same index.
                PrefsStore.putInt(this.index, mainPager.activity, "state_selected_tab");
                mainPager.setCurrentItem(this.index);
                selectPage(this.index);
            }
        }
    }

    /**
     * Shows the selection marker under the tab at the given index and hides the others
     */
    public final void selectPage(int index) {
        // Any index outside 0 to 5 hides every marker.
        for (int i = 0; i < rowImages.size(); i++) {
            if (i == index) {
                rowImages.get(i).setVisibility(View.VISIBLE);
            } else {
                rowImages.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set visibility of all header elements shown in the main view
     */
    public final void showAll() {
        background.setVisibility(View.VISIBLE);
        levelText.setVisibility(View.VISIBLE);
        goalText.setVisibility(View.VISIBLE);
        percentText.setVisibility(View.VISIBLE);
        dayText.setVisibility(View.VISIBLE);
        weekText.setVisibility(View.VISIBLE);
        barContainer.setVisibility(View.VISIBLE);
        barTrack.setVisibility(View.VISIBLE);
        barFill.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // All markers are made visible here, and selectPage(0) then hides all but the first, so
        // the order of these two steps matters.
        for (int i = 0; i < 6; i++) {
            rowLayouts.get(i).setVisibility(View.VISIBLE);
            rowImages.get(i).setVisibility(View.VISIBLE);
        }
        selectPage(0);
        invalidate();
    }

    /**
     * Show limited header view
     */
    public final void showHeaderOnly() {
        background.setVisibility(View.VISIBLE);
        levelText.setVisibility(View.VISIBLE);
        // Hides the stats, the goal bar and every marker, while keeping the background, the level
        // text and the clickable tab cells.
        goalText.setVisibility(View.GONE);
        percentText.setVisibility(View.GONE);
        dayText.setVisibility(View.GONE);
        weekText.setVisibility(View.GONE);
        barContainer.setVisibility(View.GONE);
        barTrack.setVisibility(View.GONE);
        barFill.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < rowImages.size(); i++) {
            rowLayouts.get(i).setVisibility(View.VISIBLE);
            rowImages.get(i).setVisibility(View.GONE);
        }
        invalidate();
    }

    /**
     * updateText handles day, week, level, goals, percentage details
     */
    public final void updateText() {
        // dayText gets two lines, week then day, each written as label, colon and the stored value
        // for the profile.
        StringBuilder sb = new StringBuilder();
        Resources resource = activity.getResources();
        sb.append(resource.getString(R.string.app_header_week));
        sb.append(": ");
        sb.append(PrefsStore.getCurrentWeek(activity, profile));
        sb.append('\n');
        sb.append(resource.getString(R.string.app_header_day));
        sb.append(": ");
        sb.append(PrefsStore.getCurrentDay(activity, profile));
        String s = sb.toString();
        this.dayText.setText(s);
        // The stored level is printed as a number and also selects the Level whose name resource
        // forms the second line.
        int level = PrefsStore.getLevel(activity, this.profile);
        String s2 = resource.getString(R.string.lbl_level) + " " + level + "\n"
                + resource.getString(Level.byNumber(level).getNameRes());
        this.weekText.setText(s2);
        //Get the goal reps
        int goalReps = profile.maxValue;
        //Get the last reps
        int lastTest = PrefsStore.getLastTest(activity, profile);
        // Example: a last test of 45 against a goal of 50 gives 90. 199 of 200 rounds to 100,
        // which the check below turns into 99. 250 of 200 gives 125, capped to 100. A goalReps of
        // zero does not throw, because the division is done in double.
        int percent = (int) Math.round((lastTest * 1.00) / goalReps * 100);
        percent = percent > 100 ? 100 : percent;
        //If last reps less than goal reps then set percentage sign as 99.
        if ((lastTest < goalReps) && percent == 100 )
            percent = 99;
        String valueAsString = String.valueOf(goalReps);
        // The goal label shows goalReps formatted by UiUtils.formatTime.
        String repString = UiUtils.formatTime(goalReps);
        this.goalText.setText(resource.getString(R.string.app_header_goal) + ": " + repString);
        this.percentText.setText(percent + " %");
        // Example: on a 1080-pixel screen the bar is 972 wide, so 90% sets the track's minimum
        // width to 874 pixels.
        int filledWidth = (int) ((int) (UiUtils.screenWidth * 0.9) / 100.0F * percent);
        this.barTrack.setMinimumWidth(filledWidth);
    }
}
