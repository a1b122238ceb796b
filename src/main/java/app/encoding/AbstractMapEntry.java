/*
 * Skeleton Map.Entry whose equals, hashCode and toString are all built from the abstract getKey
 * and getValue. Subclasses supply only those two accessors, and the final overrides keep every
 * subclass consistent.
 */
package app.encoding;

import app.core.Strings;

import java.util.Map;

import javax.annotation.CheckForNull;

/** A skeleton implementation of {@link Map.Entry}. */
public abstract class AbstractMapEntry implements Map.Entry {
  @Override
  public abstract Object getKey();

  @Override
  public abstract Object getValue();

  @Override
  public final boolean equals(@CheckForNull Object object) {
    if (object instanceof Map.Entry) {
      Map.Entry that = (Map.Entry) object;
      // Any Map.Entry with a matching key and value compares equal, whatever its concrete class.
      return Util.equal(this.getKey(), that.getKey())
          && Util.equal(this.getValue(), that.getValue());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    Object k = getKey();
    Object v = getValue();
    // Null counts as 0 on either side, so for example a key hash 5 and a value hash 3 give 5 ^ 3 =
    // 6.
    return ((k == null) ? 0 : k.hashCode()) ^ ((v == null) ? 0 : v.hashCode());
  }

  @Override
  public final String toString() {
    String keyText = String.valueOf(getKey());
    String valueText = String.valueOf(getValue());
    // The capacity is the exact size of the "key=value" text, so "a" and "1" need 3 chars.
    StringBuilder sb = new StringBuilder(keyText.length() + 1 + valueText.length());
    return Strings.concat(sb, keyText, "=", valueText);
  }
}
