/*
 * An insets listener that turns the system bar insets into the view's padding and passes the
 * insets on unchanged.
 */
package app.home;

import android.view.View;
import android.view.WindowInsets;

import app.common.UiUtils;

/**
 * The root view's insets listener: keeps the content clear of the system bars, which it is drawn
 * under from API 35, and shifts it right by screenOffsetX, the margin that centres the narrowed
 * landscape width.
 */
public final class SystemBarsInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Only the left side adds screenOffsetX; for example, an offset of 120 with a left inset
        // of 0 gives 120 px of left padding.
        view.setPadding(UiUtils.screenOffsetX + insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
