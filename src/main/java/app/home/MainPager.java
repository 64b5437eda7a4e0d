/*
 * A six-page container whose PageAdapter hands out prebuilt tabs by index: the workout view,
 * stats, chart, history, data-clearing tab and more-apps tab. Selecting a page marks it in the
 * profile header and saves its index to preferences. On the first page in week mode, a touch
 * listener treats a short tap as a press on one of the plan's day tiles or its test tile, matched
 * by comparing the tap's screen y with the tiles' screen tops. Paging touches are refused while
 * the workout view is in profile, test or workout mode.
 */
package app.home;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.belritor.run.main.MainActivity;

import app.model.Profile;
import app.run.config.PrefsStore;
import app.stats.StatsChartView;
import app.transfer.ClearDataTab;
import app.workout.ui.WorkoutPlanView;
import app.workout.ui.WorkoutState;
import history.HistoryTab;
import statstab.StatsTab;
import app.common.UiUtils;
import app.ui.ObservableAdapter;
import app.ui.ViewContainer;

import java.util.ArrayList;

public final class MainPager extends ViewContainer
{
	// Maps page indices to their views
	public final class PageAdapter extends ObservableAdapter
	{
		@Override
		public boolean isViewForObject(View v, Object o)
		{
			return v == o;
		}

		@Override
		public int getCount()
		{
			return 6;
		}

		@Override
		public RelativeLayout createView(ViewContainer c, int tab)
		{
			RelativeLayout view;
			// Index 5, or any index outside 0 to 4, gives the more-apps tab.
			if (tab == 0) {
                view = weekView;
            } else if (tab == 1) {
                view = statsTab;
            } else if (tab == 2) {
                view = planTab;
            } else if (tab == 3) {
                view = historyTab;
            } else if (tab == 4) {
                view = goalTab;
            } else {
                view = settingsTab;
            }
			c.addView(view);
			return view;
		}

		@Override
		public void bindView(ViewContainer c, Object v)
		{
			// Takes the given page view out of the container again.
			c.removeView((View) v);
		}
	}

	public final StatsTab statsTab;
	public final StatsChartView planTab;
	public final HistoryTab historyTab;
	public final ClearDataTab goalTab;
	public final MoreAppsTab settingsTab;
	public final WorkoutState weekView;
	public final MainLayout profile;
	public final MainActivity activity;

	public MainPager(final MainActivity context, final MainLayout profile, final int theme)
	{
		super(context);

		this.activity = context;
		this.profile = profile;
		this.weekView = new WorkoutState(theme, context);
		this.statsTab = new StatsTab(context);
		this.planTab = new StatsChartView(theme, context);
		this.historyTab = new HistoryTab(theme, context);
		this.goalTab = new ClearDataTab(context);
		this.settingsTab = new MoreAppsTab(context);

		setOverScrollMode(OVER_SCROLL_NEVER);
		setAdapter(new PageAdapter());

		ViewContainer.OnPageChangeListener pageListener = new ViewContainer.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int index)
			{
				profile.header.selectPage(index);
				// The selected index is saved under "state_selected_tab" each time the page
				// changes.
				PrefsStore.putInt(index, context, "state_selected_tab");
			}
		};
		// The listener list starts null and is created on first use.
		if (pageChangeListeners == null) {
			pageChangeListeners = new ArrayList<>();
		}
		pageChangeListeners.add(pageListener);

		setOnTouchListener(new OnTouchListener()
		{
			public boolean tracking;
			public float downX = -1;
			public float downY = -1;

			@Override
			public boolean onTouch(final View v, final MotionEvent event)
			{
				// Taps are handled only on page 0 while the workout view shows the week.
				if (getCurrentItem() == 0 && weekView.getCurrentState() == WorkoutState.WorkoutMode.WEEK)
				{
					final int type = event.getAction();
					if (type == MotionEvent.ACTION_DOWN || type == MotionEvent.ACTION_POINTER_DOWN)
					{
						downX = event.getX();
						downY = event.getY();
						tracking = true;
					}
					if(tracking)
					{
						if (type == MotionEvent.ACTION_MOVE)
						{
							double dist = Math.sqrt(Math.pow(event.getX() - downX, 2) + Math.pow(event.getY() - downY, 2));
							// Moving more than 5% of the screen width from the down point cancels
							// the tap, e.g. 54 px on a 1080 px wide screen.
							if (dist > 0.05 * UiUtils.screenWidth)
							{
								tracking = false;
								downX = -1;
								downY = -1;
							}
						}

						//User let go, run the appropriate click on the view the finger was over
						if (tracking && (type == MotionEvent.ACTION_UP || type == MotionEvent.ACTION_POINTER_UP))
						{
							tracking = false;
							downX = -1;
							downY = -1;

							int[] temp = { 0, 0 };
							getLocationOnScreen(temp);
							// The event y is relative to the pager, so the pager's screen top is
							// added to compare it with the tiles' screen positions.
							float y = event.getY() + temp[1];
							WorkoutPlanView planView = weekView.planView;
							int[] temp2 = { 0, 0 };
							planView.dayTileOne.getLocationOnScreen(temp2);
							int d0 = temp2[1];
							planView.dayTileTwo.getLocationOnScreen(temp2);
							int d1 = temp2[1];
							planView.dayTileThree.getLocationOnScreen(temp2);
							int d2 = temp2[1];
							planView.testTile.getLocationOnScreen(temp2);
							int testT = temp2[1];

							// Each band runs from one tile's top to the next tile's top, with both
							// bounds excluded; a y exactly on a boundary starts nothing.
							if (y > d0 && y < d1) {
                                planView.dayTileOne.startWorkout();
                            }
							if (y > d1 && y < d2) {
                                planView.dayTileTwo.startWorkout();
                            }
							if (y > d2 && y < testT) {
                                planView.dayTileThree.startWorkout();
                            } else if (y > testT)
							{
								MainActivity planActivity = planView.activity;
								Profile plan = planView.plan;
								// A tap below the test tile's top starts the test only once all
								// three workout days are done and canStartTest allows it.
								if (PrefsStore.isWorkoutDayDone(planActivity, plan, 1)
										&& PrefsStore.isWorkoutDayDone(planActivity, plan, 2)
										&& PrefsStore.isWorkoutDayDone(planActivity, plan, 3)
										&& UiUtils.canStartTest(planActivity)) {
                                    planActivity.startTest(false);
                                }
							}
						}
					}
				}
				// Returns false in every case, so the pager still gets each event.
				return false;
			}
		});

		//Start on the first page
		setCurrentItem(0);
		requestLayout();
	}

	// Swiping between pages is blocked in the profile, test and workout states
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		// The parent logic runs last, so it is skipped entirely while a blocking mode is active.
		return weekView.getCurrentState() != WorkoutState.WorkoutMode.PROFILE
				&& !inTestState()
				&& weekView.getCurrentState() != WorkoutState.WorkoutMode.WORKOUT
				&& super.onInterceptTouchEvent(event);
	}

	// ...and the same rule applies to touches the pager handles itself
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return weekView.getCurrentState() != WorkoutState.WorkoutMode.PROFILE
				&& !inTestState()
				&& weekView.getCurrentState() != WorkoutState.WorkoutMode.WORKOUT
				&& super.onTouchEvent(event);
	}

	public final boolean inTestState()
	{
		return weekView.getCurrentState() == WorkoutState.WorkoutMode.TEST;
	}
}
