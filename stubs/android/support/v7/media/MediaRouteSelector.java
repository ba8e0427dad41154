package android.support.v7.media;

/**
 * Stand-in for the support library's route selector (mediarouter-v7, not served): which kinds of
 * route a cast button looks for.
 */
public final class MediaRouteSelector {
}
