package unnamed;

/**
 * Dialogs shown over the screen in front (see {@link ButtonLabels#showLoading}).
 */
public final class DialogHolder {
    private DialogHolder() {
    }

    /** Closes a dialog that was shown, also before it showed. */
    public static final class Handle {
        private final ProgressDialogFragment.ProgressState state;

        Handle(ProgressDialogFragment.ProgressState state) {
            this.state = state;
        }

        public void requestDismiss() {
            state.requestDismiss();
        }
    }
}
