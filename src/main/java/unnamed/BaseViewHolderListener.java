package unnamed;

/**
 * Hears taps on the rows of a {@link BaseViewHolder}, by adapter position. Rows call
 * {@link #onItemClick}; a listener overrides the one form that it was written with (each default
 * hands on to the next, the last does nothing).
 */
public interface BaseViewHolderListener extends BaseViewHolder.Listener {
    @Override
    default void onItemClick(int position) {
        onItemClicked(position);
    }

    default void onItemClicked(int position) {
        onPositionChanged(position);
    }

    default void onPositionChanged(int position) {
    }
}
