/*
 * Drives the authentication screen from two kinds of observed values, picked by mode. When mode is
 * 0, each value is an AuthDestination. The observer first styles the system bars, then updates the
 * fragment's buttons, texts, keyboard, MotionLayout state and header, or navigates or opens a mail
 * app. When mode is any other value, each value is a String, and only "done" has an effect: it
 * launches the navigation to the map. All shared state is the fragment's view fields, and each one
 * is null-checked before use because the view may not exist when a value arrives.
 */
package app.auth.observers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Window;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.binding.BindingAdapters;
import app.forms.CoroutineLauncher;
import app.forms.Keyboard;
import logging.AppLogger;
import util.LocaleUtils;
import app.ui.effects.CenteredTextSpan;

import dk.ixvovo.app.R;
import dk.ixvovo.bright.authentication.AuthFragment;
import dk.ixvovo.bright.authentication.AuthFragment.NavigateToMap;

import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * Observer that reacts to auth destination changes (mode 0) or to the auth completion state (any other mode).
 */
public final class AuthStateObserver implements Observer<Object> {
    /**
     * Decides how every value passed to onChanged is cast: 0 means AuthDestination, anything else
     * means String. Registering the observer on LiveData of the other type makes the cast throw
     * ClassCastException.
     */
    public final int mode;
    /**
     * Its view fields are read and written on each change. It is not checked for null, so a null
     * fragment fails on the first non-ignored value.
     */
    public final AuthFragment fragment;

