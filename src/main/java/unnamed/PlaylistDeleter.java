package unnamed;

/**
 * Deletes the playlist that an edit form shows, once the user asked for it (the form's delete
 * button).
 */
public interface PlaylistDeleter {
    /** The user asked to delete the playlist; a form that deletes nothing ignores it. */
    default void onDeleteRequested() {
    }
}
