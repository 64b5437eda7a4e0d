/*
 * A click listener whose code picks the action: 1 opens FreeWeeksDialog, and any other value shows
 * a Yes/No confirm whose Yes goes to OptionClickListener with 3.
 */
package app.home;

import android.view.View;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import app.billing.FreeWeeksDialog;
import app.billing.OptionClickListener;

/**
 * Code 1 (the profile panel's purchase button) opens the purchase offer; code 2 (the data tab's
 * Clear) asks before the selected profile's data is cleared.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final int code;
    public final MainActivity activity;

    public PurchaseClickListener(int code, MainActivity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (code == 1) {
            new FreeWeeksDialog(activity).show();
        } else {
            // The title reuses the Clear button's label; No has no listener and only closes the
            // dialog.
            DialogHelper.show(activity, R.string.tab_cleardata_button_clear, R.string.dlg_clear_message,
                    R.string.btn_yes, R.string.btn_no, new OptionClickListener(activity, 3));
        }
    }
}
