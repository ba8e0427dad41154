package unnamed;

/**
 * The last scene that the player's view showed, so that a new view of the player starts on it.
 */
public final class PlayerViewStateCache {
    private int scene = -1;

    public final int getScene() {
        return scene;
    }

    public final void setScene(int scene) {
        this.scene = scene;
    }
}
