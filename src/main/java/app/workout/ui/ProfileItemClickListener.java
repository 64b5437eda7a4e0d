/*
 * Forwards a tap on a profile row to ProfilePanel.selectProfile with the tapped position, without
 * scrolling, because the tapped row is already on screen.
 */
package app.workout.ui;

import android.view.View;
import android.widget.AdapterView;

public final class ProfileItemClickListener
implements AdapterView.OnItemClickListener {
    public final ProfilePanel panel;

    public ProfileItemClickListener(ProfilePanel profilePanel) {
        this.panel = profilePanel;
    }

    public final void onItemClick(AdapterView adapterView, View view, int n, long l) {
        this.panel.selectProfile(n, false);
    }
}
