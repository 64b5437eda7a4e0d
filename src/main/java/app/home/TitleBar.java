/*
 * A RelativeLayout with no added behavior, used as HomeView's title bar.
 */
package app.home;

import android.content.Context;
import android.widget.RelativeLayout;

public final class TitleBar extends RelativeLayout {
    public TitleBar(Context context) {
        super(context);
    }
}
