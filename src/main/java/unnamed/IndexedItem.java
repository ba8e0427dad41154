package unnamed;

import android.support.annotation.Nullable;

/**
 * Simple, concrete implementation of {@link IndexedItemSource}
 */
public final class IndexedItem implements IndexedItemSource {

	@Nullable
	Track2 item;
	int index;

	@Override
	@Nullable
	public final Track2 getItem() {
		return item;
	}

	@Override
	public final int getIndex() {
		return index;
	}
}
