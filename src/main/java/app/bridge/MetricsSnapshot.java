package app.bridge;

/**
 * Abstract accessors for a count, limit, enabled flag and ratio.
 */
public abstract class MetricsSnapshot {

    public abstract int getCount();

    public abstract int getLimit();

    public abstract boolean isEnabled();

    public abstract double getRatio();
}
