/*
 * Observer adapter that behaves the same as ScreenChangeDispatcher: onChanged forwards each value
 * unchanged to a Kotlin one-argument function, whatever the index.
 */
package app.di;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

/**
 * Observer that passes each changed value on to the wrapped callback; the index tells which screen created it.
 */
public final class ScreenChangeDispatcherAlt implements Observer {
    public final int index;
    /**
     * Raw Function1 again, so the value reaches the callback as a plain Object with no check at
     * this point.
     */
    public final Function1 callback;

    /**
     * The indices are numbered separately from ScreenChangeDispatcher's, so one number can name a
     * different screen in each. For example, the case comments put AuthFragment at 2 here and at 1
     * there.
     */
    public ScreenChangeDispatcherAlt(int index, Function1 callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object s) {
        // Thirteen numbered cases, 0 to 12, and the default all make the same call. An index of 13
        // or more, a negative index, or one shared by two creators, as with the
        // EMobilityProfileFragment and SearchFragment pairs, forwards identically.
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
            // AuthFragment
            case 2: {
                callback.invoke(s);
                break;
            }

            // MapFragment
            case 3: {
                callback.invoke(s);
                break;
            }
            // PowerForecastFragment
            case 4: {
                callback.invoke(s);
                break;
            }

            // CarProfileFragment
            case 5: {
                callback.invoke(s);
                break;
            }
            // EMobilityProfileFragment
            case 6: {
                callback.invoke(s);
                break;
            }
            // EMobilityProfileFragment
            case 7: {
                callback.invoke(s);
                break;
            }

            // PowerProfileFragment
            case 8: {
                callback.invoke(s);
                break;
            }

            // ProfileFragment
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

            // SplashFragment
            case 12: {
                callback.invoke(s);
                break;
            }

            // QuickChargeStationFragment
            default: {
                callback.invoke(s);
                break;
            }
        }
    }
}
