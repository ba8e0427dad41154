package unnamed;

import android.os.Bundle;

/**
 * The lyrics screen (the lyrics link opens it): it shows the lyrics page of the track that plays.
 */
public final class LyricsActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(new LyricsPage());
    }
}