    public AuthStateObserver(AuthFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        if (mode != 0) {
            // A null value passes the cast, and "done".equals(null) is false, so null is silently
            // ignored.
            String state = (String) o;
            if ("done".equals(state)) {
                // The launch scope comes from the view's lifecycle owner, not from the fragment as
                // on the WELCOME path further down.
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                CoroutineLauncher.launch(BindingAdapters.getLifecycleScope(viewLifecycleOwner), null, 0, new NavigateToMap(fragment, null), 3);
            }
            return;
        }

        // A null destination returns before any bar styling, so clearing the LiveData leaves the
        // screen untouched.
        AuthDestination destination = (AuthDestination) o;
        if (null == destination) {
            return;
        }

        // System bar appearance depends on the destination
        if (destination == AuthDestination.TERMS) {
            // TERMS gets its own system-bar handling. Every other destination passes false for the
            // status bar and true for the navigation bar.
            LocaleUtils.applyTermsSystemBars(fragment);
        } else {
            Activity activity = fragment.getActivity();
            // The activity is null when the fragment is detached, and then the bar styling is
            // skipped.
            Window window = null != activity ? activity.getWindow() : null;

            if (null != window) {
                LocaleUtils.setLightStatusBar(window, false);
                LocaleUtils.setLightNavigationBar(window, true);
            }
        }

        // Destinations without a case fall to default and change nothing beyond the system bars
        // above.
        switch (destination) {
            case START:
                AppLogger.instance.log("AuthAction START");
                if (null != fragment.secondaryButton) {
                    fragment.secondaryButton.setText(fragment.getString(R.string.authentication_skip_button_title));
                }
                if (null != fragment.primaryButton) {
                    fragment.primaryButton.setText(fragment.getString(R.string.authentication_send_button_title));
                }
                if (null != fragment.titleText) {
                    fragment.titleText.setText(fragment.getString(R.string.authentication_enter_email_title));
                }
                if (null != fragment.descriptionText) {
                    fragment.descriptionText.setText(fragment.getString(R.string.authentication_enter_email_description));
                }
                if (null != fragment.motionLayout) {
                    // START and LINK_ONLY both return the layout to R.id.start. They differ only
                    // in the primary button text and in the title and description strings.
                    fragment.motionLayout.transitionToState(R.id.start);
                }
                if (null != fragment.headerView) {
                    fragment.headerView.setAlpha(1.0f);
                }
                break;
            case MAIN:
                // The signed-in flag is set before navigateAfterAuth runs, so the flag is already
                // true during that navigation.
                fragment.getAuthViewModel().setSignedIn(true);
                fragment.navigateAfterAuth();
                break;
            case LINK_ONLY:
                AppLogger.instance.log("AuthAction LINK_ONLY");

                if (null != fragment.secondaryButton) {
                    fragment.secondaryButton.setText(fragment.getString(R.string.authentication_skip_button_title));
                }
                if (null != fragment.primaryButton) {
                    fragment.primaryButton.setText(fragment.getString(R.string.authentication_next_button_title));
                }
                if (null != fragment.titleText) {
                    fragment.titleText.setText(fragment.getString(R.string.authentication_confirm_email_title));
                }
                if (null != fragment.descriptionText) {
                    fragment.descriptionText.setText(fragment.getString(R.string.authentication_confirm_email_description));
                }
                if (null != fragment.motionLayout) {
                    fragment.motionLayout.transitionToState(R.id.start);
                }
                if (null != fragment.headerView) {
                    fragment.headerView.setAlpha(1.0f);
                }
                break;
            // Same texts as LINK_ONLY, but the keyboard is hidden and the layout goes to
            // R.id.standby instead of R.id.start.
            case LINK_ONLY_LOADING:
                AppLogger.instance.log("AuthAction LINK_ONLY_LOADING");
                if (null != fragment.emailInput) {
                    Keyboard.hideKeyboard(fragment.emailInput);
                }
                if (null != fragment.secondaryButton) {
                    fragment.secondaryButton.setText(fragment.getString(R.string.authentication_skip_button_title));
                }
                if (null != fragment.primaryButton) {
                    fragment.primaryButton.setText(fragment.getString(R.string.authentication_next_button_title));
                }
                if (null != fragment.titleText) {
                    fragment.titleText.setText(fragment.getString(R.string.authentication_confirm_email_title));
                }
                if (null != fragment.descriptionText) {
                    fragment.descriptionText.setText(fragment.getString(R.string.authentication_confirm_email_description));
                }
                if (null != fragment.motionLayout) {
                    fragment.motionLayout.transitionToState(R.id.standby);
                }
                if (null != fragment.headerView) {
                    fragment.headerView.setAlpha(1.0f);
                }
                break;
            case EMAIL_SENT:
                AppLogger.instance.log("AuthAction EMAIL_SENT");
                if (null != fragment.emailInput) {
                    Keyboard.hideKeyboard(fragment.emailInput);
                }
                if (null != fragment.secondaryButton) {
                    fragment.secondaryButton.setText(fragment.getString(R.string.authentication_back_button_title));
                }
                if (null != fragment.primaryButton) {
                    fragment.primaryButton.setText(fragment.getString(R.string.authentication_open_email_button));
                }
                if (null != fragment.titleText) {
                    fragment.titleText.setText(fragment.getString(R.string.authentication_check_your_email_title));
                }
                // The email may be null, in which case the formatted text gets "null" inserted and
                // no span is applied below.
                String email = fragment.getViewModel().username.get();
                String text = fragment.getString(R.string.authentication_email_sent_description, email);
                // Stays empty if the fragment has no context, so descriptionText is then cleared
                // rather than filled.
                CharSequence description = "";
                Context context = fragment.getContext();
                if (null != context) {
                    description = BindingAdapters.withBoldWord(context, text, email, null);
                }

                if (null != fragment.descriptionText) {
                    Spannable spannable;
                    if (null == email) {
                        spannable = SpannableString.valueOf(description);
                    } else {
                        int start = StringsKt.indexOf(description, email, 0, false);
                        spannable = SpannableString.valueOf(description);

                        // -1 means the email is not present, for example when the description
                        // stayed empty. The text is then shown without the centring span.
                        if (start > -1) {
                            int end = email.length() + start;
                            // INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start
                            // but not at its end.
                            spannable.setSpan(new CenteredTextSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }

                    fragment.descriptionText.setText(spannable);
                }
                if (null != fragment.motionLayout) {
                    fragment.motionLayout.transitionToState(R.id.standby);
                }
                break;
            case OPEN_EMAIL:
                AppLogger.instance.log("AuthAction OPEN_EMAIL");
                // Open email app
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // CATEGORY_APP_EMAIL with ACTION_MAIN targets the launcher entry of a mail app
                // rather than a compose screen.
                intent.addCategory(Intent.CATEGORY_APP_EMAIL);
                // NEW_TASK makes the mail app start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Without an activity there is no PackageManager, and the whole case does nothing,
                // not even the error.
                PackageManager pm = fragment.getActivity() != null ? fragment.getActivity().getPackageManager() : null;

                if (null != pm) {
                    // resolveActivity returns null when no installed app handles the intent.
                    // Checking first avoids ActivityNotFoundException from startActivity.
                    ComponentName name = intent.resolveActivity(pm);

                    if (null != name) {
                        Context navigationContext = fragment.getActivity();
                        if (null != navigationContext) {
                            navigationContext.startActivity(intent);
                        }
                    }

                    // The error is reported through the view model only when a PackageManager
                    // exists but no mail app resolved.
                    if (null == name) {
                        AuthViewModel viewModel = fragment.getViewModel();
                        viewModel.showError(fragment.getString(R.string.error_email_clent_not_found));
                    }
                }
                break;
            case SIGN_UP:
                AppLogger.instance.log("AuthAction SIGN_UP");
                if (null != fragment.secondaryButton) {
                    fragment.secondaryButton.setText(fragment.getString(R.string.authentication_back_button_title));
                }
                if (null != fragment.primaryButton) {
                    fragment.primaryButton.setText(fragment.getString(R.string.authentication_next_button_title));
                }
                if (null != fragment.titleText) {
                    fragment.titleText.setText(fragment.getString(R.string.authentication_enter_name_title));
                }
                if (null != fragment.descriptionText) {
                    fragment.descriptionText.setText(fragment.getString(R.string.authentication_enter_name_description));
                }
                if (null != fragment.motionLayout) {
                    fragment.motionLayout.transitionToState(R.id.user);
                }
                if (null != fragment.headerView) {
                    fragment.headerView.setAlpha(1.0f);
                }
                break;
            case TERMS:
                AppLogger.instance.log("AuthAction TERMS");
                if (null != fragment.firstNameInput) {
                    Keyboard.hideKeyboard(fragment.firstNameInput);
                }
                if (null != fragment.lastNameInput) {
                    Keyboard.hideKeyboard(fragment.lastNameInput);
                }
                if (null != fragment.titleText) {
                    fragment.titleText.setText("");
                }
                if (null != fragment.secondaryButton) {
                    fragment.secondaryButton.setText(fragment.getString(R.string.privacy_policy_decline_button));
                }
                if (null != fragment.primaryButton) {
                    fragment.primaryButton.setText(fragment.getString(R.string.privacy_policy_accept_button));
                }
                // Load the privacy policy
                fragment.getViewModel().statusText.set(fragment.getString(R.string.privacy_policy_url));

                // Boxed Integers let a missing MotionLayout yield null for both states. Null
                // equals null, so willTransition is then false.
                Integer currentState = fragment.motionLayout != null ? fragment.motionLayout.getCurrentState() : null;
                Integer endState = fragment.motionLayout != null ? fragment.motionLayout.getEndState() : null;
                // True when the layout is not yet at its end state. It first runs to the end, and
                // the terms state is reached only after that transition completes.
                boolean willTransition = !Objects.equals(currentState, endState);

                if (willTransition) {
                    if (null != fragment.motionLayout) {
                        fragment.motionLayout.transitionToEnd();
                    }
                }

                if (willTransition) {
                    // Show the terms once the running transition has finished
                    if (null != fragment.motionLayout) {
                        // Calling transitionToState(R.id.terms) here would interrupt the
                        // transitionToEnd started just above, so the switch waits for the
                        // completion callback instead.
                        BindingAdapters.addTransitionCompletedListener(fragment.motionLayout, new ShowTermsAction(fragment));
                    }
                } else {
                    if (null != fragment.motionLayout) {
                        // Already at the end state, so there is no pending transition and terms
                        // can be shown at once.
                        fragment.motionLayout.transitionToState(R.id.terms);
                    }
                }
                if (null != fragment.headerView) {
                    // The header is hidden for the terms view and made opaque again by START,
                    // LINK_ONLY, LINK_ONLY_LOADING and SIGN_UP.
                    fragment.headerView.setAlpha(0.0f);
                }
                break;
            case WELCOME:
                // Returning to WELCOME clears the signed-in flag that MAIN sets.
                fragment.getAuthViewModel().setSignedIn(false);
                AppLogger.instance.log("AuthAction WELCOME");
                if (null != fragment.firstNameInput) {
                    Keyboard.hideKeyboard(fragment.firstNameInput);
                }
                if (null != fragment.lastNameInput) {
                    Keyboard.hideKeyboard(fragment.lastNameInput);
                }
                if (null != fragment.secondaryButton) {
                    fragment.secondaryButton.setText(fragment.getString(R.string.authentication_back_button_title));
                }
                if (null != fragment.primaryButton) {
                    fragment.primaryButton.setText(fragment.getString(R.string.authentication_next_button_title));
                }
                // The success animation runs in the fragment's own scope, unlike the map
                // navigation, which uses the view lifecycle owner's scope.
                CoroutineLauncher.launch(BindingAdapters.getLifecycleScope(fragment), null, 0, new SuccessTransitionCoroutine(fragment, null), 3);
                if (null != fragment.welcomeView) {
                    // setOnClickListener replaces any earlier listener, so repeated WELCOME values
                    // never stack navigations. Each tap launches a new NavigateToMap.
                    fragment.welcomeView.setOnClickListener(v -> CoroutineLauncher.launch(BindingAdapters.getLifecycleScope(fragment.getViewLifecycleOwner()), null, 0, new AuthFragment.NavigateToMap(fragment, null), 3));
                }
                break;
            default:
                break;
        }
    }
}
