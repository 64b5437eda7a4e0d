// Stand-in for Play Core's Play Store signature check (minified name): no Google signature is known
// to this build, so no signature passes.
package e4;

import android.content.pm.Signature;

public class o_2 {
    public static boolean a(Signature[] signatures) {
        return false;
    }
}
