// Stand-in for Google datatransport's TransportRuntime (process-wide host that hands out transport factories).
package transport;

import android.content.Context;
import com.google.android.gms.internal.ads.da0;
import destinations.Destination;
import java.util.HashSet;

public final class TransportHost {
    private static TransportHost instance;
    public final Context context;

    private TransportHost(Context context) {
        this.context = context;
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) instance = new TransportHost(context.getApplicationContext());
    }

    public static TransportHost getInstance() {
        if (instance == null) throw new IllegalStateException("Not initialized!");
        return instance;
    }

    /**
     * Ignores the destination, while TransportRuntime takes encodings and context from it.
     */
    public da0 newFactory(Destination destination) {
        return new da0(this, new HashSet<>(), new DestinationContext());
    }
}
