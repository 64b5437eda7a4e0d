// Stand-in for an AdMob disk-cache write request (minified name): q the caching manager, s the cache key.
package app.measurement.tasks;

public class a0_2 {
    public q_2 q;
    public String s;
}
