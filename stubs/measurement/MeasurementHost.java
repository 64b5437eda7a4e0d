// Stand-in for the measurement root component, as far as its log sinks go.
package measurement;

public class MeasurementHost {
    public LogSinks sinks;

    public static void ensureReady(LogSinks sinks) {
        if (sinks == null) throw new IllegalStateException("Component not created");
    }
}
