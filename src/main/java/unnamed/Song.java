package unnamed;

/**
 * A track as the track lists show it: its title, and whether it is a talk episode rather than a
 * song.
 */
public interface Song {
    String getTitle();

    boolean isEpisode();
}
