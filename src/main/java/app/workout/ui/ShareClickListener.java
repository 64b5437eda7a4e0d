/*
 * Builds a plain-text share message for a level-up result and opens the system chooser for
 * ACTION_SEND. LevelUpDialog supplies the owner content and the activity. It also passes the
 * formatted last test time, which fills the placeholder in the message text.
 */
package app.workout.ui;

import android.content.Intent;
import android.view.View;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

/*
 *   When user clicks on Share button on Level up dialog to propose to
 *   share his level up result
 */
public final class ShareClickListener implements View.OnClickListener {

	public final String levelText;
	public final MainActivity activity;
	public final LevelUpDialog.LevelUpContent owner;

	public ShareClickListener(final LevelUpDialog.LevelUpContent owner,
			final MainActivity activity, final String levelText) {
		this.owner = owner;
		this.activity = activity;
		this.levelText = levelText;
	}

	@Override
	public void onClick(final View v) {
		String shareMessage = "";
		final MainActivity activity = this.activity;
		shareMessage = shareMessage + activity.getString(R.string.dialog_levelup_share_text_run);		
		// Every "%%" in the resource text is replaced by levelText, which is the formatted time
		// from the level dialog.
		shareMessage = shareMessage.replace("%%", this.levelText);
		shareMessage += " \"";
		shareMessage += activity.getString(R.string.app_name);
		shareMessage += "\"";
		// The store link ends with this app's package name, so it points at the app's own listing.
		shareMessage += "\nhttps://play.google.com/store/apps/details?id=";
		shareMessage += activity.getPackageName();
		final String title = activity.getResources().getString(R.string.share_app);
		final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
		// The chooser lets the user pick the target app each time instead of using a default.
		activity.startActivity(Intent.createChooser(sharingIntent, title));
	}
}
