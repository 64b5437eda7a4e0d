// Stand-in for androidx.core's ViewCompat insets calls (onApplyWindowInsets, dispatchApplyWindowInsets).
package compat;

import android.view.View;

public final class InsetsDispatcher {
    public static WindowInsetsData applyInsets(View view, WindowInsetsData insets) {
        return new WindowInsetsData(view.onApplyWindowInsets(insets.impl));
    }

    public static WindowInsetsData dispatchInsets(View view, WindowInsetsData insets) {
        return new WindowInsetsData(view.dispatchApplyWindowInsets(insets.impl));
    }
}
