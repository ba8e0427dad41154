/*
 * Passes any error from the radio chain on to RadioFilterFragment.onRadiosFailed.
 */
package unnamed;

final class RadioListError implements ValueConsumer<Throwable> {
  final RadioFilterFragment fragment;

  RadioListError(RadioFilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void accept(Throwable throwable) {
    fragment.onRadiosFailed(throwable);
  }
}
