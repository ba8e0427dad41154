/*
 * Declares a success-or-error callback that an implementer stores through setCallback.
 */
package unnamed;

public interface CallbackRegistry {

  void setCallback(final ControllerCallback callback);

  interface ControllerCallback {
    void onSuccess();
    void onError();
  }
}
