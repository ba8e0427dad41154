package unnamed;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row of a playable: its picture, its title and a check box. The user ticking or unticking the box
 * goes to the factory; the listener puts the picture in.
 */
public final class PlayableViewHolder extends ItemBinderAdapter.ViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    @NonNull
    private final TextView title;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final CheckBox check;
    @NonNull
    private final PlayableFactory factory;
    @NonNull
    private final PlayableListener iconLoader;
    @Nullable
    private Playable playable;

    private PlayableViewHolder(@NonNull View itemView, @NonNull PlayableFactory factory, @NonNull PlayableListener iconLoader) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.item_title);
        this.icon = (ImageView) itemView.findViewById(R.id.item_icon);
        this.check = (CheckBox) itemView.findViewById(R.id.item_check);
        this.factory = factory;
        this.iconLoader = iconLoader;
        this.check.setOnCheckedChangeListener(this);
        itemView.setOnClickListener(this);
    }

    /**
     * A row of the default layout, item_row_playable.
     */
    @NonNull
    public static PlayableViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull PlayableFactory factory, @NonNull PlayableListener iconLoader) {
        return create(inflater, parent, R.layout.item_row_playable, factory, iconLoader);
    }

    /**
     * A row of the given layout, which has the default layout's title, icon and check box.
     */
    @NonNull
    public static PlayableViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @LayoutRes int layoutRes, @NonNull PlayableFactory factory, @NonNull PlayableListener iconLoader) {
        return new PlayableViewHolder(inflater.inflate(layoutRes, parent, false), factory, iconLoader);
    }

    public final void bind(@NonNull Playable playable) {
        // Cleared first, so setting the box below is not taken for the user's change.
        this.playable = null;
        this.boundItem = playable;
        title.setText(playable.getTitle());
        check.setChecked(playable.isChecked());
        iconLoader.loadIcon(playable, icon);
        this.playable = playable;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (playable != null) {
            factory.onCheckedChanged(playable, checked);
        }
    }

    /** A tap on the row works the box. */
    @Override
    public void onClick(View view) {
        check.toggle();
    }
}
