/*
 * An immutable map entry pairing a key with a WrappedList. setValue always throws
 * UnsupportedOperationException, and MultimapEntryIterator.next returns these entries.
 */
package app.encoding;

import java.io.Serializable;

public final class WrappedEntry extends AbstractMapEntry implements Serializable {
    public final Object key;
    public final Object value;

    @Override
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException();
    }

    /**
     * The constructor takes a WrappedList, but getValue exposes it only as Object.
     */
    public WrappedEntry(Object obj, WrappedList wrappedList) {
        this.key = obj;
        this.value = wrappedList;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
