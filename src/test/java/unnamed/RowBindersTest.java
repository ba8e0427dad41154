/*
 * Exercises several row binders the way a RecyclerView adapter would: create a view holder against
 * a real parent, bind an item into it, then tap its views. Callbacks from the factories and
 * listeners passed in are recorded as strings in events, which each test then compares as a whole.
 * JUnit builds a new instance for every test, so events and the activity start fresh each time.
 * Filler and loading rows take their height from a stream, which they follow only while attached
 * to a window.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.deezer.android.ui.recyclerview.widget.LinkView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Row binders: each binds its item and hands the user's taps on; message rows act on their error;
 * filler rows follow the height they are given.
 */
@RunWith(RobolectricTestRunner.class)
public class RowBindersTest {
    /**
     * A real activity supplies the theme and window that the inflated rows and the attached
     * fillers need.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LayoutInflater inflater = LayoutInflater.from(activity);
    private final RecyclerView parent = new RecyclerView(activity);
    /**
     * Log of callbacks in the order they fire; assertions compare it whole, so any extra call
     * fails a test.
     */
    private final List<String> events = new ArrayList<>();

    {
        // RecyclerView cannot generate layout params for rows inflated against it until it has a
        // layout manager.
        parent.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Test
    public void checkableRowsReportOnlyTheUsersTick() {
        PlayableFactory factory = new PlayableFactory() {
            @Override
            public void onCheckedChanged(@NonNull Playable playable, boolean checked) {
                events.add(playable.getTitle() + "=" + checked);
            }
        };
        CheckableRowBinder toggles = new CheckableRowBinder(factory);
        ToggleViewHolder toggle = (ToggleViewHolder) toggles.createViewHolder(inflater, parent);
        // The tick is set from the item at bind time; only the user's tap below should reach the
        // callback.
        toggles.bindViewHolder(playable("Mix", true), toggle, Collections.emptyList());
        assertTrue(toggle.toggle.isChecked());
        toggle.itemView.performClick();
        // Rebinding with another checked item changes the box in code and reports nothing, so
        // events keeps only "Mix=false".
        toggles.bindViewHolder(playable("Radio", true), toggle, Collections.emptyList());
        assertEquals(Collections.singletonList("Mix=false"), events);

        PairRowBinder pairs = new PairRowBinder(factory, new PlayableListener() {
            @Override
            public void loadIcon(@NonNull Playable playable, @NonNull ImageView icon) {
                events.add("icon " + playable.getTitle());
            }
        });
        ViewHolder row = pairs.createViewHolder(inflater, parent);
        pairs.bindViewHolder(playable("Album", false), row, Collections.emptyList());
        assertEquals("Album", ((TextView) row.itemView.findViewById(R.id.item_title)).getText().toString());
        row.itemView.performClick();
        assertEquals(true, ((CheckBox) row.itemView.findViewById(R.id.item_check)).isChecked());
        // Binding asks the listener for the icon first, then the tap ticks the box and reports
        // "Album=true".
        assertEquals("[Mix=false, icon Album, Album=true]", events.toString());
    }

    @Test
    public void linkRowsShowTheirCountAndOpenTheirLink() {
        LinkBinder links = new LinkBinder(new LinkFactory() {
            @Override
            public void onLinkClicked(int id) {
                events.add("open " + id);
            }
        }, false);
        LinkViewHolder row = (LinkViewHolder) links.createViewHolder(inflater, parent);
        links.bindViewHolder(new LinkModel(7, LinkIcons.PLAYLISTS, "Playlists", 12, true, "Made by you"), row, Collections.emptyList());
        LinkView view = row.linkView;
        // With a count of 12 the title becomes "Playlists (12)", while the content description
        // keeps the bare title.
        assertEquals("Playlists (12)", view.titleLabel.getShownText().toString());
        assertEquals("Made by you", view.descriptionLabel.text);
        assertEquals("Playlists", view.getContentDescription());
        // Rebinding the same holder with a count of 0 and the flag false drops the count and
        // clears the description.
        links.bindViewHolder(new LinkModel(8, LinkIcons.ALBUMS, "Albums", 0, false, "unused"), row, Collections.emptyList());
        assertEquals("Albums", view.titleLabel.getShownText().toString());
        assertNull(view.descriptionLabel.text);
        view.performClick();
        // The tap reports id 8, from the last bound model, not 7.
        assertEquals(Collections.singletonList("open 8"), events);
    }

    @Test
    public void messageRowsShowTheErrorAndAct() {
        // One-element array so the anonymous source reads the current code; it starts at 0 and is
        // set to 4 below.
        final int[] code = {0};
        SearchResultBinder errors = new SearchResultBinder(new ImageAction() {
            @Override
            public void perform(int action) {
                events.add("action " + action);
            }
        }, new SearchResultBinder.SearchResultSource() {
            @Override
            public int getPosition() {
                return code[0];
            }

            @NonNull
            @Override
            public String getLabel() {
                return "Could not load";
            }
        });
        ViewHolder error = errors.createViewHolder(inflater, parent);
        // The item is null because this binder takes its label and position from the source.
        errors.bindViewHolder(null, error, Collections.emptyList());
        assertEquals("Could not load", text(error, R.id.errorview_title));
        TextView button = (TextView) error.itemView.findViewById(R.id.errorview_button);
        assertEquals(Strings.get("action.retry"), button.getText().toString());
        // Tapping retry while the source reports 0 calls the action with 0, the only entry events
        // holds at the end.
        button.performClick();
        code[0] = 4;
        errors.bindViewHolder(null, error, Collections.emptyList());
        // After a rebind with the source at 4 the button and the title are both hidden.
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.GONE, error.itemView.findViewById(R.id.errorview_title).getVisibility());
        assertEquals(Collections.singletonList("action 0"), events);

        NoDataBinder noData = new NoDataBinder();
        ViewHolder empty = noData.createViewHolder(inflater, parent);
        noData.bindViewHolder(null, empty, Collections.emptyList());
        assertEquals(Strings.get("nodata.search"), text(empty, R.id.emptycontent_message));

        // A filler row is as tall as the free space it follows, while it is shown.
        DividerBinder divider = new DividerBinder();
        ValueSubject<Integer> freeHeight = ValueSubject.of(300);
        // The filler's height comes from this stream, which starts at 300.
        divider.selectedPosition = freeHeight;
        ViewHolder filler = divider.createViewHolder(inflater, parent);
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        // Adding the row to the page that is the activity's content attaches it, which starts it
        // following the stream.
        page.addView(filler.itemView);
        assertEquals(300, filler.itemView.getMinimumHeight());
        freeHeight.emit(500);
        assertEquals(500, filler.itemView.getMinimumHeight());
        page.removeView(filler.itemView);
        freeHeight.emit(20);
        // Once removed, the row no longer follows, so the emitted 20 is ignored and 500 remains.
        assertEquals(500, filler.itemView.getMinimumHeight());
    }

