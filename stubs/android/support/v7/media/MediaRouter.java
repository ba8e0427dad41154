package android.support.v7.media;

/**
 * Stand-in for the support library's media router (mediarouter-v7, not served): no cast device
 * is reachable in this build, so a router has no route to offer.
 */
public final class MediaRouter {
}
