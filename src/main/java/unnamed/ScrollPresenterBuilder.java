/*
 * Gathers the data source, config and observable state that a ScrollPresenter needs. The fields
 * are package-visible so the presenter can read them, and each build call makes a new presenter.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class ScrollPresenterBuilder {

    @NonNull
    final DataSource dataSource;
    @NonNull
    final ObservableState scrollHelper;
    @NonNull
    final Config config;

   public ScrollPresenterBuilder(@NonNull DataSource dataSource, @NonNull Config config, @NonNull ObservableState scrollHelper) {
      this.dataSource = dataSource;
      this.config = config;
      this.scrollHelper = scrollHelper;
   }

   public final ScrollPresenter build() {
      return new ScrollPresenter(this, (byte)0);
   }
}
