/*
 * Immutable set of map entries, backed by a flat array of alternating keys and values that holds
 * size pairs. Membership is not checked against that array; it is answered by looking the key up
 * in keyTable. Iteration and copying go through an EntryListView that is created on first use and
 * cached in the inherited asList field, so later calls reuse the same view.
 */
package app.encoding;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class ImmutableEntryArray extends ImmutableSetBase {
    public final transient Object[] entries;
    public final transient ProfileRepository keyTable;
    /**
     * Number of key/value pairs, not array slots. EntryListView reads slots up to 2 * size - 1.
     */
    public final transient int size;

    public ImmutableEntryArray(ProfileRepository keyTable, Object[] entries, int size) {
        this.keyTable = keyTable;
        this.entries = entries;
        this.size = size;
    }

    @Override
    public final int copyInto(Object[] target) {
        ImmutableList immutableList = this.asList;
        if (immutableList == null) {
            immutableList = new EntryListView(this);
            this.asList = immutableList;
        }
        return immutableList.copyInto(target);
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry matches only when its value is non-null and equals what keyTable returns
            // for its key. Entries with null values are never contained.
            if (value != null && value.equals(this.keyTable.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        ImmutableList immutableList = this.asList;
        if (immutableList == null) {
            immutableList = new EntryListView(this);
            this.asList = immutableList;
        }
        return immutableList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
