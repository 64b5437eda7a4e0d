/*
 * Click listener whose owner must be a ProfileDialog.ProfileContent; the click cancels that
 * content's dialog.
 */
package app.billing;

import android.view.View;
import android.widget.RelativeLayout;

import app.workout.ui.ProfileDialog;

/** Cancel of the profile dialog (action 2): closes it without saving. */
public final class DialogButtonListener implements View.OnClickListener {
    public final RelativeLayout owner;
    public final int action;

    public DialogButtonListener(RelativeLayout owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        ((ProfileDialog.ProfileContent) owner).dialog.cancel();
    }
}
