/*
 * Turns a name into the set of search tokens stored in the index: every word, plus variants made
 * at each character that is neither letter nor digit. Builders come from a shared pool and go back
 * to it when a word ends. Tokens are kept sorted and unique in a TreeSet.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public final class Tokenizer {
  private final ObjectPool<StringBuilder> pool = (ObjectPool) new ObjectPool.SimplePool();

  /**
   * Emits each non-empty word variant, returns every builder to the pool and restarts with one
   * empty builder for the next word.
   */
  private void flushTokens(Set<String> tokens, List<StringBuilder> currentTokens) {
    for (StringBuilder current : currentTokens) {
      if (current.length() > 0) {
        tokens.add(current.toString());
      }
    }

    for (StringBuilder current : currentTokens) {
      pool.release(current);
    }
    currentTokens.clear();
    currentTokens.add(pool.acquire());
  }

  @NonNull
  public final Set<String> tokenize(@NonNull String str) {
    StringBuilder normalizeBuffer = pool.acquire();
    // The text is lower-cased and trimmed, and each run of whitespace is collapsed to one space.
    str = Normalizer.normalize(str, normalizeBuffer).toLowerCase().trim();
    str = str.replaceAll("\\s+", " ");
    pool.release(normalizeBuffer);

    Set<String> tokens = new TreeSet<>();

    // permutable current token. We append to this one until a space is detected.
    List<StringBuilder> currentTokens = new LinkedList<>();
    currentTokens.add(pool.acquire());

    int length = str.length();

    for (int i = 0; i < length; ++i) {
      char c = str.charAt(i);
      // Each branching character can triple the builder count: in "a-b-c-d", three hyphens give 27
      // builders.
      if (currentTokens.size() > 1000) {
        // too many permutations: only append the characters of the current word
        do {
          c = str.charAt(i);
          if (Character.isWhitespace(c)) {
            flushTokens(tokens, currentTokens);
            break;
          }
          for (StringBuilder b : currentTokens) {
            b.append(c);
          }
          ++i;
        } while (i < length);
        continue;
      }
      if (Character.isWhitespace(c)) {
        flushTokens(tokens, currentTokens);
        continue;
      }
      if (Character.isLetterOrDigit(c)) {
        for (StringBuilder b : currentTokens) {
          b.append(c);
        }
        continue;
      }
      // insert permutable chars
      final List<StringBuilder> temp = new LinkedList<>();
      for (StringBuilder current : currentTokens) {
        String currentStr = current.toString();
        temp.add(pool.acquire().append(currentStr).append(c));
        if (current.length() > 0) {
          temp.add(pool.acquire());

          tokens.add(currentStr);
        }
      }
      currentTokens.addAll(temp);
    }
    // Builders still open when the string ends without whitespace are emitted here.
    for (StringBuilder current : currentTokens) {
      if (current.length() > 0) {
        tokens.add(current.toString());
      }
    }

    return tokens;
  }
}
