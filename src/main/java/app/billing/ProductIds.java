/*
 * Fixed product id tables plus the rules that turn a store purchase list into ownership flags
 * saved through PrefsStore.saveIabSku.
 */
package app.billing;

import android.content.Context;

import app.run.config.PrefsStore;
import com.android.billingclient.api.Purchase;

import java.util.Arrays;
import java.util.List;

/**
 * The store's product ids. Owning any of them unlocks the app (PrefsStore.hasAnyIabPurchase).
 * INAPP[0] is the full version and INAPP[1] the same at the promo price; SUBS are the monthly and
 * the yearly subscription.
 */
public final class ProductIds {
    public static final String[] INAPP = {"run_full_1", "run_full_2", "run_full_3", "run_full_4",
            "run_full_5", "run_full_6", "run_full_7", "run_full_8"};
    public static final String[] SUBS = {"run_sub_month", "run_sub_year"};

    private ProductIds() {
    }

    /** A subscription purchase counts when it is one of SUBS and carries a purchase time. */
    public static boolean isValidPurchase(String productId, long purchaseTime) {
        // Example: ("run_sub_year", 1) passes, while a purchase time of 0 or any INAPP id fails.
        return purchaseTime > 0 && Arrays.asList(SUBS).contains(productId);
    }

    /** Stores the owned products of one type ("inapp" or "subs") as the restore path does. */
    public static void saveOwned(Context context, String productType, List<Purchase> purchases) {
        // Every id of the queried type is first set to false, so an id absent from the list ends
        // up not owned; the other type's flags are left alone.
        for (String sku : "inapp".equals(productType) ? INAPP : SUBS) {
            PrefsStore.saveIabSku(context, sku, false);
        }
        for (Purchase purchase : purchases) {
            // Purchases whose purchaseState is 4 are skipped; one without that field defaults to 1
            // and is kept.
            if (purchase.json.optInt("purchaseState", 1) == 4) {
                continue;
            }
            for (String sku : purchase.getProducts()) {
                // In-app ids are saved whatever their purchase time; subscription ids must also
                // pass isValidPurchase, and a missing purchaseTime reads as 0 and fails it.
                if ("inapp".equals(productType) || isValidPurchase(sku, purchase.json.optLong("purchaseTime"))) {
                    PrefsStore.saveIabSku(context, sku, true);
                }
            }
        }
    }
}
