// Stand-in for a phenotype flag holder in measurement (minified name) whose static f is read to initialize it.
package com.google.android.gms.internal.measurement;

public final class o4_2 {
    public static final Object f = new Object();
}
