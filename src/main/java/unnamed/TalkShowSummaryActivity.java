package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;

/**
 * The screen of a podcast show's description (the show's link with the "summary" sub page): the
 * show's picture and description, once the show is loaded.
 */
public final class TalkShowSummaryActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String showId = getIntent().getStringExtra("contentId");
        if (showId == null) {
            finish();
            return;
        }
        final Episode show = AnalyticsContext.get().showRepository.show(showId);
        if (!TextUtils.isEmpty(show.description)) {
            showPage(new ShowDescriptionFragment(show));
            return;
        }
        // The page shows the description it has when it is made: the show is loaded first.
        AnalyticsContext.get().showRepository.load(showId, false)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Consumer<Episode>() {
                    @Override
                    public void accept(Episode loaded) {
                        if (!isFinishing()) {
                            showPage(new ShowDescriptionFragment(loaded));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (!isFinishing()) {
                            showPage(new ShowDescriptionFragment(show));
                        }
                    }
                });
    }
}
