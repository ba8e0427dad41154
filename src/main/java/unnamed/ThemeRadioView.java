package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A theme radio's row: its cover, its title (with a mark when it is one of the owner's favourite
 * radios) and whether it plays (0 no, 1 paused, 2 playing).
 */
public final class ThemeRadioView extends LinearLayout {
    private ImageView cover;
    private TextView title;
    private ImageView playingState;
    private int state;

    public ThemeRadioView(Context context) {
        super(context);
    }

    public ThemeRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cover = (ImageView) findViewById(R.id.theme_radio_cover);
        title = (TextView) findViewById(R.id.theme_radio_title);
        playingState = (ImageView) findViewById(R.id.theme_radio_playing);
    }

    public ImageView getCoverView() {
        return cover;
    }

    /**
     * Shows the radio; the owner's favourites are marked with a star.
     */
    public void bind(Radio radio, int ownerId) {
        title.setText(radio.favorite ? radio.title + " \u2605" : radio.title);
    }

    public void setPlayingState(int state) {
        this.state = state;
        playingState.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        playingState.setImageLevel(state);
    }

    public int getPlayingState() {
        return state;
    }
}
