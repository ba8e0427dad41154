package unnamed;

/**
 * Hears the episodes that a {@link TalkEpisodeRepository} loads: each loaded episode with the id
 * it was asked for, or that a load failed.
 */
public interface TalkEpisodeListener {
    void onLoadFailed();

    void onTalkEpisodeDataLoaded(String episodeId, TalkEpisode episode);
}
