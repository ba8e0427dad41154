package unnamed;

/**
 * Interface that should be implemented by all the entities that want to be notified of track events
 */
public interface MediaEventListener {

	void onItemSelected(Track2 media, int position);

	void onItemReplaced(Track2 former, Track2 newMedia, int position);
}
