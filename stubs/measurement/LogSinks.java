// Stand-in for the measurement logger (q0_2-style): one sink per level and variant.
package measurement;

public class LogSinks {
    public LogSink typeOne, typeTwoPrefixed, typeTwoPlain, typeTwoTruncated, typeFour;
    public LogSink typeFivePrefixed, typeFivePlain, typeFiveTruncated, otherTypes;
}
