/*
 * Defines the fixed sources behind the library page's rows. Each is a subclass of ItemSource2
 * built with a number of its own, and each gives a title looked up by key through Strings; some
 * also give an icon from LinkIcons. OfferSource differs from the rest: it wraps an AvailableOffer,
 * takes its title from the offer's call-to-action label, and describes itself as a one-row section
 * whose single row is the source itself.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.deezer.core.data.model.offer.AvailableOffer;

/**
 * The entries of the library page that lead to a list of the user's music. Their ids are what a
 * tap on their rows hands to the page (see {@link LibraryAdapter}).
 */
public final class LibrarySources {
    /**
     * Private so the class serves only as a namespace for the nested sources.
     */
    private LibrarySources() {
    }

    /** The downloaded music. */
    public static final class SynchronizedSource extends ItemSource2 {
        public SynchronizedSource() {
            // Each source passes a distinct number to ItemSource2 (0 to 6, 8, 9 and 11 across the
            // ones here), and that number is the id a tap on its row hands to the page.
            super(0);
        }

        @NonNull
        @Override
        public CharSequence getTitle() {
            return Strings.get("title.syncedmusic");
        }

        @Override
        public int getIconRes() {
            // LinkIcons maps the type to a drawable and falls back to the plain link icon for
            // types outside its table, so this always yields a drawable.
            return LinkIcons.getDrawableRes(LinkIcons.DOWNLOADS);
        }
    }

    /** The favourite tracks. */
    public static final class LovedTracksSource extends ItemSource2 {
        public LovedTracksSource() {
            // Sources that don't override getIconRes, such as this one, keep whatever ItemSource2
            // returns.
            super(1);
        }

        @NonNull
        @Override
        public CharSequence getTitle() {
            return Strings.get("title.lovetracks");
        }
    }

    public static final class PlaylistsSource extends ItemSource2 {
        public PlaylistsSource() {
            super(2);
        }

        @NonNull
        @Override
        public CharSequence getTitle() {
            return Strings.get("title.playlists");
        }

        @Override
        public int getIconRes() {
            return LinkIcons.getDrawableRes(LinkIcons.PLAYLISTS);
        }
    }

    public static final class AlbumsSource extends ItemSource2 {
        public AlbumsSource() {
            super(3);
        }

        @NonNull
        @Override
        public CharSequence getTitle() {
            return Strings.get("title.favourite.albums");
        }

        @Override
        public int getIconRes() {
            return LinkIcons.getDrawableRes(LinkIcons.ALBUMS);
        }
    }

    public static final class ArtistsSource extends ItemSource2 {
        public ArtistsSource() {
            super(4);
        }

        @NonNull
        @Override
        public CharSequence getTitle() {
            return Strings.get("title.favourite.artists");
        }

        @Override
        public int getIconRes() {
            return LinkIcons.getDrawableRes(LinkIcons.ARTISTS);
        }
    }

    /** The favourite radios and mixes. */
    public static final class MixesSource extends ItemSource2 {
        public MixesSource() {
            super(5);
        }

        @NonNull
        @Override
        public CharSequence getTitle() {
            return Strings.get("title.favourite.radios");
        }
    }

    public static final class PodcastsSource extends ItemSource2 {
        public PodcastsSource() {
            super(6);
        }

        @NonNull
        @Override
        public CharSequence getTitle() {
            return Strings.get("title.talk.library");
        }
    }

    /** The favourite apps. */
    public static final class WebappsSource extends ItemSource2 {
        public WebappsSource() {
            super(9);
        }

        @NonNull
        @Override
        public CharSequence getTitle() {
            return Strings.get("title.applications");
        }
    }

    /** The row that leads to subscribing. */
    public static final class SubscribeSource extends ItemSource2 {
        public SubscribeSource() {
            super(11);
        }

        @NonNull
        @Override
        public CharSequence getTitle() {
            return Strings.get("action.subcribe");
        }
    }

    /**
     * The offer that the user may take, on a row of its own with the offer's call to action.
     */
    public static final class OfferSource extends ItemSource2 {
        @NonNull
        public final AvailableOffer offer;

        public OfferSource(@NonNull AvailableOffer offer) {
            // Unlike the no-argument sources, this one is built per offer, so the row shows the
            // offer the caller passes in.
            super(8);
            this.offer = offer;
        }

        @NonNull
        @Override
        public CharSequence getTitle() {
            // The title is the offer's own label rather than a Strings key, so it changes with the
            // offer.
            return offer.getCtaLabel();
        }

        @Override
        public int getSectionType() {
            // The section and its one row both use this row-layout id as their view type, so
            // getViewType ignores the row index.
            return R.id.list_row_library_offer;
        }

        @Override
        public int getRowCount() {
            return 1;
        }

        @Override
        public int getViewType(int row) {
            return getSectionType();
        }

        @NonNull
        @Override
        public Object getRow(int row) {
            // The row is the source itself, so whatever binds the row reads the offer from the
            // public offer field.
            return this;
        }
    }
}
