/*
 * Handles confirm clicks for several input screens, selected by the int action. Action 0 validates
 * the number typed into ValueInputDialog and passes it to the owning NumberStepper. Action 1
 * validates a profile name and goal, then edits or creates a profile through ProfileStore. Action
 * 2 opens a ValueInputDialog for a NumberStepper, and any other value opens a 24-hour time picker
 * for a reminder. owner is cast to the type the action expects, so the two must be paired
 * correctly.
 */
package app.workout.ui;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.common.ToastHelper;
import app.common.UiUtils;
import app.model.ActivityType;
import app.model.Level;
import app.model.Profile;
import app.profiles.ProfileStore;
import app.reminders.ReminderTimeListener;
import app.reminders.ReminderView;
import app.run.config.PrefsStore;
import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import java.util.ArrayList;

public final class DialogClickListener implements View.OnClickListener {
    public final RelativeLayout owner;
    public final int action;

    public DialogClickListener(RelativeLayout owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ValueInputDialog dialog = ((ValueInputDialog.ValueInputContent) owner).dialog;
                String inputString = dialog.inputField.getText().toString().trim();

                boolean isValidInput = false;
                int inputValue = 0;

                // Accepted values run from 0 to the profile's maxValue inclusive. With maxValue
                // 1800, "1800" passes, while "1801", "-1", "" and "abc" show the error toast and
                // leave the dialog open.
                try {
                    inputValue = Integer.parseInt(inputString);
                    int targetSeconds = dialog.goal.maxValue;
                    if (inputValue >= 0 && inputValue <= targetSeconds) {
                        isValidInput = true;
                    }
                } catch (NumberFormatException ignored) {
                }

                if (isValidInput) {
                    // Only a valid value reaches the stepper, and the dialog closes only in that
                    // case.
                    dialog.owner.setValue(inputValue);
                    dialog.cancel();
                } else {
                    MainActivity mainActivity = dialog.activity;
                    ToastHelper.show(mainActivity, R.string.err_invalid_value, ToastHelper.ToastType.TOAST_ERROR);
                }
                break;
            }
            case 1: {
                ProfileDialog.ProfileContent content = ((ProfileDialog.ProfileContent) owner);

                ProfilePanel listener = content.dialog.listener;
                ProfileDialog profileDialog = content.dialog;

                EditText nameInput = profileDialog.nameInput;
                String name = (nameInput.getText().toString().trim());
                EditText goalInput = profileDialog.goalInput;
                String minutesText = (goalInput.getText().toString().trim());

                MainActivity activity = profileDialog.activity;
                // Whitespace-only names are rejected too, since the text was trimmed.
                if ("".equals(name)) {
                    MainActivity mainActivity2 = profileDialog.activity;
                    ToastHelper.show(mainActivity2, R.string.msg_profile_name_empty, ToastHelper.ToastType.TOAST_ERROR);
                    return;
                }

                if ("".equals(minutesText)) {
                    MainActivity mainActivity2 = profileDialog.activity;
                    ToastHelper.show(mainActivity2, R.string.msg_main_goal_empty, ToastHelper.ToastType.TOAST_ERROR);
                    return;
                }

                int minutesValue = Integer.parseInt(minutesText);

                int minimumGoalMinutes = 30;

                // The goal is entered in minutes but stored in seconds; 45 minutes becomes 2700.
                int secondsValue = minutesValue * 60;
                int minimumGoalSeconds = minimumGoalMinutes * 60;

                // Goals under 30 minutes are refused. For example, 20 gives 1200 s, which is below
                // 1800 s, so the toast shows the invalid-goal text followed by " 30".
                if (secondsValue < minimumGoalSeconds) {
                    MainActivity mainActivity3 = profileDialog.activity;

                    StringBuilder invalidGoalBuilder = new StringBuilder();
                    invalidGoalBuilder.append(activity.getString(R.string.msg_main_goal_invalid));
                    invalidGoalBuilder.append(" ");
                    invalidGoalBuilder.append(String.valueOf(minimumGoalMinutes));

                    String invalidGoalText = invalidGoalBuilder.toString();
                    ToastHelper.show(mainActivity3, invalidGoalText, ToastHelper.ToastType.TOAST_ERROR);
                    return;
                }

                // An existing profile is edited in place by id; otherwise a new profile is
                // appended.
                boolean isNewProfile = profileDialog.isNew;
                if (!isNewProfile) {
                    Profile selectedProfile = profileDialog.profile;
                    selectedProfile.name = name;
                    selectedProfile.maxValue = secondsValue;

                    MainActivity mainActivity9 = listener.activity;
                    ActivityType theme9 = listener.theme;

                    // Changes are written into a freshly loaded list matched by id, so the other
                    // stored profiles are saved back unchanged. If no id matches, the list is
                    // saved as loaded.
                    ArrayList<Profile> profiles9 = ProfileStore.loadProfiles(mainActivity9, theme9);

                    for (Profile profile : profiles9) {
                        if (profile.id == selectedProfile.id) {
                            profile.name = selectedProfile.name;
                            profile.maxValue = selectedProfile.maxValue;
                            break;
                        }
                    }

                    ProfileStore.saveProfiles(mainActivity9, theme9, profiles9);

                    // The level is recomputed from the last test score under the new goal. The
                    // stored current goal becomes the limit of the next level, or of LEVEL20
                    // itself when already at the top.
                    Level fromProfile = Level.forScore(selectedProfile, PrefsStore.getLastTest(mainActivity9, selectedProfile));
                    int levelNumber = fromProfile.number();

                    PrefsStore.saveLevel(mainActivity9, selectedProfile, levelNumber);

                    if (fromProfile != Level.LEVEL20) {
                        fromProfile = Level.byNumber(levelNumber + 1);
                    }
                    PrefsStore.saveCurrentGoal(mainActivity9, selectedProfile, Level.limitFor(fromProfile, selectedProfile));

                    // Reloads so that the panel's list and adapter show the saved values.
                    ArrayList<Profile> loadProfileList = ProfileStore.loadProfiles(mainActivity9, listener.theme);
                    listener.profiles = loadProfileList;
                    listener.adapter.notifyDataSetChanged();

                    profileDialog.cancel();
                } else {
                    MainActivity mainActivity5 = listener.activity;
                    ActivityType theme5 = listener.theme;
                    ArrayList<Profile> profiles5 = ProfileStore.loadProfiles(mainActivity5, theme5);

                    // New ids start at 1000 and otherwise go one past the highest existing id. Ids
                    // 1000 and 1004 give 1005, and no profiles gives 1000.
                    int maxId = 1000;

                    for (Profile profile : profiles5) {
                        if (profile.id >= maxId) {
                            maxId = profile.id + 1;
                        }
                    }

                    Profile newProfile = new Profile(maxId, name, secondsValue, "", false);

                    ArrayList<Profile> profiles6 = ProfileStore.loadProfiles(mainActivity5, theme5);
                    profiles6.add(newProfile);

                    ProfileStore.saveProfiles(mainActivity5, theme5, profiles6);

                    ArrayList<Profile> loadProfileList2 = ProfileStore.loadProfiles(mainActivity5, listener.theme);
                    listener.profiles = loadProfileList2;

                    // The last index is selected, matching the append made above.
                    int position = loadProfileList2.size() - 1;

                    ProfilePanel profilePanel = listener;
                    profilePanel.selectProfile(position, true);

                    profileDialog.cancel();
                }
                break;
            }

            case 2:
                final NumberStepper stepper = (NumberStepper) owner;
                new ValueInputDialog(stepper.activity, stepper).show();
                break;

            default: {
                ReminderView.ReminderItem item = (ReminderView.ReminderItem) owner;
                MainActivity context = item.reminders.activity;

                // The picker opens if the reminder is off, or if notification access and alarm
                // scheduling are both granted. An enabled reminder lacking either permission gets
                // no picker here.
                if (!item.isEnabled() || (UiUtils.hasNotificationAccess(context) && UiUtils.canScheduleAlarms(context))) {
                    ReminderView reminders = item.reminders;
                    String timeString = PrefsStore.getReminderTime(context, item.reminderType, reminders.profile);
                    // The stored time is read as "hour:minute": "07:30" gives hour 7 and minute
                    // 30. These seed a 24-hour picker whose result goes to ReminderTimeListener.
                    String[] value = timeString.split(":");
                    int hour = Integer.parseInt(value[0]);
                    int minute = Integer.parseInt(value[1]);
                    TimePickerDialog timePicker = new TimePickerDialog(context, R.style.TimePickerTheme, new ReminderTimeListener(item), hour, minute, true);
                    timePicker.show();
                }
                break;
            }
        }
    }
}
