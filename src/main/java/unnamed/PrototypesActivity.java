package unnamed;

import android.os.Bundle;

/**
 * The screen of the prototypes list ({@link PrototypesScreen}), a developer's screen: nothing in
 * the app opens it, a developer's tool starts it by its class.
 */
public final class PrototypesActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(new PrototypesScreen());
    }
}
