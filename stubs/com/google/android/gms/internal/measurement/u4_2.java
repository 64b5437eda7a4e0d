// Stand-in for Play services' Supplier interface in measurement (minified name).
package com.google.android.gms.internal.measurement;

public interface u4_2 {
    Object a();
}
