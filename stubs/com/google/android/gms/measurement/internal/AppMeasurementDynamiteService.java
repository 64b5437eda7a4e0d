// Stand-in for Play services measurement's AppMeasurementDynamiteService; q is its root component.
package com.google.android.gms.measurement.internal;

import i4.q1_2;

public class AppMeasurementDynamiteService {
    public q1_2 q;
}
