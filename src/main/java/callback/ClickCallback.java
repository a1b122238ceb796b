package callback;

import android.view.View;

/**
 * Click listener of the data-binding classes: a binding creates one per clickable view with its
 * own id, {@code new ClickCallback(this, id)}, and sets it on the view. A click hands that id back
 * to the binding, which switches on it.
 *
 * <p>The bindings name their callback method in several ways (onClick, handleClick, onCallback,
 * ...). {@link ClickHandler} declares every spelling as a default method that forwards to the
 * next one, so whichever spelling a binding overrides is the one that receives the click.
 */
public final class ClickCallback implements View.OnClickListener {

    /** Receives the id of the clicked callback. Override any one of the methods. */
    public interface ClickHandler {
        default void onClick(int sourceId) { handleClick(sourceId); }

        default void handleClick(int sourceId) { onCallback(sourceId); }

        default void onCallback(int sourceId) { handleCallback(sourceId); }

        default void handleCallback(int sourceId) { _internalCallbackOnClick(sourceId); }

        default void _internalCallbackOnClick(int sourceId) { onCallbackClick(sourceId); }

        default void onCallbackClick(int sourceId) { _internalCallbackOnCallbackClick(sourceId); }

        default void _internalCallbackOnCallbackClick(int sourceId) { onCallbackInvoked(sourceId); }

        default void onCallbackInvoked(int sourceId) { handleFieldChange(sourceId); }

        default void handleFieldChange(int sourceId) { handleTabAction(sourceId); }

        default void handleTabAction(int sourceId) { dispatchAction(sourceId); }

        default void dispatchAction(int sourceId) { onSubscriptionAction(sourceId); }

        /** End of the chain: a handler that overrides none of the methods ignores clicks. */
        default void onSubscriptionAction(int sourceId) { }
    }

    /** The same handler under the other name some bindings implement. */
    public interface Listener extends ClickHandler { }

    private final ClickHandler handler;
    private final int sourceId;

    public ClickCallback(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    public int getSourceId() {
        return sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId);
    }
}
