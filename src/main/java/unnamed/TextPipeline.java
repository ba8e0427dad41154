/*
 * Runs a string through TextSteps in the order given to the constructor, each step receiving the
 * previous step's output. With no steps, apply returns the text unchanged.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.Locale;
import java.util.regex.Pattern;

public final class TextPipeline {
    private TextStep[] steps;

    public TextPipeline(@NonNull TextStep... steps) {
        this.steps = steps;
    }

    @NonNull
    public final String apply(@NonNull String text) {
        for (TextStep step : steps) {
            // Order and choice matter: REMOVE_EXTRA_SPACES alone turns "  a   b " into " a b ",
            // and a TRIM step is needed to get "a b".
            text = step.apply(text);
        }
        return text;
    }

    public enum TextStep {
        FOLD {
            @Override
            final String apply(@NonNull String text) {
                return Normalizer.fold(text);
            }
        },
        REMOVE_EXTRA_SPACES {
            // Compiled once per constant and reused on every call.
            Pattern whitespace = Pattern.compile("\\s+");
            @Override
            final String apply(@NonNull String text) {
                return whitespace.matcher(text).replaceAll(" ");
            }
        },
        TRIM {
            @Override
            final String apply(@NonNull String text) {
                return text.trim();
            }
        },
        LOWER_CASE {
            @Override
            final String apply(@NonNull String text) {
                // A fixed locale gives the same result on every device; under a Turkish default
                // locale, "I" would lower-case to a dotless i.
                return text.toLowerCase(Locale.US);
            }
        };

        abstract String apply(@NonNull String text);
    }
}
