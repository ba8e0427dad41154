/*
 * Gathers the disposables of other handles into one composite, so disposing the group disposes all
 * of them at once.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Several running works, ended together; active while it holds one.
 */
public final class StreamHandleGroup extends StreamHandle {
    public StreamHandleGroup() {
        super(new CompositeDisposable());
    }

    public void addAll(StreamHandle... handles) {
        for (StreamHandle handle : handles) {
            ((CompositeDisposable) disposable).add(handle.disposable);
        }
    }

    @Override
    public boolean isActive() {
        // A new group with nothing added reports inactive, though it was never disposed.
        return super.isActive() && ((CompositeDisposable) disposable).size() > 0;
    }
}
