// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/** Keeps property-change callbacks and notifies them. */
public class BaseObservable implements Observable {
    private transient List<OnPropertyChangedCallback> mCallbacks;

    public BaseObservable() { }

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks == null) mCallbacks = new ArrayList<>();
        if (!mCallbacks.contains(callback)) mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks != null) mCallbacks.remove(callback);
    }

    /** Notifies every callback that all properties changed (field id 0). */
    public void notifyChange() { notifyPropertyChanged(0); }

    public void notifyPropertyChanged(int fieldId) {
        List<OnPropertyChangedCallback> copy;
        synchronized (this) {
            if (mCallbacks == null || mCallbacks.isEmpty()) return;
            copy = new ArrayList<>(mCallbacks);
        }
        for (OnPropertyChangedCallback callback : copy) callback.onPropertyChanged(this, fieldId);
    }

    /** For observable fields built on other observables: any change of one is a change of this. */
    void dependOn(Observable... dependencies) {
        if (dependencies == null) return;
        OnPropertyChangedCallback forward = new OnPropertyChangedCallback() {
            @Override public void onPropertyChanged(Observable sender, int propertyId) { notifyChange(); }
        };
        for (Observable dependency : dependencies) dependency.addOnPropertyChangedCallback(forward);
    }
}
