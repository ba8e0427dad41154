package unnamed;

import android.os.Bundle;

/**
 * The screen of the player's queue (the queue link opens it): it shows the queue page, whose list
 * takes edits unless the link says the queue is locked.
 */
public final class QueueActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(new QueuePage());
    }
}
