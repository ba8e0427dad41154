/*
 * Deep link to the extras screen. It can carry an arbitrary Bundle, a headphone-notification flag
 * and a URI, all taken from public builder fields and written into the launch Intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class ExtrasDeepLink extends DeepLink {
    @Nullable
    private Bundle extras;
    private boolean headphoneNotification;
    @Nullable
    private Uri uri2;


    ExtrasDeepLink(ExtrasDeepLinkBuilder builder) {
        super(builder);
        this.headphoneNotification = builder.headphoneNotification;
        this.extras = builder.extras;
        this.uri2 = builder.uri;
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.extrasActivity();
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        // Bundle entries are merged after the superclass extras, so a bundle key that matches one
        // the superclass wrote replaces that value.
        if (this.extras != null) {
            intent.putExtras(this.extras);
        }

        if (this.headphoneNotification) {
            // Written only when the flag is true; otherwise the key is absent rather than false.
            intent.putExtra("EXTRA_AWARENESS_HEADPHONE_NOTIFICATION", true);
        }

        // A URI also switches the Intent to the VIEW action, with that URI as its data. Without a
        // URI, the action and data are left unchanged.
        if (this.uri2 != null) {
            intent.setAction("android.intent.action.VIEW").setData(this.uri2);
        }
    }

    public static final class ExtrasDeepLinkBuilder extends Builder<ExtrasDeepLinkBuilder> {
        public Bundle extras;
        public boolean headphoneNotification;
        public Uri uri;

        @Override
        @NonNull
        public final DeepLink build() {
            return new ExtrasDeepLink(this);
        }
    }
}
