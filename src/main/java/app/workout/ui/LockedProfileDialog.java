/*
 * Builds a cancelable dialog saying a profile is locked, with a demo button and a purchase button.
 * The constructor builds the inner layout as content. Because the layout is an inner class it is
 * bound to this dialog and exposes it through its public dialog field, so click listeners handed
 * the layout can reach the dialog. A DialogShowListener with code 1 is attached for when the
 * dialog appears.
 */
package app.workout.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import app.billing.DialogShowListener;
import app.common.AppFont;
import app.common.BaseDialog;
import app.common.UiUtils;
import app.home.ActionClickListener;

public final class LockedProfileDialog extends BaseDialog
{
    public final MainActivity activity;

    public LockedProfileDialog(final MainActivity activity)
    {
        super(activity);
        this.activity = activity;
        setContentView(new LockedProfileLayout(activity));
        setCancelable(true);
        setOnShowListener(new DialogShowListener(this, 1));
    }

    public final class LockedProfileLayout extends RelativeLayout 
    {
        public final LockedProfileDialog dialog = LockedProfileDialog.this;

        public LockedProfileLayout(final MainActivity activity) 
        {
            super(activity);

            setBackground(UiUtils.backgroundDrawable());
            TextView messageView = new TextView(activity);
            // The button row is built from this id, so it must be set before createButtonRow is
            // called.
            messageView.setId(View.generateViewId());
            messageView.setTextColor(UiUtils.textColor);
            messageView.setGravity(Gravity.CENTER);
            messageView.setTypeface(AppFont.ROBOTO_REGULAR.getTypeface(activity));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.textSize);
            messageView.setText(R.string.msg_profile_locked);
            LayoutParams messageParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            messageParams.setMargins(UiUtils.margin, UiUtils.margin, UiUtils.margin, 0);
            addView(messageView, messageParams);
            
            // One size is fitted across both labels within 30% of the screen width, so both
            // buttons show text at the same size; e.g. on a 1080 px wide screen the limit is 324
            // px.
            float buttonTextSize = UiUtils.fitButtonTextSize(activity, new int[] {R.string.btn_demo, R.string.btn_purchase}, UiUtils.screenWidth * 0.3f);
            LinearLayout buttonLayout = UiUtils.createButtonRow(messageView.getId(), activity);
            addView(buttonLayout);

            View demoButton = UiUtils.createButton(activity, R.string.btn_demo, buttonTextSize);
            demoButton.setOnClickListener(new ActionClickListener(this, 2));
            buttonLayout.addView(demoButton);

            View purchaseButton = UiUtils.createButton(activity, R.string.btn_purchase, buttonTextSize);
            purchaseButton.setOnClickListener(new ButtonClickListener(this, 1));
            buttonLayout.addView(purchaseButton);
        }
    }
}
