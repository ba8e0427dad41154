/*
 * Gson factory that wraps the adapter Gson would otherwise use, so that lists read from JSON
 * cannot be modified. Reading runs the delegate first. When the requested raw type is a List, a
 * non-null result is wrapped with Collections.unmodifiableList and null becomes an empty list.
 * Other types pass through unchanged, and writing goes straight to the delegate.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class UnmodifiableListAdapterFactory
        implements TypeAdapterFactory {
  @Override
  public final <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
    // Get the real type adapter
    final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, typeToken);
    // Decorate it
    return new TypeAdapter<T>() {
      @Override
      public final T read(JsonReader input) throws IOException {
        final Object o = delegate.read(input);
        Object result = o;
        if (List.class.isAssignableFrom(typeToken.getRawType())) {
          if (o != null) {
            result = Collections.unmodifiableList((List) o);
          } else {
            // A JSON null for a list field therefore reads as an empty immutable list, never as
            // null.
            result = Collections.emptyList();
          }
        }
        return (T) result;
      }

      @Override
      public final void write(JsonWriter output, T src) throws IOException {
        delegate.write(output, src);
      }
    };
  }
}
