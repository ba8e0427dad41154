/*
 * Global static slot for a shared SessionManager, which is null until something assigns it.
 */
package unnamed;

public final class SessionHolder {
  public static SessionManager sessionManager;
}
