/*
 * Error callback of an import request that closes the progress dialog and reports the failure with
 * a toast.
 */
package app.errors;

import android.app.ProgressDialog;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import app.common.ToastHelper;
import network.ServerRequest;

/**
 * The import request failed (an unknown key too): the progress dialog closes, an error toast shows
 * and nothing is changed.
 */
public final class ImportErrorListener implements ServerRequest.ErrorListener {
    public final ProgressDialog progress;
    public final MainActivity activity;

    public ImportErrorListener(ProgressDialog progress, MainActivity activity) {
        this.progress = progress;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Exception error) {
        // cancel rather than dismiss, so the progress dialog's cancel listener, if any, runs; the
        // exception is not shown, only the generic error string in a long toast.
        progress.cancel();
        ToastHelper.show(activity, R.string.msg_error, ToastHelper.ToastType.TOAST_ERROR);
    }
}
