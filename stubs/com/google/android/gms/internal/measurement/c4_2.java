// Stand-in for phenotype's parsed hermetic file overrides (minified name): section -> name -> value.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;

public final class c4_2 {
    public final HashMap overrides;

    public c4_2(HashMap overrides) {
        this.overrides = overrides;
    }
}
