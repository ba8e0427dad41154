package unnamed;

/**
 * The screen of a list of favourite radios, which the user sorts ({@link ScreenCallbacks}) and
 * searches ({@link SearchListener}); its chosen sort is told by {@link #getItemCount()}.
 */
public interface RadioListHost extends ScreenCallbacks, SearchListener {
    int getItemCount();

    @Override
    default int getSelectedIndex() {
        return getItemCount();
    }

    @Override
    default void onReload() {
    }
}
