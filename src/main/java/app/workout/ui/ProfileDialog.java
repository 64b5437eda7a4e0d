/*
 * Shows a non-cancelable form to create or edit a run profile, with a name field and a numeric
 * goal field. The constructor stores the mode, the profile and the calling panel, then builds the
 * content view last. The content view reads those fields and pre-fills the inputs when editing.
 * The two inputs are kept in nameInput and goalInput, where code outside the constructor can reach
 * them. OK and Cancel use separate listener classes with the codes 1 and 2.
 */
package app.workout.ui;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.application.PowerApp;
import com.belritor.run.main.MainActivity;

import app.billing.DialogButtonListener;
import app.common.AppFont;
import app.common.BaseDialog;
import app.common.UiUtils;
import app.model.ActivityType;
import app.model.Profile;

/*
 *   Dialog to create a new profile or edit an existing one:
 *   its name and goal time
 */

public final class ProfileDialog extends BaseDialog {
	
	public final MainActivity activity;
	public final ActivityType planType;
	public final Profile profile;
	public final boolean isNew;
	public final ProfilePanel listener;
	/**
	 * Assigned by the content constructor, not by the dialog constructor.
	 */
	public EditText nameInput;
	public EditText goalInput;

	/**
	 * When isNew is false, plan must be non-null, because its name and goal (maxValue) are read.
	 */
	public ProfileDialog(final MainActivity activity, final ProfilePanel profilePanel, 
			final boolean isNew, final Profile plan) {
		super(activity);
		this.isNew = isNew;
		this.activity = activity;
		final int appMode = PowerApp.appType;

		// planType is always RUN here, and the goal field's length limit below depends on its
		// ordinal.
		this.planType = ActivityType.RUN;
		
		this.profile = plan;
		this.listener = profilePanel;
		// The content is built after every field it reads (isNew, profile, planType) has been
		// assigned.
		setContentView(new ProfileContent(activity));
		// Back presses and outside touches do not close this dialog.
		setCancelable(false);
	}
	
	public final class ProfileContent extends RelativeLayout {
		public final ProfileDialog dialog = ProfileDialog.this;
		
		public ProfileContent(final MainActivity activity) {
			super(activity);
			setBackground(UiUtils.backgroundDrawable());
			final RelativeLayout top = this;
			final boolean isNew = ProfileDialog.this.isNew;
			final Profile plan = ProfileDialog.this.profile;
			final ActivityType planType = ProfileDialog.this.planType;
			
			int title = R.string.dlg_profile_new;
			if (!isNew) {
				title = R.string.dlg_profile_edit;
			}
			final TextView titleView = UiUtils.createDialogTitle(title, activity);
			top.addView(titleView);

			final int labelNameId = R.string.dlg_profile_name;
			final int labelGoalId = R.string.dlg_profile_goal_time;
			final int[] labelIds = { labelNameId, labelGoalId };
			// Both labels share one text size. The longer label text is fitted by
			// UiUtils.fitTextSize, starting from 18dp, into 60 percent of the screen width.
			final int baseSize = UiUtils.dp(18);
			final float labelSize = UiUtils.fitTextSize(UiUtils.longestString(activity, labelIds), baseSize,
					UiUtils.screenWidth * 0.6f, AppFont.ROBOTO_BOLD.getTypeface(activity));
			
			final View nameLabel = UiUtils.createLabel(activity, labelNameId, 
					labelSize, titleView.getId());
			top.addView(nameLabel);
			// The assignment stores the field and keeps a local copy. The goal label is then
			// anchored below the field's id.
			final EditText nameInput = ProfileDialog.this.nameInput = UiUtils.createInput(nameLabel.getId(), activity);
			if (!isNew) {
				nameInput.setText(plan.name);
			}

			top.addView(ProfileDialog.this.nameInput);
			final View goalLabel = UiUtils.createLabel(activity, 
					labelGoalId, labelSize, ProfileDialog.this.nameInput.getId());
			
			top.addView(goalLabel);
			final EditText goalInput = ProfileDialog.this.goalInput = UiUtils.createInput(goalLabel.getId(), activity);
			goalInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			
			// The goal length limit is chosen by ordinal. An ordinal of 5 allows 2 characters, 3
			// or 7 allow 4, and 0, 1, 2, 4 or 6 allow 3. Any other ordinal keeps 0, and a
			// LengthFilter of 0 accepts no characters.
			final int selectedIndex = planType.ordinal();
			int maxChar = 0;
			switch (selectedIndex) {
			case 0:
			case 1:
			case 6:
			case 2:
			case 4:
				maxChar = 3;
				break;
			case 5:
				maxChar = 2;
				break;
			case 3:
			case 7:
				maxChar = 4;
				break;
			}
			
			goalInput.setFilters(new InputFilter[] {
					new InputFilter.LengthFilter(maxChar) });
			if (!isNew) {
				final EditText goalInput2 = ProfileDialog.this.goalInput;
				// The goal is shown as maxValue divided by 60 using integer division. For example,
				// a maxValue of 1830 shows "30" and the remainder is dropped.
				goalInput2.setText(String.valueOf(plan.maxValue / 60));
			}
			final RelativeLayout top2 = this;
			top2.addView(ProfileDialog.this.goalInput);
			
			final int[] titles = { R.string.btn_ok, R.string.btn_cancel };
			
			final float width = UiUtils.screenWidth * 0.3f;
			// One text size is fitted for both button titles into 30 percent of the screen width,
			// so OK and Cancel match.
			final float textSize = UiUtils.fitButtonTextSize(activity, titles, width);
			// The button row is anchored below the goal input, so the goal input has to be added
			// before it.
			final View buttonsView = UiUtils.createButtonRow(ProfileDialog.this.goalInput.getId(), activity);
			top.addView(buttonsView);
			final View okButton = UiUtils.createButton(activity, R.string.btn_ok, textSize);
			okButton.setOnClickListener(new DialogClickListener(ProfileContent.this, 1));
			((ViewGroup) buttonsView).addView(okButton);
			final View cancelButton = UiUtils.createButton(activity, R.string.btn_cancel, textSize);
			cancelButton.setOnClickListener(new DialogButtonListener(
					ProfileContent.this, 2));
			((ViewGroup) buttonsView).addView(cancelButton);
		}
	}
}
