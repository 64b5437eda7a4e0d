/*
 * Builds a transparent tab with a title and three buttons of equal width stacked down the middle:
 * import, export and clear. Each button is anchored below the one before it, the first one below
 * the title, and all three share one text size fitted from their labels.
 */
package app.transfer;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import app.home.ActionClickListener2;
import app.home.PurchaseClickListener;
import app.stats.ActionClickListener;
import app.common.UiUtils;

public final class ClearDataTab extends RelativeLayout {
    public final TextView titleView;

    public ClearDataTab(MainActivity activity) {
        super(activity);

        this.setBackgroundColor(Color.TRANSPARENT);

        this.titleView = UiUtils.createTitle(R.string.tab_cleardata_title, activity);
        this.addView(this.titleView);
        // Buttons take half the screen width and the gap is 38% of the button height, so a 100 px
        // button gives a 38 px gap, doubled to 76 px above the first button.
        int buttonWidth = (int) (UiUtils.screenWidth * 0.5);
        int spacing = (int) (UiUtils.buttonHeight * 0.38);
        int[] buttonLabels = new int[] {R.string.tab_cleardata_button_import, R.string.tab_cleardata_button_export, R.string.tab_cleardata_button_clear};
        // Fitting one size across all three labels keeps the buttons' text the same size even when
        // one label is longer.
        float textSize = UiUtils.fitButtonTextSize(activity, buttonLabels, buttonWidth);
        View importButton = UiUtils.createButton(activity, R.string.tab_cleardata_button_import, textSize);
        // Each button gets its listener from a different class with its own integer code; what
        // each code selects is decided inside that listener.
        importButton.setOnClickListener(new ActionClickListener2(2, activity));
        importButton.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(buttonWidth, UiUtils.buttonHeight));
        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) importButton.getLayoutParams();
        // The BELOW rules chain each button to the view above it by id, so the stack order comes
        // from these anchors rather than from the order of addView.
        params.addRule(BELOW, this.titleView.getId());
        params.addRule(CENTER_HORIZONTAL);
        params.topMargin = spacing * 2;
        this.addView(importButton);
        View exportButton = UiUtils.createButton(activity, R.string.tab_cleardata_button_export, textSize);
        exportButton.setOnClickListener(new ActionClickListener(1, activity));
        exportButton.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(buttonWidth, UiUtils.buttonHeight));
        params = (android.widget.RelativeLayout.LayoutParams) exportButton.getLayoutParams();
        params.addRule(BELOW, importButton.getId());
        params.addRule(CENTER_HORIZONTAL);
        params.topMargin = spacing;
        this.addView(exportButton);
        View clearButton = UiUtils.createButton(activity, R.string.tab_cleardata_button_clear, textSize);
        clearButton.setOnClickListener(new PurchaseClickListener(2, activity));
        clearButton.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(buttonWidth, UiUtils.buttonHeight));
        params = (android.widget.RelativeLayout.LayoutParams) clearButton.getLayoutParams();
        params.addRule(BELOW, exportButton.getId());
        params.addRule(CENTER_HORIZONTAL);
        params.topMargin = spacing;
        this.addView(clearButton);
    }
}
