package unnamed;

/**
 * Stand-in for the social-login SDK's result (the SDK is not served): the data a call returned.
 */
public class TwitterResult<T> {
    public final T data;

    public TwitterResult(T data) {
        this.data = data;
    }
}
