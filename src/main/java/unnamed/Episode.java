package unnamed;

/**
 * A podcast episode.
 */
public class Episode {
    public String id;

    /** Among the user's favourite episodes. */
    public boolean favourite;
    public String title;
    /** The description, in HTML. */
    public String description;
    /** The line under the title: the show's title, or a summary for a row that sums up a list. */
    public String subtitle;
    /** The show the episode belongs to. */
    public String showId;
    /** The episode's page (a deep link or a web address); null when it has none. */
    public String link;
    /** For a row that sums up a list of episodes: how many there are. */
    public int episodeCount;

    /** For a row that sums up a list of episodes: the episodes, once loaded. */
    final java.util.List<EpisodeEntry> entries = new java.util.ArrayList<EpisodeEntry>();

    public final java.util.List<EpisodeEntry> getEntries() {
        return entries;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /** For a show: whether the user follows it (its new episodes come to the user). */
    public boolean subscribed;
    /** For a show: its episodes, newest first, once loaded. */
    final java.util.List<EpisodeTrack> episodes = new java.util.ArrayList<EpisodeTrack>();

    /** For a show: its episodes, newest first, as the player plays them. */
    public final java.util.List<EpisodeTrack> getEpisodes() {
        return episodes;
    }
}
