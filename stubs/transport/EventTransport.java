// Stand-in for Google datatransport's TransportImpl.
package transport;

import common.DefaultComponent;
import encoding.EncodingName;

public final class EventTransport {
    public final DestinationContext context;
    public final EncodingName encoding;
    public final DefaultComponent converter;
    public final TransportHost host;

    public EventTransport(DestinationContext context, EncodingName encoding, DefaultComponent converter, TransportHost host) {
        this.context = context;
        this.encoding = encoding;
        this.converter = converter;
        this.host = host;
    }
}
