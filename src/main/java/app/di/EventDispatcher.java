/*
 * Adapts a Kotlin one-argument function to the ValueListener interface, forwarding each event's
 * value to it unchanged.
 */
package app.di;

import kotlin.jvm.functions.Function1;
import listeners.ValueListener;

/**
 * Listener that passes each value on to the wrapped callback; the index tells where it was created.
 */
public final class EventDispatcher implements ValueListener {
    public final int index;
    public final Function1 callback;

    public EventDispatcher(int index, Function1 callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onEvent(Object s) {
        // The three numbered cases and the default all invoke the callback with the same argument,
        // so any index, including a negative one or one above 2, gives the same result; whatever
        // invoke returns is dropped.
        switch (index) {
            // MainActivity
            case 0: {
                Function1 function1 = callback;
                function1.invoke(s);
                break;
            }
            case 1: {
                Function1 function1 = callback;
                function1.invoke(s);
                break;
            }
            case 2: {
                Function1 function1 = callback;
                function1.invoke(s);
                break;
            }
            default: {
                Function1 function1 = callback;
                function1.invoke(s);
                break;
            }
        }
    }
}
