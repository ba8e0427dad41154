package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Row of a radio: its title, and the switch that makes it a favourite. Only the user's changes of
 * the switch reach the listener.
 */
public final class SwitchRowHolder extends SectionRowHolder<Radio> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Hears the user make a radio a favourite or stop it being one.
     */
    public interface Listener {
        void onFavoriteChanged(@NonNull Radio radio, boolean favorite);
    }

    @NonNull
    private final TextView title;
    @NonNull
    private final CompoundButton favorite;
    @NonNull
    private final Listener listener;
    @Nullable
    private Radio radio;

    public SwitchRowHolder(@NonNull View itemView, @NonNull Listener listener) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.item_title);
        this.favorite = (CompoundButton) itemView.findViewById(R.id.item_switch);
        this.listener = listener;
        this.favorite.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onBind(@NonNull Radio item) {
        // Cleared first, so setting the switch below is not taken for the user's change.
        this.radio = null;
        title.setText(item.title);
        favorite.setChecked(item.favorite);
        this.radio = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (radio != null && radio.favorite != checked) {
            radio.favorite = checked;
            listener.onFavoriteChanged(radio, checked);
        }
    }
}
