package unnamed;

/**
 * A sort option of the user's artists: by name, A to Z.
 */
public final class AlphabeticalSort extends ComparatorSort<ArtistModel> {
    public AlphabeticalSort() {
        super(new SortState());
    }
}
