package unnamed;

/**
 * Turns a key into a name that is safe as one file name: letters, digits, '.', '-' and '_' stay,
 * every other character becomes '%' and its code in hex (four digits), so two keys never share a
 * name.
 */
public final class FileNameEncoder {
    private FileNameEncoder() {
    }

    public static String encode(String key) {
        StringBuilder name = new StringBuilder(key.length());
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '.' || c == '-' || c == '_') {
                name.append(c);
            } else {
                name.append('%').append(String.format("%04x", (int) c));
            }
        }
        return name.toString();
    }
}
