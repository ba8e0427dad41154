package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button whose tap goes to one action listener; a tap with no listener set does nothing.
 */
public class ActionButton extends Button {
    @Nullable
    private OnActionClickListener clickListener;

    public ActionButton(Context context) {
        this(context, null);
    }

    public ActionButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ActionButtonClickListener(this));
    }

    public final void setOnActionClickListener(@Nullable OnActionClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The listener that the button's taps go to, read by its click listener.
     */
    @Nullable
    static OnActionClickListener clickListenerOf(ActionButton button) {
        return button.clickListener;
    }

    /**
     * Gets the taps on the button.
     */
    public interface OnActionClickListener {
        void onActionClick();
    }
}
