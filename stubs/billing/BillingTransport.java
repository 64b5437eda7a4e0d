// Stand-in for Play Billing's telemetry transport holder (a datatransport transport, or failed).
package billing;

import com.google.android.gms.internal.play_billing.a6_2;
import java.util.ArrayList;
import java.util.List;
import transport.EventTransport;

public final class BillingTransport {
    public EventTransport transport;
    public boolean failed;
    public final List<a6_2> sent = new ArrayList<>();

    public void send(a6_2 entry) {
        if (!failed && transport != null) sent.add(entry);
    }
}
