package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Reports overall success only after count successes; each failure is passed on at once, so the
 * callback may see several failures and no success.
 */
final class AppInitializer$2
implements Callback {
    final CountDownLatch latch;
    final int count;
    final AppInitializer appInitializer;

    AppInitializer$2(AppInitializer appInitializer, int n) {
        this.appInitializer = appInitializer;
        this.count = n;
        // A count of zero never triggers success, because onSuccess first counts down and then
        // checks for zero.
        this.latch = new CountDownLatch(this.count);
    }

    @Override
    public final void onSuccess() {
        this.latch.countDown();
        // Only the call that reaches zero gets here; extra calls after that see zero again and
        // would repeat success.
        if (this.latch.getCount() == 0L) {
            AppInitializer.getInitialized(this.appInitializer).set(true);
            AppInitializer.getCallback(this.appInitializer).onSuccess();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        AppInitializer.getCallback(this.appInitializer).onFailure(exception);
    }

}
