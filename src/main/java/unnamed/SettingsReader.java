/*
 * Reads settings from a content provider one key at a time and turns the stored text back into
 * plain strings. getString queries the data URI for the key, reads the VALUE column of the first
 * row and decodes it. getInteger and getLong parse that string, falling back to null or 0.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class SettingsReader {
  private static final String tag = SettingsReader.class.getSimpleName();

  private static final int[] xorKeys = {0, 0, 0, 0, 0, 0, 0};
  private static final int xorKeyLength = 7;

  @NonNull private final ThemisUris uris = new ThemisUris();
  @NonNull protected final ContentResolver resolver;

  public SettingsReader(@NonNull Context context) {
    this.resolver = context.getContentResolver();
  }

  // Values are hex pairs: each byte is XORed with a rotating key, then its bits are reordered.
  @Nullable
  private static String decodeValue(@Nullable String raw) {
    // Null or empty input is returned as it is.
    if (TextUtils.isEmpty(raw)) {
      return raw;
    }
    final int length = raw.length();
    // The key position starts from the input length and advances by one per byte, wrapping after
    // 7; a 10-character value starts at key index 3.
    int xorKeyIndex = length % xorKeyLength;
    final StringBuilder sb = new StringBuilder(length / 2);
    for (int i = 0; i < length; i += 2) {
      final int c;
      try {
        // An odd length or a non-hex pair makes this throw, and the whole value then decodes to
        // null.
        c = Integer.parseInt(raw.substring(i, i + 2), 16) ^ xorKeys[xorKeyIndex];
      } catch (Exception e) {
        return null;
      }
      // Bits 7 and 0 stay in place; bit 6 moves to 5, 5 to 3, 4 to 1, 3 to 6, 2 to 4 and 1 to 2.
      int cipheredChar = c & 0x40;
      cipheredChar = cipheredChar >>> 1;
      int mask = c & 0x80;
      cipheredChar = cipheredChar | mask;
      mask = c & 0x20;
      cipheredChar = cipheredChar | mask >>> 2;
      mask = c & 0x10;
      cipheredChar =  cipheredChar | mask >>> 3;
      mask = c & 0x8;
      cipheredChar = cipheredChar | mask << 3;
      mask = c & 0x4;
      cipheredChar = cipheredChar | mask << 2;
      mask = c & 0x2;
      cipheredChar = cipheredChar | mask << 1;
      cipheredChar = cipheredChar | (c & 0x1);
      sb.append((char) cipheredChar);
      xorKeyIndex = (xorKeyIndex + 1) % xorKeyLength;
    }
    return sb.toString();
  }

  @Nullable
  public final Integer getInteger(@NonNull String key) {
    String value = getString(key);
    if (value != null) {
      try {
        // Returns null when the key is missing, cannot be decoded, or does not parse as an int.
        return Integer.valueOf(value);
      } catch (NumberFormatException e) {
        new StringBuilder("Cannot extract long from value : ").append(value).append(" for key ").append(key);
        Log2.logError();
      }
    }
    return null;
  }

  @Nullable
  public final String getString(@NonNull String key) {
    String result = null;
    Cursor cursor = null;
    try {
      cursor = resolver.query(ThemisUris.buildDataUri(key), null, null, null, null);
      if (cursor != null && cursor.moveToFirst()) {
        int columnIndex = cursor.getColumnIndex("VALUE");
        // The value is read only when the VALUE column exists.
        if (columnIndex >= 0) {
          result = cursor.getString(columnIndex);
        }
      }
    } catch (Exception e) {
      // Any failure in the query is logged and treated as a missing value.
      Log2.logWarning();
    } finally {
      CursorCloser.close(cursor);
    }
    return decodeValue(result);
  }

  public final long getLong(@NonNull String key) {
    String value = getString(key);
    if (value != null) {
      try {
        return Long.valueOf(value);
      } catch (NumberFormatException e) {
        new StringBuilder("Cannot extract long from value : ").append(value).append(" for key ").append(key);
        Log2.logError();
      }
    }
    // 0 stands for a missing, undecodable or unparsable value, so it cannot be told apart from a
    // stored 0.
    return 0;
  }
}
