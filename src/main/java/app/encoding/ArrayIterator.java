/*
 * Iterates a CompactMap slot by slot, from index 0 up to entryCount - 1, and each subclass decides
 * through elementAt what a slot yields. The constructor takes a snapshot of the map's modCount.
 * Both next and remove compare that snapshot with the map's modCount and throw
 * ConcurrentModificationException when they differ. remove deletes the key of the last returned
 * slot by calling the map's own remove.
 */
package app.encoding;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class ArrayIterator implements Iterator {
    public final CompactMap collection;
    public int expectedModCount;
    /**
     * Index returned by the latest next, or -1 when nothing may be removed. remove resets it to
     * -1, so two removes in a row throw IllegalStateException.
     */
    public int lastReturned;
    public int nextIndex;
    public ArrayIterator(CompactMap compactMap) {
        this.collection = compactMap;
        this.expectedModCount = compactMap.modCount;
        // -1 means the iterator is exhausted, so an empty map starts with hasNext false.
        this.nextIndex = compactMap.isEmpty() ? -1 : 0;
        this.lastReturned = -1;
    }
    public abstract Object elementAt(int index);
    @Override
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }
    @Override
    public final Object next() {
        if (this.collection.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (hasNext()) {
            this.lastReturned = this.nextIndex;
            Object elementAt = elementAt(this.nextIndex);
            CompactMap compactMap = this.collection;
            int following = this.nextIndex + 1;
            // entryCount is read again on each call. For example, with 3 entries, after returning
            // index 2 the candidate 3 is out of range, so nextIndex becomes -1.
            this.nextIndex = following < compactMap.entryCount ? following : -1;
            return elementAt;
        } else {
            throw new NoSuchElementException();
        }
    }
    @Override
    public final void remove() {
        CompactMap compactMap = this.collection;
        if (compactMap.modCount == this.expectedModCount) {
            boolean invalid = true;
            if (this.lastReturned >= 0) {
                invalid = false;
            }
            if (!invalid) {
                // The expected count goes up by 32 before the map's remove runs. Later checks pass
                // only if that remove also raises modCount by exactly 32.
                this.expectedModCount += 32;
                Object[] keys = compactMap.keys;
                keys.getClass();
                compactMap.remove(keys[this.lastReturned]);
                // Steps back by one, so the following next reads this same index again.
                this.nextIndex--;
                this.lastReturned = -1;
                return;
            }
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        throw new ConcurrentModificationException();
    }
}
