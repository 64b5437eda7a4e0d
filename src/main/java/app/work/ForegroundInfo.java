/*
 * Immutable group of a notification id, a Notification and a foreground service type, with value
 * equality and a readable toString. equals and hashCode use the id, then the type, then the
 * notification, so a null notification makes both throw NullPointerException.
 */
package app.work;

import android.app.Notification;

public final class ForegroundInfo {

  public final int notificationId;
  public final Notification notification;
  public final int foregroundServiceType;

  public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
    this.notificationId = notificationId;
    this.notification = notification;
    this.foregroundServiceType = foregroundServiceType;
  }

  @java.lang.Override
  public final boolean equals(java.lang.Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (ForegroundInfo.class != other.getClass()) return false;
    ForegroundInfo that = (ForegroundInfo) other;
    if (this.notificationId != that.notificationId) return false;
    if (this.foregroundServiceType != that.foregroundServiceType) return false;
    return this.notification.equals(that.notification);
  }

  @java.lang.Override
  public final int hashCode() {
    // For id 7 and type 0: 7*31 + 0 = 217, then 217*31 + h = 6727 + h, where h is the
    // notification's hash.
    int result = this.notificationId;
    result = 31 * result + this.foregroundServiceType;
    return 31 * result + this.notification.hashCode();
  }

  @java.lang.Override
  public final String toString() {
    // Gives, for example, "ForegroundInfo{mNotificationId=7, mForegroundServiceType=0,
    // mNotification=...}".
    StringBuilder sb = new StringBuilder();
    sb.append("ForegroundInfo{");
    sb.append("mNotificationId=").append(this.notificationId).append(", ");
    sb.append("mForegroundServiceType=").append(this.foregroundServiceType).append(", ");
    sb.append("mNotification=").append(this.notification);
    return sb.append('}').toString();
  }
}
