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

  /** The id of the profile's user. */
  public String userId;

  /** The profile of the user with the id. */
  public static UserProfile fromId(String userId) {
    UserProfile profile = new UserProfile();
    profile.userId = userId;
    return profile;
  }
}
