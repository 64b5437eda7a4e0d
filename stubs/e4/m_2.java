// Stand-in for Play Core's service connection manager (minified name): a() is the handler its calls run on.
package e4;

import android.os.Handler;
import android.os.Looper;

public class m_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler a() {
        return handler;
    }
}
