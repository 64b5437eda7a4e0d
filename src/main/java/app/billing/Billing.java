/*
 * A non-instantiable holder for the Listener interface, whose one method reports completion with
 * no value.
 */
package app.billing;

/**
 * Holds the callback type of ClickHandler's type 3, which tells its target that a step is done.
 */
public final class Billing {
    private Billing() {
    }

    public interface Listener {
        void onResult();
    }
}
