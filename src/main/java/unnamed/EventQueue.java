package unnamed;

import java.util.LinkedList;
import java.util.List;

/**
 * The events that the ad SDK reported for one interstitial load, in the order they came, kept until
 * the listeners they concern are known.
 */
final class EventQueue {
    final List<EventCallback> callbacks = new LinkedList<EventCallback>();
}
