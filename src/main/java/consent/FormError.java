/*
 * Holds an error type code and a message for form callbacks; the no-argument constructor sets type
 * 2 and leaves the message null.
 */
package consent;

public final class FormError {

  public final int type;

  public String message;

  public FormError() {
    this.type = 2;
  }

  public FormError(String message, int type) {
    this.type = type;
    this.message = message;
  }

  @Override
  public String toString() {
    // Type 1 prints as <message>, and every other type falls back to Object.toString.
    switch (type) {
      case 1:
        return "<" + this.message + ">";
    }
    return super.toString();
  }
}
