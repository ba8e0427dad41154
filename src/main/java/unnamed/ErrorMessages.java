package unnamed;

public final class ErrorMessages {

  /**
   * Maps server error strings to user-facing messages; matching is exact and case-sensitive, and
   * any unknown string gets the generic server error.
   */
  public static CharSequence getErrorMessage(final String errorMessage) {
    // Throws NullPointerException when errorMessage is null, because switching on a null String
    // fails.
    switch (errorMessage) {
      case "Old email empty":
      case "Old email doesn't match with DB":
      case "Incorrect mail format":
      case "Email already exists":
      case "Invalid email domain":
        return Strings.get("email.update.error");
      case "Empty old password":
      case "Old password does not match with DB":
        return Strings.get("password.change.failure");
      case "password_too_short":
        // The numbers 6 and 50 are the password length bounds filled into the messages.
        return Strings.get("form.error.password.notenoughchars", 6);
      case "password_too_long":
        return Strings.get("form.error.password.toomuchchars", 50);

      default:
        return Strings.get("message.error.server.v2");
    }
  }

  /**
   * What the pages show of a failure: its kind (one of {@link ErrorCodeMapper}'s codes) and its
   * message (the network's when the connection failed, the offline one when offline).
   */
  public static Message of(final android.content.Context context, final Failure failure) {
    final int code = failure.error.error.code;
    final String key = code == 0 ? "message.error.network.nonetwork"
        : code == 1 ? "message.error.network.offline" : "MS-global-navigationfailed";
    return new Message(code, Strings.get(key));
  }

  /** A failure as a page shows it. */
  public static final class Message {
    public final int code;
    public final String text;

    Message(final int code, final String text) {
      this.code = code;
      this.text = text;
    }
  }
}
