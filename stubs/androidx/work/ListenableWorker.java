// Stand-in for WorkManager's ListenableWorker (type only).
package androidx.work;

public abstract class ListenableWorker {}
