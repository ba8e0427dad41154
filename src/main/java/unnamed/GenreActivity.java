package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * The screen of the radios that a genre's link opens (a mix link of the genre page): the radios,
 * which the user sorts (A to Z, the most popular, the closest to the user's tastes, or by genre).
 */
public final class GenreActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final RadioFilterFragment radios = new RadioFilterFragment(this);
        final CharSequence title = Strings.get("title.radios");
        showPage(new PageFragment(radios, new ScreenController(this) {
            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public PageHeader createFragment() {
                return new FilterTabs(title, radios.getPager(), radios.getSelectedIndex(), new FilterTabs.Listener() {
                    @Override
                    public void onPick(int position) {
                        radios.onFilterSelected(position);
                    }
                });
            }
        }, String.valueOf(title)));
    }
}
