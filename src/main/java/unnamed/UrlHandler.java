package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface UrlHandler {

    /**
     * Creates UrlHandler instances.
     */
    final class Factory {
        /**
         * Returns the no-op handler if the given context is destroyed, a new UrlHandler otherwise.
         */
        public static UrlHandler getHandler(@Nullable Context context) {
            // Returning NO_OP lets callers chain calls without null checks; every call on it is
            // ignored apart from logging.
            if (ActivityStateUtils.isDestroyed(context)) {
                return UrlHandler.NO_OP;
            }

            return createHandler(context);
        }

        /** The same as {@link #getHandler}. */
        public static UrlHandler from(@Nullable Context context) {
            return getHandler(context);
        }

        /**
         * Returns the no-op handler if the given context is destroyed, a new UrlHandler with the given config otherwise.
         */
        public static UrlHandler getHandlerWithConfig(@Nullable Context context, @NonNull AppSettings config) {
            if (ActivityStateUtils.isDestroyed(context)) {
                return UrlHandler.NO_OP;
            }

            return createHandlerWithConfig(context, config);
        }

        /**
         * Creates a new UrlHandler instance for the given context explicitly.
         */
        public static UrlHandler createHandler(@NonNull Context context) {
            // Uses app settings from the application components; createHandlerWithConfig lets
            // callers pass other settings.
            return createHandlerWithConfig(context, AppComponents.get(context).getAppSettings());
        }

        /**
         * Creates a new UrlHandler instance for the given context and config explicitly.
         */
        public static UrlHandler createHandlerWithConfig(@NonNull Context context, @NonNull AppSettings config) {
            return new UrlHandlerImpl(context, config);
        }
    }

    /** The same as {@link #setDeepLink}. */
    default UrlHandler withLink(@NonNull DeepLink deepLink) {
        return setDeepLink(deepLink);
    }

    /** The same as {@link #execute}. */
    default void launch() {
        execute();
    }

    /** The handler of the context, as {@link Factory#getHandler}. */
    static UrlHandler with(@Nullable Context context) {
        return Factory.getHandler(context);
    }

    /**
     * A NoOp UrlHandler that actually does nothing.
     */
    UrlHandler NO_OP = new UrlHandler() {
        @Override
        public final UrlHandler setBuilder(@NonNull DeepLink.Builder builder) {
            return this;
        }

        @Override
        public final UrlHandler setDeepLink(@NonNull DeepLink deepLink) {
            return this;
        }

        @Override
        public final UrlHandler handleUrl(String url) {
            return this;
        }

        @Override
        public final void execute() {
            Log2.logNoOp();
        }

        @Override
        public final void executeChecked(boolean alarm) {
            Log2.logNoOp();
        }
    };

    /**
     * Set a DeepLink Builder instance to this handler.
     *
     * @param builder {@link DeepLink.Builder}
     */
    UrlHandler setBuilder(@NonNull DeepLink.Builder builder);

    /**
     * Set DeepLink instance to this handler.
     *
     * @param deepLink {@link DeepLink}
     */
    UrlHandler setDeepLink(@NonNull DeepLink deepLink);

    /**
     * Create the {@link DeepLink} from the given url.
     *
     * @param url String representing the target
     */
    UrlHandler handleUrl(String url);

    /**
     * Runs the {@link DeepLink} unchecked. Shortcut for {@code executeChecked(false)}.
     */
    void execute();


    /**
     * Runs the {@link DeepLink}.
     *
     * @param openInAlarmMode Is only applied if the DeepLink is playable. Then, if set to true, the action will be handled by the {@link ActivityLauncher},
     *                        otherwise, as a normal DeepLink.
     */
    void executeChecked(boolean openInAlarmMode);
}
