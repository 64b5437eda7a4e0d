/*
 * Runnable that writes the value fixed at construction to MainActivity's static workoutValueView
 * when workout is set, or to testValueView otherwise. It skips a null view and swallows any
 * exception.
 */
package app.home;

import com.belritor.run.main.MainActivity;

public final class ValueUpdater implements Runnable {
    public final boolean workout;
    public final int value;

    public ValueUpdater(int val, boolean b) {
        workout = b;
        value = val;
    }

    @Override
    public final void run() {
        try {
            if (workout) {
                if (MainActivity.workoutValueView != null) {
                    MainActivity.workoutValueView.setValue(value);
                }
            } else if (MainActivity.testValueView != null) {
                MainActivity.testValueView.setValue(value);
            }
        } catch (Exception ignored) { }
    }
}
