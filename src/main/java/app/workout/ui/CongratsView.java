/*
 * Builds a non-dialog congratulations panel stacked vertically: the title, a trophy image below
 * it, then the message below the trophy. Each piece is positioned with RelativeLayout BELOW rules
 * on generated ids. The trophy size and its gaps scale with UiUtils.screenWidth.
 */
package app.workout.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.AppFont;
import app.common.UiUtils;
import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

public final class CongratsView extends RelativeLayout {

	public final TextView titleText;

	public CongratsView(MainActivity mainActivity) {
		super(mainActivity);

		titleText = UiUtils.createTitle(R.string.dialog_congrats_title, mainActivity);
		addView(titleText);

		// The trophy is a square a quarter of UiUtils.screenWidth wide, truncated to whole pixels; unit
		// 800 gives 200 px.
		double trophySize = UiUtils.screenWidth * 0.25;
		int trophySizeInt = (int) trophySize;
		ImageView trophyImage = new ImageView(mainActivity);
		// Generated ids let the BELOW rules reference each view.
		trophyImage.setId(View.generateViewId());
		trophyImage.setAlpha(0.7F);
		// FIT_XY stretches the image to the square params, ignoring the image's own aspect ratio.
		trophyImage.setScaleType(ImageView.ScaleType.FIT_XY);
		trophyImage.setImageResource(R.mipmap.trophy);
		android.widget.RelativeLayout.LayoutParams trophyParams = new android.widget.RelativeLayout.LayoutParams(trophySizeInt, trophySizeInt);
		trophyParams.addRule(RelativeLayout.BELOW, titleText.getId());
		trophyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The gap is 7% of the screen width above the trophy and 5% below it; width 800 gives 56
		// px and 40 px.
		trophyParams.setMargins(0, (int) (0.07 * UiUtils.screenWidth), 0, (int) (0.05 * UiUtils.screenWidth));
		addView(trophyImage, trophyParams);

		TextView messageText = new TextView(mainActivity);
		messageText.setId(View.generateViewId());
		messageText.setTextColor(UiUtils.textColor);
		messageText.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
		messageText.setGravity(Gravity.CENTER);
		// COMPLEX_UNIT_PX applies UiUtils.textSize as pixels, with no further density scaling.
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.textSize);
		messageText.setText(R.string.dialog_congrats_message);
		// Full width, so centred gravity centres the text across the panel.
		android.widget.RelativeLayout.LayoutParams messageParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		messageParams.addRule(RelativeLayout.BELOW, trophyImage.getId());
		int margin = UiUtils.spacing;
		messageParams.setMargins(margin, margin, margin, margin);
		addView(messageText, messageParams);
	}
}
