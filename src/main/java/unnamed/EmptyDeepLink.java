/*
 * Deep link whose open does nothing, so following it has no effect.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public final class EmptyDeepLink extends DeepLink {

    @Override
    final void open(@NonNull Context context, @NonNull ActivityRegistry registry) {}

}
