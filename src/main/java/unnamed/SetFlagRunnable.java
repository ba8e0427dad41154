/*
 * Posted work that sets repeat to enabled in the player view.
 */
package unnamed;

final class SetFlagRunnable implements Runnable {
    private final PlayerContract.PlayerView view;

    SetFlagRunnable(PlayerContract.PlayerView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setRepeatEnabled(true);
    }
}
