/*
 * Declares a load outcome that reports whether it holds results, plus a shared empty instance.
 */
package unnamed;

public interface LoadResult {
  LoadResult EMPTY = new LoadResult() {
    @Override
    public final boolean hasResults() {
      return false;
    }
  };

  boolean hasResults();

}
