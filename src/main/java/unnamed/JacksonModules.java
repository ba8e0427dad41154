/*
 * Builds one shared Jackson ObjectMapper in a static initializer, which runs the first time
 * ObjectMapperHolder is used, and hands it out through getMapper. The mapper skips unknown and
 * ignored JSON properties instead of failing. A registered module deserializes UserSettings with
 * OfferDeserializer and UserData with UserDataDeserializer.
 */
package unnamed;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

public final class JacksonModules {

    public static final class ObjectMapperHolder {

        private static final ObjectMapper mapper;

        static {
            ObjectMapper _mapper = new ObjectMapper();
            _mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
            _mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

            UserDataDeserializer userDataDeserializer = new UserDataDeserializer();
            OfferDeserializer offerDeserializer = new OfferDeserializer();

            SimpleModule module = new SimpleModule();
            // The mapping is by target class, and OfferDeserializer is the one that builds
            // UserSettings.
            module.addDeserializer(UserSettings.class, offerDeserializer);
            module.addDeserializer(UserData.class, userDataDeserializer);

            _mapper.registerModule(module);

            mapper = _mapper;
        }

        public static ObjectMapper getMapper() {
            return mapper;
        }
    }
}
