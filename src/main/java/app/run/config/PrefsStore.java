/*
 * Every read and write goes to the private SharedPreferences file "powerups_run_prefs" through
 * putString, putLong, putInt, getString2 and getInt2. Booleans are stored as int 1 or 0 and read
 * as "== 1", so a missing key reads as false. Per-profile keys are a base name followed by
 * profileSuffix. Histories are integer lists joined with ";". resetProfile writes a profile's plan
 * back to the values the getters return when nothing has been saved.
 */
package app.run.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import app.profiles.ProfileStore;
import app.reminders.ReminderScheduler;
import app.model.ActivityType;
import app.model.Level;
import app.model.Profile;
import app.billing.ProductIds;

/**
 * Static helpers over {@link SharedPreferences}: save/get helpers for profiles, plans,
 * reminders, test history, and IAB purchase state.
 */
public final class PrefsStore {

  // State aliases
  static final String PREFS_STATE_SELECTED_PROFILE = "state_selected_profile";

  /**
   * The key is "iab_sku_" followed by the SKU, and isIabSkuPurchased reads the same key. An SKU
   * that was never saved defaults to 0 and so reads as not purchased.
   */
  public static void saveIabSku(Context context, String sku, boolean installed) {
    putInt(installed ? 1 : 0, context, "iab_sku_" + sku);
  }

  public static boolean isIabSkuPurchased(Context context, String sku) {
    boolean ret = (getInt2(0, context, "iab_sku_" + sku) == 1);
    return ret;
  }

  /**
   * Checks exactly the first 8 in-app SKUs and the first 2 subscription SKUs. Shorter arrays throw
   * ArrayIndexOutOfBoundsException.
   */
  public static boolean hasAnyIabPurchase(Context context) {
    // "|=" does not short-circuit, so all ten lookups run even after one returns true. The result
    // is true if any of them is stored as 1.
    boolean ret = false;
    for (int i = 0; i < 8; i++) {
      ret |= isIabSkuPurchased(context, ProductIds.INAPP[i]);
    }
    for (int i = 0; i < 2; i++) {
      ret |= isIabSkuPurchased(context, ProductIds.SUBS[i]);
    }
    return ret;
  }

  /**
   * This flag and the started flags below are stored without a profile suffix, so every profile
   * shares them. Each defaults to false.
   */
  public static boolean isServiceRest(Context context) {
    boolean ret = (getInt2(0, context, "service_is_rest") == 1);
    return ret;
  }

  public static boolean isTestStarted(Context context) {
    boolean ret = (getInt2(0, context, "state_test_started") == 1);
    return ret;
  }

  public static int getTestValue(Context context) {
    int ret = getInt2(0, context, "state_test_value");
    return ret;
  }

  public static boolean isWorkoutStarted(Context context) {
    boolean ret = (getInt2(0, context, "state_workout_started") == 1);
    return ret;
  }

  public static void saveLastTest(Context context, Profile profileRef, int lastTest) {
    putInt(lastTest, context, "last_test" + profileSuffix(profileRef));
  }

  public static int getLastTest(Context context, Profile profileRef) {
    int ret = getInt2(0, context, "last_test" + profileSuffix(profileRef));
    return ret;
  }

  /**
   * Reminder keys combine the scheduler's service name with the profile suffix. For service name
   * "s" and profile 3, the key is "reminder_time_s_3", and for profile 1 it is "reminder_time_s".
   */
  public static void saveReminderTime(Context context, ReminderScheduler scheduler,
      Profile profileRef, String reminderTime) {
    String service = scheduler.serviceName();
    putString(context, "reminder_time_" + service + profileSuffix(profileRef), reminderTime);
  }

  public static String getReminderTime(Context context, ReminderScheduler scheduler,
      Profile profileRef) {
    String service = scheduler.serviceName();
    // Falls back to "00:00" when no time has been saved for this service and profile.
    String reminderTime =
        getString2(context, "reminder_time_" + service + profileSuffix(profileRef), "00:00");
    return reminderTime;
  }

  public static void saveReminderEnabled(Context context, ReminderScheduler scheduler,
      Profile profileRef, boolean enabled) {
    String service = scheduler.serviceName();
    putInt(enabled ? 1 : 0, context, "reminder_enabled_" + service + profileSuffix(profileRef));
  }

  public static boolean isReminderEnabled(Context context, ReminderScheduler scheduler,
      Profile profileRef) {
    String service = scheduler.serviceName();
    boolean enabled =
        getInt2(0, context, "reminder_enabled_" + service + profileSuffix(profileRef)) == 1;
    return enabled;
  }

