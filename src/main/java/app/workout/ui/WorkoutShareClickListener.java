/*
 * Shares a finished workout's level as plain text. On a click it fills the level into a share
 * template, appends the quoted app name and a store link for this package, and hands the text to a
 * chooser of sending apps. The level and the activity come in through the constructor, and the
 * parent layout's dialog must have its sportType set before any click.
 */
package app.workout.ui;

import android.content.Intent;
import android.view.View;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

/**
 * Builds the share text: the run template with the level filled in, the quoted app name, then a
 * Play Store link built from the package name.
 */
public final class WorkoutShareClickListener implements View.OnClickListener
{
    public final int level;
    public final MainActivity activity;
    public final WorkoutCompleteDialog.WorkoutCompleteLayout parentLayout;

    public WorkoutShareClickListener(WorkoutCompleteDialog.WorkoutCompleteLayout parentLayout, int level, MainActivity activity)
    {
        this.parentLayout = parentLayout;
        this.level = level;
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        String levelStr = String.valueOf(level);
        int typeStringId = R.string.dialog_levelup_share_text_run;
        WorkoutCompleteDialog parentDialog = parentLayout.dialog;
        // Throws NullPointerException when sportType is null, before any intent is built.
        parentDialog.sportType.getClass();
        String typeString = activity.getString(typeStringId);
        // Every literal "%%" is replaced. For example, level 5 and template "level %%" give "level
        // 5".
        String messageText = typeString.replace("%%", levelStr);
        // Example: template "level %%", level 5 and app name X give `level 5 "X"`, then a second
        // line with the store link ending in the name getPackageName returns.
        StringBuilder shareMessage = new StringBuilder(messageText)
                .append(" \"").append(activity.getString(R.string.app_name)).append("\"")
                .append("\nhttps://play.google.com/store/apps/details?id=").append(activity.getPackageName());
        String chooserTitle = activity.getResources().getString(R.string.share_app);
        // ACTION_SEND with type text/plain and the text in EXTRA_TEXT makes any app that accepts
        // shared text a possible target.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage.toString());
        // A chooser lets the user pick the target app on every share.
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
