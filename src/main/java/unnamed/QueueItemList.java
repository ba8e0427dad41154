/*
 * Presents the current track list of a data source as a List of session queue items, built on
 * demand. Each call goes back to tracksSource.X(), so size, emptiness and get follow the source as
 * it changes, while iterators, arrays and sublists are snapshots built at call time. Items are
 * cached by track id and position, so repeated reads return the same QueueItem instance. The
 * mutators, together with contains, containsAll and lastIndexOf, only call Log2.p() and return
 * false, null, zero or nothing.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat.QueueItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class QueueItemList
  implements List<QueueItem> {

  @NonNull
        private final DataSource tracksSource;
  /**
   * Keys are the track's J() value concatenated with the queue id; this class never removes
   * entries, so one item persists per key.
   */
  private Map<String, QueueItem> itemCache = new ConcurrentHashMap<String, QueueItem>();

  public QueueItemList(@NonNull final DataSource tracksSource) {
    this.tracksSource = tracksSource;
  }

  @NonNull
  private QueueItem createQueueItem(final int index, final Track track) {
    // Example: a J() value of t9 at queue id 3 gives the key t93.
    final String cacheKey = track.J() + index;
    if (!itemCache.containsKey(cacheKey)) {
      MediaDescriptionCompat mediaDescription = new MediaDescriptionCompat.Builder()
        .setMediaId(track.J())
        .setDescription(track.O())
        .setSubtitle(track.C() + " - " + track.A())
        .setTitle(track.O())
        .build();
      // The QueueItem id is the 1-based position passed in, not the list index.
      itemCache.put(cacheKey, new QueueItem(mediaDescription, index));
    }
    return itemCache.get(cacheKey);
  }

  // queue ids of the created items start at offset + 1
  private List<QueueItem> createQueueItems(int offset, final List<? extends Track> tracks) {
    final List<QueueItem> list = new ArrayList<QueueItem>();
    for (final Track track : tracks) {
      offset++;
      list.add(createQueueItem(offset, track));
    }
    return list;
  }

  @Override
  public final void add(final int index, final QueueItem element) {
    Log2.p();
  }

  @Override
  public final boolean add(final QueueItem element) {
    Log2.p();
    return false;
  }

  @Override
  public final boolean addAll(final int index, @NonNull final Collection<? extends QueueItem> c) {
    Log2.p();
    return false;
  }

  @Override
  public final boolean addAll(@NonNull final Collection<? extends QueueItem> c) {
    Log2.p();
    return false;
  }

  @Override
  public final void clear() {
    Log2.p();
  }

  @Override
  public final boolean contains(final Object o) {
    Log2.p();
    return false;
  }

  @Override
  public final boolean containsAll(@NonNull final Collection<?> c) {
    Log2.p();
    return false;
  }

  @Override
  public final QueueItem get(final int index) {
    // Queue ids are 1-based, so index 0 gets id 1, matching the ids that the iterator and subList
    // give the same position.
    return createQueueItem(index + 1, tracksSource.X().get(index));
  }

  @Override
  public final int indexOf(final Object o) {
    return tracksSource.X().indexOf(o);
  }

  @Override
  public final boolean isEmpty() {
    return tracksSource.X().isEmpty();
  }

  @NonNull
  @Override
  public final Iterator<QueueItem> iterator() {
    // Builds every item up front from offset 0, so ids run from 1 to size; later changes to the
    // source do not reach an iterator already returned.
    return createQueueItems(0, tracksSource.X()).iterator();
  }

  @Override
  public final int lastIndexOf(final Object o) {
    Log2.p();
    return 0;
  }

  @Override
  public final ListIterator<QueueItem> listIterator() {
    return createQueueItems(0, tracksSource.X()).listIterator();
  }

  @NonNull
  @Override
  public final ListIterator<QueueItem> listIterator(final int index) {
    return createQueueItems(0, tracksSource.X()).listIterator(index);
  }

  @Override
  public final QueueItem remove(final int index) {
    Log2.p();
    return null;
  }

  @Override
  public final boolean remove(final Object o) {
    Log2.p();
    return false;
  }

  @Override
  public final boolean removeAll(@NonNull final Collection<?> c) {
    Log2.p();
    return false;
  }

  @Override
  public final boolean retainAll(@NonNull final Collection<?> c) {
    Log2.p();
    return false;
  }

  @Override
  public final QueueItem set(final int index, final QueueItem element) {
    Log2.p();
    return null;
  }

  @Override
  public final int size() {
    return tracksSource.X().size();
  }

  @NonNull
  @Override
  public final List<QueueItem> subList(final int fromIndex, final int toIndex) {
    // Passing fromIndex as the offset keeps ids aligned with get: subList(2, 4) yields ids 3 and
    // 4, the same as get(2) and get(3). The result is a new list, so writes to it do not reach
    // this one.
    return createQueueItems(fromIndex, tracksSource.X().subList(fromIndex, toIndex));
  }

  @NonNull
  @Override
  public final Object[] toArray() {
    return createQueueItems(0, tracksSource.X()).toArray();
  }

  @NonNull
  @Override
  public final <T> T[] toArray(@NonNull final T[] a) {
    return createQueueItems(0, tracksSource.X()).toArray(a);
  }

}