  /**
   * The selected index is stored once, without a profile suffix. It defaults to 0, and 0 means no
   * profile is selected, so the method returns null before asking ProfileStore. It also returns
   * null when activityType is null.
   */
  public static Profile loadSelectedProfile(Context context, ActivityType activityType) {
    if (activityType == null) return null;
    int profileIndex = getInt2(0, context, PREFS_STATE_SELECTED_PROFILE);
    if (profileIndex == 0) return null;
    return ProfileStore.loadProfile(context, activityType, profileIndex);
  }

  /**
   * Day keys put the day id before the profile suffix. Day 2 of profile 1 uses
   * "workout_day_work_2", and day 2 of profile 4 uses "workout_day_work_2_4".
   */
  public static void saveWorkoutDayWork(Context context, Profile profileRef, int dayId,
      String work) {
    putString(context, "workout_day_work_" + dayId + profileSuffix(profileRef), work);
  }

  public static String getWorkoutDayWork(Context context, Profile profileRef, int dayId) {
    String work = getString2(context, "workout_day_work_" + dayId + profileSuffix(profileRef), "");
    return work;
  }

  public static void saveWorkoutDayActual(Context context, Profile profileRef, int dayId,
      String actual) {
    putString(context, "workout_day_actual_" + dayId + profileSuffix(profileRef), actual);
  }

  public static String getWorkoutDayActual(Context context, Profile profileRef, int dayId) {
    String actual =
        getString2(context, "workout_day_actual_" + dayId + profileSuffix(profileRef), "");
    return actual;
  }

  public static void saveWorkoutDayRest(Context context, Profile profileRef, int dayId,
      int rest) {
    putInt(rest, context, "workout_day_rest_" + dayId + profileSuffix(profileRef));
  }

  public static void saveWorkoutDayDone(Context context, Profile profileRef, int dayId,
      boolean done) {
    putInt(done ? 1 : 0, context, "workout_day_done_" + dayId + profileSuffix(profileRef));
  }

  public static boolean isWorkoutDayDone(Context context, Profile profileRef, int dayId) {
    boolean done =
        getInt2(0, context, "workout_day_done_" + dayId + profileSuffix(profileRef)) == 1;
    return done;
  }

  public static void saveCurrentDay(Context context, Profile profileRef, int currentDay) {
    putInt(currentDay, context, "current_day" + profileSuffix(profileRef));
  }

  /**
   * Day, week and level default to 1 when unsaved. A profile that has never been saved therefore
   * reads the same as one just passed through resetProfile.
   */
  public static int getCurrentDay(Context context, Profile profileRef) {
    int currentDay = getInt2(1, context, "current_day" + profileSuffix(profileRef));
    return currentDay;
  }

  public static void saveCurrentWeek(Context context, Profile profileRef, int currentWeek) {
    putInt(currentWeek, context, "current_week" + profileSuffix(profileRef));
  }

  public static int getCurrentWeek(Context context, Profile profileRef) {
    int currentWeek = getInt2(1, context, "current_week" + profileSuffix(profileRef));
    return currentWeek;
  }

  public static void saveLevel(Context context, Profile profileRef, int level) {
    putInt(level, context, "level" + profileSuffix(profileRef));
  }

  public static int getLevel(Context context, Profile profileRef) {
    int level = getInt2(1, context, "level" + profileSuffix(profileRef));
    return level;
  }

  public static void saveCurrentGoal(Context context, Profile profileRef, int goal) {
    putInt(goal, context, "current_goal" + profileSuffix(profileRef));
  }

  /**
   * Profile number 1 gets no suffix, so its keys are the bare names. Every other profile gets a
   * suffix of "_" and its number. A null profileRef throws NullPointerException.
   */
  public static String profileSuffix(Profile profileRef) {
    int profileIndex = profileRef.id;
    if (profileIndex == 1) {
      return "";
    } else {
      // Profile 3 gives "_3", so its level key is "level_3", while profile 1 uses plain "level".
      return "_" + profileIndex;
    }
  }

