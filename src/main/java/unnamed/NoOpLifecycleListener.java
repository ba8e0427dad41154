/*
 * Implements each fragment lifecycle callback as an empty method, so subclasses override only the
 * ones they need; onAttach and onResume are final and stay empty.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

public class NoOpLifecycleListener implements BaseFragment.FragmentLifecycleListener {
    @Override
    public void onCreate() {}
    @Override
    public final void onAttach(@NonNull Activity activity) {}
    @Override
    public void onViewCreated(@NonNull BaseFragment fragment) {}
    @Override
    public final void onResume() {}
    @Override
    public void onPause() {}
    @Override
    public void onDestroy() {}
}
