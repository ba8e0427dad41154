/*
 * Title provider that marks tracks played through a playlist with that playlist's name. It returns
 * null for any other track, so later providers or the plain title apply.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

public final class ViaSuffixTextProvider implements TrackTextProvider {

    private final ViaNameResolver resolver;

    public ViaSuffixTextProvider(ViaNameResolver resolver) {
        this.resolver = resolver;
    }

    @Nullable
    @Override public final String getText(@Nullable MediaItem track) {

        if (track != null) {
            PlaySource playSource = track.getPlaySource();
            if (playSource != null && playSource.getScope() == PlayScope.VIA_PLAYLIST) {
                String viaPlaylistId = playSource.getViaId();
                if (!TextUtils.isEmpty(viaPlaylistId)) {
                    String title = track.getTitle();
                    String viaName = this.resolver.resolve(viaPlaylistId);
                    // An unresolved name still returns the bare title rather than null, which
                    // stops the provider chain. A resolved name such as "Mix" turns "Song" into
                    // "Song (via Mix)".
                    if(TextUtils.isEmpty(viaName)) {
                        Log2.warning();
                        return title;
                    } else {
                        return title + " (via " + viaName + ")";
                    }
                }
            }
        }
        return null;
    }

    public interface ViaNameResolver {
        String resolve(String id);
    }
}
