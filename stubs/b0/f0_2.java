// Stand-in for androidx's ViewCompat (minified name): a its per-view animator map, d_2.u its
// setOnApplyWindowInsetsListener.
package b0;

import android.view.View;

import java.util.WeakHashMap;

public class f0_2 {
    public static final WeakHashMap<View, l0_2> a = new WeakHashMap<>();

    public static class d_2 {
        public static void u(View view, View.OnApplyWindowInsetsListener listener) {
            view.setOnApplyWindowInsetsListener(listener);
        }
    }
}
