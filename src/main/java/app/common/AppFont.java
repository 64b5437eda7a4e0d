/*
 * Each constant caches its Typeface after the first getTypeface call.
 */
package app.common;

import android.content.Context;
import android.graphics.Typeface;

/** The Roboto faces the screens use, loaded once from the app's assets. */
public enum AppFont {
    ROBOTO_LIGHT("fonts/Roboto-Light.ttf"),
    ROBOTO_REGULAR("fonts/Roboto-Regular.ttf"),
    ROBOTO_BOLD("fonts/Roboto-Bold.ttf");

    private final String path;
    private Typeface typeface;

    AppFont(String path) {
        this.path = path;
    }

    public Typeface getTypeface(Context context) {
        // The first caller's context loads the face from its assets; later calls return the cached
        // face and ignore the context passed.
        if (typeface == null) typeface = Typeface.createFromAsset(context.getAssets(), path);
        return typeface;
    }
}
