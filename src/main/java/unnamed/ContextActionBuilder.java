/*
 * Builds the context menu actions for one piece of content, chosen by an integer source type set
 * through the constructors: 0 and 5 use the playlist, 1 the album, 2 social mixes, 3 the artist
 * and 4 a flow. Any other type, including the 6 set by the single-argument constructor, yields an
 * empty list. Each action pairs a localized label with a callback that drives PlayerManager when
 * run. The callbacks read the builder's fields when they execute, not when the list is built, so
 * later changes to contentId, playlist, artist or album change what an already built action plays.
 * Queue actions appear only when the queue feature flag is on and the user has streaming access.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import deezer.android.app.DZMidlet;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuAction.ActionCallback;

public final class ContextActionBuilder {
	/**
	 * Resolved once per builder in the base constructor; every feature flag check in the actions
	 * goes through it.
	 */
	@NonNull
	private final FeatureManager features;
	private int sourceType;
	String contentId;
	@Nullable
	Playlist playlist;
	@Nullable
	ArtistModel artist;
	@Nullable
	AlbumModel album;
	/**
	 * Created lazily by the first queue action that runs, then shared by every later action of
	 * this builder, across separate buildActions calls too.
	 */
	AnalyticsTracker analytics;

	/**
	 * Base constructor that every other constructor chains to, so each builder gets its own
	 * feature manager built from the application instance DZMidlet.f.
	 */
	public ContextActionBuilder(int sourceType, String contentId) {
		this.sourceType = sourceType;
		this.contentId = contentId;
		features = FeatureManagerBuilder.builder()
			.featureModule(new FeatureModule(DZMidlet.f))
			.appComponents(AppComponents.from(DZMidlet.f))
			.build()
			.getFeatureManager();
	}

	public ContextActionBuilder(int sourceType, String contentId, Playlist playlist) {
		this(sourceType, contentId);
		this.playlist = playlist;
	}

	/**
	 * Type 6 matches no case in buildActions, so a builder made here always yields an empty action
	 * list.
	 */
	public ContextActionBuilder(String contentId) {
		this(6, contentId);
	}

	/**
	 * Type 3 selects the artist case: the radio action is added even when artist is null, the top
	 * track actions only when it has tracks.
	 */
	public ContextActionBuilder(String contentId, ArtistModel artist) {
		this(3, contentId);
		this.artist = artist;
	}

	/**
	 * Type 1 selects the album case; without an album, only the two queue actions can appear.
	 */
	public ContextActionBuilder(String contentId, AlbumModel album) {
		this(1, contentId);
		this.album = album;
	}

	/**
	 * Always adds a flow play action for contentId; the two social mix actions are added only when
	 * the social mix feature is on and the user has streaming access, and they play the current
	 * user's mix, not contentId.
	 */
	private void addSocialMixItems(List<MenuAction> actions) {
		actions.add(new ActionItem(Strings.get("action.flow.play"), new ActionCallback() {

			@Override
			public final void execute() {
				PlayRequest request = PlayRequestFactory.create(
					contentId, PlayScope.FLOW, "", false, false);

				// The factory can return null, in which case the action does nothing.
				if (request != null) {
					PlayerManager.getInstance().play(request);
				}
			}
		}));
		if (features.isEnabled(FeatureFlag.SOCIAL_MIX)) {
			if (AppConfig.getUser().hasAccess(AccessLevel.STREAMING)) {
				actions.add(new ActionItem(Strings.get("labs.feature.socialmix.type.recenttracks"), new ActionCallback() {

					@Override
					public final void execute() {
						SocialMixData socialMix = new SocialMixData(AppConfig.getUserId(), SocialMixType.RECENT_TRACKS);
						PlayerManager.getInstance().play(socialMix);
					}
				}));
				actions.add(new ActionItem(Strings.get("labs.feature.socialmix.type.toptracks"), new ActionCallback() {

					@Override
					public final void execute() {
						SocialMixData socialMix = new SocialMixData(AppConfig.getUserId(), SocialMixType.TOP_TRACKS);
						PlayerManager.getInstance().play(socialMix);
					}
				}));
			}
		}
	}

	/** The same as {@link #buildActions()}. */
	public final List<MenuAction> getActions() {
		return buildActions();
	}

	/**
	 * Returns a new list on each call; the actions in it share this builder's fields and analytics
	 * tracker.
	 */
	public final List<MenuAction> buildActions() {
		List<MenuAction> actions = new ArrayList<MenuAction>();
		switch (sourceType) {
			case 0:
			case 5:
				// Adds add to queue before play next; the album case adds them in the opposite
				// order.
				if (features.isEnabled(FeatureFlag.QUEUE_ACTIONS)
					&& AppConfig.getUser().hasAccess(AccessLevel.STREAMING)) {
					actions.add(new ActionItem(Strings.get("action.addtoqueue"), new ActionCallback() {

						@Override
						public final void execute() {
							PlayerManager.getInstance().addToQueue(contentId);
							if (analytics == null) {
								analytics = new AnalyticsTracker(AnalyticsContext.getContext());
							}
							analytics.track("play_plus", "add_to_queue", "fab_bar_playlist");
						}
					}));
					actions.add(new ActionItem(Strings.get("action.playnext"), new ActionCallback() {

						@Override
						public final void execute() {
							PlayerManager.getInstance().playNext(contentId);
							if (analytics == null) {
								analytics = new AnalyticsTracker(AnalyticsContext.getContext());
							}
							analytics.track("play_plus", "play_next", "fab_bar_playlist");
						}
					}));
				}
				// Both playlist play actions need a playlist with at least one track; shuffle
				// passes no start index, while plain play starts at index 0.
				if (playlist != null) {
					if (!playlist.getTracks().isEmpty()) {
						actions.add(new ActionItem(Strings.get("title.shuffleplay"), new ActionCallback() {

							@Override
							public final void execute() {
								// The queue is built from the playlist items when the action runs,
								// so it reflects the playlist as it is then.
								TrackQueue queue = QueueFactory.fromPlaylist(playlist.getItems());
								PlayerManager.getInstance().play(playlist.getTracks(), queue);
							}
						}));
						actions.add(new ActionItem(Strings.get("action.playlist.play"), new ActionCallback() {

							@Override
							public final void execute() {
								TrackQueue queue = QueueFactory.fromPlaylist(playlist.getItems());
								PlayerManager.getInstance().play(playlist.getTracks(), 0, queue);
							}
						}));
					}
				}
				break;
			case 1: //album
				if(features.isEnabled(FeatureFlag.QUEUE_ACTIONS)
					&& AppConfig.getUser().hasAccess(AccessLevel.STREAMING)) {
					actions.add(new ActionItem(Strings.get("action.playnext"), new ActionCallback() {

						@Override
						public final void execute() {
							// Both album queue actions pass the content id to enqueue with a queue
							// chosen by ConnectivityHelper and startPosition -2; they differ only
							// in insertPosition.
							QueueOptions options = QueueOptions.create();
							// insert position -2 plays next
							options.insertPosition = -2;
							options.startPosition = -2;
							PlayerManager.getInstance().enqueue(contentId, ConnectivityHelper.queueFor(contentId), options);
							if (analytics == null) {
								analytics = new AnalyticsTracker(AnalyticsContext.getContext());
							}
							analytics.track("play_plus", "play_next", "fab_bar_album");
						}
					}));
					actions.add(new ActionItem(Strings.get("action.addtoqueue"), new ActionCallback() {

						@Override
						public final void execute() {
							QueueOptions options = QueueOptions.create();
							// insert position -1 appends to the queue
							options.insertPosition = -1;
							options.startPosition = -2;
							PlayerManager.getInstance().enqueue(contentId, ConnectivityHelper.queueFor(contentId), options);
							if (analytics == null) {
								analytics = new AnalyticsTracker(AnalyticsContext.getContext());
							}
							analytics.track("play_plus", "add_to_queue", "fab_bar_album");
						}
					}));
				}
				// Same pattern as the playlist case, with the queue built from the album items.
				if(album != null) {
					if (!album.getTracks().isEmpty()) {

						actions.add(new ActionItem(Strings.get("title.shuffleplay"), new ActionCallback() {

							@Override
							public final void execute() {
								TrackQueue queue = QueueFactory.fromAlbum(album.getItems());
								PlayerManager.getInstance().play(album.getTracks(), queue);
							}
						}));
						actions.add(new ActionItem(Strings.get("action.album.play"), new ActionCallback() {

							@Override
							public final void execute() {
								TrackQueue queue = QueueFactory.fromAlbum(album.getItems());
								PlayerManager.getInstance().play(album.getTracks(), 0, queue);
							}
						}));
					}
				}
				break;
			case 2: //social
				addSocialMixItems(actions);
				break;
			case 3: //artist
				actions.add(new ActionItem(Strings.get("action.play.radio"), new ActionCallback() {

					@Override
					public final void execute() {
						PlayRequest request = PlayRequestFactory.create(
							contentId, PlayScope.RADIO, "", false, false);

						if (request != null) {
							PlayerManager.getInstance().play(request);
						}
					}
				}));
				if(artist != null) {
					if(!artist.getTracks().isEmpty()) {
						actions.add(new ActionItem(Strings.get("action.toptracks.play"), new ActionCallback() {

							@Override
							public final void execute() {
								TrackQueue queue = QueueFactory.fromArtist(artist.getItems());
								// get(0) cannot fail here, because the enclosing check made sure
								// the track list is not empty.
								PlayerManager.getInstance().play(artist.getTracks(), artist.getTracks().get(0), queue, true);
							}
						}));
						actions.add(new ActionItem(Strings.get("action.toptracks.play.shuffle"), new ActionCallback() {

							@Override
							public final void execute() {
								TrackQueue queue = QueueFactory.fromArtist(artist.getItems());
								// Like the other shuffle actions, no start track is given here.
								PlayerManager.getInstance().play(artist.getTracks(), queue);
							}
						}));
						// Unlike the playlist and album cases, the artist queue actions also need
						// a non-empty track list, since they sit inside that check.
						if(features.isEnabled(FeatureFlag.QUEUE_ACTIONS)
							&& AppConfig.getUser().hasAccess(AccessLevel.STREAMING)) {

							actions.add(new ActionItem(Strings.get("action.toptracks.play.next"), new ActionCallback() {

								@Override
								public final void execute() {
									TrackQueue queue = QueueFactory.fromArtist(artist.getItems());
									PlayerManager.getInstance().playNext(artist.getTracks(), queue);
									if (analytics == null) {
										analytics = new AnalyticsTracker(AnalyticsContext.getContext());
									}
									analytics.track("play_plus", "play_next", "fab_bar_artist");
								}
							}));
							actions.add(new ActionItem(Strings.get("action.toptracks.addtoqueue"), new ActionCallback() {

								@Override
								public final void execute() {
									TrackQueue queue = QueueFactory.fromArtist(artist.getItems());
									PlayerManager.getInstance().addToQueue(artist.getTracks(), queue);
									if (analytics == null) {
										analytics = new AnalyticsTracker(AnalyticsContext.getContext());
									}
									analytics.track("play_plus", "add_to_queue", "fab_bar_artist");
								}
							}));
						}
					}
				}
				break;
			case 4: //flow
				// A null contentId skips the comparison and falls through to the single flow play
				// action.
				if (contentId != null) {
					// When contentId equals AppConfig.getUserId(), the list gets flow play plus up
					// to two social mix actions, and the break inside the if leaves the switch;
					// for any other id only the flow play action below is added.
					if (TextUtils.equals(AppConfig.getUserId(), contentId)) {
						addSocialMixItems(actions);
						break;
					}
				}

				actions.add(new ActionItem(Strings.get("action.flow.play"), new ActionCallback() {

					@Override
					public final void execute() {
						PlayRequest request = PlayRequestFactory.create(
							contentId, PlayScope.FLOW, "", false, false);

						if (request != null) {
							PlayerManager.getInstance().play(request);
						}
					}
				}));
				break;
			default:
		}
		return actions;
	}
}
