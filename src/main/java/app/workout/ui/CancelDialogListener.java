/*
 * Opens a LevelUpDialog with argument 1 on the same activity whenever the congrats dialog is
 * cancelled, so closing the congrats dialog leads straight to the level-up dialog.
 */
package app.workout.ui;

import android.content.DialogInterface;

import com.belritor.run.main.MainActivity;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {

	public final CongratsDialog dialog;

	public CancelDialogListener(CongratsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		MainActivity mainActivity = dialog.activity;
		LevelUpDialog levelUpDialog = new LevelUpDialog(1, mainActivity);
		levelUpDialog.show();
	}
}
