package app.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The end-of-animation callback of the consumption filter header: calls its listener with the
 * source id it was made with.
 */
public final class ConsumptionFilterCallback implements Function0<Unit> {
    /** Told when the header's height animation ends; a binding that overrides nothing ignores it. */
    public interface ConsumptionFilterListener {
        default void onAnimationEnded(int sourceId) { }
    }

    private final ConsumptionFilterListener listener;
    private final int sourceId;

    public ConsumptionFilterCallback(ConsumptionFilterListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public Unit invoke() {
        listener.onAnimationEnded(sourceId);
        return Unit.INSTANCE;
    }
}
