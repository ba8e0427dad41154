/*
 * Deep link request for a URL that is shown as a full-screen overlay with a close button. At build
 * time, its builder replaces the display options with fixed ones and then runs the base defaults.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class OverlayDeepLink extends DeepLinkRequest {
    private OverlayDeepLink(OverlayDeepLinkBuilder builder) {
        super(builder);
    }

    public static final class OverlayDeepLinkBuilder extends DeepLinkRequest.Builder {
        public OverlayDeepLinkBuilder(@NonNull String url) {
            super(url);
        }

        @Override
        @NonNull
        public final OverlayDeepLink build() {
            // fillDefaults runs on each build, so display options set on the builder beforehand
            // are overwritten.
            this.fillDefaults();
            return new OverlayDeepLink(this);
        }

        @Override
        protected final void fillDefaults() {
            DisplayOptions.Builder dialogBuilder = new DisplayOptions.Builder();
            dialogBuilder.fullScreen = true;
            dialogBuilder.showClose = true;
            dialogBuilder.mode = 2;
            dialogBuilder.intentFlags = 872415232;
            this.displayOptions = dialogBuilder.build();
            // Called after displayOptions is set, so the base defaults already see the overlay
            // options.
            super.fillDefaults();
        }
    }
}
