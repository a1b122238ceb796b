/*
 * An entry-set view over a multimap. contains asks the entry set of the view's map, iteration goes
 * through MultimapEntryIterator, and remove drops the entry's whole key from the owner's
 * backingMap and lowers the owner's totalSize by that key's value count.
 */
package app.encoding;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class MultimapEntrySet extends AbstractMapKeyView {
    public final OwnerMultimapView multimap;

    public MultimapEntrySet(OwnerMultimapView ownerMultimapView) {
        this.multimap = ownerMultimapView;
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        boolean z;
        Collection entrySet = this.multimap.map.entrySet();
        if (entrySet != null) {
            try {
                // A ClassCastException or NullPointerException from the underlying set counts as
                // not contained, so a foreign or null argument yields false.
                z = entrySet.contains(obj);
            } catch (ClassCastException | NullPointerException unused) {
                z = false;
            }
            return z;
        }
        throw null;
    }

    @Override
    public final Iterator iterator() {
        return new MultimapEntryIterator(this.multimap);
    }

    @Override
    public final boolean remove(@CheckForNull Object obj) {
        // The cast to Map.Entry is reached only after contains() has accepted the object.
        if (!contains(obj)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        BaseMultimap owner = this.multimap.owner;
        Object key = entry.getKey();
        Map map = owner.backingMap;
        if (map != null) {
            Object removed = null;
            try {
                // A ClassCastException or NullPointerException during removal is ignored. removed
                // then stays null and totalSize is unchanged, but the method still returns true.
                removed = map.remove(key);
            } catch (ClassCastException | NullPointerException unused) {
            }
            Collection collection = (Collection) removed;
            if (collection != null) {
                // The size is read before clear(), so removing a key that holds 2 values lowers
                // totalSize by 2.
                int size = collection.size();
                collection.clear();
                owner.totalSize -= size;
            }
            return true;
        }
        throw null;
    }
}
