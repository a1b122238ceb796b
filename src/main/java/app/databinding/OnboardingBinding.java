/*
 * Keeps the views of a sign-up and email-verification screen in step with an AuthViewModel through
 * Android data binding. Each observable field on the view model reports changes through D, which
 * sets one bit in dirtyFlags per field. executeBindings then takes and clears those bits under the
 * lock, re-reads only the flagged values, re-registers each observable and pushes the results into
 * the views. Text typed into the three inputs flows back into view model fields through the
 * InverseBindingListener fields, and both buttons go through onClick, which moves authState on
 * according to its current value. setViewModel and invalidateAll set the two high bits that force
 * every value to be re-read.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.auth.observers.AuthDestination;
import app.auth.observers.AuthViewModel;
import app.auth.observers.StartSignUpCoroutine;
import app.auth.observers.UpdateNewNameCoroutine;
import app.auth.observers.VerifyEmailTokenCoroutine;
import app.core2.ViewUtilsKt;
import callback.ClickCallback;
import kotlin.jvm.internal.Intrinsics;
import app.forms.CoroutineLauncher;
import dk.ixvovo.app.R;
import dk.ixvovo.bright.map.MotionLayoutNullHandler;
import androidx.lifecycle.ViewModelKt;
import app.content.ProfileManager;
import validation.StringUtils;

public final class OnboardingBinding extends BaseBinding implements ClickCallback.ClickHandler {

    /**
     * Maps view ids to slots 14 to 22 of the 23-entry array that mapBindings fills. The
     * constructor casts each slot by position, so an index here must match the cast applied to
     * that slot.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    public final FrameLayout containerFrame;
    public final ClickCallback skipClickListener;
    public final ClickCallback continueClickListener;

    /**
     * Bits 0 to 10 each stand for one view model observable, and bit n is set by case n of D. Bit
     * 11 (2048) marks a new view model and bit 12 (4096) a full invalidation; 8191 covers all
     * thirteen. The starting -1 is replaced with 4096 by invalidateAll before the constructor
     * returns. The field is read and written under this object's lock.
     */
    public long dirtyFlags = -1L;

    /**
     * Holds the watchers last taken from the view model and attached to the three inputs, so the
     * next view model swap in executeBindings can detach exactly these before attaching new ones.
     */
    private TextWatcher boundEmailTxtWatcher;
    private TextWatcher boundPassTxtWatcher;
    private TextWatcher boundNameTxtWatcher;

    static {
        viewIdIndexes.put(R.id.include, 14);
        viewIdIndexes.put(R.id.image, 15);
        viewIdIndexes.put(R.id.guide, 16);
        viewIdIndexes.put(R.id.motion_area, 17);
        viewIdIndexes.put(R.id.gradient_area, 18);
        viewIdIndexes.put(R.id.header, 19);
        viewIdIndexes.put(R.id.close_btn, 20);
        viewIdIndexes.put(R.id.subTextView, 21);
        viewIdIndexes.put(R.id.welcome_animation, 22);
    }

    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings resolves the root's views into a 23-slot array, which the private
        // constructor then hands out by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, viewIdIndexes));
    }

    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] views) {

        // Passes the resolved views to the superclass by fixed slot. Slot 12 is not passed on; it
        // is kept in this class as containerFrame.
        super(bindingComponent, root, (MotionLayoutNullHandler) views[2], (ConstraintLayout) views[1], (Button) views[9], (Button) views[8], (ImageView) views[20], (TextInputEditText) views[5], (TextInputEditText) views[6], (TextView) views[19], (ImageView) views[15], (ConstraintLayout) views[10], (TextInputEditText) views[7], (ConstraintLayout) views[0], (TextView) views[4], (ProgressBar) views[13], (TextView) views[11], (TextView) views[21], (WebView) views[3], (LottieAnimationView) views[22]);

        // Clears the tag on each bound view once mapBindings has placed it. Views found only by
        // id, such as the header and close button, are left untouched.
        this.motionLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.formLayout.setTag(null);
        this.nameInput.setTag(null);
        this.container.setTag(null);
        this.containerFrame = (FrameLayout) views[12];
        this.containerFrame.setTag(null);
        this.messageText.setTag(null);
        this.loadingBar.setTag(null);
        this.errorText.setTag(null);
        this.webView.setTag(null);

        // Stores this binding on the root view under R.id.dataBinding, so code that holds only the
        // root view can get the binding back.
        root.setTag(R.id.dataBinding, this);

        // Both callbacks take this binding as handler. The numbers 2 and 1 are the ids that
        // onClick switches on, and executeBindings attaches the first callback to submitButton and
        // the second to cancelButton.
        this.skipClickListener = new ClickCallback(this, 2);
        this.continueClickListener = new ClickCallback(this, 1);

        // Sets the full-invalidation bit and asks for a rebind, so the first executeBindings pass
        // attaches the listeners and reads every observable.
        invalidateAll();
    }

    // Marks the dirty bit of the observable that changed.
    @Override
    public final boolean D(int localFieldId, int fieldId, Object observable) {

        // Local field id n maps to dirty bit 1 << n; for example, id 4 (isLoading) sets 16 and id
        // 10 sets 1024. Only fieldId 0, which signals a change of the whole observable, marks a
        // bit and returns true. Any other fieldId, or a local id above 10, returns false and
        // schedules nothing. The cast result is unused, so the cases differ only in the bit they
        // set.
        return switch (localFieldId) {
            case 0 -> {
                final var ignoredObservable = (ObservableField<Integer>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    yield true;
                }
                yield false;
            }
            case 1 -> {
                final var ignoredObservable = (ObservableField<String>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    yield true;
                }
                yield false;
            }
            case 2 -> {
                final var ignoredObservable = (ObservableField<String>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                    yield true;
                }
                yield false;
            }
            case 3 -> {
                final var ignoredObservable = (ObservableField<Boolean>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }
                    yield true;
                }
                yield false;
            }
            case 4 -> {
                final var ignoredObservable = (ObservableBoolean) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 16L;
                    }
                    yield true;
                }
                yield false;
            }
            case 5 -> {
                final var ignoredObservable = (ObservableBoolean) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 32L;
                    }
                    yield true;
                }
                yield false;
            }
            case 6 -> {
                final var ignoredObservable = (ObservableBoolean) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 64L;
                    }
                    yield true;
                }
                yield false;
            }
            case 7 -> {
                final var ignoredObservable = (ObservableField<String>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 128L;
                    }
                    yield true;
                }
                yield false;
            }
            case 8 -> {
                final var ignoredObservable = (ObservableField<String>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 256L;
                    }
                    yield true;
                }
                yield false;
            }
            case 9 -> {
                final var ignoredObservable = (ObservableField<String>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 512L;
                    }
                    yield true;
                }
                yield false;
            }
            case 10 -> {
                final var ignoredObservable = (ObservableField<?>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1024L;
                    }
                    yield true;
                }
                yield false;
            }
            default -> false;
        };
    }

    /**
     * Only variable id 86 is accepted, and it must hold an AuthViewModel or the cast throws. Any
     * other id returns false, so the caller learns this layout has no such variable.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (86 == variableId) {
            setViewModel((AuthViewModel) variable);
            return true;
        }
        return false;
    }

    // Source 2 is the submit button, source 1 the cancel button.
    @Override
    public final void onClick(final int sourceID) {
        // Both branches translate authState through StateSwitchMap.authDestinationOrdinals and
        // switch on the result. A null state becomes -1, which matches no case. With a null view
        // model a click does nothing. Otherwise isSubmitEnabled is recomputed from isFormValid
        // after the switch, even when no case ran.
        AuthDestination emailSent = AuthDestination.EMAIL_SENT;
        switch (sourceID) {
            case 2 -> {
                if (viewModel != null) {
                    AuthDestination currentState = viewModel.authState.getValue();
                    switch (currentState != null ? AuthViewModel.StateSwitchMap.authDestinationOrdinals[currentState.ordinal()] : -1) {
                        // For the email step, a valid address in username moves authState to
                        // EMAIL_SENT before StartSignUpCoroutine is launched in the view model's
                        // scope. A null or invalid address only sets the localized input error.
                        case 1 -> {
                            String email = viewModel.username.get();
                            if (email != null && StringUtils.isValidEmail(email)) {
                                viewModel.authState.setValue(emailSent);
                                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new StartSignUpCoroutine(viewModel, email, null), 3);
                            } else {
                                Resources resources = viewModel.getContext().getResources();
                                String msg = resources.getString(R.string.charge_flow_input_error);
                                Intrinsics.checkNotNullExpressionValue(msg, "appContext.resources.get….charge_flow_input_error)");
                                viewModel.setAuthError(msg);
                            }
                        }
                        // Works like case 1, but the address is saved through the auth manager and
                        // the state becomes LINK_ONLY_LOADING before VerifyEmailTokenCoroutine
                        // runs with the stored email token. A null token makes
                        // checkNotNullParameter throw before the launch.
                        case 2 -> {
                            String email = viewModel.username.get();
                            if (email != null && StringUtils.isValidEmail(email)) {
                                viewModel.getAuthManager().saveEmail(email);
                                viewModel.authState.setValue(AuthDestination.LINK_ONLY_LOADING);
                                String token = viewModel.getSettings().getEmailToken();
                                Intrinsics.checkNotNullParameter(token, "emailToken");
                                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new VerifyEmailTokenCoroutine(viewModel, token, null), 3);
                            } else {
                                Context ctx = viewModel.getContext();
                                Resources resources = ctx.getResources();
                                String msg = resources.getString(R.string.charge_flow_input_error);
                                Intrinsics.checkNotNullExpressionValue(msg, "appContext.resources.get….charge_flow_input_error)");
                                viewModel.setAuthError(msg);
                            }
                        }
                        // Mapped value 4 launches UpdateNewNameCoroutine without changing
                        // authState here. Mapped value 6 has no case in this branch, so a click in
                        // that state only refreshes isSubmitEnabled.
                        case 3 -> viewModel.authState.setValue(AuthDestination.OPEN_EMAIL);
                        case 4 -> CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new UpdateNewNameCoroutine(viewModel, null), 3);
                        case 5 -> viewModel.authState.setValue(AuthDestination.SIGN_UP);
                        case 7 -> viewModel.authState.setValue(AuthDestination.WELCOME);
                    }
                    viewModel.isSubmitEnabled.set(viewModel.isFormValid());
                }
            }
            case 1 -> {
                if (viewModel != null) {
                    AuthDestination start = AuthDestination.START;
                    AuthDestination state = viewModel.authState.getValue();
                    switch (state != null ? AuthViewModel.StateSwitchMap.authDestinationOrdinals[state.ordinal()] : -1) {
                        // On the cancel side, mapped values 1 and 2 both go to SKIP, 3 and 6
                        // return to START, 4 goes back to EMAIL_SENT and 7 goes to TERMS.
                        case 1, 2 -> viewModel.authState.setValue(AuthDestination.SKIP);
                        case 3 -> viewModel.authState.setValue(start);
                        case 4 -> viewModel.authState.setValue(emailSent);
                        // Declining at mapped value 5 clears the auth manager, the profile and the
                        // stored user data, in that order. It then returns to START and sets the
                        // privacy-policy error, so the error is set after the state change.
                        case 5 -> {
                            viewModel.getAuthManager().clear();
                            ((ProfileManager) viewModel.appService.getValue()).clearProfile();
                            viewModel.getSettings().clearUserData();
                            viewModel.authState.setValue(start);
                            Context ctx = viewModel.getContext();
                            String text = ctx.getString(R.string.error_privacy_policy_denied);
                            Intrinsics.checkNotNullExpressionValue(text, "appContext.getString(R.s…or_privacy_policy_denied)");
                            viewModel.setAuthError(text);
                        }
                        case 6 -> viewModel.authState.setValue(start);
                        case 7 -> viewModel.authState.setValue(AuthDestination.TERMS);
                    }
                    viewModel.isSubmitEnabled.set(viewModel.isFormValid());
                }
            }
        }
    }

    @Override
    public final void setViewModel(AuthViewModel viewModel) {
        // The field is written outside the lock; only dirty bit 2048 is set under it.
        // notifyPropertyChanged(86) informs property listeners, and requestRebind schedules
        // executeBindings, which re-reads every value because each read mask includes 2048.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2048L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    /**
     * Reverse binding for emailInput: copies its current text into viewModel.username and does
     * nothing while no view model is set. Setting username marks bit 4 through D, so the next pass
     * writes the same text back into emailInput.
     */
    public InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = OnboardingBinding.this.emailInput.getText().toString();
            AuthViewModel viewModel = OnboardingBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> obsName = viewModel.username;
                if (obsName != null) {
                    obsName.set(textString);
                }
            }
        }
    };
    /**
     * Reverse binding for passwordInput: its text goes into viewModel.email, the same field whose
     * value executeBindings writes into passwordInput and messageText under bit 256.
     */
    public InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = OnboardingBinding.this.passwordInput.getText().toString();
            AuthViewModel viewModel = OnboardingBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> obsName = viewModel.email;
                if (obsName != null) {
                    obsName.set(textString);
                }
            }
        }
    };
    /**
     * Reverse binding for nameInput: its text goes into viewModel.password, which executeBindings
     * writes back into nameInput under bit 128.
     */
    public InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = OnboardingBinding.this.nameInput.getText().toString();
            AuthViewModel viewModel = OnboardingBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> obsName = viewModel.password;
                if (obsName != null) {
                    obsName.set(textString);
                }
            }
        }
    };

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means that changes arriving during this
            // pass set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AuthViewModel viewModel = this.viewModel;
        float webContainerPosY = 0.0f;
        TextWatcher emailTxtWatcher;
        TextWatcher passTxtWatcher;
        TextWatcher nameTxtWatcher;
        String verificationLinkSent;
        boolean isCreateAccount;
        String nameVal;
        String passwordVal;
        boolean isLoadingError;
        int authErrorColor;
        boolean isStart;
        boolean isLoading;
        String statusAuthWeb;
        String currentAuthError;
        // Each value below is read only when its own bit, or bit 2048 or 4096, is set, since every
        // mask is 6144 plus one bit. For example, after D case 4 the flags are 16: 16 & 6160 is
        // nonzero, so isLoading is read, while 16 & 6145 is zero, so errorColor keeps its default
        // of 0. The apply blocks use the same masks, so unread defaults are never applied.
        if ((8191L & dirtyFlags) != 0) {
            // Watchers are fetched only on a view model swap or a full invalidation. With no view
            // model all three stay null, which later detaches the old watchers without replacing
            // them.
            if ((dirtyFlags & 6144L) != 0 && viewModel != null) {
                emailTxtWatcher = viewModel.getUsernameWatcher();
                passTxtWatcher = viewModel.getEmailWatcher();
                nameTxtWatcher = viewModel.getPasswordWatcher();
            } else {
                emailTxtWatcher = null;
                passTxtWatcher = null;
                nameTxtWatcher = null;
            }
            if ((dirtyFlags & 6145L) != 0) {
                ObservableField<Integer> obsInt = null;
                if (viewModel != null) {
                    obsInt = viewModel.errorColor;
                }
                // Registering under local id 0 subscribes to errorColor, so its changes reach case
                // 0 of D; ids 1 to 10 follow the same pattern. Passing null when there is no view
                // model drops the earlier subscription for that id.
                updateRegistration(0, obsInt);

                // safeUnbox turns a null Integer into 0, so a missing color or a missing view
                // model yields 0 here.
                authErrorColor = ViewDataBinding.safeUnbox(obsInt != null ? obsInt.get() : null);
            } else {
                authErrorColor = 0;
            }
            if ((dirtyFlags & 6146L) != 0) {
                statusAuthWeb = null;
                ObservableField<String> webUrl = null;
                if (viewModel != null) {
                    webUrl = viewModel.statusText;
                }
                updateRegistration(1, webUrl);

                if (webUrl != null) {
                    statusAuthWeb = webUrl.get();
                }
            } else {
                statusAuthWeb = null;
            }
            if ((dirtyFlags & 6148L) != 0) {
                verificationLinkSent = null;
                ObservableField<String> email = null;
                if (viewModel != null) {
                    email = viewModel.username;
                }
                updateRegistration(2, email);

                if (email != null) {
                    verificationLinkSent = email.get();
                }
            } else {
                verificationLinkSent = null;
            }
            if ((dirtyFlags & 6152L) != 0) {
                ObservableField<Boolean> tempBool = null;
                if (viewModel != null) {
                    tempBool = viewModel.hasError;
                }
                updateRegistration(3, tempBool);

                isLoadingError = ViewDataBinding.safeUnbox(tempBool != null ? tempBool.get() : null);
            } else {
                isLoadingError = false;
            }
            if ((dirtyFlags & 6160L) != 0) {
                isLoading = false;
                ObservableBoolean obsField = null;
                if (viewModel != null) {
                    obsField = viewModel.isLoading;
                }
                updateRegistration(4, obsField);

                if (obsField != null) {
                    isLoading = obsField.get();
                }
            } else {
                isLoading = false;
            }
            if ((dirtyFlags & 6176L) != 0) {
                isCreateAccount = false;
                ObservableBoolean obsField = null;
                if (viewModel != null) obsField = viewModel.isSignInMode;
                updateRegistration(5, obsField);

                if (obsField != null) {
                    isCreateAccount = obsField.get();
                }
            } else {
                isCreateAccount = false;
            }
            if ((dirtyFlags & 6208L) != 0) {
                isStart = false;
                ObservableBoolean obsField = null;
                if (viewModel != null) obsField = viewModel.isSubmitEnabled;
                updateRegistration(6, obsField);

                if (obsField != null) {
                    isStart = obsField.get();
                }
            } else {
                isStart = false;
            }
            if ((dirtyFlags & 6272L) != 0) {
                nameVal = null;
                ObservableField<String> obsField = null;
                if (viewModel != null) {
                    obsField = viewModel.password;
                }
                updateRegistration(7, obsField);

                if (obsField != null) {
                    nameVal = obsField.get();
                }
            } else {
                nameVal = null;
            }
            if ((dirtyFlags & 6400L) != 0) {
                passwordVal = null;
                ObservableField<String> obsField = null;
                if (viewModel != null) {
                    obsField = viewModel.email;
                }

                updateRegistration(8, obsField);

                if (obsField != null) {
                    passwordVal = obsField.get();
                }
            } else {
                passwordVal = null;
            }
            if ((dirtyFlags & 6656L) != 0) {
                currentAuthError = null;
                ObservableField<String> obsField = null;
                if (viewModel != null) {
                    obsField = viewModel.errorMessage;
                }

                updateRegistration(9, obsField);

                if (obsField != null) {
                    currentAuthError = obsField.get();
                }
            } else {
                currentAuthError = null;
            }
            if ((dirtyFlags & 7168L) != 0) {
                ObservableField<Float> obsField = null;
                if (viewModel != null) {
                    obsField = viewModel.errorTranslation;
                }
                updateRegistration(10, obsField);

                // A null translation unboxes to 0f. This value has no else branch because its 0f
                // default is set where the variable is declared.
                webContainerPosY = ViewDataBinding.safeUnbox(obsField != null ? obsField.get() : null);
            }
        } else {
            // With no dirty bits, every value takes its default, and no apply block below runs,
            // since each one needs a nonzero mask.
            webContainerPosY = 0.0f;
            passwordVal = null;
            currentAuthError = null;
            nameVal = null;
            passTxtWatcher = null;
            emailTxtWatcher = null;
            nameTxtWatcher = null;
            isStart = false;
            statusAuthWeb = null;
            authErrorColor = 0;
            isCreateAccount = false;
            verificationLinkSent = null;
            isLoading = false;
            isLoadingError = false;
        }

        // isSignInMode decides whether motionLayout fits system windows; the call is made only
        // when getBuildSdkInt() reports level 14 or higher.
        if ((dirtyFlags & 6176L) != 0) {

            // api target 14
            if (getBuildSdkInt() >= 14) {
                this.motionLayout.setFitsSystemWindows(isCreateAccount);
            }
        }
        // Runs only on a full invalidation, not on a view model swap. Padding, click callbacks and
        // the three reverse-binding listeners are set once per invalidateAll. The listeners read
        // the view model at event time, so a new view model needs no re-attachment.
        if ((dirtyFlags & 4096L) != 0) {

            ViewUtilsKt.applyBottomPadding(this.contentLayout, this.contentLayout.getResources().getDimension(R.dimen.unit));
            this.submitButton.setOnClickListener(this.skipClickListener);
            this.cancelButton.setOnClickListener(this.continueClickListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.nameWatcher);
        }
        // isSubmitEnabled gates submitButton, and onClick refreshes that value from isFormValid
        // after every click that has a view model.
        if ((dirtyFlags & 6208L) != 0) {

            this.submitButton.setEnabled(isStart);
        }
        if ((dirtyFlags & 6148L) != 0) {

            // emailInput shows username. TextViewBindingAdapter.setText leaves the view alone when
            // the text is unchanged, so values echoed back from emailWatcher do not rewrite the
            // field.
            TextViewBindingAdapter.setText(this.emailInput, verificationLinkSent);
        }
        // Runs when the view model is replaced or on full invalidation. It swaps the previously
        // attached watchers for those read from the current view model, attaching none when unset.
        if ((dirtyFlags & 6144L) != 0) {

            if (this.boundEmailTxtWatcher != null) this.emailInput.removeTextChangedListener(this.boundEmailTxtWatcher);
            if (this.boundPassTxtWatcher != null) this.passwordInput.removeTextChangedListener(this.boundPassTxtWatcher);
            if (this.boundNameTxtWatcher != null) this.nameInput.removeTextChangedListener(this.boundNameTxtWatcher);
            if (emailTxtWatcher != null) this.emailInput.addTextChangedListener(emailTxtWatcher);
            if (passTxtWatcher != null) this.passwordInput.addTextChangedListener(passTxtWatcher);
            if (nameTxtWatcher != null) this.nameInput.addTextChangedListener(nameTxtWatcher);
            // Recording the attached set, nulls included, lets the next swap remove exactly these
            // watchers.
            this.boundEmailTxtWatcher = emailTxtWatcher;
            this.boundPassTxtWatcher = passTxtWatcher;
            this.boundNameTxtWatcher = nameTxtWatcher;
        }
        if ((dirtyFlags & 6152L) != 0) {

            // hasError turns the emailInput text red and otherwise black; a null hasError unboxes
            // to false and gives black.
            TextInputEditText input = this.emailInput;
            Intrinsics.checkNotNullParameter(input, "view");
            input.setTextColor(isLoadingError ? input.getContext().getColor(R.color.colorRed) : input.getContext().getColor(R.color.black));
        }
        if ((dirtyFlags & 6400L) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, passwordVal);
            // The message text shows the same value as the first-name field.
            TextViewBindingAdapter.setText(this.messageText, passwordVal);
        }
        if ((dirtyFlags & 6145L) != 0) {

            // errorColor is passed on as a resource id, and it is 0 when there is no view model or
            // the field holds null.
            ViewUtilsKt.setBackgroundResourceSafe(this.formLayout, authErrorColor);
        }
        if ((dirtyFlags & 7168L) != 0) {

            // api target 11
            if (getBuildSdkInt() >= 11) {
                // errorTranslation shifts formLayout vertically; the shift is applied only when
                // getBuildSdkInt() reports level 11 or higher.
                this.formLayout.setTranslationY(webContainerPosY);
            }
        }
        if ((dirtyFlags & 6272L) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, nameVal);
        }
        if ((dirtyFlags & 6160L) != 0) {

            // isLoading shows or hides containerFrame and loadingBar together, so they are always
            // in the same state.
            ViewUtilsKt.setVisibleOrGone(this.containerFrame, isLoading);
            ViewUtilsKt.setVisibleOrGone(this.loadingBar, isLoading);
        }
        if ((dirtyFlags & 6656L) != 0) {

            // errorText shows errorMessage, and a null message is passed straight to setText.
            TextViewBindingAdapter.setText(this.errorText, currentAuthError);
        }
        if ((dirtyFlags & 6146L) != 0) {

            WebView web = this.webView;
            Intrinsics.checkNotNullParameter(web, "webView");
            // statusText is loaded into webView as a URL each time its bit is set. A null value
            // makes no call, so the current page stays loaded.
            if (statusAuthWeb != null) {
                web.loadUrl(statusAuthWeb);
            }
        }
    }

    /**
     * Reports pending work while any dirty bit is set; executeBindings clears all of them at once.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning the value, rather than OR-ing it in, replaces any pending bits with 4096
            // alone. That is enough because every read and apply mask includes 4096.
            dirtyFlags = 4096L;
        }
        requestRebind();
    }
}
