// Stand-in for androidx.core's WindowInsetsCompat, wrapping the platform WindowInsets.
package compat;

import android.view.WindowInsets;

public final class WindowInsetsData {
    public final WindowInsets impl;

    public WindowInsetsData(WindowInsets impl) {
        this.impl = impl;
    }

    public int getLeft() { return impl.getSystemWindowInsetLeft(); }
    public int getTop() { return impl.getSystemWindowInsetTop(); }
    public int getRight() { return impl.getSystemWindowInsetRight(); }
    public int getBottom() { return impl.getSystemWindowInsetBottom(); }

    public WindowInsetsData withInsets(int left, int top, int right, int bottom) {
        return new WindowInsetsData(impl.replaceSystemWindowInsets(left, top, right, bottom));
    }
}
