package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Reads a JSON object field by field into a new instance: each field's value is offered to
 * {@link #handleProperty}; a value it does not take (false) is skipped whole.
 */
public abstract class BaseObjectDeserializer<T> extends JsonDeserializer<T> {

    protected abstract Object createInstance();

    /**
     * Called with the parser on the field's value. True when the value was read.
     */
    protected abstract boolean handleProperty(Object instance, JsonParser jp, DeserializationContext context) throws IOException;

    @Override
    @SuppressWarnings("unchecked")
    public T deserialize(JsonParser jp, DeserializationContext context) throws IOException {
        JsonToken token = jp.getCurrentToken();
        if (token == JsonToken.START_OBJECT) {
            token = jp.nextToken();
        }
        if (token != JsonToken.FIELD_NAME && token != JsonToken.END_OBJECT) {
            return (T) context.handleUnexpectedToken(handledType(), jp);
        }
        Object instance = createInstance();
        for (; token == JsonToken.FIELD_NAME; token = jp.nextToken()) {
            jp.nextToken();
            if (!handleProperty(instance, jp, context)) {
                jp.skipChildren();
            }
        }
        return (T) instance;
    }
}
