package unnamed;

/**
 * The signed-in user's features (what the user's offer lets the user do), reached as
 * {@code AnalyticsContext.getInstance().user.features}.
 */
public final class UserFeatures {
}
