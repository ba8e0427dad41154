/*
 * Checks how ThemeRadioBinder fills a ThemeRadioViewHolder row and wires its click. Binding a
 * Radio against a shared IndexedTrack sets the row's playing state and title. A click passes a
 * TrackItem to the factory's onItemClicked. The process-wide offline setting and night mode decide
 * whether the row is enabled. The single test rebinds one row several times and changes the
 * IndexedTrack and global settings in between, so each assertion depends on the state left by the
 * steps before it.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDelegate;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * F8: a theme radio's row marks the radio that plays (paused or playing), a tap hands the radio
 * on to be played, and the row is on only online (a radio streams) or in the dark theme.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeRadioRowsTest {
    /**
     * Offline mode and the default night mode are process-wide, and the test below changes both,
     * so both are restored after each test.
     */
    @After
    public void reset() {
        AnalyticsContext.get().settings.offlineSettings.setEnabled(false);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void rowMarksThePlayingRadioAndHandsATappedOneOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Collects every TrackItem that the binder hands to onItemClicked, so the taps can be
        // counted later.
        final List<TrackItem> tapped = new ArrayList<>();
        IndexedTrack playing = new IndexedTrack();
        playing.track = new TrackItem(SocialMixType.THEME_RADIO, "800");
        // The test later changes index on this same object before rebinding, without building a
        // new binder.
        playing.index = 2;
        ThemeRadioBinder binder = new ThemeRadioBinder(new TrackItemFactory() {
            @Override
            public void onItemClicked(@NonNull TrackItem item) {
                tapped.add(item);
            }
        }, playing, 7);
        ThemeRadioViewHolder row = (ThemeRadioViewHolder) binder.createViewHolder(LayoutInflater.from(activity), new FrameLayout(activity));

        binder.bindViewHolder(new Radio("800", "Coastal Radio", true), row, Collections.emptyList());
        // With id 800 matching the playing track, the state is 2. After index and the Radio flag
        // change, the same id gives 1 and id 801 gives 0.
        assertEquals(2, row.view.getPlayingState());
        // The title of the matching row is the radio name followed by a space and a star, U+2605.
        assertEquals("Coastal Radio \u2605", ((TextView) row.view.findViewById(R.id.theme_radio_title)).getText().toString());
        row.itemView.performClick();
        // The click hands on a TrackItem equal to one built from THEME_RADIO and the radio's id,
        // not the Radio itself.
        assertEquals(Collections.singletonList(new TrackItem(SocialMixType.THEME_RADIO, "800")), tapped);

        // A paused radio shows as such; another radio shows nothing.
        playing.index = 4;
        binder.bindViewHolder(new Radio("800", "Coastal Radio", false), row, Collections.emptyList());
        assertEquals(1, row.view.getPlayingState());
        binder.bindViewHolder(new Radio("801", "Indie Evenings", false), row, Collections.emptyList());
        assertEquals(0, row.view.getPlayingState());
        // A row whose radio is not playing hides its playing indicator.
        assertEquals(View.GONE, row.view.findViewById(R.id.theme_radio_playing).getVisibility());

        // Offline and in the light theme the row is off and takes no taps.
        AnalyticsContext.get().settings.offlineSettings.setEnabled(true);
        binder.bindViewHolder(new Radio("801", "Indie Evenings", false), row, Collections.emptyList());
        // Offline and in the light theme, the row is disabled.
        assertFalse(row.view.isEnabled());
        row.itemView.performClick();
        // The click on the disabled row adds nothing, so tapped still holds only the first tap.
        assertEquals(1, tapped.size());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        binder.bindViewHolder(new Radio("801", "Indie Evenings", false), row, Collections.emptyList());
        // Night mode alone re-enables the row, even while offline.
        assertTrue(row.view.isEnabled());
    }
}
