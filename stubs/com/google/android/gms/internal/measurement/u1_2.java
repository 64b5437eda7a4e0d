// Stand-in for the measurement SDK client (minified name): queues operations and answers direct reads.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class u1_2 {
    public final List<Object> queued = new ArrayList<>();

    public void b(Object operation) {
        queued.add(operation);
    }

    public int c(String key) {
        return 0;
    }

    public long d() {
        return 0L;
    }

    public List f(String origin, String name) {
        return new ArrayList();
    }

    public Map g(String origin, String name, boolean internal) {
        return new HashMap();
    }
}
