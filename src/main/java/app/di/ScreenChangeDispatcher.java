/*
 * Adapts a Kotlin one-argument function to the lifecycle Observer interface, so each value passed
 * to onChanged is forwarded to the function unchanged. The index only picks a branch of the
 * switch, and every branch makes the same call.
 */
package app.di;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

/**
 * Observer that passes each changed value on to the wrapped callback; the index tells which screen created it.
 */
public final class ScreenChangeDispatcher implements Observer {
    /**
     * Raw Function1, so the value is passed as a plain Object and no type is checked here; any
     * mismatch surfaces inside the callback.
     */
    public final Function1 callback;
    public final int index;

    /**
     * The index is stored only to choose a switch branch; it does not alter what the callback
     * receives.
     */
    public ScreenChangeDispatcher(int index, Function1 callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object s) {
        // Fourteen numbered cases, 0 to 13, and the default all invoke the callback in the same
        // way. An index of 14, a negative index, or one number shared by two creators, as the
        // MapFragment and SearchFragment entries show, behaves exactly like any other.
        switch (index) {
            // MainActivity
            case 0: {
                Function1 function1 = callback;
                function1.invoke(s);
                break;
            }
            // AuthFragment
            case 1: {
                Function1 function1 = callback;
                function1.invoke(s);
                break;
            }
            // ConsumptionRedesignFragment
            case 2: {
                callback.invoke(s);
                break;
            }
            // MapFragment
            case 3: {
                callback.invoke(s);
                break;
            }
            // MapFragment
            case 4: {
                callback.invoke(s);
                break;
            }
            // PowerConsumptionFragment
            case 5: {
                callback.invoke(s);
                break;
            }
            // PowerProfileFragment
            case 6: {
                callback.invoke(s);
                break;
            }
            // ProfileFragment
            case 7: {
                callback.invoke(s);
                break;
            }

            // RoamingStationFragment
            case 8: {
                callback.invoke(s);
                break;
            }

            // SearchFragment
            case 9: {
                callback.invoke(s);
                break;
            }

            // SearchFragment
            case 10: {
                callback.invoke(s);
                break;
            }

            // SearchFragment
            case 11: {
                callback.invoke(s);
                break;
            }

            // SettingsFragment
            case 12: {
                callback.invoke(s);
                break;
            }

            case 13: {
                callback.invoke(s);
                break;
            }

            // StationFragment
            default: {
                callback.invoke(s);
                break;
            }
        }
    }
}
