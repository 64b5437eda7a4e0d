/*
 * A RelativeLayout stacking a title, a square image and a message, which shows itself only while
 * the set profile has no stored test result. profile must be set before refresh, which reads that
 * profile's last test.
 */
package app.workout.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import app.common.UiUtils;
import app.model.ActivityType;
import app.model.Profile;
import app.run.config.PrefsStore;

/**
 * "Take the test" prompt under the start screen: title, the type's test image and its message.
 * MainActivity sets the image and the message for the type.
 */
public final class TestPromptView extends RelativeLayout {
    public final MainActivity activity;
    public ActivityType activityType;
    public Profile profile;
    public final TextView titleView;
    public final ImageView imageView;
    public final TextView messageView;

    public TestPromptView(MainActivity activity) {
        super(activity);
        this.activity = activity;
        titleView = UiUtils.createTitle(R.string.tab_workout_test_title, activity);
        addView(titleView);
        // The image side is 30% of the screen width, for example 324 px on a 1080 px screen, cast
        // down to whole pixels.
        int size = (int) (UiUtils.screenWidth * 0.3);
        imageView = new ImageView(activity);
        imageView.setId(View.generateViewId());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams imageParams = new LayoutParams(size, size);
        imageParams.addRule(BELOW, titleView.getId());
        imageParams.addRule(CENTER_HORIZONTAL);
        addView(imageView, imageParams);
        // The message starts with the run text and is tied to the image's id, which is why the
        // image gets a generated id first.
        messageView = UiUtils.createMessage(activity, R.string.tab_workout_test_message_run, imageView.getId());
        addView(messageView);
    }

    /** Shown only while the profile has no test result yet. */
    public void refresh() {
        // A stored last test of 0 counts as no result; GONE also frees the space the prompt took.
        setVisibility(PrefsStore.getLastTest(activity, profile) == 0 ? VISIBLE : GONE);
    }
}
