/*
 * Declares a nested listener interface that receives a FormError.
 */
package consent;

public interface FormCallbacks {

  public interface ErrorListener {

    public void onError(FormError formError);
  }
}
