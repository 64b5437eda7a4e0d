package app.home;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import com.belritor.run.main.MainActivity;

import app.ui.ViewContainer;

/**
 * Pages change only through code such as setCurrentItem, never through the user's finger.
 */
@SuppressLint("ClickableViewAccessibility") // We override the default touch behavior
public final class HomePager extends ViewContainer
{
	// Never intercepts touches, so swiping between pages is disabled
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		return false;
	}

	// ...and never consumes touches itself
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return false;
	}

	public HomePager(MainActivity context)
	{
		super(context);
	}
}
