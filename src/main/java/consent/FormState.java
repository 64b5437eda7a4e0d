/*
 * Holds an immutable enabled flag, copied once from a mutable builder.
 */
package consent;

public final class FormState {

  public static final class Builder {

    public boolean enabled;
  }

  public final boolean enabled;

  public FormState(Builder builder) {
    this.enabled = builder.enabled;
  }
}
