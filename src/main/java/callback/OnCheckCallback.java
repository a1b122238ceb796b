package callback;

import android.widget.CompoundButton;

/**
 * Checked-change listener of the data-binding classes: a binding creates it with its own id,
 * {@code new OnCheckCallback(this, id)}, and sets it on a switch or check box; every change of the
 * checked state is handed to the binding's {@link Listener}.
 *
 * <p>The bindings name the receiving method differently; {@link Listener} declares each spelling
 * as a default method forwarding to the next, so the one a binding overrides gets the call.
 */
public final class OnCheckCallback implements CompoundButton.OnCheckedChangeListener {

    /** Receives the new checked state. Override any one of the methods. */
    public interface Listener {
        default void onCheckedChanged(boolean checked) { setCheckedState(checked); }

        default void setCheckedState(boolean checked) { applySelection(checked); }

        /** End of the chain: a listener that overrides none of the methods ignores changes. */
        default void applySelection(boolean checked) { }
    }

    private final Listener listener;
    private final int sourceId;

    public OnCheckCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    public int getSourceId() {
        return sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        listener.onCheckedChanged(isChecked);
    }
}
