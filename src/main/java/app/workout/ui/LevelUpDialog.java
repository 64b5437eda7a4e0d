/*
 * Builds a cancelable dialog that announces a level change for the selected run profile. The
 * constructor loads that profile. The inner content view then reads the profile's current level
 * and last test time from stored preferences and composes an HTML message. The sign of delta
 * decides the extras: a positive delta adds the last test time and a share button, and a negative
 * one adds a hint. When the dialog is dismissed, control passes to LevelUpDismissListener.
 */
package app.workout.ui;

import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.application.PowerApp;
import com.belritor.run.main.MainActivity;

import app.run.config.PrefsStore;
import app.home.ActionClickListener;
import app.common.BaseDialog;
import app.common.UiUtils;
import app.model.ActivityType;
import app.model.Level;
import app.model.Profile;

/*
 *   Home page dialog when a new level is reached or the level goes down
 */

public final class LevelUpDialog extends BaseDialog {
	public final MainActivity activity;
	public final ActivityType planType;
	
	public final Profile plan;

	public LevelUpDialog(final int delta, final MainActivity activity) {
		super(activity);
		this.activity = activity;
		int appMode = PowerApp.appType;
		this.planType = ActivityType.RUN;
		
		// The profile has to be loaded before setContentView below, because the content
		// constructor reads plan and planType from this dialog.
		this.plan = PrefsStore.loadSelectedProfile(activity, this.planType);
		setContentView(new LevelUpContent(activity, delta));
		setCancelable(true);
		setOnDismissListener(new LevelUpDismissListener(this));
	}
	
	public final class LevelUpContent extends RelativeLayout {
		public final LevelUpDialog dialog = LevelUpDialog.this;

		public LevelUpContent(final MainActivity activity, final int delta) {
			super(activity);
			this.setBackground(UiUtils.backgroundDrawable());
			this.setOnClickListener(new ActionClickListener(
					LevelUpContent.this, 1));
			// Any delta that is not positive, zero included, gets the level-down title and
			// message. With zero, neither the hint nor the share button below is added.
			final TextView title = UiUtils.createDialogTitle(delta > 0 ? R.string.dialog_levelup_title : R.string.dialog_leveldown_title, activity);
			final LevelUpDialog dialog = LevelUpDialog.this;
			title.setTextColor(dialog.planType.color());
			addView(title);
			// The view is placed below the title and starts with a resource text. The composed
			// HTML replaces that text at the end of this constructor.
			final TextView messageView = UiUtils.createMessage(activity, R.string.dialog_levelup_message1, title.getId());
			addView(messageView);
			final int level = PrefsStore.getLevel(activity, dialog.plan);
			// The stored level number is mapped to a Level so its name resource can be shown next
			// to the number.
			final Level lv = Level.byNumber(level);
			String message = activity.getString(delta > 0 ? R.string.dialog_levelup_message1 : R.string.dialog_leveldown_message);
			message = message + "<br><br>";
			message = message + activity.getString(R.string.lbl_level);
			message = message + " " + level;
			// The level name is wrapped in bold tags with a fixed font color, and Html.fromHtml
			// below renders these tags.
			message = message + " - <font color='#32CD32'><b>";
			message = message + activity.getString(lv.getNameRes());
			message = message + "</b></font>";
			if (delta < 0) {
				message += "<br><br>";
				message += activity.getString(R.string.dialog_leveldown_hint);
			}
			if (delta > 0) {
				message += "<br><br>";
				// The same formatted time is added to the message and handed to the share
				// listener, so both show identical text.
				final String lastRun = UiUtils.formatTime(
						PrefsStore.getLastTest(activity, dialog.plan));
				message += activity.getString(R.string.lbl_total_run) + ": " + lastRun;
				// Share button lets the user share the reached result
				final View shareButton = UiUtils.createShareButton(messageView.getId(), activity);
				addView(shareButton);
				shareButton.setOnClickListener(new ShareClickListener(
						LevelUpContent.this, activity, lastRun));
			}
			messageView.setText(Html.fromHtml(message));
		}
	}
}
