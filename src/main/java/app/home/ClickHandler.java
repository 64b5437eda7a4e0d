/*
 * Runs one of several click actions, picked by the integer type given at construction, with the
 * target cast to the class that type's branch expects. Type 0 opens an InfoDialog for a
 * HeaderView's activity. Type 1 starts a test on a MainActivity when UiUtils.canStartTest allows
 * it. Type 2 applies a ProfilePanel's selected profile, and type 3 forwards to a Billing.Listener.
 * Any other value drives a SyncDialog layout: it either copies the dialog's key to the clipboard
 * or sends an import request over the network.
 */
package app.home;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import app.billing.Billing;
import app.model.Profile;
import app.errors.ImportErrorListener;
import responses.ImportResponseListener;
import app.transfer.HistoryCodec;
import app.transfer.SyncDialog;
import app.transfer.SyncImportRequest;
import app.common.ToastHelper;
import app.common.UiUtils;
import app.workout.ui.ProfilePanel;

public final class ClickHandler implements View.OnClickListener {
    public final KeyEvent.Callback target;
    public final int type;

    /**
     * The target must match the class that the type's branch casts to; a mismatch only shows up at
     * click time, as a ClassCastException.
     */
    public ClickHandler(KeyEvent.Callback c, int t) {
        this.type = t;
        this.target = c;
    }

    @Override
    public final void onClick(View v)
    {
        switch (type) {
            case 0: {
                HeaderView h = (HeaderView)target;
                InfoDialog d = new InfoDialog(h.activity);
                d.show();
                break;
            }
            case 1: {
                MainActivity h = (MainActivity)target;
                if (UiUtils.canStartTest(h))
                    h.startTest(true);
                break;
            }
            case 2: {
                ProfilePanel p = (ProfilePanel)target;
                Profile profile = p.profiles.get(p.selectedIndex);
                p.activity.applyProfile(profile);
                break;
            }
            case 3:
                ((Billing.Listener)target).onResult();
                break;
            default:
                SyncDialog.SyncDialogLayout l = (SyncDialog.SyncDialogLayout)target;
                MainActivity a = l.syncDialog.activity;
                // In export mode the dialog's input text is copied as plain text and the dialog is
                // closed; in import mode that same text is read as the key to import.
                if (!l.syncDialog.isImport) {
                    ClipboardManager c = (ClipboardManager)a.getSystemService(Context.CLIPBOARD_SERVICE);
                    c.setPrimaryClip(ClipData.newPlainText("synckey", l.syncDialog.input.getText().toString()));
                    l.syncDialog.cancel();
                } else {
                    // The key is trimmed first, so input of only spaces counts as empty; it then
                    // only shows the error toast and leaves the dialog open.
                    String encodedKey = l.syncDialog.input.getText().toString().trim();
                    if ("".equals(encodedKey))
                        ToastHelper.show(a, R.string.msg_nokey, ToastHelper.ToastType.TOAST_ERROR);
                    else {
                        // The sync dialog closes before the request is sent. The codec taken from
                        // it goes to the response listener, and the progress dialog and activity
                        // go to both listeners.
                        l.syncDialog.cancel();
                        HistoryCodec codec = l.syncDialog.historyCodec;
                        // non-cancelable progress dialog while the import request runs
                        ProgressDialog dialog = new ProgressDialog(a);
                        dialog.setCancelable(false);
                        http.RequestQueue queue = httptools.QueueFactory.newRequestQueue(a);
                        SyncImportRequest request = new SyncImportRequest(
                                new ImportResponseListener(codec, dialog, a),
                                new ImportErrorListener(dialog, a), encodedKey, a);
                        request.shouldCache = false;
                        request.retryOnError = true;
                        request.retryPolicy = new http.RetryPolicy(5000);
                        // The queue's cache is cleared and the request is marked not to cache, so
                        // each import is fetched anew rather than answered from a stored response.
                        queue.cache.clear();
                        queue.add(request);
                        dialog.setMessage(a.getString(R.string.msg_loading));
                        dialog.show();
                    }
                }
                break;
        }
    }
}
