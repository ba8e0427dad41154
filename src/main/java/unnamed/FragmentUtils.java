/*
 * Adds a fragment to the container with the given view id in one transaction; commit() schedules
 * it to run later instead of applying it at once.
 */
package unnamed;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public final class FragmentUtils
{
    public static void addFragment(final FragmentManager fragmentManager, final Fragment fragment, @IdRes final int n) {
        final FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.add(n, fragment);
        beginTransaction.commit();
    }
}
