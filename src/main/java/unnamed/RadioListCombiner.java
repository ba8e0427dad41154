/*
 * Re-sorts the latest radio list into sections with the fragment's TrackSorter whenever either
 * combined source emits; the option value itself is not read.
 */
package unnamed;

import java.util.List;

final class RadioListCombiner implements BiFunction {
  final RadioFilterFragment fragment;

  RadioListCombiner(RadioFilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Object apply(Object radioPage, Object option) {
    List page = (List) radioPage;
    return fragment.filter.sortSections(page);
  }
}
