/*
 * A GridView with no added behavior, used for the home exercise tiles.
 */
package app.home;

import android.content.Context;
import android.widget.GridView;

public final class TileGrid extends GridView {
    public TileGrid(Context context) {
        super(context);
    }
}
