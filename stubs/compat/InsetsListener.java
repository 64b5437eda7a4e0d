// Stand-in for androidx.core's OnApplyWindowInsetsListener.
package compat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets);
}
