/*
 * Base for adapters that create and bind RelativeLayout views inside a ViewContainer. Subclasses
 * supply the count, creation, binding and view-to-object matching. The base holds a
 * DataSetObservable and a single observer.
 */
package app.ui;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class ObservableAdapter {
    public final DataSetObservable observable = new DataSetObservable();
    public DataSetObserver observer;

    public abstract int getCount();

    public abstract boolean isViewForObject(View view, Object obj);

    public abstract void bindView(ViewContainer viewContainer, Object obj);

    public abstract RelativeLayout createView(ViewContainer viewContainer, int position);

    public final void setObserver(DataSetObserver dataSetObserver) {
        // The write is made under the instance lock; a later setObserver call replaces the
        // observer.
        synchronized (this) {
            this.observer = dataSetObserver;
        }
    }
}
