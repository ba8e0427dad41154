package unnamed;

/**
 * Represents a geolocation: coordinates and radius of the location, with the radius unit
 * in MILES or KILOMETERS.
 */
public final class GeoLocation {
  public double latitude;
  public double longitude;
  public int radius;
  public DistanceUnit unit;

  public enum DistanceUnit {
    MILES("mi"), KILOMETERS("km");

    public final String symbol;

    DistanceUnit(String symbol) {
      this.symbol = symbol;
    }
  }

  @Override
  public String toString() {
    // Example: 37.7,-122.4,10mi. Throws NullPointerException if the unit is null.
    return latitude + "," + longitude + "," + radius + unit.symbol;
  }

}
