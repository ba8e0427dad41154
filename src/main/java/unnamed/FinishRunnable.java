/*
 * Posted work that moves the player view on to its next item.
 */
package unnamed;

final class FinishRunnable implements Runnable {
    private final PlayerContract.PlayerView view;

    FinishRunnable(PlayerContract.PlayerView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.showNext();
    }
}
