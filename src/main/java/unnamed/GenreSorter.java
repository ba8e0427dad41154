/*
 * Orders radios for a sectioned list. fill sorts a copy of the items with the comparator from
 * getComparator, then groups the sorted radios by caption into sections added to the caller's
 * list. Because grouping keeps the sort order, sections follow genre order and each section's
 * radios stay in title order.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sorts radios by genre, in a captioned section for each genre (by name, A to Z), each section
 * from A to Z; radios of no genre come last, under "other".
 */
public final class GenreSorter implements Sorter<Radio> {
    @Nullable
    @Override
    public Comparator<Radio> getComparator() {
        return new Comparator<Radio>() {
            @Override
            public int compare(Radio a, Radio b) {
                // An empty genre is passed to compareText as null, so compareText decides where
                // radios without a genre fall; equal genres fall through to the title.
                int byGenre = SelectableFilter.compareText(a.genre.isEmpty() ? null : a.genre, b.genre.isEmpty() ? null : b.genre);
                return byGenre != 0 ? byGenre : SelectableFilter.compareText(a.title, b.title);
            }
        };
    }

    @Override
    public void fill(@NonNull List<Section<Radio>> sections, @NonNull List<Radio> items) {
        // Sorting a copy leaves the caller's list in its own order.
        List<Radio> sorted = new ArrayList<Radio>(items);
        java.util.Collections.sort(sorted, getComparator());
        // LinkedHashMap keeps captions in the order they are first met in the sorted list, which
        // gives the sections their genre order.
        Map<String, List<Radio>> byGenre = new LinkedHashMap<String, List<Radio>>();
        for (Radio radio : sorted) {
            // A radio whose genre text equals the "other" caption lands in the same section as the
            // radios without a genre.
            String caption = radio.genre.isEmpty() ? Strings.get("title.other") : radio.genre;
            if (!byGenre.containsKey(caption)) {
                byGenre.put(caption, new ArrayList<Radio>());
            }
            byGenre.get(caption).add(radio);
        }
        for (Map.Entry<String, List<Radio>> genre : byGenre.entrySet()) {
            sections.add(new Section<Radio>(genre.getKey(), genre.getValue()));
        }
    }
}
