/*
 * Builds a device-default alert from string resource ids, shows it, and returns it so callers can
 * keep it and dismiss it later.
 */
package app.home;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.belritor.run.main.MainActivity;

/** A plain alert: -1 leaves out the title or the negative button, which only closes. */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static AlertDialog show(MainActivity activity, int title, int message, int positive, int negative,
            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        // Message and positive button are always set, so those two arguments must be real resource
        // ids.
        if (title != -1) builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positive, listener);
        // A null listener makes the negative button just close the dialog, since AlertDialog
        // dismisses on any button tap.
        if (negative != -1) builder.setNegativeButton(negative, null);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
