// Stand-in for the measurement log-listener interface of a merged class; it also carries the provider get() that class overrides.
package measurement;

public interface LogListener {
    Object get();
}
