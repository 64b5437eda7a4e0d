/*
 * Shows a cancelable congratulations dialog whose whole content area acts as the dismiss button: a
 * tap runs ButtonClickListener action 0, which cancels the dialog. Any cancel, by tap or by back,
 * goes through CancelDialogListener, which opens the level-up dialog next.
 */
package app.workout.ui;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.BaseDialog;
import app.common.UiUtils;
import app.model.ActivityType;
import com.belritor.run.R;
import com.belritor.run.application.PowerApp;
import com.belritor.run.main.MainActivity;

public final class CongratsDialog extends BaseDialog {
	public final MainActivity activity;

	public CongratsDialog(MainActivity mainActivity) {
		super(mainActivity);

		this.activity = mainActivity;

		CongratsContent congratsContent = new CongratsContent(mainActivity);
		setContentView(congratsContent);
		setCancelable(true);

		CancelDialogListener cancelListener = new CancelDialogListener(this);
		setOnCancelListener(cancelListener);
	}

	/**
	 * The content reaches the enclosing dialog through its dialog field, so the click listener can
	 * cancel it.
	 */
	public final class CongratsContent extends RelativeLayout {
		public final CongratsDialog dialog = CongratsDialog.this;

		public CongratsContent(MainActivity mainActivity) {
			super(mainActivity);
			Drawable dialogBackground = UiUtils.backgroundDrawable();
			setBackground(dialogBackground);

			ButtonClickListener okListener = new ButtonClickListener(this, 0);
			setOnClickListener(okListener);

			TextView titleText = UiUtils.createDialogTitle(R.string.dialog_congrats_title, mainActivity);
			int appMode = PowerApp.appType;
			// The title is tinted with the RUN activity colour.
			titleText.setTextColor(ActivityType.RUN.color());
			addView(titleText);

			// The message is placed relative to the title by passing the title's id.
			TextView messageText = UiUtils.createMessage(mainActivity, R.string.dialog_congrats_message, titleText.getId());
			addView(messageText);
		}
	}
}
