package com.deezer.android.ui.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The player's seek bar in whole seconds, with the time played on the left and the time left on
 * the right. The listener hears the second the user lets go at; the player's updates are not
 * shown while the user drags.
 */
public class SeekBarViewGroup extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    public interface Listener {
        void onSeek(int seconds);
    }

    public SeekBar progressBar;
    public int progressSeconds;
    public boolean tracking;
    private TextView leftLabel;
    private TextView centerLabel;
    private TextView rightLabel;
    private Listener listener;

    public SeekBarViewGroup(Context context) {
        this(context, null);
    }

    public SeekBarViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        leftLabel = new TextView(context);
        progressBar = new SeekBar(context);
        centerLabel = new TextView(context);
        centerLabel.setVisibility(GONE);
        rightLabel = new TextView(context);
        addView(leftLabel);
        addView(progressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(centerLabel);
        addView(rightLabel);
        progressBar.setOnSeekBarChangeListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Shows the played and the left time of the bar's progress. */
    public void updateLabels() {
        leftLabel.setText(format(progressSeconds));
        rightLabel.setText("-" + format(Math.max(0, progressBar.getMax() - progressSeconds)));
    }

    private static String format(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public void setIndeterminate(boolean indeterminate) {
        progressBar.setIndeterminate(indeterminate);
        leftLabel.setVisibility(indeterminate ? GONE : VISIBLE);
        rightLabel.setVisibility(indeterminate ? GONE : VISIBLE);
    }

    public void setSeekBarThumbVisibility(boolean visible) {
        progressBar.getThumb().mutate().setAlpha(visible ? 255 : 0);
    }

    public void setSeekBarEnabled(boolean enabled) {
        progressBar.setEnabled(enabled);
    }

    public void setContentDescriptionForLefLabel(CharSequence description) {
        leftLabel.setContentDescription(description);
    }

    /** The centre label is hidden: the seek bar between the labels tells its description. */
    public void setContentDescriptionForCenterLabel(CharSequence description) {
        progressBar.setContentDescription(description);
    }

    public void setContentDescriptionForRightLabel(CharSequence description) {
        rightLabel.setContentDescription(description);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            progressSeconds = progress;
            updateLabels();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        if (listener != null) {
            listener.onSeek(seekBar.getProgress());
        }
    }
}
