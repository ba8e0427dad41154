/*
 * Turns a media request into a play request for the play scope given at construction, all inside
 * handle. The request path picks a SocialMixType, which is paired with the request id in a
 * TrackItem, and no handle for later release is ever returned.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class ContentTypeHandler
  implements RequestHandler {

  @NonNull
        private final PlayScope sourceType;

  ContentTypeHandler(@NonNull final PlayScope sourceType) {
    this.sourceType = sourceType;
  }

  @Override
  @Nullable
  public final Subscription handle(@NonNull final MediaRequest request, @NonNull final ResultCallback2 callback) {
    SocialMixType type;
    switch (request.b()) {
      case "__FLOW__": {
        type = SocialMixType.y;
        break;
      }
      case "__MIXES__": {
        type = SocialMixType.z;
        break;
      }
      case "__MIXES__/__ARTISTS__": {
        type = SocialMixType.u;
        break;
      }
      default: {
        // Every path other than the three listed falls back to SocialMixType.p.
        type = SocialMixType.p;
      }
    }
    final TrackItem dummy = new TrackItem(type, request.a());
    final PlayRequest playRequest = PlayRequestFactory.create(request.a(), sourceType, "", false, true);
    // When the factory yields null, no result is ever delivered for this request.
    if (playRequest != null) {
      callback.onResult(new LoadedResult(playRequest, dummy));
    }
    return null;
  }

  @Override
  public final void release(@NonNull final Subscription subscription) {
  }
}
