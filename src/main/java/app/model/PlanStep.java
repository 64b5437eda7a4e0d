/*
 * Copies the given intervals into a list and keeps one rest value.
 */
package app.model;

import java.util.ArrayList;

/** One plan day: its run intervals in seconds and the rest between them. */
public class PlanStep {
    public final ArrayList<Integer> values = new ArrayList<>();
    public final int durationSeconds;

    public PlanStep(int[] sets, int rest) {
        for (int set : sets) values.add(set);
        // durationSeconds holds the rest argument as given, not the sum of the sets.
        durationSeconds = rest;
    }
}
