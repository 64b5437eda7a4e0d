/*
 * An ImageView holding the scroll range set at creation and the last tile offset
 * ParallaxScrollListener applied to it.
 */
package app.home;

import android.widget.ImageView;

import com.belritor.run.main.MainActivity;

public final class ParallaxImage extends ImageView {
    public int scrollOffset = 0;
    public final int rangeStart;
    public final int rangeEnd;

    public ParallaxImage(MainActivity context, int start, int end)
    {
        super(context);
        rangeStart = start;
        rangeEnd = end;
    }
}
