package unnamed;

/**
 * Whether the app sent the user to the camera or the gallery and waits for the picture.
 */
public final class CameraState {
    volatile boolean busy;

    public final void setBusy(boolean busy) {
        this.busy = busy;
    }
}
