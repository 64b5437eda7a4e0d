// Stand-in for WorkManager's WorkSpec (the stored description of one work request).
package model;

import androidx.work.b_2;
import app.work.BackoffPolicy;
import app.work.Constraints;
import app.work.OutOfQuotaPolicy;
import app.work.WorkState;

public final class WorkSpec {
    public String id;
    public String workerClassName;
    public String inputMergerClassName;
    public WorkState state;
    public b_2 input;
    public b_2 output;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public Constraints constraints;
    public int runAttemptCount;
    public BackoffPolicy backoffPolicy;
    public long backoffDelayDuration;
    public long periodStartTime;
    public long minimumRetentionDuration;
    public long scheduleRequestedAt;
    public boolean expedited;
    public OutOfQuotaPolicy outOfQuotaPolicy;

    public WorkSpec() {}

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
        this.state = WorkState.ENQUEUED;
        this.input = b_2.c;
        this.output = b_2.c;
        this.constraints = Constraints.DEFAULT;
        // backoffDelayDuration and scheduleRequestedAt stay 0 here, while WorkManager's WorkSpec
        // starts them at 30000 ms and -1.
        this.backoffPolicy = BackoffPolicy.EXPONENTIAL;
        this.outOfQuotaPolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
    }
}
