/*
 * Set of a CompactMap's keys that reads and writes through to the map. When backingMap() returns a
 * non-null Map, iteration and removal delegate to that map's keySet. Otherwise iteration uses a
 * KeyIterator over the CompactMap. Removal then falls back to AbstractSet.remove, which finds the
 * key by iterating and removes it through that iterator.
 */
package app.encoding;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class KeySetView extends AbstractSet {
    public final CompactMap backingMap;
    public KeySetView(CompactMap compactMap) {
        super();
        this.backingMap = compactMap;
    }
    @Override
    public final void clear() {
        this.backingMap.clear();
    }
    @Override
    public final boolean contains(@CheckForNull Object obj) {
        return this.backingMap.containsKey(obj);
    }
    @Override
    public final Iterator iterator() {
        CompactMap compactMap = this.backingMap;
        Map map = compactMap.backingMap();
        return map != null ? map.keySet().iterator() : new KeyIterator(compactMap);
    }
    @Override
    public final boolean remove(@CheckForNull Object obj) {
        Map map = this.backingMap.backingMap();
        if (map != null) {
            return map.keySet().remove(obj);
        }
        return super.remove(obj);
    }
    @Override
    public final int size() {
        // Size, clear and contains always come from the CompactMap itself, whichever path
        // iteration takes.
        return this.backingMap.size();
    }
}
