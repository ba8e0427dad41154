package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Profile fields start as empty strings, except description, which starts null.
 */
public final class UserProfile {
  @Nullable
  public String location = "";

  @NonNull
  public AccessTokens settings = new AccessTokens();

  @Nullable
  public String name = "";

  @Nullable
  public String url = "";

  @Nullable
  public String description = null;
}
