/*
 * File filter that accepts every file whose name does not end in ".c".
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

final class ExcludeTempFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return !file.getName().endsWith(".c");
    }
}
