/*
 * Mutable holder for a range with an id, label and time zone; the start and end calendars default
 * to null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Calendar;

public final class DateRange {
  @NonNull
  public String id = "0";

  @Nullable
  public String label = "";

  @NonNull
  public String timeZone = "";

  @Nullable
  public Calendar startDate;

  @Nullable
  public Calendar endDate;
}
