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
}
