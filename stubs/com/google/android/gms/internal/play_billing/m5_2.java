// Stand-in for a Play Billing telemetry proto (minified name; type only).
package com.google.android.gms.internal.play_billing;

public final class m5_2 {}
