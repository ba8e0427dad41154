/*
 * Feeds a list of cards to a list view and drives audio playback for the card on screen. It
 * indexes, by sequence, the position of each card whose slot is 0, and rebuilds that index on
 * every notifyDataSetChanged. A new first visible position makes the Player play that card's track
 * (when shouldBePlaying is set) and prepare it. It also preloads images for the next card and for
 * the first card of the following sequence, and a single background thread prepares those two
 * tracks. It records displayed artist ids so later cards by those artists can be removed and the
 * rest renumbered.
 */
package unnamed;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CardAdapter extends BaseAdapter implements PlayerListener {

    public static final String TAG = CardAdapter.class.getCanonicalName();
    private final Context context;
    public Player player;
    public List<Card> cards;
    /**
     * Maps a card's sequence to the list position of its slot-0 card; only rebuildPositionIndex
     * writes it.
     */
    SparseIntArray positionByCardId;
    /**
     * A repeated value is ignored by setFirstVisiblePosition unless it is 0.
     */
    public int firstVisiblePosition = 0;
    /**
     * When false, a new first visible card is only prepared, not played; pausePlayback(true)
     * clears it.
     */
    public boolean shouldBePlaying = true;
    public int visibleCount;
    /**
     * preloadCard does nothing until both preload sizes are positive, so -1 here and 0 for the
     * width keep image preloading off.
     */
    public int preloadHeight = -1;
    public int preloadWidth;
    private PlayPauseHolder.PlayPauseListener cardListener;
    public int lastPosition;
    /**
     * Ids are stored as parsed integers, so a non-numeric artist id makes Integer.valueOf throw
     * NumberFormatException.
     */
    private Set<Integer> displayedArtistIds = new HashSet<>();
    /**
     * Running total of sequence differences added by accumulateShift.
     */
    public int cumulativeShift = 0;
    /** Cards skipped with their stack and cards dismissed one by one, counted by the pager. */
    public int skipCount;
    public int dismissCount;
    /**
     * A single thread runs the background prepare jobs one at a time, in the order they are
     * submitted.
     */
    private ExecutorService preloadExecutor = Executors.newSingleThreadExecutor();

    public CardAdapter(Context context, List<Card> list, PlayPauseHolder.PlayPauseListener listener) {
        this.context = context;
        this.cards = list;
        this.cardListener = listener;
        this.positionByCardId = new SparseIntArray();
        // The adapter passes itself as the Player's listener.
        this.player = new Player(context, this);
        this.shouldBePlaying = true;
    }

    /**
     * Warms Glide's cache for the card's image at low priority, at the configured preload size.
     */
    private void preloadCard(Card card) {
        new StringBuilder("preloadImage : ").append(card.content.trackId);
        Log2.trace();
        if (this.preloadWidth > 0 && this.preloadHeight > 0) {
            CardImageModel cardImage = new CardImageModel(card.content.imageUrl, 1);
            Glide.with(this.context).load(cardImage).priority(Priority.LOW).preload(this.preloadWidth, this.preloadHeight);
        }
    }

    /**
     * Later slot-0 cards with the same sequence overwrite earlier ones. For example, cards
     * (sequence 4, slot 0), (4, 1), (5, 0) give 4 → 0 and 5 → 2.
     */
    public final void rebuildPositionIndex() {
        this.positionByCardId.clear();
        int count = this.cards.size();
        for (int pos = 0; pos < count; pos++) {
            Card card = this.cards.get(pos);
            if (card.slot == 0) {
                this.positionByCardId.put(card.sequence, pos);
            }
        }
    }

    public final void setFirstVisiblePosition(int position) {
        // Position 0 is never skipped, so setting 0 again repeats the play and prepare steps.
        if (position != 0 && position == this.firstVisiblePosition) {
            return;
        }
        new StringBuilder("setPositionForFirstVisibleCard, mShouldBePlaying : ").append(this.shouldBePlaying)
                .append(", position : ").append(position);
        Log2.trace();
        // The position is stored even when it is out of range, in which case nothing else happens.
        this.firstVisiblePosition = position;
        if (position >= 0 && position < this.cards.size()) {
            if (this.shouldBePlaying) {
                Card card = this.cards.get(position);
                String key = UrlUtils.toKey(card.content.sourceUrl);
                this.player.playTrack(key, card.content.trackId, true);
            }
            Log2.trace();
            if (this.firstVisiblePosition >= 0 && this.firstVisiblePosition < this.cards.size()) {
                Card curCard = this.cards.get(this.firstVisiblePosition);
                String curKey = UrlUtils.toKey(curCard.content.sourceUrl);
                // The current card's track is prepared on the calling thread; only the two
                // neighbouring tracks go to the background thread.
                this.player.prepareTrack(curKey, curCard.content.trackId);
                if (IoUtils.shouldPreload()) {
                    int nextPos = this.firstVisiblePosition + 1;
                    if (nextPos < this.cards.size()) {
                        preloadCard(this.cards.get(nextPos));
                    }
                    if (this.firstVisiblePosition < this.cards.size()) {
                        Card firstCard = this.cards.get(this.firstVisiblePosition);
                        // SparseIntArray.get returns 0 for a missing key, and 0 never passes the
                        // "greater than first visible" test, so a missing next sequence preloads
                        // nothing. Example: first visible 3, sequence 7, with sequence 8's slot-0
                        // card at 6, preloads cards 4 and 6.
                        int deferredPos = this.positionByCardId.get(firstCard.sequence + 1);
                        if (deferredPos > this.firstVisiblePosition && deferredPos < this.cards.size()) {
                            preloadCard(this.cards.get(deferredPos));
                        }
                    }
                }
                // The cards to prepare are chosen here on the calling thread; the background job
                // only prepares those captured cards.
                int prepNextPos = this.firstVisiblePosition + 1;
                // Null when the first visible card is the last one.
                final Card prepNextCard = prepNextPos < this.cards.size() ? this.cards.get(prepNextPos) : null;
                Card prepFirstCard = this.cards.get(this.firstVisiblePosition);
                int prepDeferredPos = this.positionByCardId.get(prepFirstCard.sequence + 1);
                // The same missing-key rule as above applies: a 0 result leaves this null.
                final Card prepDeferredCard = (prepDeferredPos > this.firstVisiblePosition && prepDeferredPos < this.cards.size())
                        ? this.cards.get(prepDeferredPos) : null;
                this.preloadExecutor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        if (prepNextCard != null) {
                            String nextKey = UrlUtils.toKey(prepNextCard.content.sourceUrl);
                            CardAdapter.this.player.prepareTrack(nextKey, prepNextCard.content.trackId);
                        }
                        if (prepDeferredCard != null) {
                            String deferredKey = UrlUtils.toKey(prepDeferredCard.content.sourceUrl);
                            CardAdapter.this.player.prepareTrack(deferredKey, prepDeferredCard.content.trackId);
                        }
                    }
                });
            }
        }
    }

    /**
     * Adds card2's sequence minus card's, e.g. moving from sequence 3 to 5 adds 2, and moving back
     * gives a negative step.
     */
    public final void accumulateShift(Card card, Card card2) {
        this.cumulativeShift = (card2.sequence - card.sequence) + this.cumulativeShift;
    }

    /**
     * Pauses the current media player if one exists, and ignores the IllegalStateException thrown
     * when pausing isn't allowed in its current state. The data-change notice makes getView redraw
     * the play/pause state.
     */
    public final void pausePlayback(boolean stopPlayback) {
        Log2.trace();
        Player player = this.player;
        Log2.debug();
        if (player.mediaPlayer != null) {
            try {
                player.mediaPlayer.pause();
            } catch (IllegalStateException ignore) {
            }
        }
        if (stopPlayback) {
            this.shouldBePlaying = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Null ids count as not displayed; any other id must parse as an integer.
     */
    public final boolean isArtistDisplayed(String artistId) {
        boolean isDisplayed = false;
        if (artistId != null) {
            isDisplayed = this.displayedArtistIds.contains(Integer.valueOf(artistId));
        }
        Log2.trace();
        return isDisplayed;
    }

    public final void refreshCards() {
        Log2.trace();
        notifyDataSetChanged();
    }

    /**
     * Scans from fromPosition while sequences stay within the starting card's sequence plus one,
     * and collects cards whose artist is already displayed. If any are found, it removes them and
     * renumbers every card from fromPosition. The index is only refreshed by a later
     * notifyDataSetChanged.
     */
    public final void removeDisplayedArtistsFrom(int fromPosition) {
        new StringBuilder("removeAlreadyDisplayedArtists START : ").append(this.cards);
        Log2.trace();
        // Out-of-range start positions at or past the end do nothing.
        if (fromPosition >= this.cards.size()) {
            return;
        }
        Card card = this.cards.get(fromPosition);
        int lastSeq = this.cards.get(fromPosition).sequence;
        boolean removed = false;
        List<Card> removals = new ArrayList<>();
        int pos = fromPosition;
        while (pos < this.cards.size()) {
            Card candidate = this.cards.get(pos);
            // lastSeq stays fixed during the scan, so the window is always the starting sequence
            // and the next one.
            if (candidate.sequence > lastSeq + 1) {
                break;
            }
            if (isArtistDisplayed(candidate.content.artistId)) {
                removals.add(candidate);
                removed = true;
            }
            pos++;
        }
        if (removed) {
            for (Card removal : removals) {
                this.cards.remove(removal);
            }
            // The starting card is kept in a local, so its sequence and slot seed the renumbering
            // even if it was removed.
            int posInSeq = card.slot;
            lastSeq = card.sequence;
            int seqIdx = card.sequence;
            int count = this.cards.size();
            int pos2 = fromPosition;
            // Each change of sequence value moves seqIdx up by one and restarts the slot at 0, so
            // sequences become consecutive. Example: start (5, slot 2) followed by sequences 5, 6,
            // 9 gives (5,2), (5,3), (6,0), (7,0).
            while (pos2 < count) {
                Card current = this.cards.get(pos2);
                if (current.sequence != lastSeq) {
                    lastSeq = current.sequence;
                    seqIdx++;
                    posInSeq = 0;
                }
                current.setPosition(seqIdx, posInSeq);
                posInSeq++;
                pos2++;
            }
            new StringBuilder("removeAlreadyDisplayedArtists DONE : ").append(this.cards);
            Log2.trace();
            return;
        }
        Log2.trace();
    }

    public final void markArtistDisplayed(String artistId) {
        if (artistId != null) {
            Log2.trace();
            this.displayedArtistIds.add(Integer.valueOf(artistId));
        }
    }

    /**
     * Takes the card's media player out of the Player cache by its source key and releases it;
     * positions outside the list are ignored.
     */
    public final void releaseCard(int position) {
        if (position >= 0 && position < this.cards.size()) {
            String key = UrlUtils.toKey(this.cards.get(position).content.sourceUrl);
            Player player = this.player;
            Log2.debug();
            Player.release((PreviewMediaPlayer) player.cache.remove(key));
        }
    }

    /**
     * The argument is looked up as a sequence key. A missing key maps to index 0, so on a
     * non-empty list it returns the first card, and on an empty list it returns null.
     */
    public final Card getCardAtPosition(int position) {
        int index = this.positionByCardId.get(position);
        if (index < this.cards.size()) {
            return this.cards.get(index);
        }
        return null;
    }

    public int getCount() {
        return this.cards.size();
    }

    @Override
    public Object getItem(int position) {
        return this.cards.get(position);
    }

    public long getItemId(int position) {
        // Every item has id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardView cardView;
        PlayPauseHolder holder;
        // Recycled views carry their PlayPauseHolder in the view tag.
        if (convertView == null) {
            cardView = new CardView(this.context);
            holder = new PlayPauseHolder(cardView, this.cardListener);
            cardView.setTag(holder);
        } else {
            cardView = (CardView) convertView;
            holder = (PlayPauseHolder) cardView.getTag();
        }
        new StringBuilder("getView at : ").append(position).append(", mShouldBePlaying : ").append(this.shouldBePlaying)
                .append(", mFirstCardOnDisplayPosition : ").append(this.firstVisiblePosition);
        Log2.trace();
        Player player = this.player;
        boolean playing;
        if (player.mediaPlayer != null) {
            PreviewMediaPlayer mediaPlayer = player.mediaPlayer;
            playing = mediaPlayer.isPlaying() || mediaPlayer.pendingPlay;
        } else {
            playing = false;
        }
        // State 0 when the player is playing or has a play pending, 1 otherwise.
        holder.setPlayState(playing ? 0 : 1);
        boolean showCover = this.firstVisiblePosition == position;
        // Only the first visible card shows its cover, and the holder is flagged for rebinding
        // only when that flag flips.
        if (holder.showCover != showCover) {
            holder.showCover = showCover;
            holder.needsRebind = true;
        }
        holder.bind(position, (Card) getItem(position));
        return cardView;
    }

    @Override
    public void notifyDataSetChanged() {
        Log2.trace();
        // The index is rebuilt on every data change, including those from pausePlayback and
        // refreshCards.
        rebuildPositionIndex();
        super.notifyDataSetChanged();
    }

    /**
     * Follows the position of the item that the player's pager shows.
     */
    public interface PositionChangeListener {
    }
}
