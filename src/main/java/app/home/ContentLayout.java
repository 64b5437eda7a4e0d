/*
 * A RelativeLayout with no added behavior, used as HomeView's first page.
 */
package app.home;

import android.content.Context;
import android.widget.RelativeLayout;

public final class ContentLayout extends RelativeLayout {
    public ContentLayout(Context context) {
        super(context);
    }
}
