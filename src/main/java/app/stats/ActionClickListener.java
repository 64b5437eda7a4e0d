/*
 * Handles a click in one of two ways chosen by mode: 0 opens the stats dialog, and any other value
 * exports history. The export path walks the run profiles and skips default ones still at week 1,
 * day 1 with no last test. For the first remaining profile it builds a random code and an encoded
 * history blob, queues one non-cached export request and shows a progress dialog. If no profile
 * qualifies, including when the list is empty, a toast says there is nothing to export.
 */
package app.stats;

import android.app.ProgressDialog;
import android.view.View;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import java.security.SecureRandom;

import app.billing.PurchaseQueryCallback;
import app.run.config.PrefsStore;
import app.transfer.HistoryCodec;
import app.transfer.SyncExportRequest;

import callbacks.ExportErrorListener;

import app.profiles.ProfileStore;

import http.RequestQueue;
import http.RetryPolicy;

import httptools.QueueFactory;

import app.model.ActivityType;
import app.model.Profile;

import app.common.ToastHelper;

public final class ActionClickListener implements View.OnClickListener {

	public final int mode;
	public final MainActivity activity;

	public ActionClickListener(int mode, MainActivity activity) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
		case 0:
			(new StatsDialog(activity)).show();
			break;
		default:
			// Stays true only when the loop ends without exporting. Each pass overwrites it, and
			// an export clears it before breaking.
			boolean show = true;
			for (Profile profile : ProfileStore.loadProfiles(activity, ActivityType.RUN)) {
				// default profiles still at their initial state are skipped
				show = PrefsStore.getCurrentWeek(activity, profile) == 1 && PrefsStore.getCurrentDay(activity, profile) == 1
						&& PrefsStore.getLastTest(activity, profile) == 0;
				if (profile.isDefault && show)
					continue;
				HistoryCodec historyCodec = new HistoryCodec();
				String legacyPin;
				String blob;
				try {
					SecureRandom r = new SecureRandom();
					legacyPin = "";
					// random 7-character alphanumeric code
					while (legacyPin.length() < 7) {
						// nextInt(127) yields 0 to 126, and only ASCII digits and upper and lower
						// case letters are kept, so the loop draws until seven pass. For example,
						// 65 adds 'A' and 33 is dropped.
						int temp = r.nextInt(127);
						if ((temp >= 48 && temp <= 57) || (temp >= 65 && temp <= 90) || (temp >= 97 && temp <= 122))
							legacyPin += (char) temp;
					}
					blob = HistoryCodec.encodeHistory(activity);
				} catch (Exception ex) {
					ToastHelper.show(activity, activity.getString(R.string.msg_error), ToastHelper.ToastType.TOAST_ERROR);
					return;
				}
				ProgressDialog dialog = new ProgressDialog(activity);
				// The user cannot dismiss the dialog, which is handed to both the success and
				// error listeners.
				dialog.setCancelable(false);
				RequestQueue queue = QueueFactory.newRequestQueue(activity);
				SyncExportRequest pinReq = new SyncExportRequest(
						new PurchaseQueryCallback(dialog, historyCodec, activity, legacyPin),
						new ExportErrorListener(dialog, activity),
						legacyPin, activity, blob);
				pinReq.shouldCache = false;
				pinReq.retryOnError = true;
				pinReq.retryPolicy = new RetryPolicy(5000);
				// The queue's cache is emptied before the request is added.
				queue.cache.clear();
				queue.add(pinReq);
				dialog.setMessage(activity.getString(R.string.msg_loading));
				dialog.show();
				show = false;
				// Only one profile is exported per click.
				break;
			}
			if (show)
				ToastHelper.show(activity, activity.getString(R.string.msg_no_export_data), ToastHelper.ToastType.TOAST_DEFAULT);
			break;
		}
	}
}
