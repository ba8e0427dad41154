/*
 * Sends toolbar events to registered InsetsListeners. updateInsets reports a top inset equal to
 * the toolbar background height, and each click routed to this helper as a View.OnClickListener
 * reaches every listener as a back click. Listeners are added directly to the public list.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;

import com.deezer.android.ui.actionbar.BaseToolbar;

import java.util.ArrayList;
import java.util.List;

public final class ToolbarInsetsHelper implements View.OnClickListener {

    public List<InsetsListener> listeners;
    public Rect insets;
    public ToolbarHost activity;
    public BaseToolbar toolbar;
    public Drawable background;
    private Rect padding;

    public ToolbarInsetsHelper(@NonNull ToolbarHost activity) {
        if (activity != null) {
            this.activity = activity;
            this.listeners = new ArrayList<>();
            // The dimension is truncated to whole pixels, and only the top edge is set.
            this.padding = new Rect(0,
                                    (int) this.activity.getResources().getDimension(R.dimen.toolbar_background_height),
                                    0,
                                    0);
        }
        else{
            throw new IllegalArgumentException("The given Activity is null.");
        }
    }

    public final void updateInsets(){
        // insets becomes the same Rect object as padding, so a listener that changes it also
        // changes what later calls report.
        this.insets = this.padding;
        if( this.listeners != null && !this.listeners.isEmpty() ){
            for( final InsetsListener listener: this.listeners){
                listener.onInsetsChanged( this.insets );
            }
        }
    }

    @Override public final void onClick(View view) {
        if(this.listeners != null && !this.listeners.isEmpty()) {
            for(final InsetsListener listener: this.listeners){
                listener.onBackClick();
            }
        }
    }

    public interface InsetsListener {
        void onInsetsChanged(Rect insets);
        void onBackClick();
    }
}
