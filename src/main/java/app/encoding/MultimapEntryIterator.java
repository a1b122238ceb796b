/*
 * Iterates over a multimap's key-to-collection map. Each key is returned in a WrappedEntry whose
 * value is a WrappedList built over that key's List and bound to the owning ListMultimapBase.
 * remove() deletes the current key from the map and subtracts its value count from the owner's
 * totalSize. It can only follow a next() call.
 */
package app.encoding;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public final class MultimapEntryIterator implements Iterator {
    public final Iterator delegate;
    @CheckForNull
    public Collection currentValues;
    public final OwnerMultimapView multimap;

    public MultimapEntryIterator(OwnerMultimapView ownerMultimapView) {
        this.multimap = ownerMultimapView;
        this.delegate = ownerMultimapView.map.entrySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry entry = (Map.Entry) this.delegate.next();
        this.currentValues = (Collection) entry.getValue();
        OwnerMultimapView multimap = this.multimap;
        Object key = entry.getKey();
        BaseMultimap owner = multimap.owner;
        Collection values = (Collection) entry.getValue();
        // The cast assumes that the owner is a ListMultimapBase and that every value collection is
        // a List; any other type throws ClassCastException here.
        ListMultimapBase listMultimap = (ListMultimapBase) owner;
        List list = (List) values;
        // Uses RandomAccessWrappedList when the underlying list implements RandomAccess, and plain
        // WrappedList otherwise.
        WrappedList wrappedList = list instanceof RandomAccess
                ? new RandomAccessWrappedList(listMultimap, key, list, null)
                : new WrappedList(listMultimap, key, list, null);
        return new WrappedEntry(key, wrappedList);
    }

    @Override
    public final void remove() {
        if (this.currentValues != null) {
            this.delegate.remove();
            // The value count is subtracted before clearing: a key with 3 values lowers totalSize
            // by 3. Clearing the collection also empties it for anyone still holding the same
            // reference.
            this.multimap.owner.totalSize -= this.currentValues.size();
            this.currentValues.clear();
            this.currentValues = null;
            return;
        }
        throw new IllegalStateException("no calls to next() since the last call to remove()");
    }
}
