// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

/** Observable float. The public field mValue is kept equal to the current value. */
public class ObservableFloat extends BaseObservable {
    public float mValue;

    public ObservableFloat() { }

    public ObservableFloat(float value) { mValue = value; }

    public float get() { return mValue; }

    public void set(float value) {
        if (value != mValue) { mValue = value; notifyChange(); }
    }
}
