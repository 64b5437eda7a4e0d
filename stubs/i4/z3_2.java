// Stand-in for measurement's upload engine (minified name).
package i4;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class z3_2 {
    public List p;
    public final o1_2 scheduler = new o1_2();
    public final q0_2 logger = new q0_2();
    public final Map<String, h_2> consents = new HashMap<>();

    public void b() {}
    public void f() {}
    public void s() {}

    public o1_2 a() { return scheduler; }

    public q0_2 d() { return logger; }

    /**
     * Consent here lives only in memory; the SDK reads it from its database.
     */
    public h_2 J(String packageName) {
        h_2 consent = consents.get(packageName);
        return consent != null ? consent : h_2.b;
    }

    public void q(String packageName, h_2 consent) {
        consents.put(packageName, consent);
    }

    public void o(h4 metadata) {}
}
