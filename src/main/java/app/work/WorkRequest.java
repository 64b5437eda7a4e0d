/*
 * Base request carrying an id, a WorkSpec and tags. The no-argument constructor throws
 * NullPointerException, so subclasses call the int constructor. The builder's build() casts itself
 * to OneTimeWorkRequestBuilder, so any other builder subclass throws ClassCastException there.
 */
package app.work;

import android.os.Build;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import model.WorkSpec;

public abstract class WorkRequest {

  public UUID id;
  public WorkSpec workSpec;
  public Set<String> tags;

  public WorkRequest() {
    throw null;
  }

  public WorkRequest(int marker) {}

  public static abstract class WorkRequestBuilder<B extends WorkRequestBuilder<?, ?>, W extends WorkRequest> {
    public UUID id;
    public WorkSpec workSpec;
    public HashSet tags;

    /**
     * The request takes the builder's current id, spec and tag set. After validation, the builder
     * gets a fresh copy of the spec under a new id, so a second build gives a separate request
     * with another id. The tag HashSet is never copied, so the builder and every request it builds
     * share it.
     */
    public final OneTimeWorkRequest build() {
      WorkRequestBuilder builder = (OneTimeWorkRequest.OneTimeWorkRequestBuilder) this;

      UUID id = builder.id;
      WorkSpec workSpec = builder.workSpec;
      HashSet tags = builder.tags;

      OneTimeWorkRequest request = new OneTimeWorkRequest();
      request.id = id;
      request.workSpec = workSpec;
      request.tags = tags;

      Constraints constraints = this.workSpec.constraints;
      int api24 = Build.VERSION.SDK_INT >= 24 ? 1 : 0;
      // Content triggers count as a constraint only on API 24 and above and only when the set is
      // non-empty.
      int hasTriggers = api24 != 0 && constraints.contentUriTriggers.triggers.size() > 0 ? 1 : 0;

      boolean constrained = hasTriggers != 0 || constraints.requiresBatteryNotLow || constraints.requiresCharging || constraints.requiresDeviceIdle;
      // An expedited spec fails if it needs triggers, battery, charging or idle. Network and
      // storage requirements pass.
      if (this.workSpec.expedited && constrained) throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");

      // The request already holds the old id and spec, so replacing them here affects only later
      // builds.
      this.id = UUID.randomUUID();
      WorkSpec source = this.workSpec;
      WorkSpec spec = new WorkSpec();
      // These defaults are overwritten field by field from the source spec below.
      spec.state = WorkState.ENQUEUED;
      spec.output = spec.input = androidx.work.b_2.c;
      spec.constraints = Constraints.DEFAULT;
      spec.backoffPolicy = BackoffPolicy.EXPONENTIAL;
      spec.backoffDelayDuration = 30000L;
      spec.scheduleRequestedAt = -1L;
      spec.outOfQuotaPolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
      spec.id = source.id;
      spec.workerClassName = source.workerClassName;
      spec.state = source.state;
      spec.inputMergerClassName = source.inputMergerClassName;
      spec.input = new androidx.work.b_2(source.input);
      spec.output = new androidx.work.b_2(source.output);
      spec.initialDelay = source.initialDelay;
      spec.intervalDuration = source.intervalDuration;
      spec.flexDuration = source.flexDuration;
      // Copy the constraints; the trigger delays keep their defaults
      Constraints sourceConstraints = source.constraints;
      Constraints copy = new Constraints(0);
      copy.requiredNetworkType = NetworkType.NOT_REQUIRED;
      copy.contentTriggerUpdateDelayMillis = -1L;
      copy.contentTriggerMaxDelayMillis = -1L;
      copy.contentUriTriggers = new ContentUriTriggers();
      copy.requiresCharging = sourceConstraints.requiresCharging;
      copy.requiresDeviceIdle = sourceConstraints.requiresDeviceIdle;
      copy.requiredNetworkType = sourceConstraints.requiredNetworkType;
      copy.requiresBatteryNotLow = sourceConstraints.requiresBatteryNotLow;
      copy.requiresStorageNotLow = sourceConstraints.requiresStorageNotLow;
      // The trigger object itself is shared with the source, not copied.
      copy.contentUriTriggers = sourceConstraints.contentUriTriggers;
      spec.constraints = copy;
      spec.runAttemptCount = source.runAttemptCount;
      spec.backoffPolicy = source.backoffPolicy;
      spec.backoffDelayDuration = source.backoffDelayDuration;
      spec.periodStartTime = source.periodStartTime;
      spec.minimumRetentionDuration = source.minimumRetentionDuration;
      spec.scheduleRequestedAt = source.scheduleRequestedAt;
      spec.expedited = source.expedited;
      spec.outOfQuotaPolicy = source.outOfQuotaPolicy;
      this.workSpec = spec;
      // Set after copying source.id, so the new spec carries the builder's new id.
      spec.id = this.id.toString();

      return request;
    }
  }
}
