/*
 * Passes each sorted list of sections from the radio chain on to
 * RadioFilterFragment.onRadiosLoaded.
 */
package unnamed;

import java.util.List;

final class RadioListSuccess implements ValueConsumer<List<Section<Radio>>> {
  final RadioFilterFragment fragment;

  RadioListSuccess(RadioFilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void accept(List<Section<Radio>> sectionItems) {
    fragment.onRadiosLoaded(sectionItems);
  }
}
