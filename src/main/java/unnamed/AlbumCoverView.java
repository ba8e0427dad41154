package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An album's cover row: its cover, its title and, as the row's variant flags say, its artist and
 * the mark of an album kept on the device.
 */
public final class AlbumCoverView extends LinearLayout {
    /** Variant flag: the row names the album's artist. */
    public static final int SHOW_ARTIST = 1;
    /** Variant flag: the row marks an album kept on the device. */
    public static final int SHOW_SYNCED = 8;

    private ImageView cover;
    private TextView title;
    private TextView subtitle;
    private View synced;

    public AlbumCoverView(Context context) {
        super(context);
    }

    public AlbumCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cover = (ImageView) findViewById(R.id.cover);
        title = (TextView) findViewById(R.id.item_title);
        subtitle = (TextView) findViewById(R.id.item_subtitle);
        synced = findViewById(R.id.album_synced);
    }

    public ImageView getCoverView() {
        return cover;
    }

    public void bind(AlbumModel album, int options) {
        title.setText(album.getTitle());
        boolean showArtist = (options & SHOW_ARTIST) != 0;
        subtitle.setText(showArtist ? album.v() : null);
        subtitle.setVisibility(showArtist ? View.VISIBLE : View.GONE);
        synced.setVisibility((options & SHOW_SYNCED) != 0 && album.isSynced() ? View.VISIBLE : View.GONE);
    }
}
