package app.collections;

import java.util.ArrayList;
import java.util.Collection;

/**
 * List helpers of the feedback selection toggle: each returns a new list and leaves the given one
 * as it is.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A copy of items without the first element equal to item (an equal copy when there is none). */
    public static <T> ArrayList<T> removeItem(Collection<? extends T> items, T item) {
        ArrayList<T> list = new ArrayList<>(items);
        list.remove(item);
        return list;
    }

    /** A copy of items with item added at the end. */
    public static <T> ArrayList<T> addItem(Collection<? extends T> items, T item) {
        ArrayList<T> list = new ArrayList<>(items);
        list.add(item);
        return list;
    }
}
