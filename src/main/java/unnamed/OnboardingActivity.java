/*
 * Runs the onboarding as steps swapped into one container under a shared toolbar, and the step
 * field records which one shows (0 welcome, 1 channels, 2 artists, 3 final loading) so that back
 * can return to the step before. Channel picks live in two parallel lists, channels and picked,
 * which are filled together from the server's answer. pickedChannels reads them by index to build
 * the ids sent when loading artists and when saving. The artist step walks the server's list with
 * artistIndex and collects liked ids through the handler callbacks. The save step sends both id
 * lists, then finishes on success or reloads the artist step on failure.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The onboarding (the onboarding link opens it), step by step under its toolbar (back, the step's
 * progress, skip): the welcome, the channels to pick (the server's), the stack of artists that the
 * server recommends for them (next picks the artist on top, previous passes on it), then the final
 * loading while the server keeps the picks. Skip ends the onboarding at any step.
 */
public final class OnboardingActivity extends AppCompatActivity implements ArtistsHandler {
    /** Artists to pick before the onboarding may go on. */
    private static final int MIN_ARTISTS = 1;

    private ActivityOnboardingBinding screen;
    /**
     * The step last passed to show; onBackPressed reads it to pick the screen to go back to.
     */
    private int step;
    /**
     * Kept index-aligned with picked: showChannels clears and refills both in the same loop, and
     * pickedChannels depends on their sizes matching.
     */
    private final List<OnboardingChannel> channels = new ArrayList<>();
    private final List<SelectionState> picked = new ArrayList<>();
    /**
     * Each entry is {id, name}, read from ART_ID and ART_NAME.
     */
    private final List<String[]> artists = new ArrayList<>();
    private final List<String> likedArtists = new ArrayList<>();
    /**
     * Position of the artist on top of the stack; once it reaches artists.size() the stack is
     * empty and showArtist clears the card.
     */
    private int artistIndex;
    /**
     * Created anew on each visit to the artist step; showArtist writes its fields, then
     * notifyChange redraws the bound layout.
     */
    private ArtistItem artistItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = LayoutBinder.inflate(getLayoutInflater(), R.layout.activity_onboarding, null);
        screen.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        screen.setSkipListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(screen.root);
        showWelcome();
    }

    /** Shows the step's layout under the toolbar, in place of the step before. */
    private <T extends ViewDataBinding> T show(int step, @LayoutRes int layout) {
        this.step = step;
        // The progress bar counts from one, so the artist step (2) shows 3.
        screen.onboardingProgress.setProgress(step + 1);
        // Removing the old views first keeps exactly one step in the container.
        screen.container.removeAllViews();
        T binding = LayoutBinder.inflate(getLayoutInflater(), layout, screen.container);
        screen.container.addView(binding.root);
        return binding;
    }

    private void showWelcome() {
        FragmentOnboardingWelcomeBinding welcome = show(0, R.layout.fragment_onboarding_welcome);
        UserData user = AppComponents.getPreferences(this).getDataStore().userData;
        // With no user data loaded yet, a null name is passed to the layout.
        welcome.setUserName(user == null ? null : user.description);
        welcome.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChannels();
            }
        });
    }

    /** The channels, as the server offers them; the ones picked before come picked. */
    private void showChannels() {
        final FragmentOnboardingChannelSelectionBinding selection = show(1, R.layout.fragment_onboarding_channel_selection);
        // Two columns where position 0, the header, spans both; with 5 channels this gives a
        // header row, then tile rows of 2, 2 and 1.
        final GridLayoutManager grid = new GridLayoutManager(this, 2);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });
        selection.recyclerView.setLayoutManager(grid);
        selection.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showArtists();
            }
        });
        ServerCall.read("onboarding.getChannels").subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                // Clearing both lists keeps their indexes aligned and avoids duplicates when back
                // returns here from the artist step.
                channels.clear();
                picked.clear();
                JSONArray data = results.optJSONArray("data");
                // A missing data array leaves the lists empty, so the adapter shows only the
                // header.
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject channel = data.optJSONObject(i);
                    channels.add(new OnboardingChannel(channel.optString("ID"), channel.optString("NAME")));
                    SelectionState state = new SelectionState();
                    // The server's SELECTED flag makes earlier picks come back already picked.
                    state.selected = channel.optBoolean("SELECTED");
                    picked.add(state);
                }
                selection.recyclerView.setAdapter(new ChannelAdapter());
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                ButtonLabels.showMessage(Strings.get("onboarding.title.gonewrong"), true);
            }
        });
    }

    /** The ids of the picked channels, comma-separated. */
    private String pickedChannels() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            // Relies on picked having one entry per channel; with channels A, B, C and only B and
            // C picked, the result is "B,C", and with none picked it is an empty string.
            if (picked.get(i).selected) {
                ids.add(channels.get(i).id);
            }
        }
        return TextUtils.join(",", ids);
    }

    /** The stack of the artists that the server recommends for the picked channels. */
    private void showArtists() {
        final FragmentOnboardingArtistsBinding stack = show(2, R.layout.fragment_onboarding_artists);
        artistItem = new ArtistItem();
        artistItem.previousImage = ContextCompat.getDrawable(this, R.drawable.binding_stack_previous);
        artistItem.nextImage = ContextCompat.getDrawable(this, R.drawable.binding_stack_next);
        stack.setArtistItem(artistItem);
        stack.setArtistsHandler(this);
        ServerCall.read("onboarding.getArtists", "channel_ids", pickedChannels()).subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                // Resetting likes and the index means a reload, such as after a failed save,
                // restarts the stack with nothing picked.
                artists.clear();
                likedArtists.clear();
                artistIndex = 0;
                JSONArray data = results.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    artists.add(new String[]{data.optJSONObject(i).optString("ART_ID"), data.optJSONObject(i).optString("ART_NAME")});
                }
                showArtist();
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                ButtonLabels.showMessage(Strings.get("onboarding.title.gonewrong"), true);
            }
        });
    }

    /** The artist on top of the stack, and the button that goes on once enough are picked. */
    private void showArtist() {
        // With 3 artists, after three taps the index is 3, so more is false and the card gets a
        // null id and title with both buttons disabled.
        boolean more = artistIndex < artists.size();
        artistItem.id = more ? artists.get(artistIndex)[0] : null;
        artistItem.title = more ? artists.get(artistIndex)[1] : null;
        artistItem.previousEnabled = more;
        artistItem.nextEnabled = more;
        // With MIN_ARTISTS at 1 and no likes, missing is 1: the button stays disabled and asks for
        // 1 more, and after one like it reads continue.
        int missing = MIN_ARTISTS - likedArtists.size();
        artistItem.buttonVisible = true;
        artistItem.buttonEnabled = missing <= 0;
        artistItem.buttonText = missing > 0 ? Strings.get("onboarding.action.choose.more", String.valueOf(missing))
                : Strings.get("action.continue.uppercase");
        artistItem.notifyChange();
    }

    @Override
    public void onNext(String id) {
        // A null id is ignored, leaving the likes and the index unchanged.
        if (id != null) {
            likedArtists.add(id);
            artistIndex++;
            showArtist();
        }
    }

    @Override
    public void onPrevious(String id) {
        // Passing on an artist moves the stack on without adding it to the likes.
        if (id != null) {
            artistIndex++;
            showArtist();
        }
    }

    /** Goes on to the final loading: the server keeps the picks, then the onboarding ends. */
    @Override
    public void onSwipeButtonClick() {
        // Setting step 3 makes back during the loading fall through to the default back handling.
        show(3, R.layout.fragment_onboarding_final_loading);
        ServerCall.write("onboarding.savePicks", "channel_ids", pickedChannels(), "artist_ids", TextUtils.join(",", likedArtists))
                .subscribe(new Callback2<JSONObject>() {
                    @Override
                    public void accept(JSONObject results) {
                        finish();
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        ButtonLabels.showMessage(Strings.get("onboarding.title.gonewrong"), true);
                        // Reloading the artist step also clears the likes, so the user picks
                        // again.
                        showArtists();
                    }
                });
    }

    /** Back goes to the step before; from the welcome (or the final loading) it ends. */
    @Override
    public void onBackPressed() {
        // Steps 0 and 3 take the default back handling.
        if (step == 1) {
            showWelcome();
        } else if (step == 2) {
            showChannels();
        } else {
            super.onBackPressed();
        }
    }

    /** The channels' header, then a tile for each channel, picked or not by a tap. */
    private final class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // One extra row for the header, so a channel's position p maps to index p - 1 in
            // channels and picked.
            return channels.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the header and type 1 a tile, matching the span lookup that widens only
            // position 0.
            return position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ViewDataBinding row = LayoutBinder.inflate(getLayoutInflater(),
                    viewType == 0 ? R.layout.onboarding_channel_item_header : R.layout.onboarding_channel_list_item, parent);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row.root) {
            };
            // Storing the binding as the view's tag lets onBindViewHolder get it back without a
            // holder subclass.
            row.root.setTag(R.id.container, row);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header row has no channel data to bind.
            if (position > 0) {
                OnboardingChannelListItemBinding row = (OnboardingChannelListItemBinding) holder.itemView.getTag(R.id.container);
                row.setChannel(channels.get(position - 1));
                // The row gets the same SelectionState object that picked holds, so pickedChannels
                // reads that object's selected flag when the user goes on.
                row.setSelectionState(picked.get(position - 1));
                row.label.setText(channels.get(position - 1).name);
                row.executePendingBindings();
            }
        }
    }
}
