package unnamed;

/**
 * Chooses the player's scene from what plays (see PlayerStateController.getExpandedSceneId); its
 * name tags the scene log.
 */
public final class PlayerSceneController {
    private PlayerSceneController() {
    }
}
