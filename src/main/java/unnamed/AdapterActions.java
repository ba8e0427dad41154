package unnamed;

/**
 * A list that shows which of its content plays and what the device keeps of it.
 */
public interface AdapterActions {
    /** The content started playing: its row shows it (the payload tells what changed; none: all). */
    void markPlaying(Object content, Object payload);

    /** The content changed (played, kept on the device): its row is drawn again. */
    void play(Object event, Object payload);
}