  /**
   * Each call below opens its own editor and applies it, so the reset is many separate writes, not
   * one batch. Only workout days 1 to 3 are cleared. The goal is taken from Level.limitFor at
   * LEVEL2. The sc argument is used only to reset reminders.
   */
  public static void resetProfile(Context context, ActivityType sc,
      Profile profile) {
    saveCurrentWeek(context, profile, 1);
    saveCurrentDay(context, profile, 1);
    saveCurrentGoal(context, profile, Level.limitFor(Level.LEVEL2, profile));
    saveLevel(context, profile, 1);
    saveLastTest(context, profile, 0);
    // Reset test and workout history
    putString(context, "test_history" + profileSuffix(profile), "");
    putString(context, "workout_history" + profileSuffix(profile), "");
    saveWorkoutDayWork(context, profile, 1, "");
    saveWorkoutDayWork(context, profile, 2, "");
    saveWorkoutDayWork(context, profile, 3, "");
    saveWorkoutDayActual(context, profile, 1, "");
    saveWorkoutDayActual(context, profile, 2, "");
    saveWorkoutDayActual(context, profile, 3, "");
    saveWorkoutDayRest(context, profile, 1, 0);
    saveWorkoutDayRest(context, profile, 2, 0);
    saveWorkoutDayRest(context, profile, 3, 0);
    saveWorkoutDayDone(context, profile, 1, false);
    saveWorkoutDayDone(context, profile, 2, false);
    saveWorkoutDayDone(context, profile, 3, false);
    ReminderScheduler.resetReminders(context, sc, profile);
    // The leaderboard keys carry no profile suffix, so they are shared. Only a primary profile's
    // reset clears them.
    if (profile.isPrimary) {
      putString(context, "lboard_login", "");
      putString(context, "lboard_name", "");
    }
  }

  /**
   * Parses a ";"-separated string of integers. "5;7;" gives [5, 7], and "" gives an empty list.
   * Empty pieces, such as those from ";;", are skipped. Any other piece that is not an integer
   * throws NumberFormatException.
   */
  public static ArrayList getTestHistory(Context context, Profile profileRef) {
    ArrayList list = new ArrayList();
    String key = "test_history" + profileSuffix(profileRef);
    String data = getString2(context, key, "");
    if (!"".equals(data)) {
      String[] items = data.split(";");
      for (final String item : items) {
        if ("".equals(item)) continue;
        list.add(Integer.parseInt(item));
      }
    }
    return list;
  }

  /**
   * Reads the format written by saveWorkoutHistory, with the same rules as getTestHistory.
   */
  public static ArrayList getWorkoutHistory(Context context, Profile profileRef) {
    ArrayList list = new ArrayList();
    String key = "workout_history" + profileSuffix(profileRef);
    String data = getString2(context, key, "");
    if (!"".equals(data)) {
      String[] items = data.split(";");
      for (final String item : items) {
        if ("".equals(item)) continue;
        list.add(Integer.parseInt(item));
      }
    }
    return list;
  }

  /**
   * Writes each element followed by ";", so [3, 4] becomes "3;4;" and an empty list becomes "".
   * Elements must be Integer: any other type throws ClassCastException, and a null element throws
   * NullPointerException.
   */
  public static void saveWorkoutHistory(Context context, Profile profileRef, ArrayList wh) {
    StringBuilder data = new StringBuilder();
    for (final Object item : wh) {
      data.append(((Integer) item).toString()).append(";");
    }
    String key = "workout_history" + profileSuffix(profileRef);
    putString(context, key, data.toString());
  }

  /**
   * apply() updates the in-memory preferences at once and writes to disk in the background. A read
   * right after a put therefore already sees the new value.
   */
  public static void putString(Context context, String key, String value) {
    SharedPreferences.Editor e =
        context.getSharedPreferences("powerups_run_prefs", Context.MODE_PRIVATE).edit();
    e.putString(key, value);
    e.apply();
  }

  public static void putLong(Context context, String key, long value) {
    SharedPreferences.Editor e =
        context.getSharedPreferences("powerups_run_prefs", Context.MODE_PRIVATE).edit();
    e.putLong(key, value);
    e.apply();
  }

  /**
   * Unlike putString, the value comes first and the key last.
   */
  public static void putInt(int intValue, Context context, String key) {
    SharedPreferences.Editor e =
        context.getSharedPreferences("powerups_run_prefs", Context.MODE_PRIVATE).edit();
    e.putInt(key, intValue);
    e.apply();
  }

  /**
   * Returns strDefault only when the key is absent. A key stored with a different type makes
   * SharedPreferences throw ClassCastException.
   */
  public static String getString2(Context context, String key, String strDefault) {
    return context.getSharedPreferences("powerups_run_prefs", Context.MODE_PRIVATE)
        .getString(key, strDefault);
  }

  /**
   * Like getString2, but the default comes first, and that order is used by every caller in this
   * class.
   */
  public static int getInt2(int intDefault, Context context, String key) {
    return context.getSharedPreferences("powerups_run_prefs", Context.MODE_PRIVATE)
        .getInt(key, intDefault);
  }

}
