/*
 * Stand-in for the social-login SDK's analytics event name (the SDK is not served): where in
 * which screen what happened.
 */
package unnamed;

public final class EventName {
    public final String client;
    public final String page;
    public final String section;
    public final String component;
    public final String element;
    public final String action;

    EventName(Builder builder) {
        client = builder.client;
        page = builder.page;
        section = builder.section;
        component = builder.component;
        element = builder.element;
        action = builder.action;
    }

    public static final class Builder {
        public String client;
        public String page;
        public String section;
        public String component;
        public String element;
        public String action;

        public EventName build() {
            return new EventName(this);
        }
    }
}
