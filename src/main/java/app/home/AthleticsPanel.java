/*
 * An empty RelativeLayout tied to the activity's context; nothing here adds children, sets
 * visibility or handles input.
 */
package app.home;

import android.widget.RelativeLayout;

import com.belritor.run.main.MainActivity;

/**
 * The panel about the family of training apps that HomeView lays, hidden, over its pager.
 */
public final class AthleticsPanel extends RelativeLayout {
    public AthleticsPanel(MainActivity activity) {
        super(activity);
    }
}
