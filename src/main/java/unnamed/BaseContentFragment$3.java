package unnamed;

import android.content.Context;

import unnamed.LyricsDeepLink.LyricsDeepLinkBuilder;

/**
 * Timed action that opens lyrics with the player expanded, but only while the playing item matches
 * this fragment's track context.
 */
final class BaseContentFragment$3 extends TimedActionQueue.TimedAction {

    final BaseContentFragment fragment;

    BaseContentFragment$3(BaseContentFragment fragment, String id) {
        super(id);
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        LyricsDeepLinkBuilder builder = new LyricsDeepLinkBuilder();
        builder.playerExpanded = true;
        LyricsDeepLink deepLink = builder.build();
        Context context = BaseContentFragment.getContext(this.fragment);
        ((UrlHandler.Factory) null).createHandlerWithConfig(context, AppComponents.from(context).getConfig()).setDeepLink(deepLink).execute();
    }

    @Override
    public final boolean canExecute() {
        // No playing item means the action is not run.
        TrackItem trackItem = PlayerManager.getInstance().getPlayingItem();
        return trackItem != null && trackItem.equals(this.fragment.createTrackContext());
    }
}
