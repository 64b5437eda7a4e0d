/*
 * Describes the conditions under which background work may run: network type, charging, device
 * idle, battery, storage and content-URI triggers with two delays. The no-argument constructor and
 * DEFAULT both give no requirements, network NOT_REQUIRED, delays of -1 and an empty trigger set.
 * The int constructor leaves every field zero or null. equals and hashCode cover every field,
 * comparing triggers by their set contents.
 */
package app.work;

import android.os.Build;

public final class Constraints {

  /**
   * WorkRequest's build assigns this same object to new specs. Because the fields are public,
   * changing a field here changes it in every spec that holds DEFAULT.
   */
  public static final Constraints DEFAULT;

  public boolean requiresBatteryNotLow;
  public boolean requiresCharging;
  public ContentUriTriggers contentUriTriggers;
  public boolean requiresDeviceIdle;
  public long contentTriggerMaxDelayMillis;
  public long contentTriggerUpdateDelayMillis;
  public boolean requiresStorageNotLow;
  public NetworkType requiredNetworkType;

  public Constraints() {
    requiredNetworkType = NetworkType.NOT_REQUIRED;
    contentTriggerUpdateDelayMillis = -1L;
    contentTriggerMaxDelayMillis = -1L;
    contentUriTriggers = new ContentUriTriggers();
  }

  // Leaves all fields at their defaults; callers fill them in.
  public Constraints(int marker) {}

  /**
   * Requires the exact same class. An instance from the int constructor whose contentUriTriggers
   * is still null throws NullPointerException here.
   */
  @java.lang.Override
  public final boolean equals(java.lang.Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (Constraints.class != other.getClass()) return false;
    Constraints that = (Constraints) other;
    if (this.requiresCharging != that.requiresCharging) return false;
    if (this.requiresDeviceIdle != that.requiresDeviceIdle) return false;
    if (this.requiresBatteryNotLow != that.requiresBatteryNotLow) return false;
    if (this.requiresStorageNotLow != that.requiresStorageNotLow) return false;
    if (this.contentTriggerUpdateDelayMillis != that.contentTriggerUpdateDelayMillis) return false;
    if (this.contentTriggerMaxDelayMillis != that.contentTriggerMaxDelayMillis) return false;
    if (this.requiredNetworkType != that.requiredNetworkType) return false;
    return this.contentUriTriggers.equals(that.contentUriTriggers);
  }

  @java.lang.Override
  public final int hashCode() {
    // Multiplies by 31 before adding each boolean, and hashes the two longs by XOR-folding their
    // high and low halves. A null requiredNetworkType throws NullPointerException.
    int result = 31 * this.requiredNetworkType.hashCode();
    result = 31 * (result + (this.requiresCharging ? 1 : 0));
    result = 31 * (result + (this.requiresDeviceIdle ? 1 : 0));
    result = 31 * (result + (this.requiresBatteryNotLow ? 1 : 0));
    result = 31 * (result + (this.requiresStorageNotLow ? 1 : 0));
    result = 31 * (result + (int) (this.contentTriggerUpdateDelayMillis ^ this.contentTriggerUpdateDelayMillis >>> 32));
    result = result + (int) (this.contentTriggerMaxDelayMillis ^ this.contentTriggerMaxDelayMillis >>> 32);
    return 31 * result + this.contentUriTriggers.triggers.hashCode();
  }

  static {
    // Builds the default through the int constructor and then sets the same values as the
    // no-argument constructor. On API 24 and above it swaps in the first empty ContentUriTriggers,
    // which makes no difference, so DEFAULT equals new Constraints() at any API level.
    ContentUriTriggers contentUriTriggers = new ContentUriTriggers();
    Constraints constraints = new Constraints(0);

    NetworkType networkType = constraints.requiredNetworkType = NetworkType.NOT_REQUIRED;
    constraints.contentTriggerUpdateDelayMillis = -1L;
    constraints.contentTriggerMaxDelayMillis = -1L;
    constraints.contentUriTriggers = new ContentUriTriggers();
    constraints.requiresCharging = false;
    int sdkInt = Build.VERSION.SDK_INT;
    constraints.requiresDeviceIdle = false;
    constraints.requiredNetworkType = networkType;
    constraints.requiresBatteryNotLow = false;
    constraints.requiresStorageNotLow = false;
    if (sdkInt >= 24) {
      constraints.contentUriTriggers = contentUriTriggers;
      constraints.contentTriggerUpdateDelayMillis = -1;
      constraints.contentTriggerMaxDelayMillis = -1;
    }
    DEFAULT = constraints;
  }
}
