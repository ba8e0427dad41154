package unnamed;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * A track row with its cover, as a brick: the track, its place in the list, its playing state, the
 * cover's transformations and who handles a tap. The brick's binding observes it.
 */
public final class TrackWithCoverViewModel extends BaseObservable {
    public Track track;
    public int position;
    /** One of the player's track states (see TrackWithCoverItemView). */
    public int trackState;
    public final ObservableField<BitmapTransformation[]> coverTransformations = new ObservableField<>();
    public TrackActionHandler callback;
}
