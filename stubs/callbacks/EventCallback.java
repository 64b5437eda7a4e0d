// Stand-in for the measurement SDK's event interceptor interface (minified method b).
package callbacks;

import android.os.Bundle;

public interface EventCallback {
    void b(String name, Bundle params);
}
