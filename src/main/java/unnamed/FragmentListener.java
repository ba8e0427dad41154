/*
 * Receives a support Fragment from whoever hands one over.
 */
package unnamed;

import android.support.v4.app.Fragment;

public interface FragmentListener {
    void onFragment(Fragment fragment);
}
