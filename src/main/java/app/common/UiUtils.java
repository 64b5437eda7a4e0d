/*
 * Static layout metrics, colours and factory methods for the views the screens build in code. The
 * metrics are public mutable statics read by every builder, so changing one affects every view
 * built afterwards. Text views and buttons get generated ids so that below() can stack later views
 * under them with RelativeLayout.BELOW, and fitTextSize and fitButtonTextSize pick sizes so labels
 * fit a width. A few helpers also check notification and alarm permissions, vibrate, toast and
 * play asset sounds.
 */
package app.common;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import java.util.Locale;

import app.run.config.PrefsStore;

/**
 * Screen metrics, colours and the view builders every screen shares. MainActivity sizes the
 * metrics once at start; the others are fixed steps of the density.
 */
public final class UiUtils {
    private UiUtils() {
    }

    /**
     * Taken from the system resources at class load, not from an activity; dp() and the sized
     * fields below depend on it.
     */
    public static float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Full display width and height in pixels from the same metrics; screenOffsetX starts at 0 and
     * is not set in this class.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    public static int screenOffsetX;
    public static float textSize = dp(26);
    /**
     * Only planDaySize gets an initialiser (dp(100)); the other names in this declaration start at
     * 0 until assigned elsewhere.
     */
    public static int cornerRadius, borderSize, padding, boxRadius, imageWidth, textHeight, spacing,
            textBlockHeight, milestoneSize, planDaySize = dp(100);

    public static int margin = dp(20);
    public static int gap = dp(10);
    public static int buttonHeight = dp(55);
    public static int topBarHeight = dp(56);
    public static int screenPadding = dp(16);
    public static int outerMargin = dp(30);
    public static int maxHeight = dp(40);

    /**
     * ARGB values with full alpha.
     */
    public static int textColor = 0xFFFFFFFF;
    public static int accentColor = 0xFFFF9800;
    public static int backgroundColor = 0xFF121212;
    public static int foregroundColor = 0xFFB0BEC5;
    public static int titleBarColor = 0xFF263238;
    public static int rowColor = 0xFF1E1E1E;

    /**
     * Rounds to the nearest pixel: at density 2.625, dp(20) is 52.5 + 0.5 = 53, and dp(55) is
     * 144.375 + 0.5, truncated to 144.
     */
    public static int dp(int value) {
        return (int) (value * density + 0.5f);
    }

    /** The largest size up to maxSize at which the longest line of text fits maxWidth. */
    public static float fitTextSize(String text, float maxSize, float maxWidth, Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        // size carries over from one line to the next and only shrinks, so the result fits every
        // line, not just the last.
        float size = maxSize;
        for (String line : text.split("\n")) {
            paint.setTextSize(size);
            // Shrinks one pixel at a time and stops at 1 even if the line still overflows; a line
            // that already fits at maxSize leaves the size unchanged.
            while (size > 1 && paint.measureText(line) > maxWidth) {
                paint.setTextSize(--size);
            }
        }
        return size;
    }

    /** One text size for buttons with these labels, each fitting width. */
    public static float fitButtonTextSize(Context context, int[] labels, float width) {
        // The longest label by character count is upper-cased before measuring, capped at 40% of
        // buttonHeight and 85% of the given width; with buttonHeight 144 the start size is 57.6.
        return fitTextSize(longestString(context, labels).toUpperCase(), buttonHeight * 0.4f, width * 0.85f,
                AppFont.ROBOTO_REGULAR.getTypeface(context));
    }

    public static String longestString(Context context, int[] ids) {
        // Ties keep the earlier id; an empty array gives an empty result.
        String longest = "";
        for (int id : ids) {
            String s = context.getString(id);
            if (s.length() > longest.length()) longest = s;
        }
        return longest;
    }

    /** The height of text wrapped at width. */
    public static int measureTextHeight(Context context, String text, float size, int width, Typeface typeface) {
        TextView view = new TextView(context);
        view.setTypeface(typeface);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        view.setText(text);
        // Width is a cap (AT_MOST) and height unspecified, so the measured height grows with the
        // number of wrapped lines.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    private static TextView text(MainActivity activity, int res, float size, Typeface typeface) {
        TextView view = new TextView(activity);
        // A generated id lets later views be placed below this one.
        view.setId(View.generateViewId());
        view.setText(res);
        view.setTextColor(textColor);
        view.setTypeface(typeface);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Full width less margin each side, with gap above the view.
     */
    private static RelativeLayout.LayoutParams below(int belowId, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.BELOW, belowId);
        params.setMargins(margin, gap, margin, 0);
        return params;
    }

