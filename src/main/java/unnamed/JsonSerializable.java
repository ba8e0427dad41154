package unnamed;

/**
 * A value that a {@link JsonSerializer.Serializer} knows how to write as a JSON object.
 */
public interface JsonSerializable {
}
