/*
 * Turns a repository result into the displayed episode list. A summary item is put at the front
 * only when all of these hold: the profile is the user's own, the latest-episodes config is on, a
 * playlist is present and there is at least one episode. The summary counts the playlist's episode
 * tracks and those with play state 0, then picks a singular or plural string key for each count.
 */
package unnamed;

import java.util.List;

final class TalkEpisodesMapper implements Mapper<EpisodesRepository.Result, List<Episode>> {
    final TalkEpisodesFragment fragment;

    TalkEpisodesMapper(TalkEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final List<Episode> apply(EpisodesRepository.Result result) {
        // The result's own list is returned, and it is changed in place when the summary item is
        // added.
        List<Episode> episodesList = result.episodes;
        if (fragment.isOwnProfile && AnalyticsContext.getInstance().config.talk.latestEpisodesEnabled && result.playlist != null && !ListUtils.isEmpty(episodesList)) {
            // Prepend a header item that summarises the playlist's episode counts
            Playlist playlist = result.playlist;
            int totalCount = 0;
            int unplayedCount = 0;
            Episode latestEpisode = EpisodeFactory.create("talk_show_latest_episodes");
            latestEpisode.setTitle(Strings.get("title.talk.episodes.latest.available").toString());
            List trackList = playlist.getTracks();
            if (!ListUtils.isEmpty(trackList)) {
                for (Song track : (List<Song>) trackList) {
                    // Only tracks whose isEpisode() is true are counted, and only those are cast
                    // to EpisodeTrack.
                    if (track.isEpisode()) {
                        totalCount++;
                        if (((EpisodeTrack) track).playState == 0) {
                            unplayedCount++;
                        }
                    }
                }
            }
            boolean single;
            // && binds tighter than ||, so the singular key is used for a count of exactly one, or
            // for zero when the locale is French. For example, 0 in French gives single, 0 in
            // another language gives plural, and 2 always gives plural.
            if (totalCount == 1 || totalCount == 0 && Language.FRENCH.equals(Translations.getCurrentLocale())) {
                single = true;
            } else {
                single = false;
            }
            CharSequence totalLabel;
            if (single) {
                totalLabel = Strings.get("talk.episodes.count.single", Integer.valueOf(totalCount));
            } else {
                totalLabel = Strings.get("talk.episodes.count.plural", Integer.valueOf(totalCount));
            }
            if (unplayedCount == 1 || unplayedCount == 0 && Language.FRENCH.equals(Translations.getCurrentLocale())) {
                single = true;
            } else {
                single = false;
            }
            CharSequence unplayedLabel;
            if (single) {
                unplayedLabel = Strings.get("talk.episodes.unplayed.count.single", Integer.valueOf(unplayedCount));
            } else {
                unplayedLabel = Strings.get("talk.episodes.unplayed.count.plural", Integer.valueOf(unplayedCount));
            }
            // With 3 episode tracks, 1 of them unplayed, episodeCount is 3, and the subtitle joins
            // the plural total label and the single unplayed label with " - ".
            latestEpisode.episodeCount = totalCount;
            latestEpisode.setSubtitle(Strings2.join(" - ", true, totalLabel.toString(), unplayedLabel.toString()));

            // Index 0 puts the summary item before all real episodes.
            episodesList.add(0, latestEpisode);
        }
        return episodesList;
    }
}
