// Stand-in for a Play Billing telemetry proto (minified name; type only).
package com.google.android.gms.internal.play_billing;

public final class d6_2 {}
