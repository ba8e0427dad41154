/*
 * Wraps an Api2 instance in a package-visible field that PlaylistHandler reads.
 */
package unnamed;

public final class ApiHolder {
  final Api2 api;

  public ApiHolder(final Api2 api) {
    this.api = api;
  }
}
