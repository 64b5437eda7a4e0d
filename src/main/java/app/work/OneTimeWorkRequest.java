/*
 * Requests are built through the nested builder. Its constructor draws a random UUID, creates a
 * WorkSpec keyed by that id and the worker class name, tags the request with the class name and
 * sets the overwriting input merger. The inherited build() then produces the request.
 */
package app.work;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

import java.util.HashSet;
import java.util.UUID;

import model.WorkSpec;

public final class OneTimeWorkRequest extends WorkRequest {

  public OneTimeWorkRequest() {
    super(0);
  }

  public static final class OneTimeWorkRequestBuilder extends WorkRequestBuilder<OneTimeWorkRequestBuilder, OneTimeWorkRequest> {
    public OneTimeWorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
      HashSet set = this.tags = new HashSet();
      this.id = UUID.randomUUID();
      this.workSpec = new WorkSpec(this.id.toString(), workerClass.getName());
      set.add(workerClass.getName());
      this.workSpec.inputMergerClassName = OverwritingInputMerger.class.getName();
    }
  }
}
