package unnamed;

/** Told once when the downloads that {@link CacheDownloader#runAll} ran have ended. */
public interface DownloadCallback {
    void onComplete();
}
