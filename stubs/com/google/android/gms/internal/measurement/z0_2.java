// Stand-in for measurement's InitializationParams (minified name); w is the consent defaults bundle.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class z0_2 {
    public Bundle w;
}
