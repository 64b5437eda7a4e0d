/*
 * Ends an import: closes the progress dialog, decodes the server's reply into stored data, then
 * applies the selected run profile again.
 */
package responses;

import android.app.ProgressDialog;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import app.common.ToastHelper;
import app.model.ActivityType;
import app.run.config.PrefsStore;
import app.transfer.HistoryCodec;
import network.ServerRequest;

/**
 * The server answers an import with the exported text in a &lt;response&gt; element. It is decoded
 * over the local data and the selected profile is applied again, which reloads the header and every
 * page (the data page is reached only with a profile selected). A reply without that element
 * shows an error toast.
 */
public final class ImportResponseListener implements ServerRequest.ResponseListener {
    public final HistoryCodec codec;
    public final ProgressDialog progress;
    public final MainActivity activity;

    public ImportResponseListener(HistoryCodec codec, ProgressDialog progress, MainActivity activity) {
        this.codec = codec;
        this.progress = progress;
        this.activity = activity;
    }

    @Override
    public void onServerResponse(String response) {
        // Cancelled before decoding, so the dialog closes on success and on failure alike.
        progress.cancel();
        try {
            // Any exception from extraction or decoding lands in the catch, which shows the error
            // toast and skips the profile reload.
            HistoryCodec.decodeHistory(activity, HistoryCodec.extractBetween(response, "<response>", "</response>"));
        } catch (Exception e) {
            ToastHelper.show(activity, R.string.msg_error, ToastHelper.ToastType.TOAST_ERROR);
            return;
        }
        // The profile is read after decoding, so the screens show the imported selection and data.
        activity.applyProfile(PrefsStore.loadSelectedProfile(activity, ActivityType.RUN));
    }
}
