// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Array list that reports changes to its list callbacks (short name; {@link ObservableArrayList} extends it). */
@SuppressWarnings({"unchecked", "rawtypes"})
public class p_2<T> extends ArrayList<T> implements ObservableList<T> {
    private transient List<OnListChangedCallback> mCallbacks;

    @Override
    public synchronized void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        if (mCallbacks == null) mCallbacks = new ArrayList<>();
        if (!mCallbacks.contains(callback)) mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        if (mCallbacks != null) mCallbacks.remove(callback);
    }

    @Override public boolean add(T item) { super.add(item); inserted(size() - 1, 1); return true; }
    @Override public void add(int index, T item) { super.add(index, item); inserted(index, 1); }

    @Override public boolean addAll(Collection<? extends T> items) {
        int start = size();
        boolean changed = super.addAll(items);
        if (changed) inserted(start, size() - start);
        return changed;
    }

    @Override public boolean addAll(int index, Collection<? extends T> items) {
        boolean changed = super.addAll(index, items);
        if (changed) inserted(index, items.size());
        return changed;
    }

    @Override public void clear() {
        int count = size();
        super.clear();
        if (count != 0) removed(0, count);
    }

    @Override public T remove(int index) { T old = super.remove(index); removed(index, 1); return old; }

    @Override public boolean remove(Object item) {
        int index = indexOf(item);
        if (index < 0) return false;
        remove(index);
        return true;
    }

    @Override public T set(int index, T item) {
        T old = super.set(index, item);
        for (OnListChangedCallback callback : callbacks()) callback.onItemRangeChanged(this, index, 1);
        return old;
    }

    @Override protected void removeRange(int from, int to) { super.removeRange(from, to); removed(from, to - from); }

    private void inserted(int start, int count) {
        for (OnListChangedCallback callback : callbacks()) callback.onItemRangeInserted(this, start, count);
    }

    private void removed(int start, int count) {
        for (OnListChangedCallback callback : callbacks()) callback.onItemRangeRemoved(this, start, count);
    }

    // Events go to a copy of the callback list taken when dispatch starts, so a callback removed
    // by another callback during that dispatch still gets the event; the androidx
    // ObservableArrayList, through its callback registry, skips a callback removed mid-dispatch.
    private synchronized List<OnListChangedCallback> callbacks() {
        return mCallbacks == null ? new ArrayList<>() : new ArrayList<>(mCallbacks);
    }
}
