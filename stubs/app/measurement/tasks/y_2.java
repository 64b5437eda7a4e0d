// Stand-in for an AdMob cached ad response (minified name): a params, c task key, f signals.
package app.measurement.tasks;

import android.os.Bundle;

public class y_2 {
    public Object a;
    public String c;
    public Bundle f;
}
