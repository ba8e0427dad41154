package unnamed;

import java.io.File;
import java.util.List;

/**
 * Sends a batch of event files to the service that collects the events.
 */
public interface EventFilesSender {
    /**
     * True when the service took the whole batch; the files may then be deleted.
     */
    boolean send(List<File> files);
}
