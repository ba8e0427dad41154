/*
 * Ties a checkable row to a playable. The holder listens to its own toggle and passes each checked
 * change, together with the playable in its public field, to the factory. The code that binds the
 * row sets that field, and a change that comes while the field is null reaches no one.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.deezer.android.ui.widget.CheckableTextView;

/**
 * A checkable row (item_row_checkable) of a playable: the user ticking or unticking it goes to
 * the factory with the playable the row shows.
 */
public final class ToggleViewHolder extends ItemBinderAdapter.ViewHolder implements CompoundButton.OnCheckedChangeListener {
    @NonNull
    public final CheckableTextView toggle;
    @Nullable
    public Playable playable;
    @NonNull
    private final PlayableFactory factory;

    private ToggleViewHolder(@NonNull View itemView, @NonNull PlayableFactory factory) {
        super(itemView);
        // The toggle is the checkableText of a CheckableItemHolder built over the inflated row.
        this.toggle = new CheckableItemHolder(itemView).checkableText;
        this.factory = factory;
        this.toggle.setOnCheckedChangeListener(this);
    }

    @NonNull
    public static ToggleViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull PlayableFactory factory) {
        // The row is inflated against the parent so it gets layout params, but it is not attached,
        // so the adapter can add it itself.
        return new ToggleViewHolder(inflater.inflate(R.layout.item_row_checkable, parent, false), factory);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The field is null until the first bind.
        if (playable != null) {
            factory.onCheckedChanged(playable, checked);
        }
    }
}
