/*
 * Deep link to the queue screen that passes a queue-enabled flag in its Intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

public final class QueueDeepLink extends DeepLink {
    /**
     * Links built from a URI leave this false. Links built through the builder default to true
     * unless the builder field is changed.
     */
    private boolean queueEnabled;

    QueueDeepLink(@NonNull Uri uri) {
        super(uri);
    }

    private QueueDeepLink(QueueDeepLinkBuilder builder) {
        super(builder);
        this.queueEnabled = builder.queueEnabled;
    }

    @Override
    protected final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.queueActivity();
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        // Always written, even when false, so the extra is never missing.
        intent.putExtra("queue_enable", this.queueEnabled);
    }

    public static final class QueueDeepLinkBuilder extends Builder {
        public boolean queueEnabled = true;

        @Override
        @NonNull
        public final QueueDeepLink build() {
            return new QueueDeepLink(this);
        }
    }
}
