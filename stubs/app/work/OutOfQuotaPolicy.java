// Stand-in for WorkManager's OutOfQuotaPolicy enum.
package app.work;

public enum OutOfQuotaPolicy { RUN_AS_NON_EXPEDITED_WORK_REQUEST }
