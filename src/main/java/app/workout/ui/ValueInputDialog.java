/*
 * Asks for a whole number in a non-cancelable dialog and, on OK, hands it to the NumberStepper
 * that opened it. The upper bound comes from the selected RUN profile loaded in the constructor.
 * Its maxValue limits how many digits can be typed, and DialogClickListener action 0 checks
 * against it before calling the stepper's setValue. The inner content class writes the input field
 * back into the dialog so that the OK handler can read it.
 */
package app.workout.ui;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.billing.ActionClickListener;
import app.common.BaseDialog;
import app.common.UiUtils;
import app.model.ActivityType;
import app.model.Profile;
import app.run.config.PrefsStore;
import com.belritor.run.R;
import com.belritor.run.application.PowerApp;
import com.belritor.run.main.MainActivity;

public final class ValueInputDialog extends BaseDialog {

	public final MainActivity activity;
	public final NumberStepper owner;
	/**
	 * Loaded before the content is built, since ValueInputContent reads goal.maxValue.
	 */
	public final Profile goal;
	public EditText inputField;

	public ValueInputDialog(MainActivity mainActivity, NumberStepper ownerStepper) {
		super(mainActivity);

		this.activity = mainActivity;
		this.owner = ownerStepper;

		int appMode = PowerApp.appType;
		ActivityType runType = ActivityType.RUN;

		Profile selectedProfile = PrefsStore.loadSelectedProfile(mainActivity, runType);
		this.goal = selectedProfile;

		ValueInputContent valueInputContent = new ValueInputContent(mainActivity);
		setContentView(valueInputContent);
		// Back presses do not close it; closing is left to the button handlers.
		setCancelable(false);
	}

	public final class ValueInputContent extends RelativeLayout {
		public final ValueInputDialog dialog = ValueInputDialog.this;

		public ValueInputContent(MainActivity mainActivity) {
			super(mainActivity);

			Drawable dialogBackground = UiUtils.backgroundDrawable();
			setBackground(dialogBackground);

			TextView titleView = UiUtils.createDialogTitle(R.string.lbl_enter_value, mainActivity);
			addView(titleView);

			EditText inputField = UiUtils.createInput(titleView.getId(), mainActivity);
			ValueInputDialog.this.inputField = inputField;
			// The number class without a signed flag gives a keyboard that allows digits only,
			// with no minus sign.
			inputField.setInputType(InputType.TYPE_CLASS_NUMBER);

			Profile goal = ValueInputDialog.this.goal;
			int targetSeconds = goal.maxValue;
			String targetString = String.valueOf(targetSeconds);
			int totalLength = targetString.length();
			// Max length equals the digit count of maxValue. With 1800, 4 digits are allowed, so
			// 9999 can still be typed and is refused later by the range check.
			InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(totalLength);
			InputFilter[] filters = new InputFilter[]{lengthFilter};
			ValueInputDialog.this.inputField.setFilters(filters);

			addView(ValueInputDialog.this.inputField);
			android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) ValueInputDialog.this.inputField.getLayoutParams();
			int spacing = UiUtils.spacing;
			// Sets the top margin on the params already attached to the field.
			params.topMargin = spacing;

			float buttonTextSize = UiUtils.screenWidth * 0.3F;
			int buttonStringIds[] = new int[]{R.string.btn_ok, R.string.btn_cancel};

			// One size is fitted for both labels within 30% of the screen width, so OK and Cancel
			// match.
			float buttonSize = UiUtils.fitButtonTextSize(mainActivity, buttonStringIds, buttonTextSize);

			ViewGroup buttonRow = UiUtils.createButtonRow(ValueInputDialog.this.inputField.getId(), mainActivity);
			addView(buttonRow);

			View okButton = UiUtils.createButton(mainActivity, R.string.btn_ok, buttonSize);
			// Action 0 validates the typed value and applies it.
			DialogClickListener okListener = new DialogClickListener(this, 0);
			okButton.setOnClickListener(okListener);
			buttonRow.addView(okButton);

			View cancelButton = UiUtils.createButton(mainActivity, R.string.btn_cancel, buttonSize);
			ActionClickListener cancelListener = new ActionClickListener(this, 1);
			cancelButton.setOnClickListener(cancelListener);
			buttonRow.addView(cancelButton);
		}
	}
}
