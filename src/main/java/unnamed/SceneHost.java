package unnamed;

/**
 * The view that the player's scenes are shown in.
 */
public interface SceneHost {
}
