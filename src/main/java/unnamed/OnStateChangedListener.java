/*
 * Callback that reports a boolean state change together with an accompanying int value.
 */
package unnamed;

public interface OnStateChangedListener {
    void onStateChanged(boolean state, int value);
}
