// Stand-in for an AdMob value type (minified name; type only).
package com.google.android.gms.internal.ads;

public class nb {}
