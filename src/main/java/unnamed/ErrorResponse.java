/*
 * Carries an error message and code, with a placement only when one was parsed.
 */
package unnamed;

public final class ErrorResponse extends PlacementResponse {

  final String message;
  final int code;

  public ErrorResponse(String message, int code, Placement placement) {
    super(ResponseKind.ERROR, placement);
    this.code = code;
    this.message = message;
  }

}
