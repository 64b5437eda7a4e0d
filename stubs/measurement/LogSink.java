// Stand-in for one measurement log level writer (o0_2-style).
package measurement;

public class LogSink {
    public void log(String message) {}
    public void logOne(Object arg, String message) {}
    public void logTwo(Object arg1, Object arg2, String message) {}
    public void logThree(String message, Object arg1, Object arg2, Object arg3) {}
}
