package unnamed;

import android.support.annotation.NonNull;
import android.widget.TextView;

/**
 * Row that is one text, such as the title of the rows under it.
 */
public final class TextRowHolder extends SectionRowHolder<CharSequence> {
    @NonNull
    private final TextView text;

    public TextRowHolder(@NonNull TextView text) {
        super(text);
        this.text = text;
    }

    @Override
    protected void onBind(@NonNull CharSequence item) {
        text.setText(item);
    }
}
