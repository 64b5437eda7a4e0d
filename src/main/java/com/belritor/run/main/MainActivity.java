/*
 * Sets up and runs the Run exercise screen. onCreate measures the display into UiUtils globals and
 * builds a HomeView, then points every tab at the Run activity type. It also restores a test or
 * workout that the prefs mark as started, restarting its timer service when needed. Session state
 * lives in the powerups_run_prefs SharedPreferences (state_test_started, state_workout_started,
 * state_test_value, state_selected_profile and more), which startTest, saveTestResult and the back
 * handler read and write. applySelectedApp has to run before applyProfile, because applyProfile
 * reloads the profile through the type fields that applySelectedApp sets.
 */
package com.belritor.run.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import foreground.ForegroundHelper;
import com.google.android.gms.internal.consent_sdk.w_2;
import com.belritor.run.R;
import com.belritor.run.services.TestTimerService;
import com.belritor.run.services.WorkoutTimerService;

import java.util.ArrayList;
import java.util.HashMap;

import app.profiles.ProfileStore;
import app.home.DelayedAction;
import app.run.config.PrefsStore;
import app.billing.ConsentInfo;
import l4.h_2;
import app.billing.ConsentErrorListener;
import app.billing.FreeWeeksDialog;
import app.billing.OptionClickListener;
import app.billing.OwnedPurchasesRefresh;
import app.billing.ReadOnlyPurchaseListener;
import m4.f;
import app.billing.ConsentResultListener;
import app.control.ServiceStarter;
import app.home.DialogHelper;
import app.home.HeaderView;
import app.home.HomeView;
import app.home.MainLayout;
import app.home.MainPager;
import app.home.RateLaterListener;
import app.home.RateNowListener;
import jumps.JumpCounterService;
import app.workout.ui.CongratsDialog;
import app.workout.ui.DialogCancelHandler;
import app.workout.ui.NumberStepper;
import app.workout.ui.TestCompleteDialog;
import app.workout.ui.TestPromptView;
import app.workout.ui.TestWorkoutLayout;
import app.workout.ui.TestWorkoutView;
import app.workout.ui.TimeDisplayView;
import app.workout.ui.WorkoutState;
import app.workout.ui.WorkoutLayout;
import app.workout.ui.WorkoutPlanView;
import app.workout.ui.WorkoutTimerView;
import app.workout.ui.WorkoutView;
import statstab.StatsTab;
import app.stats.StatsChartView;
import history.HistoryTab;
import app.home.MoreAppsTab;
import app.home.MoreAppsView;
import app.common.AppFont;
import app.common.UiUtils;
import app.model.ActivityType;
import app.model.Level;
import app.model.LevelMath;
import app.model.PlanStep;
import app.model.Profile;

public class MainActivity extends Activity {
    /**
     * Root view built in onCreate. Every later method reaches the tabs through
     * mainLayout.profile.pager, so it must be set before any of them runs.
     */
    public HomeView mainLayout;

    /**
     * The static timer and value views are held at class level. onResume checks each one for null
     * before pushing the stored timer value into it.
     */
    public static WorkoutView workoutTimerView;
    public static TimeDisplayView testTimerView;
    public static NumberStepper workoutValueView;
    public static NumberStepper testValueView;

    /**
     * Cleared on every pause. onResume and startTest set isSessionActive again whenever a test or
     * workout is flagged as started.
     */
    public static volatile boolean isTestSessionActive;
    public static volatile boolean isSessionActive;
    /**
     * Goes true in onResume and false in onPause, so it reports whether the activity is currently
     * in the foreground.
     */
    public static volatile boolean isResumed;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole activity, so a running timer stays visible without
        // the device sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final Activity mActivity = this;

        // These UiUtils values are process-wide statics. Every size computed below, and the views
        // built by HomeView, depend on them being filled before setContentView.
        UiUtils.density = getResources().getDisplayMetrics().density;
        UiUtils.screenWidth = getResources().getDisplayMetrics().widthPixels;
        UiUtils.screenHeight = getResources().getDisplayMetrics().heightPixels;

        PrefsStore.getInt2(0, mActivity, UiUtils.screenHeight + "_" + UiUtils.screenWidth);

