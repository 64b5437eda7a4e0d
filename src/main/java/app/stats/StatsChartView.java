/*
 * Builds the stats tab: a title, a two-entry legend pinned to the bottom, and a chart canvas
 * between them. The canvas plots two series from PrefsStore for the profile in run, test history
 * and workout history, as lines over a four-by-four grid. The y axis carries time labels and the x
 * axis carries counts. The paints are fields of this outer view but are created by the canvas
 * constructor, and nothing is drawn until both scale and run are set. Clicking the chart opens the
 * stats dialog.
 */
package app.stats;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.run.config.PrefsStore;

import app.model.ActivityType;
import app.model.Profile;

import app.common.AppFont;
import app.common.UiUtils;

public final class StatsChartView extends RelativeLayout {

	/**
	 * scale and run are public and stay null until set from outside; onDraw draws nothing while
	 * either is null.
	 */
	public ActivityType scale;
	public Profile run;
	public Paint gridPaint, firstLinePaint, secondLinePaint, axisPaint, textPaint;
	public final MainActivity activity;
	public final TextView titleTxt;
	public final ImageView testIcon;
	public final ChartCanvas chart;

	public StatsChartView(int chartTop, MainActivity activity) {
		super(activity);
		this.activity = activity;

		setBackgroundColor(UiUtils.backgroundColor);
		titleTxt = UiUtils.createTitle(R.string.tab_stats_title, activity);
		addView(titleTxt);

		int iconW = (int) (UiUtils.screenWidth * 0.08), iconH = Math.round(2 * UiUtils.density),
				legendH = UiUtils.dp(35), textSize = UiUtils.dp(21),
				chartH = chartTop - UiUtils.topBarHeight - legendH - UiUtils.margin;

		RelativeLayout legend = new RelativeLayout(activity);
		legend.setId(View.generateViewId());
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				legendH);
		// The legend is centred on the bottom edge, and its items are chained left to right by
		// END_OF rules: plan icon, total text, test icon, test text.
		lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lParams.setMargins(0, 0, 0, UiUtils.margin);
		addView(legend, lParams);

		ImageView planIcon = new ImageView(activity);
		planIcon.setId(View.generateViewId());
		planIcon.setBackgroundColor(UiUtils.foregroundColor);
		lParams = new RelativeLayout.LayoutParams(iconW, iconH);
		lParams.addRule(RelativeLayout.CENTER_VERTICAL);
		lParams.setMargins(UiUtils.margin, 0, UiUtils.margin, 0);
		legend.addView(planIcon, lParams);

