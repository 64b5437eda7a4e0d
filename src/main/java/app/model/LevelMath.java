/*
 * Static integer arithmetic for plan intervals; the class has no instances.
 */
package app.model;

/** Plan arithmetic: a day's interval is a share of the last test result. */
public final class LevelMath {
    private LevelMath() {
    }

    /** pct percent of score, rounded down. */
    public static int scale(int score, int pct) {
        // For example, scale(1800, 25) = 450 and scale(99, 50) = 49.
        return score * pct / 100;
    }
}
