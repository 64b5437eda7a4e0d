// Stand-in for WorkManager's BackoffPolicy enum.
package app.work;

public enum BackoffPolicy { EXPONENTIAL }
