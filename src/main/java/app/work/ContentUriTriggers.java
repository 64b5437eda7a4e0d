/*
 * Holds a set of Trigger entries with value equality. Two instances are equal when their sets hold
 * equal triggers, which Constraints relies on in its own equals and hashCode. A Trigger pairs a
 * content Uri with a descendants flag, and both count toward equality. The same Uri with and
 * without descendants is therefore two separate entries.
 */
package app.work;

import android.net.Uri;

import java.util.HashSet;

public final class ContentUriTriggers {
  /**
   * A raw HashSet, so nothing checks that what is added is a Trigger.
   */
  public final HashSet triggers = new HashSet();

  @java.lang.Override
  public final boolean equals(java.lang.Object other) {
    if (this == other) return true;
    if (other == null) return false;
    if (ContentUriTriggers.class != other.getClass()) return false;
    ContentUriTriggers that = (ContentUriTriggers) other;
    return this.triggers.equals(that.triggers);
  }

  @java.lang.Override
  public final int hashCode() {
    return this.triggers.hashCode();
  }

  public static final class Trigger {

    public final Uri uri;
    public Trigger(Uri uri, boolean isDescendants) {
      this.uri = uri;
      this.isForDescendants = isDescendants;
    }
    public final boolean isForDescendants;

    @java.lang.Override
    public final boolean equals(java.lang.Object other) {
      if (this == other) return true;
      if (other == null) return false;
      if (Trigger.class != other.getClass()) return false;
      Trigger that = (Trigger) other;
      if (this.isForDescendants != that.isForDescendants) return false;
      return this.uri.equals(that.uri);
    }

    @java.lang.Override
    public final int hashCode() {
      // For a Uri hash h, the result is 31*h, plus 1 when descendants count.
      int result = this.uri.hashCode();
      return 31 * result + (this.isForDescendants ? 1 : 0);
    }
  }
}
