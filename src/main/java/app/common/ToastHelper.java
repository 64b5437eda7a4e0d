/*
 * Two show overloads; the resource one resolves its string and calls the text one, which picks the
 * duration from the type.
 */
package app.common;

import android.content.Context;
import android.widget.Toast;

/** Short messages; an error stays on screen longer. */
public final class ToastHelper {
    public enum ToastType {TOAST_DEFAULT, TOAST_SUCCESS, TOAST_ERROR}

    private ToastHelper() {
    }

    public static void show(Context context, int resId, ToastType type) {
        show(context, context.getString(resId), type);
    }

    public static void show(Context context, String text, ToastType type) {
        // Only TOAST_ERROR gets LENGTH_LONG; TOAST_SUCCESS and TOAST_DEFAULT look and last the
        // same.
        Toast.makeText(context, text, type == ToastType.TOAST_ERROR ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
