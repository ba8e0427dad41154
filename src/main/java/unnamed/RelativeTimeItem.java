/*
 * Abstract item with a title, a count and a unit letter, which subclasses render into views and
 * bind. getDisplayText turns count and unit into text from string resource keys and caches it. A
 * count of one uses the singular key, and any other count formats the plural key. If anything
 * fails, it falls back to the raw count.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

public abstract class RelativeTimeItem {
  private CharSequence text;
  public String count;
  public String unit;
  public String title;
  private boolean strict;

  public RelativeTimeItem(String title) {
    this.title = title;
    strict = true;
  }

  public abstract View createView(LayoutInflater layoutInflater);

  public abstract View createDetailView(LayoutInflater layoutInflater, ViewContainer container);

  public abstract void bind(Context context, PaywallRestriction paywallRestriction);

  @Nullable
  public abstract String[] getArgs();

  /**
   * Only m, w, d, h and y are accepted, and any other unit throws.
   */
  private static String getUnitResource(String unit, boolean plural) {
    if ("m".equals(unit)) {
      return plural ? "time.x.months" : "time.1.month";
    }
    if ("w".equals(unit)) {
      return plural ? "time.x.weeks" : "time.1.week";
    }
    if ("d".equals(unit)) {
      return plural ? "time.x.days" : "time.1.day";
    }
    if ("h".equals(unit)) {
      return plural ? "time.x.hours" : "time.1.hour";
    }
    if ("y".equals(unit)) {
      return plural ? "time.x.years" : "time.1.year";
    }
    throw new IllegalArgumentException("Unknown T&B unit " + unit);
  }

  /**
   * strict is set true in the constructor and never changed here, so an item is valid only when
   * both count and unit are set.
   */
  public boolean isValid() {
    return !strict || (count != null && unit != null);
  }

  protected final CharSequence getDisplayText() {
    if (text == null) {
      try {
        // Example: count "3" with unit "w" formats time.x.weeks with {"3"}; count "1" with unit
        // "d" reads time.1.day.
        text = Integer.parseInt(count) == 1 ? Strings.get(getUnitResource(unit, false)) :
                Strings.format(getUnitResource(unit, true), new String[]{count});
      } catch (Exception e) {
        // A non-numeric count or an unknown unit ends here. If count is null, text stays null and
        // the lookup is retried on the next call.
        text = count;
      }
    }

    return text;
  }
}
