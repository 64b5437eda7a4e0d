/*
 * Handles a failed export request by closing its progress dialog and showing a generic error
 * toast.
 */
package callbacks;

import android.app.ProgressDialog;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import app.common.ToastHelper;
import network.ServerRequest;

/**
 * The export request failed: the progress dialog closes and an error toast shows.
 */
public final class ExportErrorListener implements ServerRequest.ErrorListener {
    public final ProgressDialog progress;
    public final MainActivity activity;

    public ExportErrorListener(ProgressDialog progress, MainActivity activity) {
        this.progress = progress;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Exception error) {
        // Cancelling first means the progress dialog never stays open after a failed request; the
        // Exception passed in is neither shown nor logged.
        progress.cancel();
        ToastHelper.show(activity, R.string.msg_error, ToastHelper.ToastType.TOAST_ERROR);
    }
}
