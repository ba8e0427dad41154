/*
 * Maps each refresh flag to the repository's episode result stream for the fragment's profile, and
 * forwards the flag as the second argument.
 */
package unnamed;

final class TalkEpisodesLoader implements Mapper<Boolean, EventStream<EpisodesRepository.Result>> {
    final TalkEpisodesFragment fragment;

    TalkEpisodesLoader(TalkEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final EventStream<EpisodesRepository.Result> apply(Boolean refreshIsIntensive) {
        return fragment.episodesRepository.getEpisodes(fragment.profile.getId(), refreshIsIntensive.booleanValue());
    }
}
