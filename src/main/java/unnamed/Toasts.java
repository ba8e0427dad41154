package unnamed;

/**
 * Shows a short message over the screen in front ({@link ButtonLabels#showToast}).
 */
public final class Toasts {
    private Toasts() {
    }

    public static void show(CharSequence message, boolean longDuration) {
        ButtonLabels.showToast(message, longDuration);
    }
}
