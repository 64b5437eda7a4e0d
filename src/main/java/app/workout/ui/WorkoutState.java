/*
 * Switches one full-screen page between its workout screens. Every child screen is built once in
 * the constructor and stays attached; applyMode only flips each one between VISIBLE and GONE,
 * using three inputs: mode, activityType and whether the profile has a stored test result. reload
 * reads the selected profile, and refreshProfile picks WEEK or COMPLETE from that profile's last
 * test; both end in applyMode. Code that changes mode or activityType directly must call applyMode
 * or refresh afterwards.
 */
package app.workout.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.belritor.run.main.MainActivity;

import app.common.UiUtils;
import app.model.ActivityType;
import app.model.Profile;
import app.run.config.PrefsStore;

/**
 * Page 0 of MainPager. It holds the week plan, the profile panel, the test and workout screens and
 * the plan-complete view, and shows the ones that belong to its mode. Callers set mode, then call
 * applyMode.
 */
public final class WorkoutState extends RelativeLayout {
    public enum WorkoutMode { WEEK, PROFILE, TEST, WORKOUT, COMPLETE }

    public final MainActivity activity;
    /**
     * Decides which screens are used: JUMPS gets the stepper layouts, every other type gets the
     * timed views.
     */
    public ActivityType activityType = ActivityType.RUN;
    public Profile profile;
    /**
     * Starts at PROFILE, so the constructor's applyMode shows only the profile panel.
     */
    public WorkoutMode mode = WorkoutMode.PROFILE;
    public final WorkoutPlanView planView;
    public final ProfilePanel profilePanel;
    public final StartWorkoutLayout startView;
    public final TestPromptView testPromptView;
    public final TestWorkoutLayout testLayout;
    public final TestWorkoutView testView;
    public final WorkoutLayout workoutLayout;
    public final WorkoutView workoutView;
    public final CongratsView congratsView;

    /**
     * Children are added in this order, so in the RelativeLayout later ones draw above earlier
     * ones wherever both are visible.
     */
    public WorkoutState(int height, MainActivity activity) {
        super(activity);
        this.activity = activity;
        planView = add(new WorkoutPlanView(UiUtils.screenWidth, activity));
        profilePanel = add(new ProfilePanel(activity));
        // Set only here; nothing in this class updates it when activityType changes later.
        profilePanel.theme = activityType;
        startView = add(new StartWorkoutLayout(height, activity));
        // Before the first test the prompt sits at the foot of the start screen.
        testPromptView = new TestPromptView(activity);
        LayoutParams promptParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        promptParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(testPromptView, promptParams);
        testLayout = add(new TestWorkoutLayout(height, activity));
        testView = add(new TestWorkoutView(height, activity));
        workoutLayout = add(new WorkoutLayout(height, activity));
        workoutView = add(new WorkoutView(height, activity));
        congratsView = add(new CongratsView(activity));
        applyMode();
    }

    /**
     * Adds the view filling the whole page and returns it, so each final field can be assigned in
     * one expression.
     */
    private <T extends View> T add(T view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public WorkoutMode getCurrentState() {
        return mode;
    }

    /**
     * Shows the views of the mode and hides the others. The week shows the plan once the profile
     * has a test result, before that the start screen and the test prompt. The JUMPS type uses
     * the stepper screens instead of the timed ones.
     */
    public void applyMode() {
        boolean week = mode == WorkoutMode.WEEK;
        // Only WEEK mode looks at the test result. A stored last test of 0 or less counts as
        // untested, which gives the start screen instead of the plan.
        boolean tested = week && PrefsStore.getLastTest(activity, profile) > 0;
        boolean jumps = activityType == ActivityType.JUMPS;
        if (tested) planView.updateTiles();
        show(planView, tested);
        show(startView, week && !tested);
        // In WEEK mode this method does not set the prompt's visibility itself but calls the
        // prompt's own refresh; every other mode hides the prompt.
        if (week) testPromptView.refresh();
        else show(testPromptView, false);
        show(profilePanel, mode == WorkoutMode.PROFILE);
        show(testView, mode == WorkoutMode.TEST && !jumps);
        show(testLayout, mode == WorkoutMode.TEST && jumps);
        show(workoutView, mode == WorkoutMode.WORKOUT && !jumps);
        show(workoutLayout, mode == WorkoutMode.WORKOUT && jumps);
        show(congratsView, mode == WorkoutMode.COMPLETE);
    }

    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the current mode again. */
    public void refresh() {
        applyMode();
    }

    /**
     * Hands the profile to the plan and shows its week, or the plan-complete view once its last
     * test reached the goal (the rule saveTestResult uses).
     */
    public void refreshProfile() {
        planView.plan = profile;
        // Needs a non-null profile. Example: with maxValue 1500, a last test of 1500 gives
        // COMPLETE and a last test of 1499 gives WEEK.
        mode = PrefsStore.getLastTest(activity, profile) >= profile.maxValue ? WorkoutMode.COMPLETE : WorkoutMode.WEEK;
        applyMode();
    }

    /** Reads the selected profile again and shows its week. */
    public void reload() {
        // The profile is looked up for the current activityType, so set activityType before
        // calling this.
        profile = PrefsStore.loadSelectedProfile(activity, activityType);
        refreshProfile();
    }

    /** Leaves an interrupted test or workout, or a reset profile, for the profile's week. */
    public void reset() {
        reload();
    }
}
