/*
 * Computes how much of a fixed-length promo window is left after a start time saved in
 * preferences.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Promo-window remaining time.
 */
public final class PromoTimer {

  public static long remainingPromoMillis(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("powerups_run_prefs", Context.MODE_PRIVATE);
    final long COUNTDOWN_MILLIS = 43199000L;
    // Example: saved 1,000,000 and now 44,000,000 gives 199,000 ms. A missing key reads as 0,
    // which always clamps the result to 0.
    long remainingTime = (prefs.getLong("KEY_PROMO_TIME", 0) + COUNTDOWN_MILLIS) - System.currentTimeMillis();
    return remainingTime < 0 ? 0 : remainingTime;
  }
}
