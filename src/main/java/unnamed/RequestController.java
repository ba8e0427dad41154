package unnamed;

/**
 * Sends page requests ({@link ToggleTask} and {@link LoadTask}) and notifies the subscribed
 * {@link ProfileCallback}s of their results.
 */
public class RequestController extends ListenerManager {
    private static final String TAG = RequestController.class.getSimpleName();

    /**
     * Set to true when a LoadTask success carries ProfileError, and back to false when a ToggleTask
     * succeeds.
     */
    public final LoadingState loadingState = new LoadingState();

    public RequestController(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Each call builds its own ToggleTask and executor. On success the loading state is reset to
     * false.
     */
    public final void start() {
        Log2.debug();
        ToggleRequest currentMeRequest = new ToggleRequest(new ToggleTask(this), dispatcher);
        new RequestExecutor().execute(currentMeRequest);
    }

    /**
     * Sends a page request for the given type and id.
     */
    public final void sendRequest(String type, String id) {
        Log2.debug();
        // A new LoadTask per request, so the page content and profile stored by one request are
        // never seen by another.
        PageRequest loadMeRequest = new PageRequest(new LoadTask(this), dispatcher, type, id);
        new RequestExecutor().execute(loadMeRequest);
    }

    /**
     * Updates the loading state.
     */
    public final void setLoading(boolean status) {
        loadingState.setValue(status);
    }

    /**
     * Stores the first extra of a result in on*Result so the send*ToListener methods can pass it
     * on. A field keeps its earlier value, null at first, when that extra is absent or of another
     * type.
     */
    final class LoadTask extends RequestCallback {
        private ProfileError pageHandle;
        private ProfileUpdate pageData;

        public LoadTask(TaskOwner owner) {
            super(owner);
        }

        /**
         * Passes the {@link ProfileUpdate} read from the result to the listener.
         */
        @Override
        protected final void sendErrorToListener(PlaylistHolder result, Subscription listener) {
            Log2.debug();
            ((ProfileCallback) listener).onProfileUpdate(pageData);
        }

        /**
         * Passes the page content read from the result to the listener, if there is one.
         */
        @Override
        protected final void sendSuccessToListener(PlaylistHolder result, Subscription listener) {
            Log2.debug();
            if (pageHandle != null) {
                ((ProfileCallback) listener).onProfileError(pageHandle);
            }
        }

        @Override
        protected final void sendCancelToListener(PlaylistHolder result, Subscription listener) {
            // nothing done
        }

        @Override
        protected final void onErrorResult(PlaylistHolder result) {
            Log2.debug();
            // Needs a non-empty extras array, since element 0 is read whenever extras is not null.
            if (result.extras != null && result.extras[0] != null && result.extras[0] instanceof ProfileUpdate) {
                pageData = (ProfileUpdate) result.extras[0];
            }
        }

        /**
         * Stores the page content of the result and sets the loading state.
         */
        @Override
        protected final void onSuccessResult(PlaylistHolder result) {
            Log2.debug();
            // Loading becomes true only when the result carries ProfileError. Otherwise the state
            // is left as it was.
            if (result.extras != null && result.extras[0] != null && result.extras[0] instanceof ProfileError) {
                pageHandle = (ProfileError) result.extras[0];
                Log2.debug();
                setLoading(true);
            }
        }

        @Override
        protected final void onStarted() {
        }
    }

    /**
     * Carries no result data; its listener calls take no arguments.
     */
    final class ToggleTask extends RequestCallback {
        public ToggleTask(TaskOwner owner) {
            super(owner);
        }

        @Override
        protected final void sendErrorToListener(PlaylistHolder result, Subscription listener) {
            ((ProfileCallback) listener).onFinish();
        }

        @Override
        protected final void sendSuccessToListener(PlaylistHolder result, Subscription listener) {
            ((ProfileCallback) listener).onSkip();
        }

        @Override
        protected final void sendCancelToListener(PlaylistHolder result, Subscription listener) {
            // nothing done
        }

        /**
         * Resets the loading state.
         */
        @Override
        protected final void onSuccessResult(PlaylistHolder result) {
            Log2.debug();
            setLoading(false);
        }

        @Override
        protected final void onErrorResult(PlaylistHolder result) {
            Log2.debug();
        }

        @Override
        protected final void onStarted() {
            Log2.debug();
        }
    }
}
