// Stand-in for androidx's ViewPager: shows one page of an ObservableAdapter at a time and turns
// pages by code or by a horizontal swipe.
package app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewContainer extends ViewGroup {
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public List<OnPageChangeListener> pageChangeListeners;
    private ObservableAdapter adapter;
    private int current;
    private Object page;
    private float downX;

    public ViewContainer(Context context) {
        super(context);
    }

    public void setAdapter(ObservableAdapter adapter) {
        if (this.adapter != null && page != null) this.adapter.bindView(this, page);
        this.adapter = adapter;
        page = adapter.createView(this, current);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // An out-of-range item is ignored here, while ViewPager clamps it to the first or last
        // page.
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == current) return;
        adapter.bindView(this, page);
        current = item;
        page = adapter.createView(this, item);
        if (pageChangeListeners != null) {
            for (OnPageChangeListener listener : pageChangeListeners) listener.onPageSelected(item);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) downX = event.getX();
        return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > getWidth() / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Turns a page only on release past a quarter of the width, ignoring fling speed, which
        // ViewPager also weighs.
        if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > getWidth() / 4f) {
            setCurrentItem(current + (event.getX() < downX ? 1 : -1));
        }
        return true;
    }
}