		final TextView planTxt = new TextView(activity);
		planTxt.setId(View.generateViewId());
		planTxt.setTextColor(UiUtils.foregroundColor);
		planTxt.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
		planTxt.setGravity(Gravity.CENTER_VERTICAL);
		planTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		planTxt.setText(R.string.tab_stats_total);
		lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, legendH);
		lParams.addRule(RelativeLayout.END_OF, planIcon.getId());
		lParams.setMargins(0, 0, 0, 0);
		lParams.setMarginEnd(2 * UiUtils.margin);
		legend.addView(planTxt, lParams);

		testIcon = new ImageView(activity);
		testIcon.setId(View.generateViewId());
		lParams = new RelativeLayout.LayoutParams(iconW, iconH);
		lParams.addRule(RelativeLayout.CENTER_VERTICAL);
		lParams.addRule(RelativeLayout.END_OF, planTxt.getId());
		lParams.setMargins(0, 0, 0, 0);
		lParams.setMarginEnd(UiUtils.margin);
		legend.addView(testIcon, lParams);

		final TextView testTxt = new TextView(activity);
		testTxt.setId(View.generateViewId());
		testTxt.setTextColor(UiUtils.foregroundColor);
		testTxt.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
		testTxt.setGravity(Gravity.CENTER_VERTICAL);
		testTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		testTxt.setText(R.string.tab_stats_test);
		lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, legendH);
		lParams.addRule(RelativeLayout.END_OF, testIcon.getId());
		lParams.setMargins(0, 0, 0, 0);
		lParams.setMarginEnd(UiUtils.margin);
		legend.addView(testTxt, lParams);

		chart = new ChartCanvas(chartH);
		chart.setId(View.generateViewId());
		lParams = new RelativeLayout.LayoutParams(UiUtils.screenWidth, chartH);
		lParams.addRule(RelativeLayout.BELOW, titleTxt.getId());
		addView(chart, lParams);
		chart.setOnClickListener(new ActionClickListener(0, activity));
	}

	public final class ChartCanvas extends View {

		public final int chartH;

		public ChartCanvas(int chartH) {
			super(activity);
			MainActivity activity = StatsChartView.this.activity;
			this.chartH = chartH;

			setWillNotDraw(false);
			// These assignments fill the outer view's paint fields, so those paints exist only
			// once a ChartCanvas has been constructed.
			gridPaint = new Paint();
			gridPaint.setColor(Color.rgb(80, 80, 80));
			gridPaint.setAntiAlias(true);
			gridPaint.setStyle(Paint.Style.STROKE);
			gridPaint.setStrokeWidth(Math.round(1 * activity.getResources().getDisplayMetrics().density));
			axisPaint = new Paint();
			axisPaint.setColor(Color.rgb(125, 125, 125));
			axisPaint.setAntiAlias(true);
			axisPaint.setStyle(Paint.Style.STROKE);
			axisPaint.setStrokeWidth(Math.round(1 * activity.getResources().getDisplayMetrics().density));
			textPaint = new Paint();
			textPaint.setColor(UiUtils.foregroundColor);
			textPaint.setAntiAlias(true);
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(activity));
			// firstLinePaint, used for the test line, gets no colour in this constructor, while
			// secondLinePaint for workouts uses the foreground colour.
			firstLinePaint = new Paint();
			firstLinePaint.setAntiAlias(true);
			firstLinePaint.setStyle(Paint.Style.STROKE);
			firstLinePaint.setStrokeJoin(Paint.Join.BEVEL);
			firstLinePaint.setStrokeWidth(Math.round(2 * activity.getResources().getDisplayMetrics().density));
			secondLinePaint = new Paint();
			secondLinePaint.setColor(UiUtils.foregroundColor);
			secondLinePaint.setAntiAlias(true);
			secondLinePaint.setStyle(Paint.Style.STROKE);
			secondLinePaint.setStrokeJoin(Paint.Join.BEVEL);
			secondLinePaint.setStrokeWidth(Math.round(2 * activity.getResources().getDisplayMetrics().density));
		}

		@Override
		public final void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			MainActivity activity = StatsChartView.this.activity;
			if (scale != null && run != null)
				try {
					final int maxW = 4, maxH = 4;
					final int textSize = UiUtils.dp(18);
					// margin is the width the y labels may take, 2.5 times the base text size.
					// fittedSize comes from fitting the label for run.maxValue into that width.
					int margin = (int) (textSize * 2.5);
					final String mLstr = UiUtils.formatTime(run.maxValue);
					float fittedSize = UiUtils.fitTextSize(mLstr, textSize, margin, AppFont.ROBOTO_LIGHT.getTypeface(activity));
					textPaint.setTextSize(fittedSize);

					// measure the width of the widest value label
					Typeface typeface = AppFont.ROBOTO_LIGHT.getTypeface(activity);
					TextView measureTxt = new TextView(activity);
					measureTxt.setTypeface(typeface);
					measureTxt.setText(mLstr, TextView.BufferType.SPANNABLE);
					measureTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedSize);
					measureTxt.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
							View.MeasureSpec.makeMeasureSpec(textSize, View.MeasureSpec.AT_MOST));
					// marginX is that label's measured width. The y axis sits at left + 1.3 *
					// marginX, so labels drawn left of it keep a 0.3 * marginX gap.
					int marginX = measureTxt.getMeasuredWidth();

					int marginY = UiUtils.measureTextHeight(activity, mLstr, fittedSize, margin,
							AppFont.ROBOTO_LIGHT.getTypeface(activity));
					float left = UiUtils.screenWidth * 0.03f,
							right = 0.9f * UiUtils.screenWidth,
							top = chartH * 0.03f + marginY * 1.3f,
							bottom = chartH * 0.97f - marginY * 1.3f;
					canvas.drawLine(left + marginX * 1.3f, bottom, right, bottom, axisPaint);
					canvas.drawLine(left + marginX * 1.3f, top, left + marginX * 1.3f, bottom, axisPaint);
					// Only 85% of each axis span holds data, leaving room past the last grid line.
					// For example, an axis 400 px tall gives plotH 340 and stepY 85.
					float plotH = (bottom - top) - (bottom - top) * 0.15f,
							plotW = (right - (left + marginX * 1.3f)) - (right - (left + marginX * 1.3f)) * 0.15f;
					float stepY = plotH / maxH,
							stepX = plotW / maxW;
					float cY = bottom;

					for (int i = 0; i < maxH; i++) {
						cY -= stepY;
						canvas.drawLine(left + marginX * 1.3f, cY, right, cY, gridPaint);
					}

					float cX = left + marginX * 1.3f;
					for (int i = 0; i < maxW; i++) {
						cX += stepX;
						canvas.drawLine(cX, top, cX, bottom, gridPaint);
					}

					final ArrayList<Integer> Nplan = PrefsStore.getTestHistory(activity, run),
							Eplan = PrefsStore.getWorkoutHistory(activity, run);
					int sizeN = Nplan.size(), sizeE = Eplan.size(), deltaN = 5, deltaE = 1;
					int biggestSize = sizeN > sizeE ? sizeN : sizeE, biggestValue;

					// Empty histories count as 0, because Collections.max throws on an empty
					// collection.
					int maxN = Nplan.isEmpty() ? 0 : Collections.max(Nplan);
					int maxE = Eplan.isEmpty() ? 0 : Collections.max(Eplan);
					// biggestValue is the larger maximum when both lists have data. When only one
					// list has data it is that list's maximum, and when both are empty it is 0.
					if (!Nplan.isEmpty() && !Eplan.isEmpty())
						biggestValue = Math.max(maxN, maxE);
					else if (!Eplan.isEmpty() || Nplan.isEmpty())
						biggestValue = (!Eplan.isEmpty() && Nplan.isEmpty()) ? maxE : 0;
					else
						biggestValue = maxN;

					// Picks the smallest y step, at least 5, whose four steps reach the largest
					// value. For example, 37 gives deltaN 10, since 4 × 9 = 36 falls short.
					while (deltaN * maxH < biggestValue)
						deltaN++;
					// Likewise picks the smallest x step, at least 1, that covers the longer list;
					// 9 entries give deltaE 3.
					while (deltaE * maxW < biggestSize)
						deltaE++;

					cY = bottom;
					int labelN = 0;

					for (int i = 1; i <= maxH; i++) {
						labelN += deltaN;
						String strN = UiUtils.formatTime(labelN);
						// Each y label is right-aligned 0.3 * marginX left of the axis. The
						// (ascent + descent) / 2 offset centres it vertically on its grid line.
						canvas.drawText(strN,
								left + marginX * 1.3f - (int) (marginX * 0.3) - textPaint.measureText(strN),
								cY - stepY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
						cY -= stepY;
					}

					int labelE = 0;
					// x labels sit one text height plus 0.3 * marginY below the axis, centred
					// under each vertical grid line.
					cY = bottom + textPaint.getTextSize() + marginY * 0.3f;
					cX = left + marginX * 1.3f;
					for (int i = 1; i <= maxW; i++) {
						labelE += deltaE;
						cX += stepX;
						canvas.drawText(String.valueOf(labelE),
								cX - textPaint.measureText(String.valueOf(labelE)) / 2, cY, textPaint);
					}

					if (deltaE * maxW != 0 && deltaN * maxH != 0) {
						// These are pixels per data unit: the top grid line stands for deltaN × 4
						// and the rightmost one for deltaE × 4.
						final float scaleX = plotW / (deltaE * maxW),
								scaleY = plotH / (deltaN * maxH);
						// A single test is drawn as a point at x unit 1, because a path holding
						// only a moveTo renders nothing.
						if (Nplan.size() == 1)
							canvas.drawPoint(left + marginX * 1.3f + scaleX, bottom - Nplan.get(0) * scaleY,
									firstLinePaint);
						else {
							// the first two tests sit at days 1 and 3, the rest every third day
							final float[] left1 = { 1, 3 };
							Path firstLine = new Path();
							for (int i = 1; i <= Nplan.size(); i++) {
								// Tests 1 to 5 go to x units 1, 3, 6, 9 and 12. With scaleX 20 and
								// the axis at 60 px, the third test lands at 180 px.
								float coord = (i < 3 ? left1[i - 1] : (i - 2) * 3 + 3) * scaleX + (left + marginX * 1.3f),
										coord2 = bottom - Nplan.get(i - 1) * scaleY;
								if (i == 1)
									firstLine.moveTo(coord, coord2);
								else
									firstLine.lineTo(coord, coord2);
							}

							canvas.drawPath(firstLine, firstLinePaint);
						}

						if (Eplan.size() == 1)
							canvas.drawPoint(left + marginX * 1.3f + scaleX,
									bottom - scaleY * Eplan.get(0), secondLinePaint);
						else {
							Path secondLine = new Path();

							for (int i = 1; i <= Eplan.size(); i++) {
								// Workout i is placed at x unit i, one unit per entry.
								float coord = i * scaleX + (left + marginX * 1.3f), coord2 = bottom - Eplan.get(i - 1) * scaleY;
								if (i == 1)
									secondLine.moveTo(coord, coord2);
								else
									secondLine.lineTo(coord, coord2);
							}

							canvas.drawPath(secondLine, secondLinePaint);
						}
					}
				} catch (Exception ex) {
				}
		}
	}
}
