/*
 * Lays out the workout plan screen. A title comes first, then three day tiles with thin "rest"
 * divider rows between them, and finally a test tile, all stacked with RelativeLayout BELOW rules.
 * The constructor only builds the views. updateTiles fills them from stored preferences for the
 * profile in plan, which has to be assigned first. Each DayTile's start icon shows whether its day
 * is done, locked or open. startWorkout writes the starting workout state, switches the workout
 * tab into workout mode and starts the workout service. The test tile's start icon appears only
 * once all three days are done.
 */
package app.workout.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.application.PowerApp;
import com.belritor.run.main.MainActivity;

import app.run.config.PrefsStore;
import app.billing.FreeWeeksDialog;
import app.home.MainLayout;
import app.control.ServiceStarter;
import app.common.AppFont;
import app.common.UiUtils;
import app.model.ActivityType;
import app.model.Profile;

/*
 *   Class to show workout plan
 */
public final class WorkoutPlanView extends RelativeLayout {
    
    public final MainActivity activity;
    /**
     * Pixel size of the rest labels, also used to offset the rest rows. It must be set before
     * createRestRow runs.
     */
    public final int labelSize;
    public final TextView titleView;
    public final DayTile dayTileOne;
    public final DayTile dayTileTwo;
    public final DayTile dayTileThree;
    public final TestTile testTile;
    /**
     * Common height of every tile, derived from the width given to the constructor.
     */
    public final int tileHeight;
    /**
     * Profile whose stored workout data the tiles show. The constructor leaves it unset, so it has
     * to be assigned before updateTiles or startWorkout.
     */
    public Profile plan;
    public ActivityType planType;
    /**
     * Assigned inside the TestTile constructor.
     */
    public ImageView testImage;
    public TextView testLabel;
    /**
     * Divider rows, each drawn over the lower edge of one tile.
     */
    public final RelativeLayout restRowOne;
    public final RelativeLayout restRowTwo;
    public final RelativeLayout restRowThree;

    public WorkoutPlanView(final int viewWidth, final MainActivity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(Color.TRANSPARENT);
        this.titleView = UiUtils.createTitle(R.string.tab_workout_plan_title, activity);
        addView(this.titleView);
        this.labelSize = UiUtils.dp(14);
        // A quarter of the width left after the outer margin and half the inner margin. For
        // example, viewWidth 1080, outerMargin 40 and margin 32 give (1080 - 40 - 16) / 4 = 256.
        this.tileHeight = (int) ((viewWidth
                                - UiUtils.outerMargin
                                - UiUtils.margin / 2) / 4d);

        this.dayTileOne = new DayTile(activity, 1, this.tileHeight);
        // The id is generated before the next tile's BELOW rule refers to it; without an id that
        // rule has nothing to anchor to.
        this.dayTileOne.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(UiUtils.screenWidth, this.tileHeight);
        lp1.addRule(RelativeLayout.BELOW, this.titleView.getId());
        addView(this.dayTileOne, lp1);

        // This row uses the same anchor as dayTileOne but is pushed down by tileHeight minus
        // labelSize. It therefore starts labelSize above that tile's bottom edge and lands on the
        // boundary with the next tile.
        this.restRowOne = createRestRow(this.titleView.getId());
        addView(this.restRowOne);

        this.dayTileTwo = new DayTile(activity, 2, this.tileHeight);
        this.dayTileTwo.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(UiUtils.screenWidth, this.tileHeight);
        lp2.addRule(RelativeLayout.BELOW, this.dayTileOne.getId());
        addView(this.dayTileTwo, lp2);

        this.restRowTwo = createRestRow(this.dayTileOne.getId());
        addView(this.restRowTwo);

        this.dayTileThree = new DayTile(activity, 3, this.tileHeight);
        this.dayTileThree.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(UiUtils.screenWidth, this.tileHeight);
        lp3.addRule(RelativeLayout.BELOW, this.dayTileTwo.getId());
        addView(this.dayTileThree, lp3);

        this.restRowThree = createRestRow(this.dayTileTwo.getId());
        addView(this.restRowThree);

        // The test tile follows dayTileThree, so restRowThree sits on the boundary between them.
        this.testTile = new TestTile(activity, this.tileHeight);
        this.testTile.setId(View.generateViewId());
        RelativeLayout.LayoutParams lpTest = new RelativeLayout.LayoutParams(UiUtils.screenWidth, this.tileHeight);
        lpTest.addRule(RelativeLayout.BELOW, this.dayTileThree.getId());
        addView(this.testTile, lpTest);
    }

