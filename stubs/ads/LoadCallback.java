// Stand-in for AdMob's query-info generation callback (type only).
package ads;

public abstract class LoadCallback {}
