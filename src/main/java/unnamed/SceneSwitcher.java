package unnamed;

/**
 * Changes the scene of the player's view; the scene ids are those of SceneNames.
 */
public interface SceneSwitcher {
}
