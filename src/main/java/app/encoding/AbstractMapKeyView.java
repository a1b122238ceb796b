package app.encoding;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Concrete subclasses must be MultimapEntrySet, because every delegating method casts this.
 */
public abstract class AbstractMapKeyView extends AbstractKeySetView {

  @Override
  public final void clear() {
	((MultimapEntrySet) this).multimap.clear();
  }

  @Override
  public final boolean isEmpty() {
    return ((MultimapEntrySet) this).multimap.isEmpty();
  }

  @Override
  public final boolean removeAll(Collection c) {
    // This throws NullPointerException on a null collection before anything is removed.
    c.getClass(); // null check
    try {
      return Util.removeAllImpl(this, c);
    } catch (UnsupportedOperationException e) {
      // if the underlying multimap doesn't support removeAll, we fall back
      // on successive calls to remove
      boolean changed = false;
      // The result is true if any single remove changed this set.
      for (Object o : c) {
        changed |= remove(o);
      }
      return changed;
    }
  }

  @Override
  public final boolean retainAll(Collection c) {
    c.getClass(); // null check
    try {
      return super.retainAll(c);
    } catch (UnsupportedOperationException e) {
      // if the underlying multimap doesn't support retainAll, we fall back
      // on a set difference
      int size = c.size();
      // Capacity for the expected number of keys
      if (size < 3) {
        // Below 3, the capacity is size + 1. For example, 2 keys give capacity 3.
        Util.checkNonnegative(size, "expectedSize");
        size++;
      } else if (size < 1073741824) {
        // Capacity is size / 0.75 + 1, so the set never rehashes. For example, 6 keys give
        // capacity 9.
        size = (int) (size / 0.75F + 1.0F);
      } else {
        // At 2^30 and above, the capacity is capped at Integer.MAX_VALUE.
        size = Integer.MAX_VALUE;
      }
      HashSet keys = new HashSet(size);
      for (Object o : c) {
        // Only entries present in this set contribute keys. Objects that are not entries are
        // ignored.
        if (contains(o) && o instanceof Map.Entry) {
          Map.Entry entry = (Map.Entry) o;
          keys.add(entry.getKey());
        }
      }
      // Every key not collected is dropped from the multimap, together with all its values.
      return ((AbstractKeySetView) ((MultimapEntrySet) this).multimap.delegate.keySet())
          .retainAll(keys);
    }
  }

  @Override
  public final int size() {
    return ((MultimapEntrySet) this).multimap.size();
  }

  @Override
  public abstract boolean contains(@CheckForNull Object o);
}