    /** A screen title across the top. */
    public static TextView createTitle(int res, MainActivity activity) {
        TextView view = text(activity, res, textSize, AppFont.ROBOTO_LIGHT.getTypeface(activity));
        // The height is fixed at topBarHeight, unlike the wrapping dialog title.
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topBarHeight));
        return view;
    }

    public static TextView createDialogTitle(int res, MainActivity activity) {
        // 90% of textSize, with margins on three sides and none below.
        TextView view = text(activity, res, textSize * 0.9f, AppFont.ROBOTO_REGULAR.getTypeface(activity));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, 0);
        view.setLayoutParams(params);
        return view;
    }

    public static TextView createMessage(MainActivity activity, int res, int belowId) {
        // Messages use 70% of textSize; belowId is passed straight to below().
        TextView view = text(activity, res, textSize * 0.7f, AppFont.ROBOTO_LIGHT.getTypeface(activity));
        view.setLayoutParams(below(belowId, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public static TextView createLabel(MainActivity activity, int res, float size, int belowId) {
        TextView view = text(activity, res, size, AppFont.ROBOTO_BOLD.getTypeface(activity));
        // Start-aligned and bold, unlike the centred default of text().
        view.setGravity(Gravity.START);
        view.setLayoutParams(below(belowId, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public static EditText createInput(int belowId, MainActivity activity) {
        EditText input = new EditText(activity);
        input.setId(View.generateViewId());
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setTextColor(textColor);
        // Single-line plain text at 80% of textSize.
        input.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.8f);
        input.setLayoutParams(below(belowId, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return input;
    }

    /** A row for the dialog buttons, under belowId. */
    public static LinearLayout createButtonRow(int belowId, MainActivity activity) {
        LinearLayout row = new LinearLayout(activity);
        row.setId(View.generateViewId());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = below(belowId, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The extra bottom margin keeps space between the button row and the dialog's bottom edge.
        params.bottomMargin = margin;
        row.setLayoutParams(params);
        return row;
    }

    public static Button createButton(MainActivity activity, int res, float size) {
        Button button = new Button(activity);
        button.setId(View.generateViewId());
        button.setText(res);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        button.setTypeface(AppFont.ROBOTO_REGULAR.getTypeface(activity));
        button.setPadding(0, 0, 0, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(accentColor);
        // A radius of half the height rounds the ends into a pill shape.
        background.setCornerRadius(buttonHeight / 2f);
        button.setBackground(background);
        // Weight 1, so buttons in the same horizontal row share its width; createShareButton
        // replaces these params.
        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, buttonHeight, 1));
        return button;
    }

    public static Button createShareButton(int belowId, MainActivity activity) {
        Button button = createButton(activity, R.string.share_app,
                fitButtonTextSize(activity, new int[]{R.string.share_app}, screenWidth * 0.4f));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (screenWidth * 0.4f), buttonHeight);
        params.addRule(RelativeLayout.BELOW, belowId);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, gap, 0, margin);
        button.setLayoutParams(params);
        return button;
    }

    public static Drawable backgroundDrawable() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(titleBarColor);
        // Corners of dp(12), visible because the dialogs' window background is transparent.
        background.setCornerRadius(dp(12));
        return background;
    }

    /** Seconds as minutes:seconds, e.g. 75 gives "01:15". */
    public static String formatTime(int seconds) {
        // Minutes do not wrap into hours: 3725 seconds gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static boolean isRtl() {
        // Decided from the default locale, not from any view's layout direction.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** A new test or workout starts only while none is running. */
    public static boolean canStartTest(MainActivity activity) {
        return !PrefsStore.isTestStarted(activity) && !PrefsStore.isWorkoutStarted(activity);
    }

    public static boolean hasNotificationAccess(Context context) {
        // From API 33 (TIRAMISU) posting needs the POST_NOTIFICATIONS runtime permission, so
        // without it the answer is false at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // areNotificationsEnabled exists from API 24 (N); older systems are taken as allowing
        // notifications.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }

    public static boolean canScheduleAlarms(Context context) {
        // Before API 31 (S) exact alarms need no special access, so the answer is true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || context.getSystemService(AlarmManager.class).canScheduleExactAlarms();
    }

    public static void onGoalReached(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A 500 ms vibration; nothing happens if the device has no vibrator service.
        if (vibrator != null) vibrator.vibrate(500);
    }

    public static void notifyGoalReached(Context context) {
        ToastHelper.show(context, R.string.dialog_congrats_message, ToastHelper.ToastType.TOAST_SUCCESS);
    }

    /** Plays a sound from the app's assets once. */
    public static void playSound(Context context, String asset) {
        // Any failure while opening, loading or starting the sound is dropped and nothing plays;
        // the asset descriptor is closed when the block ends.
        try (AssetFileDescriptor fd = context.getAssets().openFd(asset)) {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The player releases itself when playback ends, so the caller keeps no reference to
            // it.
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (Exception ignored) {
        }
    }
}
