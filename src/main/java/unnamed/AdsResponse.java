/*
 * Wraps a successfully parsed placement as a response of ADS kind.
 */
package unnamed;

public final class AdsResponse extends PlacementResponse {

  public AdsResponse(Placement placement) {
    super(ResponseKind.ADS, placement);
  }

}
