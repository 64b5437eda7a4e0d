/*
 * Three result kinds: Success, InProgress and Failure. SUCCESS and IN_PROGRESS are shared
 * instances, since interface fields are static and final, while each Failure carries its own
 * cause. Success and InProgress print fixed names. Failure passes the cause's message, wrapped in
 * "FAILURE (" and ")", to a helper, so a null cause makes its toString throw NullPointerException.
 */
package app.work;

import androidx.fragment.app.g_2;

public interface WorkResultHolder {

  public abstract static class WorkResult {

    public static final class Failure extends WorkResult {
      public final Throwable cause;
      public Failure(Throwable cause) {
        this.cause = cause;
      }
      @Override
      public final String toString() {
        return g_2.f("FAILURE (", this.cause.getMessage(), ")");
      }
    }

    public static final class InProgress extends WorkResult {
      @Override
      public final String toString() {
        return "IN_PROGRESS";
      }
    }

    public static final class Success extends WorkResult {
      @Override
      public final String toString() {
        return "SUCCESS";
      }
    }
  }

  WorkResult.Success SUCCESS = new WorkResult.Success();
  WorkResult.InProgress IN_PROGRESS = new WorkResult.InProgress();
}
