package callback;

import app.power.TimeUnitListener;
import dk.ixvovo.bright.power.model.TimeUnit;

/**
 * Time-unit listener of the data-binding classes: a binding creates it with its own id,
 * {@code new ChangeListener(this, id)}, and gives it to its included day/month/year tab strip; the
 * picked unit is handed to the binding's {@link ChangeHandler}.
 */
public final class ChangeListener implements TimeUnitListener {

    /** Receives the time unit the user picked. */
    public interface ChangeHandler {
        void onTimeUnitSelected(TimeUnit timeUnit);
    }

    /** The same handler under the other name some bindings implement. */
    public interface Listener extends ChangeHandler { }

    private final ChangeHandler handler;
    private final int sourceId;

    public ChangeListener(ChangeHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    public int getSourceId() {
        return sourceId;
    }

    @Override
    public void onTimeUnitSelected(TimeUnit timeUnit) {
        handler.onTimeUnitSelected(timeUnit);
    }
}
