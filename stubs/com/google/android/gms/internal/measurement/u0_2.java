// Stand-in for measurement's IBundleReceiver (minified name; type only).
package com.google.android.gms.internal.measurement;

public interface u0_2 {}
