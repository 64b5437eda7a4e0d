/*
 * Shows the selected run profile's history as a scrolling dialog list, with one row per workout
 * day and per test. The constructor flattens both histories into parallel labels and values lists,
 * interleaving tests among the days. The inner adapter renders those lists and styles test rows in
 * bold and the run colour. ContentLayout is a plain RelativeLayout used as the dialog root.
 */
package app.stats;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import java.util.ArrayList;

import app.run.config.PrefsStore;

import app.model.ActivityType;
import app.model.Profile;

import app.common.AppFont;
import app.common.BaseDialog;
import app.common.UiUtils;

public final class StatsDialog extends BaseDialog {

	public final MainActivity activity;
	/**
	 * labels and values are parallel: index i of each forms row i, and the adapter takes its row
	 * count from values.
	 */
	public final ArrayList<String> labels;
	public final ArrayList<String> values;
	public final int color, textSize, horizontalPadding, verticalPadding;

	public StatsDialog(MainActivity activity) {
		super(activity);
		this.activity = activity;

		color = ActivityType.RUN.color();
		Profile run = PrefsStore.loadSelectedProfile(activity, ActivityType.RUN);
		ArrayList<Integer> plans = PrefsStore.getWorkoutHistory(activity, run);
		ArrayList<Integer> tests = PrefsStore.getTestHistory(activity, run);

		labels = new ArrayList<>();
		values = new ArrayList<>();
		int testIndex = 0;
		// The first test, if any, comes before Day 1.
		if (tests.size() > 0) {
			labels.add(activity.getString(R.string.tab_workout_plan_test));
			values.add(UiUtils.formatTime(tests.get(0)));
			testIndex = 1;
		}

		// a test row follows every third day
		int dayIndex = 0;
		for (int plan : plans) {
			labels.add(activity.getString(R.string.tab_workout_plan_day) + " " + ++dayIndex);
			values.add(UiUtils.formatTime(plan));

			// With 3 tests and 7 days the rows are Test, Day 1-3, Test, Day 4-6, Test, Day 7. Tests
			// beyond the last such slot follow the last day.
			if (dayIndex % 3 == 0 && testIndex < tests.size()) {
				labels.add(activity.getString(R.string.tab_workout_plan_test));
				values.add(UiUtils.formatTime(tests.get(testIndex++)));
			}
		}
		// This loop also runs when plans is empty, then listing every remaining test in order.
		// Afterwards testIndex equals tests.size().
		while (testIndex < tests.size()) {
			labels.add(activity.getString(R.string.tab_workout_plan_test));
			values.add(UiUtils.formatTime(tests.get(testIndex++)));
		}

		ContentLayout layout = new ContentLayout(activity);
		layout.setBackground(UiUtils.backgroundDrawable());
		final View titleTxt = UiUtils.createDialogTitle(R.string.tab_stats_title, activity);
		layout.addView(titleTxt);

		int spacer = UiUtils.dp(15);
		textSize = UiUtils.dp(21);
		horizontalPadding = UiUtils.dp(25);
		verticalPadding = UiUtils.dp(10);

		ListView listView = new ListView(activity);
		listView.setId(View.generateViewId());
		listView.setVerticalScrollBarEnabled(true);
		listView.setHorizontalScrollBarEnabled(false);
		listView.setDivider(
				new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
						new int[]{Color.argb(25, 255, 255, 255), Color.argb(100, 255, 255, 255),
								Color.argb(25, 255, 255, 255)}));
		// The gradient fades the divider toward both ends, and its height is at least one pixel
		// even when density is below 1.
		listView.setDividerHeight(Math.max(1, (int) (1 * UiUtils.density)));
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		StatsAdapter adapter = new StatsAdapter();
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				6 * (verticalPadding * 2 + textSize) + 6 - 2);
		lParams.addRule(RelativeLayout.BELOW, titleTxt.getId());
		lParams.setMargins(spacer, spacer / 2, spacer / 2, spacer);
		layout.addView(listView, lParams);

		setContentView(layout);
		setCancelable(true);
	}

	public final class StatsAdapter extends BaseAdapter {

		@Override
		public final int getCount() {
			return values.size();
		}

		@Override
		public final Object getItem(int pos) {
			return values.get(pos);
		}

		@Override
		public final long getItemId(int pos) {
			return pos;
		}

		@Override
		public final View getView(int pos, View view, ViewGroup parent) {
			int color = StatsDialog.this.color;
			MainActivity activity = StatsDialog.this.activity;
			// Rows passed back in are reused, so every style below is set on each call, not only
			// after inflating.
			if (view == null)
				view = LayoutInflater.from(activity).inflate(R.layout.stats_list_row, null);
			view.setBackgroundColor(UiUtils.rowColor);
			String label = labels.get(pos);
			String value = values.get(pos);
			// Test rows are recognised by their label containing the test string, so day labels
			// must not contain it.
			boolean test = label.contains(activity.getString(R.string.tab_workout_plan_test));

			final TextView labelTxt = (TextView) view.findViewById(R.id.statsLabel);
			labelTxt.setTypeface(test ? AppFont.ROBOTO_BOLD.getTypeface(activity) : AppFont.ROBOTO_REGULAR.getTypeface(activity));
			labelTxt.setTextColor(test ? color : UiUtils.textColor);
			labelTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			labelTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			// The label gets only half the horizontal padding on its left side.
			labelTxt.setPadding(horizontalPadding / 2, verticalPadding, horizontalPadding, verticalPadding);
			labelTxt.setText(label);

			final TextView valueTxt = (TextView) view.findViewById(R.id.statsValue);
			valueTxt
					.setTypeface(test ? AppFont.ROBOTO_BOLD.getTypeface(activity) : AppFont.ROBOTO_REGULAR.getTypeface(activity));
			valueTxt.setTextColor(test ? color : UiUtils.textColor);
			valueTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			valueTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			valueTxt.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
			valueTxt.setText(value);

			return view;
		}
	}

	public final class ContentLayout extends RelativeLayout {

		public ContentLayout(Context context) {
			super(context);
		}
	}
}
