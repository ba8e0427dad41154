package unnamed;

/**
 * What the row of a playable (the content's keep-on-device row) does when its switch changes.
 */
public interface TitleSource extends PlayableFactory {
}
