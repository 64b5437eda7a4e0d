// Stand-in for Play Age Signals' remote call (minified name): what the service connection would run for one request.
package m4;

import a1.AgeSignalsRequest;
import l4.h_2;

public class d_2 {
    public d_2(f manager, h_2 source, h_2 cancelSource, AgeSignalsRequest request) {
    }
}
