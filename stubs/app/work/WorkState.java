// Stand-in for WorkManager's WorkInfo.State enum.
package app.work;

public enum WorkState { ENQUEUED }