    @Test
    public void pagedListFooterAsksForTheNextPage() {
        ToggleBinder footer = new ToggleBinder(new Resumable() {
            @Override
            public void onPause() {
                events.add("next page");
            }
        });
        ViewHolder row = footer.createViewHolder(inflater, parent);
        // true shows the progress spinner; false below shows the retry view.
        footer.bindViewHolder(true, row, Collections.emptyList());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.item_progress).getVisibility());
        footer.bindViewHolder(false, row, Collections.emptyList());
        View retry = row.itemView.findViewById(R.id.item_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        // The only callback adds "next page", so three entries mean the binds and the retry tap
        // called it three times.
        assertEquals(3, events.size());

        // The height source emits 240 once to each subscriber.
        LoadingBinder loading = new LoadingBinder(new fms<Integer>() {
            @Override
            protected void subscribeActual(Observer<? super Integer> observer) {
                io.reactivex.Observable.just(240).subscribe(observer);
            }
        });
        ViewHolder wheel = loading.createViewHolder(inflater, parent);
        // Setting the row as content attaches it, and its minimum height then takes the emitted
        // 240.
        activity.setContentView(wheel.itemView);
        assertEquals(240, wheel.itemView.getMinimumHeight());
    }

    private static String text(ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Stub item with a fixed title and tick state; only these two methods are overridden.
     */
    private static Playable playable(final String title, final boolean checked) {
        return new Playable() {
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public boolean isChecked() {
                return checked;
            }
        };
    }
}
