/*
 * Handles taps on a ProfilePanel's delete button. If the selected profile is the default one, a
 * toast refuses the delete. For any other profile a confirmation dialog opens, and its positive
 * button does the deletion through ConfirmActionListener code 0.
 */
package app.workout.ui;

import android.content.Context;
import android.view.View;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import app.home.DialogHelper;
import app.common.ToastHelper;

public final class DeleteProfileClickListener
implements View.OnClickListener {
    public final MainActivity activity;
    public final ProfilePanel panel;

    public DeleteProfileClickListener(ProfilePanel profilePanel, MainActivity mainActivity) {
        this.panel = profilePanel;
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        ProfilePanel profilePanel = this.panel;
        int n = profilePanel.selectedIndex;
        // The default profile cannot be deleted
        if (profilePanel.profiles.get(n).isDefault) {
            ToastHelper.ToastType toastType = ToastHelper.ToastType.TOAST_DEFAULT;
            Context context = this.activity;
            ToastHelper.show(context, context.getString(R.string.msg_delete_default), toastType);
            return;
        }
        // With code 0, ConfirmActionListener casts this panel back from its target and deletes the
        // profile at selectedIndex once the user confirms.
        DialogHelper.show(profilePanel.activity, R.string.dlg_delete_title, R.string.dlg_delete_msg, R.string.btn_delete_profile, R.string.btn_cancel, new ConfirmActionListener(profilePanel, 0));
    }
}
