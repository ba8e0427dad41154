package unnamed;

/**
 * Which "why ads" screen shows: type 0 asks for an opinion on sponsored tracks, type 1 explains
 * audio ads.
 */
public final class WhyAdsViewModel {
    public final int type;

    public WhyAdsViewModel(int type) {
        this.type = type;
    }
}
