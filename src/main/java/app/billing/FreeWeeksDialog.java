/*
 * Builds the purchase offer as one vertical LinearLayout inside a BaseDialog and handles its own
 * clicks. The constructor reads the promo time once, so the first button's product and the
 * countdown line stay fixed while the dialog is open. Each button's tag carries its product id,
 * and onClick dispatches on that tag.
 */
package app.billing;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import app.common.BaseDialog;
import app.common.UiUtils;

/**
 * The purchase offer: one button per offered product (the full version, at the promo price while
 * the promo runs, and the two subscriptions), each starting a PurchaseFlow, and a restore of
 * earlier purchases. While the promo runs, a line shows the time left.
 */
public final class FreeWeeksDialog extends BaseDialog implements View.OnClickListener {
    public final MainActivity activity;

    public FreeWeeksDialog(MainActivity activity) {
        super(activity);
        this.activity = activity;
        // Read once here: a promo that ends while the dialog is open still offers INAPP[1] and
        // shows the old countdown.
        long promoMillis = PromoTimer.remainingPromoMillis(activity);
        // products and labels line up by index; the fourth entry is null, so the restore button's
        // tag is null, which onClick reads as restore.
        String[] products = {ProductIds.INAPP[promoMillis > 0 ? 1 : 0], ProductIds.SUBS[0],
                ProductIds.SUBS[1], null};
        int[] labels = {R.string.btn_buy_full, R.string.btn_buy_month, R.string.btn_buy_year,
                R.string.btn_restore};

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackground(UiUtils.backgroundDrawable());
        layout.setPadding(0, 0, 0, UiUtils.margin);
        layout.addView(UiUtils.createDialogTitle(R.string.free_weeks_title, activity));
        if (promoMillis > 0) {
            TextView promo = UiUtils.createMessage(activity, R.string.free_weeks_promo, View.NO_ID);
            promo.setText(activity.getString(R.string.free_weeks_promo,
                    DateUtils.formatElapsedTime(promoMillis / 1000)));
            layout.addView(promo);
        }
        // One size for all four buttons, fitted to the longest label at 60% of the screen width,
        // so the labels match.
        float textSize = UiUtils.fitButtonTextSize(activity, labels, UiUtils.screenWidth * 0.6f);
        for (int i = 0; i < labels.length; i++) {
            View button = UiUtils.createButton(activity, labels[i], textSize);
            button.setTag(products[i]);
            button.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.buttonHeight);
            params.setMargins(UiUtils.margin, UiUtils.gap, UiUtils.margin, 0);
            layout.addView(button, params);
        }
        setContentView(layout);
    }

    /** A product button buys that product; the restore button (no product) restores purchases. */
    @Override
    public void onClick(View v) {
        // Dismissed first, so the purchase or restore runs with the offer already closed.
        dismiss();
        if (v.getTag() != null) {
            new PurchaseFlow(activity, (String) v.getTag()).execute();
        } else {
            new RestorePurchasesTask(activity).execute();
        }
    }
}
