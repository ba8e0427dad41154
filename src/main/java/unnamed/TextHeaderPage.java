/*
 * Provides a fixed title and an optional subtitle as a page header. Each createFragment call
 * builds a new TitleSubtitleItem from them, and pause and resume do nothing.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class TextHeaderPage extends ScreenController {
  private final CharSequence subtitle;
  private final CharSequence title;

  public TextHeaderPage(@NonNull ScreenContext context, @NonNull CharSequence title) {
    // The one-argument form passes a null subtitle.
    this(context, title, null);
  }

  public TextHeaderPage(@NonNull ScreenContext context, @NonNull CharSequence title,
      @Nullable CharSequence subtitle) {
    super(context);
    this.title = title;
    this.subtitle = subtitle;
  }

  @Nullable @Override public PageHeader createFragment() {
    return new TitleSubtitleItem(title, subtitle);
  }

  @Override public void onPause() {

  }

  @Override public void onResume() {

  }
}
