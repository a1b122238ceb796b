/*
 * Read-only list that presents each key/value pair of an ImmutableEntryArray as a Map.Entry.
 */
package app.encoding;

import java.util.AbstractMap;

public final class EntryListView extends ImmutableList {
    public final ImmutableEntryArray parent;
    public EntryListView(ImmutableEntryArray immutableEntryArray) {
        super();
        this.parent = immutableEntryArray;
    }
    @Override
    public final Object get(int i) {
        Checks.checkElementIndex(i, this.parent.size);
        ImmutableEntryArray immutableEntryArray = this.parent;
        // Pairs sit side by side: entry i has its key at slot 2i and its value at 2i+1, so i = 2
        // reads slots 4 and 5. Each get builds a new entry object.
        Object key = immutableEntryArray.entries[i + i];
        key.getClass();
        Object value = immutableEntryArray.entries[i + i + 1];
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }
    @Override
    public final int size() {
        return this.parent.size;
    }
}