    public final RelativeLayout createRestRow(final int belowId) {
        // Line thickness is 1.5 times the density, truncated, with a minimum of 2 pixels. Density
        // 1 gives 2, and density 3 gives 4.
        final int lineHeight = (int) (UiUtils.density * 1.5d < 2 ? 2 : UiUtils.density * 1.5d);
        final RelativeLayout row = new RelativeLayout(activity);
        row.setId(View.generateViewId());
        final RelativeLayout.LayoutParams rowLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        rowLp.addRule(RelativeLayout.BELOW, belowId);
        // Reads tileHeight and labelSize, which the constructor sets before its first call here.
        rowLp.topMargin = this.tileHeight - this.labelSize;
        row.setLayoutParams(rowLp);

        final TextView restLabel = new TextView(activity);
        restLabel.setId(View.generateViewId());
        restLabel.setTextColor(UiUtils.textColor);
        restLabel.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
        restLabel.setText(R.string.tab_workout_plan_day_rest);
        restLabel.setGravity(Gravity.CENTER);
        restLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.labelSize);
        final RelativeLayout.LayoutParams labelLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The side margins keep a gap between the text and the lines. The bottom margin of half
        // the label size lifts the text slightly.
        labelLp.setMargins(UiUtils.margin / 2, 0, UiUtils.margin / 2, this.labelSize / 2);
        row.addView(restLabel, labelLp);

