/*
 * An AlertDialog set up wholly in its constructor, titled with the app name and installed version
 * name, with one OK button.
 */
package app.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

/**
 * The header's settings icon: the app's name and version and a line on what it is for.
 */
public final class InfoDialog extends AlertDialog {
    public InfoDialog(MainActivity activity) {
        super(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        String version = "";
        try {
            // Asks the package manager about this app's own package; version stays empty if the
            // lookup throws.
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        setTitle(activity.getString(R.string.app_name) + " " + version);
        setMessage(activity.getString(R.string.info_message));
        // The cast picks the listener overload of setButton over the Message one; a null listener
        // leaves the button to dismiss the dialog.
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.btn_ok), (DialogInterface.OnClickListener) null);
    }
}
