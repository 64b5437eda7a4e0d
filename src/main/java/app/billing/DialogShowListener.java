/*
 * An OnShowListener that records a dialog and an action number at construction; onShow leaves both
 * untouched, so attaching it changes nothing when the dialog appears.
 */
package app.billing;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Show listener of the locked-profile dialog (action 1). Nothing is to be done when that dialog
 * appears, so it only keeps the dialog and its action.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Dialog dialog;
    public final int action;

    public DialogShowListener(Dialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
    }
}
