package unnamed;

/**
 * How the screen of a {@link DeepLinkRequest} shows its page: in a dialog or on the whole screen,
 * with or without a close button, and the flags its activity is started with.
 */
public final class DisplayOptions {
    /** Shown as a page of the app. */
    public static final int MODE_PAGE = 0;
    /** Shown in a dialog over the screen. */
    public static final int MODE_DIALOG = 1;
    /** Shown as an overlay over the screen (a paywall, for example). */
    public static final int MODE_OVERLAY = 2;

    public final boolean fullScreen;
    public final boolean showClose;
    public final int mode;
    public final int intentFlags;
    /** The resource of the page's title; 0 for none. */
    public final int titleRes;

    DisplayOptions(Builder builder) {
        this.fullScreen = builder.fullScreen;
        this.showClose = builder.showClose;
        this.mode = builder.mode;
        this.intentFlags = builder.intentFlags;
        this.titleRes = builder.titleRes;
    }

    /**
     * Options that start as a plain page of the app, set field by field.
     */
    public static final class Builder {
        public boolean fullScreen;
        public boolean showClose;
        public int mode = MODE_PAGE;
        public int intentFlags;
        public int titleRes;

        public DisplayOptions build() {
            return new DisplayOptions(this);
        }
    }
}
