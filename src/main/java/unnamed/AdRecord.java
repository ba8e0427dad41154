package unnamed;

/**
 * One ad event to keep: the cache key of the ad, the ad it concerns, where and when it was shown
 * and with which result.
 */
public final class AdRecord {
    private final String key;
    private final AdInfo adInfo;
    private final String placement;
    private final long timestamp;
    private final String format;
    private final String status;
    private final String extra;

    public AdRecord(String key, AdInfo adInfo, String placement, long timestamp, String format, String status, String extra) {
        this.key = key;
        this.adInfo = adInfo;
        this.placement = placement;
        this.timestamp = timestamp;
        this.format = format;
        this.status = status;
        this.extra = extra;
    }

    public String getKey() {
        return key;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public String getPlacement() {
        return placement;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getFormat() {
        return format;
    }

    public String getStatus() {
        return status;
    }

    public String getExtra() {
        return extra;
    }

    /** The ad itself, as the ad server named it. */
    public static final class AdInfo {
        public final String id;

        public AdInfo(String id) {
            this.id = id;
        }
    }
}
