/*
 * Click listener dispatching on code to toggle the activity's athletics panel or open a sync
 * dialog.
 */
package app.home;

import android.view.View;

import com.belritor.run.main.MainActivity;

import app.transfer.HistoryCodec;
import app.transfer.SyncDialog;

/**
 * Code 0 closes the athletics panel, code 1 (the title bar's menu button) opens it, and code 2
 * opens the sync dialog for an import.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int code;
    public final MainActivity activity;

    public ActionClickListener2(int code, MainActivity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (code) {
            case 0:
                // Codes 0 and 1 only switch the visibility of mainLayout.panel; the panel keeps
                // its contents.
                activity.mainLayout.panel.setVisibility(View.GONE);
                break;
            case 1:
                activity.mainLayout.panel.setVisibility(View.VISIBLE);
                break;
            default:
                // Any code other than 0 and 1 opens a new SyncDialog, one per click, with a fresh
                // HistoryCodec.
                new SyncDialog(activity, new HistoryCodec(), true, "").show();
                break;
        }
    }
}
