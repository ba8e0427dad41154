/*
 * Offers playlists to choose from. refresh loads a search over all playlists and the user's own
 * lists, merges them, filters them by searchTerms and populates the choices on the UI thread; on
 * error it populates with null.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class SearchListLoader extends AbstractTracksChoicesProvider {

    @NonNull
    public String searchTerms[] = new String[0];

    @NonNull
    private final UserProvider userProvider;

    @NonNull
    private final Api2 repository;

    public SearchListLoader(@NonNull UserProvider userProvider, @NonNull Api2 repository) {
        super((ChoiceConfig) new DefaultChoiceConfig());
        this.userProvider = userProvider;
        this.repository = repository;
    }

    @Override
    public final void refresh() {
        SearchRequest.Builder builder = new SearchRequest.Builder();
        builder.searchAll = true;
        builder.user = User.fromId(userProvider.getUserId());
        // zip waits for one result from each load before ListMerger joins them, and first keeps
        // only the first merged pair. searchTerms is read when refresh runs.
        StreamFactory.zip(repository.load(builder.build()
        ).transform(Mappers.of((Mapper) new ParserFactory().playlists())), repository.load(userProvider.getUserId(), ListOperations.defaultPolicy(), true).transform(Mappers.of((Mapper) new ParserFactory().playlists())).transform(ListOperations.of(new ListOperations.DefaultOperation())), new ListMerger(this
        )).first().apply(ListOperations.of(new ListOperations.TermsOperation(searchTerms))).deliverOn(Schedulers.ui()).subscribe(new ResultHandler(this), new ErrorHandler(this));
    }

    @Override
    public final CharSequence getEmptyText() {
        return Strings.get("nodata.items");
    }
}
