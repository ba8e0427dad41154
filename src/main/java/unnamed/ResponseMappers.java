package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps that take the items out of the server's answers.
 */
public final class ResponseMappers {
    private ResponseMappers() {
    }

    /** The radios of each answer; an answer that is missing goes to the handler and gives none. */
    @NonNull
    public static Mapper<RadioList, List<Radio>> forHandler(@NonNull final Callback2<Throwable> handler) {
        return new Mapper<RadioList, List<Radio>>() {
            @Override
            public List<Radio> apply(RadioList answer) {
                if (answer == null) {
                    handler.onChanged(new IllegalStateException("No answer"));
                    return new ArrayList<Radio>();
                }
                return new ArrayList<Radio>(answer);
            }
        };
    }
}
