package callback;

/**
 * Car-selection listener of the data-binding classes: a binding creates it with its own id,
 * {@code new SwitchListener(this, id)}, and passes it to an included car item as its state; when
 * the user picks a car, the car's id is handed to the binding's {@link Callback}.
 *
 * <p>{@link Callback} declares both spellings the bindings use as default methods, the first
 * forwarding to the second, so the one a binding overrides receives the call.
 */
// It is the app.content.ProfileViewModel.SelectionListener (onCarSelected) the included car items take.
public final class SwitchListener implements app.content.ProfileViewModel.SelectionListener {

    /** Receives the id of the chosen car (subscription). Override either method. */
    public interface Callback {
        default void subscribeTo(String subscriptionId) { requestSubscription(subscriptionId); }

        /** End of the chain: a callback that overrides neither method ignores the choice. */
        default void requestSubscription(String subscriptionId) { }
    }

    private final Callback callback;
    private final int sourceId;

    public SwitchListener(Callback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    public int getSourceId() {
        return sourceId;
    }

    @Override
    public void onCarSelected(String carId) {
        callback.subscribeTo(carId);
    }
}
