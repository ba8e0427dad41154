package unnamed;

import android.support.annotation.Nullable;

/**
 * Null-safe checks and ends of stream holds ({@link SubscriptionRef}).
 */
public final class SubscriptionUtils {
    private SubscriptionUtils() {
    }

    /**
     * Whether the hold still receives values; a missing hold does not.
     */
    public static boolean isActive(@Nullable SubscriptionRef subscription) {
        return subscription != null && subscription.isActive();
    }

    /**
     * Ends the hold, if there is one.
     */
    public static void dispose(@Nullable SubscriptionRef subscription) {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * Whether the subscription still receives values; a missing one does not.
     */
    public static boolean isActive(@Nullable Subscription subscription) {
        return subscription != null && subscription.isActive();
    }

    /**
     * Ends the subscription, if there is one.
     */
    public static void unsubscribe(@Nullable Subscription subscription) {
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
