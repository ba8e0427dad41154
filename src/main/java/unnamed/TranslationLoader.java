/*
 * Contract for per-language classes that copy their strings into the shared translation table.
 */
package unnamed;

import java.util.Hashtable;

public interface TranslationLoader
{

    void load(Hashtable translations);
}
