// Stand-in for measurement's start-up parameters (minified name): f start time, g init parameters.
package i4;

import com.google.android.gms.internal.measurement.z0_2;

public class a2_2 {
    public long f;
    public z0_2 g;
}
