package unnamed;

/**
 * A step of a multi-step input flow (the operator association), told what happens in the flow
 * while it is attached (see {@link AnalyticsContext#stepListeners}).
 */
public interface StepEventListener {
    /** The step came on screen. */
    void onShow();

    /** The step left the screen. */
    void onHide();

    /** The flow started again. */
    void onReset();

    /** The user changed the value of the input of the given kind. */
    void onInputChanged(String userString, int index);

    /**
     * The step's request failed: the server's message and code (negative codes are the
     * operator's refusals, see the steps). A step that shows nothing for it ignores it.
     */
    default void onError(String error, int code) {
    }
}
