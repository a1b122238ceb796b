/*
 * Routes LiveData change notifications to one of three handlers, picked by the kind code given
 * together with a target and an extra argument. Kind 0 passes values to a wrapped observer only
 * while a SingleLiveEvent's pending flag is set. Kind 1 reacts to schedule screen events. Any
 * other kind starts watching the authentication state once the splash screen is ready. Target and
 * argument are cast per kind, so their types must match their kind or onChanged throws
 * ClassCastException.
 */
package app.core2;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import app.auth.observers.AuthenticationManager;
import app.binding.BindingAdapters;
import app.databinding.ScheduleBinding2;
import app.dialog.DialogClickListener;
import app.dialog.ScheduleViewModel;
import logging.AppLogger;
import app.base.SpinnerState;

import dk.ixvovo.app.R;
import dk.ixvovo.bright.schedule.ScheduleFragment;
import dk.ixvovo.bright.splash.SplashFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ObserverDispatcher implements Observer {

    /**
     * Selects the branch in onChanged: 0, 1, or any other value for the splash handler.
     */
    public final int kind;

    /**
     * Branch owner: a SingleLiveEvent, ScheduleFragment or SplashFragment depending on kind.
     */
    public final Object target;

    /**
     * Per-kind extra: the wrapped observer for kind 0 and the splash branch, the schedule binding
     * for kind 1.
     */
    public final Object argument;

    public ObserverDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                SingleLiveEvent singleLiveEvent = (SingleLiveEvent) this.target;
                Observer observer = (Observer) this.argument;
                Intrinsics.checkNotNullParameter(singleLiveEvent, "this$0");
                Intrinsics.checkNotNullParameter(observer, "$observer");
                // Atomically clears the pending flag, so each set value reaches the wrapped
                // observer once; later notifications are dropped until the flag is set again.
                if (singleLiveEvent.hasValueSet.compareAndSet(true, false)) {
                    observer.onChanged(value);
                    return;
                }
                return;
            case 1:
                ScheduleFragment scheduleFragment = (ScheduleFragment) this.target;
                ScheduleBinding2 scheduleBinding = (ScheduleBinding2) this.argument;
                ScheduleViewModel.Event event = (ScheduleViewModel.Event) value;
                Intrinsics.checkNotNullParameter(scheduleFragment, "this$0");
                if (event instanceof ScheduleViewModel.Event.NavigateBack) {
                    // While a transaction is in progress the user gets an explanatory dialog
                    // instead of leaving the screen.
                    if (((ScheduleViewModel.Event.NavigateBack) event).isTransactionInProgress()) {
                        Context context = scheduleFragment.getContext();
                        // A detached fragment has no context; the event is then ignored.
                        if (context != null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(scheduleFragment.getString(R.string.flex_edit_schedule_while_charging_dialog_title));
                            builder.setMessage(scheduleFragment.getString(R.string.flex_edit_schedule_while_charging_dialog_description));
                            builder.setPositiveButton(scheduleFragment.getString(R.string.btn_ok), new DialogClickListener(scheduleFragment, 0));
                            builder.show();
                        }
                    } else {
                        scheduleFragment.activateOnce(BindingAdapters.resultCallbackFor(scheduleFragment));
                    }
                } else if (event instanceof ScheduleViewModel.Event.Idle) {
                    // Progress is stored scaled by 10000, e.g. 2500 gives 0.25 on the animation.
                    scheduleBinding.animationView.setProgress((float) (((ScheduleViewModel) scheduleFragment.getViewModel()).sliderProgress.get() / 10000.0d));
                }
                return;
            default:
                SplashFragment splashFragment = (SplashFragment) this.target;
                Observer loginStateObserver = (Observer) this.argument;
                SpinnerState splashState = (SpinnerState) value;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                Intrinsics.checkNotNullParameter(loginStateObserver, "$loginStateObserver");
                // Null and every other splash state are ignored; only the ready state starts
                // observing.
                if (splashState != null && splashState == SpinnerState.FRAGMENT_READY_TO_LOAD) {
                    AppLogger.INSTANCE.log("Splash state: " + splashState);
                    // Uses the fragment as lifecycle owner, so the login observer is removed when
                    // the fragment is destroyed.
                    splashFragment.getUserRepository().getAuthState().observe(splashFragment, loginStateObserver);
                    return;
                }
                return;
        }
    }
}