        final ImageView leftLine = new ImageView(activity);
        leftLine.setId(View.generateViewId());
        // White at alpha 80 of 255, so the line stays faint over the background.
        leftLine.setBackgroundColor(Color.argb(80, 255, 255, 255));
        final RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                lineHeight);
        // START_OF and END_OF follow the layout direction. The two lines fill the space on either
        // side of the label, so the label appears cut into one divider.
        leftLp.addRule(RelativeLayout.START_OF, restLabel.getId());
        leftLp.addRule(RelativeLayout.CENTER_VERTICAL);        
        leftLp.setMarginStart(UiUtils.margin);
        row.addView(leftLine, leftLp);

        final ImageView rightLine = new ImageView(activity);
        rightLine.setId(View.generateViewId());
        rightLine.setBackgroundColor(Color.argb(80, 255, 255, 255));
        final RelativeLayout.LayoutParams rightLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                lineHeight);
        rightLp.addRule(RelativeLayout.END_OF, restLabel.getId());
        rightLp.setMarginEnd(UiUtils.margin);
        rightLp.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(rightLine, rightLp);

        return row;
    }

    /**
     * Turns space-separated integers into formatted times, three per line. With t as
     * UiUtils.formatTime, "60 90 120 150" gives t(60), t(90) and t(120) separated by three spaces,
     * a newline after the third, then t(150) followed by three spaces. Null or empty input gives
     * "". A token that is not an integer throws NumberFormatException from Integer.parseInt; this
     * includes the empty token between two adjacent spaces.
     */
    public static String formatWorkoutValues(final WorkoutPlanView self, final String input) {
        String formatted = "";
        if (input != null && !"".equals(input)) {
            final String[] values = input.split(" ");
            for (int i = 0; i < values.length; i++) {
                final int value = Integer.parseInt(values[i]);
                formatted = formatted + UiUtils.formatTime(value);
                // Only index 2 is followed by a newline. Every other value, including the last
                // one, is followed by three spaces.
                if (i != 2) {
                    formatted += "   ";
                }
                if (i == 2) {
                    formatted += "\n";
                }
            }
        }

        return formatted;
    }

    public final void updateTiles() {
        // Day numbers get the size that fits a single character into 40 percent of the tile height
        // and 15 percent of the screen width. Detail text uses 55 percent of that size.
        final float textSize = UiUtils.fitTextSize("X", (int) (this.tileHeight * 0.4), (int) (UiUtils.screenWidth * 0.15f), AppFont.ROBOTO_LIGHT.getTypeface(this.activity));
        final float textSize2 = textSize * (0.55f);

        // All three tiles receive the same two sizes, so their text matches.
        dayTileOne.updateContent(textSize, textSize2);
        this.dayTileTwo.updateContent(textSize, textSize2);
        dayTileThree.updateContent(textSize, textSize2);

        // if all 3 days were done then show start button on test tile
        final ImageView testTileButton = this.testTile.startButton;
        // Each check reads the plan field, so plan has to be set. If any day is not done, the
        // transparent image hides the test start icon.
        if (PrefsStore.isWorkoutDayDone(this.activity, this.plan, 1) && PrefsStore.isWorkoutDayDone(this.activity, this.plan, 2) && PrefsStore.isWorkoutDayDone(this.activity, this.plan, 3)) {
            testTileButton.setImageResource(R.mipmap.btn_start);
        } else {
            testTileButton.setImageResource(R.mipmap.transparent);
        }

        // A horizontal scale of -1 mirrors the icon for right-to-left layouts.
        if (UiUtils.isRtl()) {
            testTileButton.setScaleX(-1f);
        }
    }

    public final class DayTile extends RelativeLayout {
        /**
         * Day number, 1 to 3. It selects this tile's stored keys and decides which previous day
         * must be done.
         */
        public final int day;
        public final TextView dayNumberView;
        public final ImageView startButton;
        public final TextView detailView;
        public final TextView restView;

        /**
         * Sizes come from the tile height. With viewHeight 256, the label box is 102 high, the
         * start icon is 166 by 79, and the padding is 25.
         */
        public DayTile(final MainActivity activity, final int day, final int viewHeight) {
            super(activity);
            this.day = day;

            final int viewHeight1 = (int) (viewHeight * 0.4d);
            final int viewWidth1 = (int) (UiUtils.screenWidth * 0.15f);

            final int buttonHeight = (int) (viewHeight * 0.65d);
            final int buttonWidth = (int) (buttonHeight * 0.48d);

            final int bottomPadding = (int) (viewHeight * 0.1d);

            // main label
            final String s = activity.getString(R.string.tab_workout_plan_day);
            final int labelTextSize = (int) (viewHeight * 0.18d);
            // The label size starts at 18 percent of the tile height, is fitted into the label box
            // width, and is truncated to whole pixels. The rest text below reuses this size.
            final float textSize = (int) UiUtils.fitTextSize(s, labelTextSize, viewWidth1, AppFont.ROBOTO_LIGHT.getTypeface(activity));
            final TextView dayLabel = new TextView(activity);
            dayLabel.setId(View.generateViewId());
            dayLabel.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
            dayLabel.setTextColor(UiUtils.textColor);
            dayLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            dayLabel.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            dayLabel.setText(R.string.tab_workout_plan_day);
            final RelativeLayout.LayoutParams dayLabelLp = new RelativeLayout.LayoutParams(
                    viewWidth1, viewHeight1);
            dayLabelLp.addRule(RelativeLayout.ALIGN_PARENT_START);
            dayLabelLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dayLabelLp.setMargins(0, 0, 0, 0);
            dayLabelLp.setMarginStart(UiUtils.margin);
            addView(dayLabel, dayLabelLp);

            // day text
            this.dayNumberView = new TextView(activity);
            this.dayNumberView.setId(View.generateViewId());
            this.dayNumberView.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
            this.dayNumberView.setTextColor(UiUtils.textColor);
            this.dayNumberView.setGravity(Gravity.CENTER);
            this.dayNumberView.setAllCaps(true);
            this.dayNumberView.setText(String.valueOf(day));
            final RelativeLayout.LayoutParams dayTextLp = new RelativeLayout.LayoutParams(
                    viewWidth1, LayoutParams.MATCH_PARENT);
            dayTextLp.addRule(RelativeLayout.ALIGN_PARENT_START);
            // The number takes the height above the "day" label, pushed down by bottomPadding. Its
            // text size is set later by updateContent.
            dayTextLp.addRule(RelativeLayout.ABOVE, dayLabel.getId());
            dayTextLp.setMargins(0, bottomPadding, 0, 0);
            dayTextLp.setMarginStart(UiUtils.margin);
            addView(this.dayNumberView, dayTextLp);

            // start button
            this.startButton = new ImageView(activity);
            this.startButton.setId(View.generateViewId());
            // This is the initial icon only; updateContent replaces it with the done, locked or
            // start image.
            this.startButton.setImageResource(R.mipmap.btn_start);
            this.startButton.setScaleType(ScaleType.CENTER_CROP);
            this.startButton.setAlpha(0.8f);
            final RelativeLayout.LayoutParams buttonLp = new RelativeLayout.LayoutParams(
                    buttonWidth, buttonHeight);
            buttonLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            buttonLp.addRule(RelativeLayout.CENTER_VERTICAL);                
            buttonLp.setMargins(0, 0, 0, bottomPadding);
            buttonLp.setMarginEnd(UiUtils.margin / 2);
            addView(this.startButton, buttonLp);

            // rest text
            this.restView = new TextView(activity);
            this.restView.setId(View.generateViewId());            
            this.restView.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
            this.restView.setTextColor(UiUtils.textColor);
            this.restView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            this.restView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            final RelativeLayout.LayoutParams restViewLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, viewHeight1);
            restViewLp.addRule(RelativeLayout.END_OF, dayLabel.getId());
            restViewLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            restViewLp.setMargins(0, 0, 0, 0);
            restViewLp.setMarginStart(UiUtils.margin / 2);
            addView(this.restView, restViewLp);

            // exec details
            this.detailView = new TextView(activity);
            this.detailView.setId(View.generateViewId());
            this.detailView.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
            this.detailView.setTextColor(UiUtils.textColor);            
            this.detailView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // The details fill the space between the label column and the start icon, above the
            // rest text.
            final RelativeLayout.LayoutParams detailListLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            detailListLp.addRule(RelativeLayout.END_OF, dayLabel.getId());
            detailListLp.addRule(RelativeLayout.START_OF, this.startButton.getId());
            detailListLp.addRule(RelativeLayout.ABOVE, this.restView.getId());
            detailListLp.setMargins(0, bottomPadding, 0, 0);
            detailListLp.setMarginStart(UiUtils.margin / 2);
            addView(this.detailView, detailListLp);
        }
        
        /**
         * The gate is checked first, then the paywall, then the background restriction. Only after
         * those does the method write the starting state, flag the session, update the workout tab
         * and start the service. If any check fails, nothing is written.
         */
        public final void startWorkout() {
            final MainActivity activity = WorkoutPlanView.this.activity;

            // only an open day whose previous day is done can be started
            if (!PrefsStore.isWorkoutDayDone(activity, WorkoutPlanView.this.plan, this.day) && (this.day == 1 || PrefsStore.isWorkoutDayDone(activity, WorkoutPlanView.this.plan, this.day - 1)) && UiUtils.canStartTest(activity)) {
                final int appMode = PowerApp.appType;
                final Profile runProfile = PrefsStore.loadSelectedProfile(activity, ActivityType.RUN);
                // Without any purchase, the free weeks dialog appears instead once the selected
                // run profile's current week is above the stored FREE_WEEKS limit. If no limit is
                // stored, the default 9999 is used.
                if (!PrefsStore.hasAnyIabPurchase(activity)
                        && PrefsStore.getCurrentWeek(activity, runProfile) > activity.getSharedPreferences("powerups_run_prefs", Context.MODE_PRIVATE).getInt("FREE_WEEKS", 9999)) {
                    new FreeWeeksDialog(activity).show();
                    return;
                }

                // If checkBackgroundRestriction returns true, the start is abandoned before any
                // state is written.
                if (activity.checkBackgroundRestriction()) {
                    return;
                }
                
                // These writes reset the stored workout state for this day: the started flag, the
                // day number, empty actual work, repetition 0, not complete, not paused, in rest,
                // and a value of 90. They happen before the tab refresh and the service start
                // below.
                PrefsStore.putInt(1, activity, "state_workout_started");
                PrefsStore.putInt(this.day, activity, "state_workout_day");
                PrefsStore.putString(activity, "state_workout_actual_work", "");
                PrefsStore.putInt(0, activity, "state_workout_rep_num");
                PrefsStore.putInt(0, activity, "service_workout_complete");
                PrefsStore.putInt(0, activity, "service_is_paused");
                PrefsStore.putInt(1, activity, "service_is_rest");
                PrefsStore.putInt(90, activity, "state_workout_value");
                PrefsStore.putInt(0, activity, "state_workout_actual_value");
                // As onResume would: the timer service posts screen updates only while a session
                // is flagged active.
                MainActivity.isSessionActive = true;

                // The workout tab is reached through the main layout's pager. refresh runs before
                // the mode is set, and applyMode then applies WORKOUT.
                final MainLayout viewController = activity.mainLayout.profile;
                final WorkoutState workoutTab = viewController.pager.weekView;
                workoutTab.workoutView.refresh();
                workoutTab.mode = WorkoutState.WorkoutMode.WORKOUT;
                workoutTab.applyMode();
                
                // The service is started only after the stored state and the tab have been
                // updated.
                ServiceStarter.startWorkoutService(activity);

                PrefsStore.hasAnyIabPurchase(activity);
            }
        }

        /**
         * Fills the tile from the plan's stored data. The rest time comes from the key built from
         * "workout_day_rest_", the day number and the profile suffix, and defaults to 0.
         */
        public final void updateContent(final float textSize, final float textSize2) {
            final Context context = WorkoutPlanView.this.activity;
            final Profile profile = WorkoutPlanView.this.plan;

            final int rest = PrefsStore.getInt2(0, context, "workout_day_rest_" + this.day + PrefsStore.profileSuffix(profile));
            String s = context.getString(R.string.tab_workout_plan_rest);
            s = s + " " + UiUtils.formatTime(rest);
            this.restView.setText(s);
            // Allows the formatted work to wrap, capped at two lines.
            this.detailView.setSingleLine(false);
            this.detailView.setMaxLines(2);
            // There are three states. A done day shows its actual work and the done icon. A later
            // day whose previous day is not done shows its planned work with a transparent icon.
            // Day 1, or a day after a done one, shows its planned work and the start icon. For
            // example, with day 1 done and day 2 not, day 2 is open and day 3 is locked.
            if (PrefsStore.isWorkoutDayDone(context, WorkoutPlanView.this.plan, this.day)) {
                final String actualWork = PrefsStore.getWorkoutDayActual(context, WorkoutPlanView.this.plan, this.day);
                this.detailView.setText(formatWorkoutValues(WorkoutPlanView.this, actualWork));

                this.startButton.setImageResource(R.mipmap.btn_done_run);

            } else {
                if (this.day != 1 && !PrefsStore.isWorkoutDayDone(context, WorkoutPlanView.this.plan, this.day - 1)) {
                    final String work = PrefsStore.getWorkoutDayWork(context, WorkoutPlanView.this.plan, this.day);
                    this.detailView.setText(formatWorkoutValues(WorkoutPlanView.this, work));

                    this.startButton.setImageResource(R.mipmap.transparent);

                } else {
                    final String work = PrefsStore.getWorkoutDayWork(context, WorkoutPlanView.this.plan, this.day);
                    this.detailView.setText(formatWorkoutValues(WorkoutPlanView.this, work));

                    this.startButton.setImageResource(R.mipmap.btn_start);
                }
            }

            if (UiUtils.isRtl()) {
                this.startButton.setScaleX(-1f);
            }

            // Both sizes come from updateTiles, so they are shared by all three tiles.
            dayNumberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
        }
    }

    public final class TestTile extends RelativeLayout {
        public final ImageView startButton;

        /**
         * Uses the same size ratios as DayTile, except that the title's starting text size is 17
         * percent of the tile height.
         */
        public TestTile(final MainActivity activity, final int viewHeight) {
            super(activity);

            final int viewHeight1 = (int) (viewHeight * 0.4d);
            final int viewWidth1 = (int) (UiUtils.screenWidth * 0.15f);

            final int buttonHeight = (int) (viewHeight * 0.65d);
            final int buttonWidth = (int) (buttonHeight * 0.48d);

            final int bottomPadding = (int) (viewHeight * 0.1d);
            
            final String s = activity.getString(R.string.tab_workout_plan_test);
            final int labelTextSize = (int) (viewHeight * 0.17d);
            final float textSize = (int) UiUtils.fitTextSize(s, labelTextSize, viewWidth1, AppFont.ROBOTO_LIGHT.getTypeface(activity));
            final TextView testTitle = new TextView(activity);
            testTitle.setId(View.generateViewId());
            testTitle.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
            testTitle.setTextColor(UiUtils.textColor);
            testTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            testTitle.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            testTitle.setText(R.string.tab_workout_plan_test);
            final RelativeLayout.LayoutParams testLabelLp = new RelativeLayout.LayoutParams(viewWidth1, viewHeight1);
            testLabelLp.setMargins(0, 0, 0, 0);
            testLabelLp.setMarginStart(UiUtils.margin);
            testLabelLp.addRule(RelativeLayout.ALIGN_PARENT_START);
            testLabelLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(testTitle, testLabelLp);            
            
            // testImage and testLabel belong to the outer WorkoutPlanView, so this constructor
            // fills those fields. It sets no image or text on them.
            testImage = new ImageView(activity);
            testImage.setId(View.generateViewId());
            testImage.setScaleType(ScaleType.CENTER_INSIDE);
            final RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(viewWidth1, LayoutParams.MATCH_PARENT);
            iconLp.addRule(RelativeLayout.ALIGN_PARENT_START);
            iconLp.addRule(RelativeLayout.CENTER_VERTICAL);
            iconLp.addRule(RelativeLayout.ABOVE, testTitle.getId());
            iconLp.setMargins(0, bottomPadding, 0, 0);
            iconLp.setMarginStart(UiUtils.margin);
            addView(testImage, iconLp);
            
            // No image is set here; updateTiles assigns either the start image or the transparent
            // one.
            this.startButton = new ImageView(activity);
            this.startButton.setId(View.generateViewId());            
            this.startButton.setScaleType(ScaleType.CENTER_CROP);
            this.startButton.setAlpha(0.8f);
            final RelativeLayout.LayoutParams buttonLp = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
            buttonLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            buttonLp.addRule(RelativeLayout.CENTER_VERTICAL);
            buttonLp.setMargins(0, 0, 0, bottomPadding);
            buttonLp.setMarginEnd(UiUtils.margin / 2);
            addView(this.startButton, buttonLp);

            testLabel = new TextView(activity);
            testLabel.setId(View.generateViewId());
            testLabel.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
            testLabel.setTextColor(UiUtils.textColor);
            // The label uses the unfitted starting size labelTextSize, not the fitted title size.
            testLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
            testLabel.setGravity(Gravity.START | Gravity.TOP);
            
            final RelativeLayout.LayoutParams testLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The label sits between the icon column and the start icon, starting 1.2 times
            // bottomPadding from the top.
            testLp.setMargins(0, (int) (bottomPadding * 1.2d), 0, 0);
            testLp.addRule(RelativeLayout.END_OF, testImage.getId());
            testLp.addRule(RelativeLayout.START_OF, this.startButton.getId());
            testLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            testLp.setMarginStart(UiUtils.margin / 2);
            testLp.setMarginEnd(UiUtils.margin);
            addView(testLabel, testLp);
        }
    }
}
