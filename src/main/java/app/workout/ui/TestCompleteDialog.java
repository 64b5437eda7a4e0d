/*
 * Declares a dialog whose inner layout shows a test-complete title, coloured with the run
 * activity's colour, above a message anchored to the title's id. Because the layout is an inner
 * class it must be created from a TestCompleteDialog instance, which it keeps in its dialog field.
 */
package app.workout.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.application.PowerApp;
import com.belritor.run.main.MainActivity;

import app.billing.ActionClickListener;
import app.common.BaseDialog;
import app.common.UiUtils;
import app.model.ActivityType;

public final class TestCompleteDialog extends BaseDialog 
{
    public final class TestCompleteLayout extends RelativeLayout 
    {
        public final TestCompleteDialog dialog = TestCompleteDialog.this;

        public TestCompleteLayout(final MainActivity activity) 
        {
            super(activity);
            setBackground(UiUtils.backgroundDrawable());
            // A tap anywhere on the layout goes to the billing ActionClickListener with code 3.
            setOnClickListener(new ActionClickListener(this, 3));

            TextView titleView = UiUtils.createDialogTitle(R.string.dialog_test_complete_title, activity);
            int variant = PowerApp.appType;
            titleView.setTextColor(ActivityType.RUN.color());
            addView(titleView);

            View messageView = UiUtils.createMessage(activity, R.string.dialog_test_complete_message, titleView.getId());
            addView(messageView);
        }
    }

    public TestCompleteDialog(Context activity) 
    {
        super(activity);
    }
}
