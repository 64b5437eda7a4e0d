// Stand-in for a measurement phenotype flags holder (minified name): r.q supplies the x9 flags.
package com.google.android.gms.internal.measurement;

public final class w9 {
    public static final w9 r = new w9();
    public final u4_2 q = x9::new;
}
