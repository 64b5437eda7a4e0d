// Stand-in for a measurement phenotype flags class (minified name; type only).
package com.google.android.gms.internal.measurement;

public class x9 {}
