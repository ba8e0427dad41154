package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the account requests run on: the parsers of the server's answers and the executor that
 * sends the calls.
 */
public final class ApiComponent {
    public final Parsers parsers = new Parsers();
    public final RequestExecutor requestExecutor = new RequestExecutor();

    /** The parsers of the answers of the account calls; each reads the call's results. */
    public static final class Parsers {
        /** The results' "RESULT" value, read by the value's parser. */
        public <T> Parser<T> wrap(final Parser<T> valueParser) {
            return new Parser<T>() {
                @Override
                public T parse(Object results) throws JSONException {
                    return valueParser.parse(((JSONObject) results).opt("RESULT"));
                }
            };
        }

        /** The session token ("ARL") that the call gave; empty when it gave none. */
        public Parser<String> arlParser() {
            return new Parser<String>() {
                @Override
                public String parse(Object results) {
                    return ((JSONObject) results).optString("ARL");
                }
            };
        }

        /** The sign-in that the call made: its session token. */
        public Parser<LoginResponse> loginResponseParser() {
            return new Parser<LoginResponse>() {
                @Override
                public LoginResponse parse(Object results) {
                    return new LoginResponse(((JSONObject) results).optString("ARL"));
                }
            };
        }

        /** The countries of phone numbers, in the server's order (the results' "data"). */
        public Parser<List<Avatar>> avatarListParser() {
            return new Parser<List<Avatar>>() {
                @Override
                public List<Avatar> parse(Object results) {
                    JSONArray data = ((JSONObject) results).optJSONArray("data");
                    List<Avatar> countries = new ArrayList<>();
                    for (int i = 0; data != null && i < data.length(); i++) {
                        countries.add(new AvatarParser().parse(data.optJSONObject(i)));
                    }
                    return countries;
                }
            };
        }
    }
}
