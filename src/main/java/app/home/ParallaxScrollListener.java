package app.home;

import android.view.View;
import android.widget.AbsListView;

/**
 * Listens to scrolling and refreshes the background position of each of the tiles
 */
public final class ParallaxScrollListener implements AbsListView.OnScrollListener
{
	/**
	 * viewportHeight must differ from gridTop, or the progress in onScroll becomes infinite or
	 * NaN.
	 */
	public final int viewportHeight;
	public final TileGrid grid;
	public final int gridTop;

	public ParallaxScrollListener(TileGrid grid, int gridTop, int viewportHeight)
	{
		this.grid = grid;
		this.gridTop = gridTop;
		this.viewportHeight = viewportHeight;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	// Called when the list or grid scrolls. Updates the background position of each tile
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		int lastVisiblePosition = grid.getLastVisiblePosition();
		int firstVisiblePosition = grid.getFirstVisiblePosition();
		for (int i = 0; i <= lastVisiblePosition-firstVisiblePosition; i++) {
			// Retrieve the tile which should be visible on the screen
			View v = grid.getChildAt(i);
			// The child count can be smaller than the position range, so a missing child ends the
			// pass.
			if (v == null) {
                break;
            }
			// Every child of the grid must be an ExerciseItemView, or this cast throws.
			ExerciseAdapter.ExerciseItemView imageView = (ExerciseAdapter.ExerciseItemView) v;

			// Position of the tile relative to the grid's padded top
			int y = imageView.getTop() - grid.getPaddingTop();

			// Apply the scroll offset on its background image
			ParallaxImage image = imageView.image;
			if (image.scrollOffset != y) {
				image.scrollOffset = y;
				// With viewportHeight 1000, gridTop 0, y 500 and a range of 200: progress is 0.5,
				// so scrollY is -50.
				float scrollProgress = 1 - (1.0f*(viewportHeight - y) / (viewportHeight - gridTop));
				image.setScrollY(-(int) (scrollProgress * ((image.rangeEnd - image.rangeStart)/2)));
			}
		}
	}
}
