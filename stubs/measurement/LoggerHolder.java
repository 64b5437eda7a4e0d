// Stand-in for the measurement component that owns the log host.
package measurement;

public class LoggerHolder {
    public MeasurementHost host;
}