        // Looks up the platform status bar and navigation bar heights by resource name. A missing
        // resource id gives 0 for that bar.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int y1 = (resourceId > 0) ? getResources().getDimensionPixelSize(resourceId) : 0;
        resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int y2 = (resourceId > 0) ? getResources().getDimensionPixelSize(resourceId) : 0;
        // From Android 15 the usable height drops by both bars. For example, 2400 px with an 80 px
        // status bar and a 120 px navigation bar gives 2200. When neither bar height is found, 97%
        // is kept instead (2400 becomes 2328).
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if(y1+y2 > 0) {
                UiUtils.screenHeight -= y1+y2;
            }else{
                UiUtils.screenHeight *= 0.97;
            }
        }
        // From API 36 a landscape screen gets a portrait-shaped column. With height 1080 and width
        // 2400, the width becomes 1080/16*9.5 = 641 and the offset (2400-641)/2 = 879, so the
        // column sits centred.
        if(Build.VERSION.SDK_INT >= 36) {
            if(UiUtils.screenWidth > UiUtils.screenHeight){
                // landscape: narrow the usable width and centre it
                int width = (int)((double)UiUtils.screenHeight / 16 * 9.5);
                UiUtils.screenOffsetX = (UiUtils.screenWidth - width)/2;
                UiUtils.screenWidth = width;
            }else{
                UiUtils.screenOffsetX = 0;
            }
        }

        // Picks the longest of these titles and labels and sizes the text so it fits within 80% of
        // the usable width, starting from 50 dp in Roboto Light. Every shared text size comes from
        // this one value.
        UiUtils.textSize = UiUtils.fitTextSize(
                UiUtils.longestString(mActivity, new int[]{
                        R.string.dialog_congrats_title,
                        R.string.tab_workout_start_title,
                        R.string.tab_workout_test_title,
                        R.string.tab_workout_plan_title,
                        R.string.tab_profile_title,
                        R.string.lbl_workout,
                        R.string.lbl_rest_time,
                        R.string.lbl_plank_time,
                        R.string.lbl_walk_time,
                        R.string.lbl_run_time,
                        R.string.tab_goals_title,
                        R.string.tab_stats_title,
                        R.string.tab_leaderboard_title,
                        R.string.tab_reminders_title,
                        R.string.tab_cleardata_title,
                        R.string.tab_moreapps_title,
                }),
                UiUtils.dp(50), UiUtils.screenWidth * 0.8F, AppFont.ROBOTO_LIGHT.getTypeface(mActivity));
        // Caps the fitted size at 26 dp. The corner radius and border size below scale from the
        // capped value, so wide screens do not inflate them.
        UiUtils.textSize = Math.min(UiUtils.dp(26), UiUtils.textSize);
        UiUtils.cornerRadius = (int) (UiUtils.textSize * 2.3);
        UiUtils.borderSize = (int) Math.min(UiUtils.dp(22), UiUtils.textSize * 0.9);
        UiUtils.padding = UiUtils.dp(20);
        UiUtils.boxRadius = UiUtils.dp(47);
        UiUtils.imageWidth = (int) (0.8 * UiUtils.screenWidth);
        UiUtils.textHeight = UiUtils.dp(20);
        UiUtils.spacing = UiUtils.dp(10);
        UiUtils.textBlockHeight = (int) (UiUtils.textHeight + UiUtils.spacing);
        UiUtils.milestoneSize = UiUtils.dp(55);
        UiUtils.planDaySize = UiUtils.dp(100);

        // HomeView needs the UiUtils metrics above, so it must be built after they are set.
        mainLayout = new HomeView(this);
        setContentView(mainLayout);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }

        SharedPreferences preferences = getSharedPreferences("powerups_run_prefs", MODE_PRIVATE);
        // Records the first launch time only once, while the stored value is still 0.
        // saveTestResult later counts training days from this timestamp.
        if(preferences.getLong("app_start", 0) == 0) PrefsStore.putLong(mActivity,"app_start", System.currentTimeMillis());

        boolean reminder = false;
        Intent intent = getIntent();
        // A launch counts as a reminder only when the REMINDER, APP and PROFILE extras are all
        // present and nonzero.
        if (intent != null && intent.getIntExtra("REMINDER", 0)!=0 && intent.getIntExtra("APP", 0)!=0 && intent.getIntExtra("PROFILE", 0)!=0) reminder = true;

        Profile selectedProfile = null;
        ActivityType selectedApp = ActivityType.RUN;
        selectedProfile = PrefsStore.loadSelectedProfile(this,selectedApp);
        // Restore path. A test or workout is still flagged as started, for example after the
        // process was killed, so the UI is rebuilt in that mode. Nothing is restored when no
        // profile is selected.
        if (PrefsStore.isTestStarted(this) || PrefsStore.isWorkoutStarted(this)) {
            applySelectedApp(selectedApp);
            if (selectedProfile != null) { applyProfile(selectedProfile);
                // When the system restricts the app in the background (API 28+), both started
                // flags are cleared instead of restarting a foreground service, so the session is
                // dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).isBackgroundRestricted()) {
                    PrefsStore.putInt(0,this,"state_test_started");
                    PrefsStore.putInt(0,this,"state_workout_started");
                }else
                if (PrefsStore.isTestStarted(this)) {
                    // The test timer is restarted only when a test value was already recorded and
                    // TestTimerService reports it is not running.
                    if (
                            preferences.getInt("state_test_value",0) > 0
                            && (TestTimerService.running && !TestTimerService.paused) == false
                            && TestTimerService.running == false
                    ) {
                        Intent serviceIntent = new Intent(this, TestTimerService.class);
                        // Below API 26 the service is started with startService; from API 26 on
                        // the start goes through ForegroundHelper.startForegroundService.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            startService(serviceIntent);
                        } else {
                            ForegroundHelper.startForegroundService(this, serviceIntent);
                        }
                    }
                    // Rebuilds the test screen from prefs. The button reads Stop when a value
                    // above zero is stored and Start otherwise, and applyMode switches the week
                    // tab to the TEST layout.
                    MainLayout profilePage = mainLayout.profile;
                    if (profilePage.profile.isPrimary) profilePage.header.showAll();
                    WorkoutState tab = profilePage.pager.weekView;
                    TestWorkoutView test = tab.testView;
                    MainActivity testActivity = test.activity;
                    test.running = PrefsStore.getTestValue(testActivity) > 0;
                    test.timeDisplay.setTime(PrefsStore.getInt2(0, testActivity, "state_test_value"));
                    test.actionButton.setText(test.running ? R.string.btn_stop : R.string.btn_start);
                    tab.mode = WorkoutState.WorkoutMode.TEST;
                    tab.applyMode();
                }else
                if (PrefsStore.isWorkoutStarted(this)) {
                    // The workout service is restarted only when the stored rep number is nonzero
                    // or the stored value differs from 90, and WorkoutTimerService is not active.
                    // service_is_paused is set to 1 before the start.
                    if (
                            (preferences.getInt("state_workout_rep_num",0) != 0 || preferences.getInt("state_workout_value",0) != 90)
                            && !WorkoutTimerService.isActive()
                    ) {
                        PrefsStore.putInt(1,this,"service_is_paused");
                        if (!WorkoutTimerService.running) {
                            Intent serviceIntent2 = new Intent(this, WorkoutTimerService.class);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                startService(serviceIntent2);
                            } else {
                                ForegroundHelper.startForegroundService(this, serviceIntent2);
                            }
                        }
                    }
                    // Shows the workout tab on the first page and refreshes its view before
                    // switching the tab into WORKOUT mode.
                    MainLayout profilePage = mainLayout.profile;
                    profilePage.header.showAll();
                    MainPager pager = profilePage.pager;
                    pager.setCurrentItem(0);
                    WorkoutState tab = pager.weekView;
                    tab.workoutView.refresh();
                    tab.mode = WorkoutState.WorkoutMode.WORKOUT;
                    tab.applyMode();
                }
            }
        }else{
            // A reminder launch opens the profile whose id came in the PROFILE extra. If that id
            // loads no profile, only the app type is applied.
            if (reminder) {
                applySelectedApp(selectedApp);
                selectedProfile = ProfileStore.loadProfile(this,selectedApp,intent.getIntExtra("PROFILE", 0));
                if(selectedProfile != null) applyProfile(selectedProfile);
            }else{
                applySelectedApp(selectedApp);
            }
        }

        // Builds the consent objects and picks one of three paths: an error object with -2 when
        // manager.b is null, an error object with -6 when the store version check fails, or a
        // request posted through manager.b.
        ConsentInfo consentInfo = new ConsentInfo(mActivity);
        f manager = new f(mActivity);
        a1.AgeSignalsRequest ageSignalsRequest = new a1.AgeSignalsRequest();
        e4.m_2 service = manager.b;
        l4.r_2 task;
        if (service != null) {
            // the Play Store must be installed, enabled, properly signed and recent enough
            int versionCode = 0;
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo("com.android.vending", PackageManager.GET_SIGNATURES);
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                if (applicationInfo != null && applicationInfo.enabled && e4.o_2.a(packageInfo.signatures)) {
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (versionCode < 82380000) {
                e4.d_2 logger = f.c;
                Object[] args = {-6};
                // Logs the error code under the PlayCore tag only when that tag is loggable at
                // ERROR level.
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e("PlayCore", e4.d_2.c(logger.a, "onError(%d)", args));
                }
                m4.a_2 error = new m4.a_2(-6);
                task = new l4.r_2<>();
                task.k(error);
            } else {
                h_2 source = new h_2<>();
                m4.d_2 request = new m4.d_2(manager, source, source, ageSignalsRequest);
                e4.g_2 runnable = new e4.g_2(service, source, source, request);
                service.a().post(runnable);
                task = source.a;
            }
        } else {
            e4.d_2 logger = f.c;
            Object[] args = {-2};
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", e4.d_2.c(logger.a, "onError(%d)", args));
            }
            m4.a_2 error = new m4.a_2(-2);
            task = new l4.r_2<>();
            task.k(error);
        }
        // Both the result listener and the error listener are attached to whichever task the
        // branches above produced, with the same executor.
        ConsentResultListener resultListener = new ConsentResultListener(this, consentInfo);
        w_2 executor = l4.i_2.a;
        task.d(executor, resultListener);
        task.c(executor, new ConsentErrorListener(consentInfo));

        // View.post queues DelayedAction on the UI thread, so it runs after onCreate has finished
        // building the screen.
        mainLayout.post(new DelayedAction(2, this));
    }

	@Override
	public final void onPause(){
		super.onPause();
		// Leaving the foreground clears all three flags, so nothing treats the paused activity as
		// showing a live session.
		isTestSessionActive = false;
        isSessionActive = false;
		isResumed = false;
	}

	@Override
	public final void onResume() {
		super.onResume();
		isResumed = true;
        // Failures while building either billing client are ignored, so the session refresh below
        // still runs. The two connections re-read the owned in-app products and subscriptions.
        try {
            app.pending.PendingPurchasesConfig params = new app.pending.PendingPurchasesConfig();
            app.store.StoreClientSetup.Builder builder = new app.store.StoreClientSetup.Builder(this);
            builder.listener = new ReadOnlyPurchaseListener();
            builder.pendingConfig = params;
            app.store.StoreClient client = builder.build();
            client.connect(new OwnedPurchasesRefresh(this, client, "inapp"));
            app.pending.PendingPurchasesConfig params1 = new app.pending.PendingPurchasesConfig();
            app.store.StoreClientSetup.Builder builder1 = new app.store.StoreClientSetup.Builder(this);
            builder1.listener = new ReadOnlyPurchaseListener();
            builder1.pendingConfig = params1;
            app.store.StoreClient client1 = builder1.build();
            client1.connect(new OwnedPurchasesRefresh(this, client1, "subs"));
        }catch (Exception ignored){}

        boolean test = PrefsStore.isTestStarted(this);
        boolean wrkt = PrefsStore.isWorkoutStarted(this);
        isTestSessionActive = false;
        // isSessionActive goes true when either the test or the workout flag is stored as started.
        isSessionActive = (test == false && wrkt == false)?false:true;

        // Copies the stored workout or test value into the matching static number view, when that
        // view is set. Any exception is ignored.
        if (isTestSessionActive) {
            try {
                if (wrkt) {
                    if (workoutValueView != null) workoutValueView.setValue(getSharedPreferences("powerups_run_prefs", MODE_PRIVATE).getInt("state_workout_value", 0));
                }else{
                    if (testValueView != null) testValueView.setValue(getSharedPreferences("powerups_run_prefs", MODE_PRIVATE).getInt("state_test_value", 0));
                }
            } catch (Exception ignored) {
            }
        }

        // The workout timer view refreshes itself, while the test timer view is given
        // state_test_value directly. Exceptions are swallowed so a missing view cannot break
        // resume.
        if (isSessionActive) {
            try {
                if (wrkt) {
                    if (workoutTimerView != null) workoutTimerView.refresh();
                }else{
                    if (testTimerView != null) testTimerView.setTime(getSharedPreferences("powerups_run_prefs", MODE_PRIVATE).getInt("state_test_value", 0));
                }
            } catch (Exception ignored) {
            }
        }
	}


    @Override
    public final void onBackPressed() {
        // Back steps out one level: it interrupts a running session, returns from a later tab,
        // leaves the selected profile, or finally exits or asks for a rating.
        Profile selectedProfile = PrefsStore.loadSelectedProfile(this,ActivityType.RUN);
        // While a test or workout is flagged as started, back never leaves. It shows a yes/no
        // interrupt dialog handled by OptionClickListener with code 5.
        if (PrefsStore.isTestStarted(this) || PrefsStore.isWorkoutStarted(this)) {
            MainPager pager = mainLayout.profile.pager;
            DialogHelper.show(pager.activity, -1, R.string.dlg_interrupt_message, R.string.btn_yes, R.string.btn_no, new OptionClickListener(pager, 5));
        }else{
            SharedPreferences preferences = getSharedPreferences("powerups_run_prefs", MODE_PRIVATE);
            // Any tab other than the first returns to tab 0 before profile deselection is
            // considered.
            if (preferences.getInt("state_selected_tab", 0) > 0) {
                mainLayout.profile.pager.setCurrentItem(0);
            }else{
                // Deselecting stores profile id 0 and calls showProfile(false) instead of leaving
                // the activity.
                if (selectedProfile != null) {
                    PrefsStore.putInt(0,this,"state_selected_profile");
                    mainLayout.profile.showProfile(false);
                }else {
                    // The activity closes normally only when app_rated is 1. Otherwise the rating
                    // dialog appears in place of exiting.
                    if (preferences.getInt("app_rated", 0) == 1) {
                        super.onBackPressed();
                    }else{
                        final MainActivity context = this;
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                        builder.setTitle(R.string.dialog_rate_title);
                        RelativeLayout dialogContent = new RelativeLayout(context);
                        dialogContent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                            // The rating image is 80% of the usable width with a height ratio of
                            // 0.375. A 1080 px width gives 864 by 324 px.
                            int textHeight = (int)(UiUtils.screenWidth * 0.8);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(textHeight, (int) (textHeight * 0.375));
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            ImageView textView1 = new ImageView(context);
                            textView1.setBackgroundResource(R.mipmap.dlg_rate);
                            textView1.setScaleType(ImageView.ScaleType.FIT_XY);
                            dialogContent.addView(textView1, params);
                        builder.setView(dialogContent);
                        builder.setPositiveButton(R.string.dialog_rate_btn1, new RateNowListener(context));
                        builder.setNeutralButton(R.string.dialog_rate_btn2, new RateLaterListener(context, 0));
                        builder.setNegativeButton(R.string.dialog_rate_btn3, new OptionClickListener(context, 1));
                        // The rating dialog cannot be cancelled, so the user has to pick rate now,
                        // later, or the negative option (OptionClickListener code 1).
                        builder.setCancelable(false);
                        builder.create().show();
                    }
                }
            }
        }
    }

    /**
     * Stores the type id (0 for null) and clears the selected profile, then styles every tab for
     * Run. The passed type is only stored; each view receives ActivityType.RUN.
     */
    public final void applySelectedApp(ActivityType activityType) {
        PrefsStore.putInt(activityType==null?0:activityType.id(),this,"state_selected_app");
        PrefsStore.putInt(0,this,"state_selected_profile");

        // the screens always show the Run exercise, whatever type was stored above
        MainLayout profilePage = mainLayout.profile;
        ActivityType app = ActivityType.RUN;
        profilePage.typeInfo = app;

        HeaderView header = profilePage.header;
        header.typeInfo = app;
        TextView titleView = header.levelText;
        titleView.setText(R.string.app_name_run);
        header.background.setImageResource(R.mipmap.app_run2);
        header.icon0.setImageResource(R.mipmap.btn_workout_run);
        header.icon1.setImageResource(R.mipmap.btn_stats_run);
        header.icon2.setImageResource(R.mipmap.btn_goal_run);
        header.icon3.setImageResource(R.mipmap.btn_notification_run);
        header.icon4.setImageResource(R.mipmap.btn_clear_run);
        header.icon5.setImageResource(R.mipmap.btn_moreapps_run);
        // The Run colour drives the title text, the bar track and the background of each header
        // row image.
        int headerColor = header.typeInfo.color();
        titleView.setTextColor(headerColor);
        header.barTrack.setBackgroundColor(headerColor);
        for (ImageView button : header.rowImages) {
            button.setBackgroundColor(headerColor);
        }
        header.invalidate();

        MainPager pager = profilePage.pager;
        // Resets the pager to its first page before the week tab is reconfigured.
        pager.setCurrentItem(0);
        WorkoutState tab = pager.weekView;
        tab.activityType = app;

        WorkoutPlanView planView = tab.planView;
        planView.planType = app;
        int planColor = app.color();
        planView.titleView.setTextColor(planColor);

        tab.startView.titleView.setTextColor(app.color());

        TestWorkoutLayout testLayout = tab.testLayout;
        SeekBar sensitivityBar = testLayout.sensitivitySeekBar;
        testLayout.sportType = app;
        testLayout.titleView.setTextColor(app.color());
        testLayout.sensitivityTitleView.setText(R.string.tab_workout_test_message_run);
        // The sensitivity label and seek bar are visible only for JUMPS. The progress is still
        // loaded from jumps_sensitivity, defaulting to 75.
        boolean jumpsTest = testLayout.sportType == ActivityType.JUMPS;
        testLayout.sensitivityLabel.setVisibility(jumpsTest ? View.VISIBLE : View.GONE);
        sensitivityBar.setVisibility(jumpsTest ? View.VISIBLE : View.GONE);
        sensitivityBar.setProgress(PrefsStore.getInt2(75, testLayout.activity, "jumps_sensitivity"));

        TestWorkoutView testView = tab.testView;
        testView.titleText.setTextColor(app.color());
        testView.timeText.setText(R.string.tab_workout_test_message_run);

        WorkoutLayout workoutLayout = tab.workoutLayout;
        View headerView = workoutLayout.doneButton;
        workoutLayout.sportType = app;
        int workoutColor = app.color();
        workoutLayout.titleView.setTextColor(workoutColor);
        // Builds an HTML font opening tag from the type colour. Red 255, green 128 and blue 0 give
        // "<font color='#ff8000'>".
        workoutLayout.label = "<font color='"
                + String.format("#%02x%02x%02x", Color.red(workoutColor), Color.green(workoutColor), Color.blue(workoutColor))
                + "'>";
        boolean jumpsWorkout = workoutLayout.sportType == ActivityType.JUMPS;
        workoutLayout.sensitivityLabel.setVisibility(jumpsWorkout ? View.VISIBLE : View.GONE);
        workoutLayout.sensitivitySeekBar.setVisibility(jumpsWorkout ? View.VISIBLE : View.GONE);
        int margin = UiUtils.dp(20);
        RelativeLayout.LayoutParams params;
        // For JUMPS the hint sits below the done button, wraps its content and has 20 dp margins.
        // For other types it fills the parent below the button and is centred.
        if (workoutLayout.sportType == ActivityType.JUMPS) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, headerView.getId());
            params.setMargins(margin, margin, margin, 0);
        } else {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, headerView.getId());
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        workoutLayout.hintView.setLayoutParams(params);

        WorkoutView workoutView = tab.workoutView;
        workoutView.mode = app;
        TextView totalLabel = workoutView.titleView;
        totalLabel.setTextColor(app.color());
        totalLabel.setText(R.string.lbl_total_run);
        int totalColor = workoutView.mode.color();
        // Same colour-to-tag step as the workout layout, using the colour of workoutView.mode,
        // which was just set to Run.
        workoutView.openTag = "<font color='"
                + String.format("#%02x%02x%02x", Color.red(totalColor), Color.green(totalColor), Color.blue(totalColor))
                + "'>";

        tab.congratsView.titleText.setTextColor(app.color());

        TestPromptView promptView = tab.testPromptView;
        promptView.activityType = app;
        promptView.titleView.setTextColor(app.color());
        promptView.imageView.setImageResource(R.mipmap.img_test_run);
        promptView.messageView.setText(R.string.tab_workout_test_message_run);

        StatsTab statsTab = pager.statsTab;
        statsTab.activityType = app;
        int statsColor = app.color();
        statsTab.titleView.setTextColor(statsColor);
        statsTab.labelView.setTextColor(statsColor);

        StatsChartView chartView = pager.planTab;
        chartView.scale = app;
        int chartColor = app.color();
        chartView.titleTxt.setTextColor(chartColor);
        chartView.firstLinePaint.setColor(chartColor);
        chartView.testIcon.setBackgroundColor(chartColor);

        HistoryTab historyTab = pager.historyTab;
        historyTab.activityType = app;
        historyTab.titleView.setTextColor(app.color());

        pager.goalTab.titleView.setTextColor(app.color());

        MoreAppsTab moreAppsTab = pager.settingsTab;
        moreAppsTab.titleView.setTextColor(app.color());
        MoreAppsView appList = moreAppsTab.appList;
        appList.activityType = app;
        // The more-apps lists are rebuilt from empty each time. goals, titles and packages stay
        // index-aligned because every branch adds to all three together.
        appList.goals = new ArrayList<>();
        appList.titles = new ArrayList<>();
        appList.packages = new ArrayList<>();
        // The titan entry always comes first, with an empty goal string. Each later entry is added
        // only when its type differs from the list's activity type.
        appList.goals.add("");
        Context listContext = appList.context;
        appList.titles.add(listContext.getString(R.string.tab_moreapps_titan));
        appList.packages.add("com.belritor.titan");
        if (appList.activityType != ActivityType.PLANK) {
            appList.goals.add("15");
            appList.titles.add(listContext.getString(R.string.tab_moreapps_plank));
            appList.packages.add("com.belritor.plank");
        }
        if (appList.activityType != app) {
            appList.goals.add("60");
            appList.titles.add(listContext.getString(R.string.tab_moreapps_run));
            appList.packages.add("com.belritor.run");
        }
        if (appList.activityType != ActivityType.PULLUPS) {
            appList.goals.add("100");
            appList.titles.add(listContext.getString(R.string.tab_moreapps_pullups));
            appList.packages.add("com.belritor.pullups");
        }
        if (appList.activityType != ActivityType.DIPS) {
            appList.goals.add("150");
            appList.titles.add(listContext.getString(R.string.tab_moreapps_dips));
            appList.packages.add("com.belritor.dips");
        }
        if (appList.activityType != ActivityType.PUSHUPS) {
            appList.goals.add("200");
            appList.titles.add(listContext.getString(R.string.tab_moreapps_pushups));
            appList.packages.add("com.belritor.pushups");
        }
        if (appList.activityType != ActivityType.SITUPS) {
            appList.goals.add("300");
            appList.titles.add(listContext.getString(R.string.tab_moreapps_situps));
            appList.packages.add("com.belritor.abs");
        }
        if (appList.activityType != ActivityType.SQUATS) {
            appList.goals.add("500");
            appList.titles.add(listContext.getString(R.string.tab_moreapps_squats));
            appList.packages.add("com.belritor.squats");
        }
        if (appList.activityType != ActivityType.JUMPS) {
            appList.goals.add("2500");
            appList.titles.add(listContext.getString(R.string.tab_moreapps_jumps));
            appList.packages.add("com.belritor.jump");
        }
        // A fresh adapter is attached over the rebuilt lists and notified so the list redraws.
        BaseAdapter adapter = appList.new AppsAdapter();
        appList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        profilePage.showProfile(false);

        // After the profile page refresh, the outer pager moves to its second page.
        mainLayout.pager.setCurrentItem(1);
    }

    public final void applyProfile(Profile selectedProfile) {
        // Saves the profile id, or 0 for null, first. Every loadSelectedProfile call below reads
        // that stored selection back instead of taking the argument.
        PrefsStore.putInt(selectedProfile==null?0:selectedProfile.id,this,"state_selected_profile");
        MainLayout profilePage = mainLayout.profile;
        profilePage.profile = PrefsStore.loadSelectedProfile(profilePage.activity, profilePage.typeInfo);

        HeaderView header = profilePage.header;
        header.profile = PrefsStore.loadSelectedProfile(header.activity, header.typeInfo);
        header.updateText();
        header.showAll();

        MainPager pager = profilePage.pager;
        WorkoutState tab = pager.weekView;
        tab.profile = PrefsStore.loadSelectedProfile(tab.activity, tab.activityType);

        TestWorkoutLayout testLayout = tab.testLayout;
        int testHeight;
        // For JUMPS the test bar uses its maximum height, and for other types its normal height.
        // The height is written to the layout params and passed to the bar's resize.
        if (testLayout.sportType == ActivityType.JUMPS) {
            testHeight = testLayout.barMaxHeight;
        } else {
            testHeight = testLayout.barHeight;
        }
        testLayout.testParams.height = testHeight;
        testLayout.testBar.resize(testHeight);
        testLayout.invalidate();

        WorkoutLayout workoutLayout = tab.workoutLayout;
        workoutLayout.profile = PrefsStore.loadSelectedProfile(workoutLayout.mainActivity, workoutLayout.sportType);
        int workoutHeight;
        // The same bar height is applied to the workout bar, the start view and the clock. The
        // done button's top margin equals that height, which places it directly under the bar.
        if (workoutLayout.sportType == ActivityType.JUMPS) {
            workoutHeight = workoutLayout.maxBarSize;
        } else {
            workoutHeight = workoutLayout.barSize;
        }
        workoutLayout.barParams.height = workoutHeight;
        workoutLayout.workoutBar.resize(workoutHeight);
        workoutLayout.startParams.height = workoutHeight;
        WorkoutTimerView clockView = workoutLayout.startView;
        clockView.timeParams.height = workoutHeight;
        // Fits "59:59" so the longest clock reading fills at most 53% of the width. The starting
        // size is the smaller of planDaySize and 80% of the bar height.
        float clockTextSize = UiUtils.fitTextSize("59:59", (int) Math.min(UiUtils.planDaySize, workoutHeight * 0.8),
                UiUtils.screenWidth * 0.53F, AppFont.ROBOTO_LIGHT.getTypeface(clockView.activity));
        clockView.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, clockTextSize);
        clockView.invalidate();
        workoutLayout.doneParams.topMargin = workoutHeight;
        workoutLayout.invalidate();

        WorkoutView workoutView = tab.workoutView;
        workoutView.plan = PrefsStore.loadSelectedProfile(workoutView.activity, workoutView.mode);

        TestPromptView promptView = tab.testPromptView;
        promptView.profile = PrefsStore.loadSelectedProfile(promptView.activity, promptView.activityType);
        promptView.refresh();
        // The prompt view is refreshed before the week tab, and then the stats, chart and history
        // tabs reload the same stored profile.
        tab.refreshProfile();

        StatsTab statsTab = pager.statsTab;
        statsTab.profile = PrefsStore.loadSelectedProfile(statsTab.activity, statsTab.activityType);
        statsTab.refresh();

        StatsChartView chartView = pager.planTab;
        chartView.run = PrefsStore.loadSelectedProfile(chartView.activity, chartView.scale);
        chartView.chart.invalidate();

        HistoryTab historyTab = pager.historyTab;
        historyTab.profile = PrefsStore.loadSelectedProfile(historyTab.activity, historyTab.activityType);
        historyTab.refresh();
    }

    /**
     * Delegates to the week tab's refresh, which redraws its views from the current state.
     */
    public final void resetTimerView() {
        MainPager pager = mainLayout.profile.pager;
        WorkoutState tab = pager.weekView;
        tab.refresh();
    }

    /**
     * Starts a test unless the free-week gate or the background restriction check stops it.
     * withoutTimerService skips ServiceStarter, leaving the test screen to run without starting
     * the service.
     */
    public final void startTest(boolean withoutTimerService) {
        Context context = this;
        Profile selectedProfile = PrefsStore.loadSelectedProfile(context,ActivityType.RUN);
        // The gate blocks only users without any in-app purchase whose current week is above
        // FREE_WEEKS. With the default of 9999, a missing key never blocks.
        if (PrefsStore.hasAnyIabPurchase(context) == false && PrefsStore.getCurrentWeek(context,selectedProfile) >
            context.getSharedPreferences("powerups_run_prefs", MODE_PRIVATE).getInt("FREE_WEEKS", 9999)
        ) {
            new FreeWeeksDialog(this).show();
            return;
        }

        // On a restricted device the settings dialog is shown and no state is written.
        if (checkBackgroundRestriction()) {
            return;
        }

        // The stored test value is reset to 0 before the started flag is set, so a restore after a
        // kill begins from zero.
        PrefsStore.putInt(0,this,"state_test_value");
        PrefsStore.putInt(1,this,"state_test_started");
        // Set here as onResume would: the activity is already showing, and the timer services
        // post their screen updates only while a session is flagged active.
        isSessionActive = true;

        MainLayout profilePage = mainLayout.profile;
        if (profilePage.profile.isPrimary) profilePage.header.showAll();
        MainPager pager = profilePage.pager;
        WorkoutState tab = pager.weekView;
        TestWorkoutView test = tab.testView;
        {
            // The test view starts idle with a Start button. Its time display is loaded from the
            // freshly reset stored value.
            test.running = false;
            test.timeDisplay.setTime(PrefsStore.getTestValue(test.activity));
            test.actionButton.setText(R.string.btn_start);
        }
        tab.mode = WorkoutState.WorkoutMode.TEST;
        tab.applyMode();
        if (!withoutTimerService) {
            ServiceStarter.start(this);
        }

        PrefsStore.hasAnyIabPurchase(context);
    }

    /**
     * Ends a test and stores its score, then builds new plans, redraws the tabs, shows the result
     * dialog and stops the timer service. It needs a selected profile, because maxValue is read
     * from it.
     */
    public final void saveTestResult(int value) {
        Profile selectedProfile = PrefsStore.loadSelectedProfile(this,ActivityType.RUN);
        int MAX_TEST_VALUE  = selectedProfile.maxValue;
        // Stops the jump counter when it is running, so it does not keep counting after the result
        // is saved.
        if (JumpCounterService.isRunning) JumpCounterService.stop(this);

        PrefsStore.putInt(0,this,"state_test_started");
        PrefsStore.putInt(0,this,"state_test_value");

        PrefsStore.hasAnyIabPurchase(this);
        // The first test is detected from week 1, day 1 before any week or day is changed below.
        boolean firstTest = (PrefsStore.getCurrentWeek(this,selectedProfile) == 1 && PrefsStore.getCurrentDay(this,selectedProfile) == 1);
        PrefsStore.saveLastTest(this,selectedProfile,value);
        {
            // History is stored as values each followed by a semicolon. [20, 25] plus 30 is saved
            // as "20;25;30;" under test_history plus the profile suffix.
            ArrayList<Integer> history = PrefsStore.getTestHistory(this,selectedProfile);
            history.add(value);
            String testHistory = "";
            for(Integer tmp: history) testHistory += tmp.toString()+";";
            PrefsStore.putString(this,"test_history"+PrefsStore.profileSuffix(selectedProfile),testHistory);
        }
        // After the first test, a result below the maximum moves the plan to the next week and
        // resets it to day 1. A result at or above the maximum leaves week and day as they were.
        if (firstTest == false) {
            boolean canImprove = (value >= MAX_TEST_VALUE);
            if (canImprove == false) {
                PrefsStore.saveCurrentWeek(this,selectedProfile,PrefsStore.getCurrentWeek(this,selectedProfile) + 1);
                PrefsStore.saveCurrentDay(this,selectedProfile,1);
            }
        }
        int oldLevel = PrefsStore.getLevel(this,selectedProfile);
        // Derives the new level from the score. The next goal is the limit of the following level,
        // or the profile maximum once LEVEL20 is reached.
        Level level = Level.forScore(selectedProfile, value);
        int newLevel = level.number();
        {
            PrefsStore.saveLevel(this, selectedProfile, newLevel);
            PrefsStore.saveCurrentGoal(this,selectedProfile, level != Level.LEVEL20 ? Level.limitFor(Level.byNumber(newLevel+1),selectedProfile) : selectedProfile.maxValue);
        }
        // The three workout days are rebuilt from this score, replacing any previous plan and its
        // progress.
        buildLevelPlans(selectedProfile, value);

        MainLayout profilePage = mainLayout.profile;
        HeaderView headerView2 = profilePage.header;
        headerView2.showAll();
        headerView2.updateText();
        MainPager pager = profilePage.pager;
        {
            WorkoutState tab = pager.weekView;
            // A last test at or above the maximum puts the tab in COMPLETE mode. Otherwise it
            // returns to the WEEK view with a refreshed test prompt.
            if (PrefsStore.getLastTest(tab.activity,tab.profile) >= tab.profile.maxValue) {
                tab.mode = WorkoutState.WorkoutMode.COMPLETE;
            } else {
                tab.mode = WorkoutState.WorkoutMode.WEEK;
                tab.testPromptView.refresh();
            }
            tab.applyMode();
        }
        pager.statsTab.refresh();
        pager.planTab.chart.invalidate();

        if (value < MAX_TEST_VALUE) {
            // direction is +1 when the level rose, -1 when it fell and 0 when unchanged. Going
            // from level 3 to 5 gives +1, which DialogCancelHandler receives when the dialog is
            // cancelled.
            int direction = (oldLevel < newLevel) ? +1 : ((oldLevel > newLevel) ? -1 : 0);

            TestCompleteDialog dialog = new TestCompleteDialog(this);
            dialog.setContentView(dialog.new TestCompleteLayout(this));
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogCancelHandler(direction,this));
            dialog.show();
        }else{
            new CongratsDialog(this).show();
        }

        Context appCtx = this;
        Profile tmpProfile = PrefsStore.loadSelectedProfile(this,ActivityType.RUN);
        SharedPreferences preferences2 = appCtx.getSharedPreferences("powerups_run_prefs", MODE_PRIVATE);
        String login = preferences2.getString("lboard_login","");
        // Leaderboard parameters are built only for the primary profile and only once an
        // lboard_login is stored.
        if (tmpProfile.isPrimary && !"".equals(login)) {
            int currentScore = PrefsStore.getLastTest(appCtx,tmpProfile);
            float percentage = PrefsStore.getLastTest(appCtx,tmpProfile)*1.f/tmpProfile.maxValue*100;
            // Days since first launch use integer division by 86,400,000 ms, so 47 hours counts as
            // 1 day.
            int days = (int)((float)(System.currentTimeMillis()-appCtx.getSharedPreferences("powerups_run_prefs", MODE_PRIVATE).getLong("app_start", 0))/86400000L);
            int week = PrefsStore.getCurrentWeek(appCtx,tmpProfile);
            // high results only count after enough days and weeks of training
            if (!(percentage <= 50.f || (percentage > 50.f && percentage <= 75.f ? days > 7 && week > 1
                    : percentage > 75.f && percentage <= 90.f ? days > 14 && week > 2
                    : percentage > 90.f && days > 21 && week > 3))) currentScore = 0;
            HashMap<String,String> params = new HashMap<String,String>();
            params.put("act","setscore");
            params.put("uid",login);
            params.put("app",tmpProfile.appKey);
            params.put("score",String.valueOf(currentScore));
        }


        // The timer service is stopped last, after the result has been stored and shown.
        ServiceStarter.stop(this);
    }

    /**
     * Builds three workout days from the test score. Day 1 uses LevelMath.scale factors 50, 40,
     * 30, 30 and 20, day 2 uses 60, 50, 40 and 30, and day 3 uses 80, 60 and 50.
     */
    public final void buildLevelPlans(Profile profile, int score) {
        ArrayList<PlanStep> plans = new ArrayList<PlanStep>();
        int week6 = LevelMath.scale(score, 20);
        int week5 = LevelMath.scale(score, 30);
        int week4 = LevelMath.scale(score, 40);
        int week3 = LevelMath.scale(score, 50);
        int week2 = LevelMath.scale(score, 60);
        int week1 = LevelMath.scale(score, 80);
        // The base rest uses integer division, and each day adds 30 seconds before use. A score of
        // 400 gives 400/180*30 = 60, so the days rest 90, 120 and 150 seconds.
        int restSeconds = score/180*30;
        plans.add(new PlanStep(new int[] {week3,week4,week5,week5,week6},restSeconds+=30));
        plans.add(new PlanStep(new int[] {week2,week3,week4,week5},restSeconds+=30));
        plans.add(new PlanStep(new int[] {week1,week2,week3},restSeconds+=30));
        // Plan days are numbered from 1. Each value list is joined with single spaces, for example
        // "12 10 8".
        for(int i=1; i <= plans.size(); i++) {
            PlanStep planStep = plans.get(i-1);
            String workString = "";
            ArrayList<Integer> arrayList = planStep.values;
            for(int j=0; j<arrayList.size(); j++) {
                workString += arrayList.get(j);
                if (j != (arrayList.size()-1)) workString += " ";
            }
            // Each day is reset as not done, with no recorded actual reps, so earlier progress
            // does not carry into the new plan.
            PrefsStore.saveWorkoutDayDone(this, profile, i, false);
            PrefsStore.saveWorkoutDayRest(this, profile, i, planStep.durationSeconds);
            PrefsStore.saveWorkoutDayWork(this, profile, i, workString);
            PrefsStore.saveWorkoutDayActual(this, profile, i, "");
        }
    }

    /**
     * Returns true only on API 28+ when the system restricts the app in the background, after
     * showing a dialog whose settings button is handled by OptionClickListener code 2. Callers
     * abort on true.
     */
    public final boolean checkBackgroundRestriction() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).isBackgroundRestricted()
        ) {
            DialogHelper.show(this,-1,R.string.dialog_background_message,R.string.btn_settings,R.string.btn_cancel,new OptionClickListener(this, 2));
            return true;
        }
        return false;
    }

}
