// Stand-in for Volley.newRequestQueue.
package httptools;

import android.content.Context;

import http.RequestQueue;

public final class QueueFactory {
    /**
     * The context is ignored and no disk cache is made, unlike Volley, which builds a cache in the
     * app's cache directory and starts the queue before returning it.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
