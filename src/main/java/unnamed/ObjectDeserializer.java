/*
 * Seals the base's createInstance and handleProperty as final and forwards them to createUserData
 * and readField, so subclasses supply only those two.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;

/**
 * {@link BaseObjectDeserializer} under the names that the user-data reader uses.
 */
public abstract class ObjectDeserializer<T> extends BaseObjectDeserializer<T> {

    protected abstract Object createUserData();

    /**
     * What this returns is handed back unchanged as handleProperty's result.
     */
    protected abstract boolean readField(Object data, JsonParser jp, DeserializationContext ctx) throws IOException;

    @Override
    protected final Object createInstance() {
        return createUserData();
    }

    @Override
    protected final boolean handleProperty(Object instance, JsonParser jp, DeserializationContext context) throws IOException {
        return readField(instance, jp, context);
    }
}
