// Stand-in for Play Billing's internal immutable list (minified name): q copies a collection.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class y_2 {
    private y_2() {
    }

    public static List q(Collection items) {
        return Collections.unmodifiableList(new ArrayList(items));
    }
}
