package unnamed;

import java.util.Locale;

/**
 * Writes the player's times for the screen and for the screen reader.
 */
public final class PlayerTextFormatter implements SceneSwitcher {
    /** The time in minutes and seconds, as "3:05". */
    public final String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
