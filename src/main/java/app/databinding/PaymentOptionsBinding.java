/*
 * Binds a payment-options panel, made of a motion layout with an included payment-methods list, to
 * a RemoteChargingViewModel and turns four clickable views into view-model actions. Each
 * observable of the view model is registered in a numbered slot, and a change to it sets its own
 * bit in mDirtyFlags. executeBindings later reads and applies only the views whose masks hit a set
 * bit. Setting the view model sets bit 13 and invalidateAll sets bit 14, and both bits are in
 * every per-field mask, so either one rereads and reapplies everything. Clicks arrive in
 * handleCallback, where the confirm and cancel buttons branch on the current charge point state.
 */
package app.databinding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.analytics.AnalyticsTracker;
import app.binding.BindingAdapters;
import callback.ClickCallback;
import app.charging.station.StationRepository;
import app.charging.station.PaymentSuccessWaiter;
import app.charging.station.SessionState;
import app.config.FirebaseAnalyticsWrapper;
import androidx.core.os.BundleKt;
import app.core2.ViewUtilsKt;
import app.forms.CoroutineLauncher;
import androidx.lifecycle.ViewModelKt;
import app.location.MapRepository;
import logging.AppLogger;
import app.session.SessionInfo;
import app.station.CheckChargePointAliveContinuation;
import app.station.CreditCardSelectedAction;
import app.station.GooglePayContinuation;
import app.station.NegativeButtonClickContinuation;
import app.station.NegativeButtonClickCoroutine;
import app.station.PaymentMethodSelectedCoroutine;
import app.station.RemoteChargingViewModel;
import app.station.ScanViewBindings;
import app.station.StartRemoteChargingContinuation;
import app.station.StationViewModel;
import app.station.StoredCardSelectedAction;
import dk.ixvovo.bright.garage.model.DisplayPaymentOption;
import dk.ixvovo.bright.map.MotionLayoutNullHandler;
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod;
import dk.ixvovo.bright.payment_options.model.CreditCardPaymentMethod;
import dk.ixvovo.bright.payment_options.model.GooglePayPaymentMethod;
import dk.ixvovo.bright.payment_options.model.IdTokenPaymentMethod;
import dk.ixvovo.bright.payment_options.model.PaymentOptionType;
import dk.ixvovo.bright.payment_options.model.SelectedPaymentMethod;
import dk.ixvovo.bright.payment_options.model.StoredCardPaymentMethod;
import dk.ixvovo.bright.session.SessionManager;
import paymentoptions.PaymentOptionsRepository;
import paymentoptions.PaymentSelectionViewModel;

import java.util.Iterator;

public final class PaymentOptionsBinding extends MotionLayoutBinding implements ClickCallback.ClickHandler {

    /**
     * Shared by every instance; it tells mapBindings where the included layout sits in the
     * twelve-slot binding array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0 to 12 each stand for one observable, bit 13 for a new view model and bit 14 for a
     * full invalidation. For example mask 24577 is 16384 + 8192 + 1, meaning confirm text, new
     * view model or full refresh. It starts as all ones, but the constructor's invalidateAll
     * replaces that with bit 14 alone, and every write here happens under this object's lock.
     */
    public long mDirtyFlags = -1L;
    /**
     * The four callbacks are created once in the constructor and attached in executeBindings; each
     * forwards to handleCallback with the id it was built with.
     */
    public final ClickCallback confirmClickCallback;
    public final ClickCallback cancelClickCallback;
    public final ClickCallback reservationInfoClickCallback;
    public final ClickCallback titleClickCallback;

    static {
        String[] includesIdsArray;
        // Twelve slots in total: the payments module is included inside the view at index 1 and
        // stored at index 9, where the constructor picks it up as the included binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        includesIdsArray = new String[]{"payment_methods_module"};
        sIncludes.a(1, new int[]{9}, new int[]{dk.ixvovo.app.R.layout.payment_methods_module}, includesIdsArray);
        // Two views that have no binding expression get indices 10 and 11 so mapBindings collects
        // them into the same array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.ixvovo.app.R.id.progress_bar, 10);
        sViewsWithIds.put(dk.ixvovo.app.R.id.button_text_view, 11);
    }

    public PaymentOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and fills a twelve-element array laid out as
        // sIncludes and sViewsWithIds describe; the private constructor then takes views out of it
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PaymentOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are handed to the superclass by fixed index, so changing the layout or the include
        // table changes which view lands in which field.
        super(bindingComponent, root, (View) bindings[4], (Button) bindings[6], (Button) bindings[7],
                (ConstraintLayout) bindings[8], (MotionLayoutNullHandler) bindings[1],
                (RecyclerBinding3) bindings[9], (TextView) bindings[5], (TextView) bindings[2],
                (TextView) bindings[3]);
        // Clears the binding tags that mapBindings used to locate each view, leaving the tags free
        // once mapping is done.
        this.backgroundView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.motionLayout.setTag(null);
        // Registers the included module as a child binding, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.recyclerBinding);
        this.footerView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root under the dataBinding id, which lets the library find
        // the existing binding for that view.
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // The ids are the case labels of handleCallback: 1 title, 2 footer, 3 primary button, 4
        // secondary button.
        this.confirmClickCallback = new ClickCallback(this, 3);
        this.cancelClickCallback = new ClickCallback(this, 4);
        this.reservationInfoClickCallback = new ClickCallback(this, 2);
        this.titleClickCallback = new ClickCallback(this, 1);
        // Because only bit 14 is set, the first pass attaches the click listeners and applies
        // default values to every view, even before a view model is set.
        invalidateAll();
    }

    // A fieldId of 0 means the whole observable changed.
    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // Maps each registration slot to its handler; the slot numbers match the
        // updateRegistration calls in executeBindings, for example slot 11 is layoutId and sets
        // bit 11 (2048). Returning true makes the framework request a rebind, and an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelConfirmButtonText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelDescriptionText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelHasCancelFlag((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelOneTimePaymentFlag((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelCancelButtonText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelReservationInfoText((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelHasConfirmFlag((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelPaymentSelectionViewModelIsPickerOpen((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeViewModelTitleText((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelShowRetryFlag((ObservableBoolean) object, fieldId);
            case 10:
                // No updateRegistration call in this class uses slot 10, and its bit 1024 is
                // absent from every read and apply mask, so it only makes mDirtyFlags nonzero so
                // that a pass runs.
                return onChangePaymentMethodsModule((RecyclerBinding3) object, fieldId);
            case 11:
                return onChangeViewModelLayoutId((ObservableInt) object, fieldId);
            case 12:
                return onChangeViewModelDismissableFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Every onChange handler follows one pattern: only a whole-object change (fieldId 0) sets its
     * bit, while per-property notifications return false and cause no rebind.
     */
    private boolean onChangePaymentMethodsModule(RecyclerBinding3 PaymentMethodsModule, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0 drives the primary button text through mask 24577.
     */
    private boolean onChangeViewModelConfirmButtonText(ObservableField<String> ViewModelConfirmButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 refreshes the subtitle, which is built from the description together with
     * stationNumber.
     */
    private boolean onChangeViewModelDescriptionText(ObservableField<String> ViewModelDescriptionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 controls whether the secondary button is visible.
     */
    private boolean onChangeViewModelHasCancelFlag(ObservableBoolean ViewModelHasCancelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 3 shows the footer or removes it from layout.
     */
    private boolean onChangeViewModelOneTimePaymentFlag(ObservableBoolean ViewModelOneTimePaymentFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 drives the secondary button text.
     */
    private boolean onChangeViewModelCancelButtonText(ObservableField<String> ViewModelCancelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 5 reformats the footer's reservation text.
     */
    private boolean onChangeViewModelReservationInfoText(ObservableField<String> ViewModelReservationInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 6 controls whether the primary button is visible.
     */
    private boolean onChangeViewModelHasConfirmFlag(ObservableBoolean ViewModelHasConfirmFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 drives the title text.
     */
    private boolean onChangeViewModelTitleText(ObservableField<String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 9 switches the primary button style.
     */
    private boolean onChangeViewModelShowRetryFlag(ObservableBoolean ViewModelShowRetryFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 11 triggers a motion layout transition.
     */
    private boolean onChangeViewModelLayoutId(ObservableInt ViewModelLayoutId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 12 controls the visibility of rootLayout.
     */
    private boolean onChangeViewModelDismissableFlag(ObservableBoolean ViewModelDismissableFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 is numbered out of the slot order; it drives the overlay, the module list and the
     * subtitle together.
     */
    private boolean onChangeViewModelPaymentSelectionViewModelIsPickerOpen(ObservableBoolean ViewModelPaymentSelectionViewModelIsPickerOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 86, the same id setViewModel notifies, is accepted; any other id
        // returns false so the caller can tell that this layout lacks that variable.
        boolean z = true;
        if (86 != variableId) {
            z = false;
        } else {
            setViewModel((RemoteChargingViewModel) variable);
        }
        return z;
    }

    @Override
    public final void handleCallback(int callbackId) {
        // Each case reads mViewModel at click time and does nothing when it is null.
        switch (callbackId) {
            case 1: {
                RemoteChargingViewModel viewModel = this.mViewModel;
                boolean viewmodelJavaLangObjectNull = (viewModel != null);
                boolean z = false;
                // Closes the selector only while layoutId is the open state, so a title tap in the
                // start or selected state is ignored.
                if (viewmodelJavaLangObjectNull && (viewModel.layoutId.get() == dk.ixvovo.app.R.id.open)) {
                    z = true;
                }
                if (z) {
                    viewModel.paymentSelectionViewModel.closePaymentSelector(null, false);
                }
                break;
            }
            case 2: {
                RemoteChargingViewModel viewModel = this.mViewModel;
                boolean viewmodelJavaLangObjectNull = (viewModel != null);
                boolean z = false;
                if (viewmodelJavaLangObjectNull) {
                    // The listener may be absent; in that case the completion callback is skipped.
                    StationViewModel.ViewCallbacks callbacks = viewModel.stationViewModel.getListener();
                    if (callbacks != null) {
                        z = true;
                    }
                    if (z) {
                        callbacks.onPaymentCompleted();
                    }
                }
                break;
            }
            case 3: {
                RemoteChargingViewModel viewModel = this.mViewModel;
                boolean viewmodelJavaLangObjectNull = (viewModel != null);
                if (viewmodelJavaLangObjectNull) {
                    SessionState state = viewModel.chargePointState.getValue();
                    // A null state maps to -1, which no case matches, so the click does nothing.
                    // Otherwise the case numbers are whatever StatusSwitchMap assigns to each
                    // ordinal, not the ordinals themselves.
                    switch (state == null ? -1 : RemoteChargingViewModel.StatusSwitchMap.$SwitchMap$SessionState[state.ordinal()]) {
                        case 1: {
                            AppLogger.instance.debug("RETRY");
                            // The launched check is kept in viewModel.timeoutJob.
                            viewModel.timeoutJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new CheckChargePointAliveContinuation(viewModel, null), 3);
                            break;
                        }
                        case 2: {
                            // The analytics event is logged only when the session id resolves to a
                            // session; the bundle carries poi_id, connector_id (the evse id) and
                            // chargepoint_id. The state change that follows happens either way.
                            SessionInfo session = ((SessionManager) viewModel.sessionManagerLazy.getValue()).getSession(viewModel.getChargeFlowViewModel().sessionId);
                            if (session != null) {
                                String poiId = ((MapRepository) viewModel.chargerConfigLazy.getValue()).getPoiIdForChargePoint(session.chargePointId);
                                AnalyticsTracker tracker = (AnalyticsTracker) viewModel.analyticsTrackerLazy.getValue();
                                String chargePointId = session.chargePointId;
                                String evseId = session.evseId;
                                FirebaseAnalyticsWrapper firebaseAnalytics = tracker.getFirebaseAnalytics();
                                Bundle bundle = BundleKt.bundleOf(new kotlin.Pair<>("poi_id", poiId), new kotlin.Pair<>("connector_id", evseId));
                                bundle.putString("chargepoint_id", chargePointId);
                                firebaseAnalytics.logEvent("charging_call_support", bundle);
                            }

                            viewModel.getChargeFlowViewModel().state.setValue(SessionState.EXECUTE_SUPPORT_CALL);
                            break;
                        }
                        case 3: {
                            viewModel.getChargeFlowViewModel().state.setValue(SessionState.CHANGE_CHARGE_POINT);
                            break;
                        }
                        case 4: {
                            // Takes the first CREDIT_CARD option in list order. If there is none,
                            // or it has no payment method, the click does nothing.
                            Iterator iterator = viewModel.paymentSelectionViewModel.getPaymentOptions().iterator();
                            DisplayPaymentOption creditCardOption = null;
                            while (iterator.hasNext()) {
                                DisplayPaymentOption candidate = (DisplayPaymentOption) iterator.next();
                                if (candidate.getType() == PaymentOptionType.CREDIT_CARD) {
                                    creditCardOption = candidate;
                                    break;
                                }
                            }
                            if (creditCardOption != null) {
                                AdyenPaymentMethod paymentMethod = creditCardOption.getPaymentMethod();
                                if (paymentMethod != null) {
                                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new PaymentMethodSelectedCoroutine(viewModel, paymentMethod, null), 3);
                                }
                            }
                            break;
                        }
                        case 5: {
                            // Clears paymentStarted, then dispatches on the type of the stored
                            // selection. An id token, Google Pay, new card or stored card each
                            // launches its own coroutine, no selection moves the flow to
                            // PAYMENT_REQUIRED, and any other subtype does nothing.
                            viewModel.paymentStarted = false;
                            SelectedPaymentMethod selectedMethod = ((PaymentOptionsRepository) viewModel.paymentOptionsViewModelLazy.getValue()).getSelectedPaymentMethod();
                            if (selectedMethod instanceof IdTokenPaymentMethod) {
                                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new StartRemoteChargingContinuation(viewModel, selectedMethod, null), 3);
                            } else if (selectedMethod instanceof GooglePayPaymentMethod) {
                                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new GooglePayContinuation(viewModel, selectedMethod, null), 3);
                            } else if (selectedMethod instanceof CreditCardPaymentMethod) {
                                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new CreditCardSelectedAction(viewModel, selectedMethod, null), 3);
                            } else if (selectedMethod instanceof StoredCardPaymentMethod) {
                                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new StoredCardSelectedAction(viewModel, selectedMethod, null), 3);
                            } else if (selectedMethod == null) {
                                viewModel.getChargeFlowViewModel().state.setValue(SessionState.PAYMENT_REQUIRED);
                            }
                            break;
                        }
                        case 6: {
                            // The same analytics shape as the support-call case, logged under
                            // charging_payment_retry.
                            SessionInfo session = ((SessionManager) viewModel.sessionManagerLazy.getValue()).getSession(viewModel.getChargeFlowViewModel().sessionId);
                            if (session != null) {
                                String poiId = ((MapRepository) viewModel.chargerConfigLazy.getValue()).getPoiIdForChargePoint(session.chargePointId);
                                AnalyticsTracker tracker = (AnalyticsTracker) viewModel.analyticsTrackerLazy.getValue();
                                String chargePointId = session.chargePointId;
                                String evseId = session.evseId;
                                FirebaseAnalyticsWrapper firebaseAnalytics = tracker.getFirebaseAnalytics();
                                Bundle bundle = BundleKt.bundleOf(new kotlin.Pair<>("poi_id", poiId), new kotlin.Pair<>("connector_id", evseId));
                                bundle.putString("chargepoint_id", chargePointId);
                                firebaseAnalytics.logEvent("charging_payment_retry", bundle);
                            }

                            StationRepository chargeFlow = viewModel.getChargeFlowViewModel();
                            // The state becomes PAYMENT_PROCESSING before the waiter starts. The
                            // waiter runs in the charge flow's own scope, not this view model's,
                            // and is kept through setPaymentJob.
                            chargeFlow.state.setValue(SessionState.PAYMENT_PROCESSING);
                            chargeFlow.setPaymentJob(CoroutineLauncher.launch(chargeFlow.getScope(), null, 0, new PaymentSuccessWaiter(chargeFlow, null), 3));
                            break;
                        }
                        case 7:
                        case 8: {
                            viewModel.getChargeFlowViewModel().state.setValue(SessionState.CHANGE_CHARGE_POINT_PLUG);
                            break;
                        }
                    }
                }
                break;
            }
            case 4: {
                RemoteChargingViewModel viewModel = this.mViewModel;
                boolean viewmodelJavaLangObjectNull = (viewModel != null);
                if (viewmodelJavaLangObjectNull) {
                    SessionState state = viewModel.chargePointState.getValue();
                    // Uses the same state mapping as confirm. Case 6 only launches the
                    // negative-button coroutine, while cases 2 to 5, 7 and 8 first mark the view
                    // model cancelled and start hideAnimator. Case 1 and a null state do nothing.
                    switch (state == null ? -1 : RemoteChargingViewModel.StatusSwitchMap.$SwitchMap$SessionState[state.ordinal()]) {
                        case 6: {
                            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new NegativeButtonClickCoroutine(viewModel, null), 3);
                            break;
                        }
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 7:
                        case 8: {
                            viewModel.isCancelled = true;
                            viewModel.hideAnimator.start();
                            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new NegativeButtonClickContinuation(viewModel, null), 3);
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void setViewModel(RemoteChargingViewModel ViewModel) {
        // Bit 13 is in every read mask, so the next pass re-registers every slot against the new
        // view model's observables; passing null unregisters them and resets the views to
        // defaults.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8192L;
        }
        // Notifies observers of this binding that variable 86 changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and clearing under the lock means a change that arrives during
            // this pass sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RemoteChargingViewModel viewModel = this.mViewModel;

        // These are the defaults applied when the view model or an observable is null: null texts,
        // false flags and layout id 0.
        String confirmText = null;
        String descriptionText = null;
        String stationNumber = null;
        boolean hasCancel = false;
        boolean oneTimePayment = false;
        String cancelText = null;
        String reservationInfo = null;
        boolean hasConfirm = false;
        PaymentSelectionViewModel paymentSelection = null;
        boolean pickerOpen = false;
        boolean pickerClosed = false;
        String titleText = null;
        boolean showRetry = false;
        int layoutId = 0;
        boolean dismissable = false;
        // 31743 covers every bit from 0 to 14 except bit 10, so a change coming only from the
        // included module skips all reading.
        if ((dirtyFlags & 31743L) != 0L) {

            if ((dirtyFlags & 24577L) != 0L) {
                // Each block registers the current observable in its slot before reading it, which
                // also moves the listener to a new view model's field; the slot number must match
                // its case in D.
                ObservableField<String> confirmButtonText = (viewModel != null) ? viewModel.confirmButtonText : null;
                this.updateRegistration(0, confirmButtonText);
                if (confirmButtonText != null) {
                    confirmText = confirmButtonText.get();
                }
            }
            if ((dirtyFlags & 24578L) != 0L) {
                ObservableField<String> descriptionField;
                if (viewModel != null) {
                    descriptionField = viewModel.descriptionText;
                    // stationNumber is a plain field, so it is refreshed only when bit 1, 13 or 14
                    // runs this block.
                    stationNumber = viewModel.stationNumber;
                } else {
                    descriptionField = null;
                }
                this.updateRegistration(1, descriptionField);
                if (descriptionField != null) {
                    descriptionText = descriptionField.get();
                }
            }
            if ((dirtyFlags & 24580L) != 0L) {
                ObservableBoolean hasCancelFlag = (viewModel != null) ? viewModel.hasCancelFlag : null;
                this.updateRegistration(2, hasCancelFlag);
                if (hasCancelFlag != null) {
                    hasCancel = hasCancelFlag.get();
                }
            }
            if ((dirtyFlags & 24584L) != 0L) {
                ObservableBoolean oneTimePaymentFlag = (viewModel != null) ? viewModel.oneTimePaymentFlag : null;
                this.updateRegistration(3, oneTimePaymentFlag);
                if (oneTimePaymentFlag != null) {
                    oneTimePayment = oneTimePaymentFlag.get();
                }
            }
            if ((dirtyFlags & 24592L) != 0L) {
                ObservableField<String> cancelButtonText = (viewModel != null) ? viewModel.cancelButtonText : null;
                this.updateRegistration(4, cancelButtonText);
                if (cancelButtonText != null) {
                    cancelText = cancelButtonText.get();
                }
            }
            if ((dirtyFlags & 24608L) != 0L) {
                ObservableField<String> reservationInfoText = (viewModel != null) ? viewModel.reservationInfoText : null;
                this.updateRegistration(5, reservationInfoText);
                String reservationValue = (reservationInfoText != null) ? reservationInfoText.get() : null;
                // Once this block runs, the footer text is always formatted, with the reservation
                // value and the bold fragment as format arguments; the same fragment is passed
                // again below so setSpannableText can style it.
                reservationInfo = footerView.getResources().getString(dk.ixvovo.app.R.string.credit_card_reservation_info, reservationValue, footerView.getResources().getString(dk.ixvovo.app.R.string.credit_card_reservation_info_bold_text));
            }
            if ((dirtyFlags & 24640L) != 0L) {
                ObservableBoolean hasConfirmFlag = (viewModel != null) ? viewModel.hasConfirmFlag : null;
                this.updateRegistration(6, hasConfirmFlag);
                if (hasConfirmFlag != null) {
                    hasConfirm = hasConfirmFlag.get();
                }
            }
            if ((dirtyFlags & 24704L) != 0L) {
                paymentSelection = (viewModel != null) ? viewModel.paymentSelectionViewModel : null;
                // A missing picker observable leaves pickerOpen false, so pickerClosed is true:
                // the subtitle shows while the overlay and list stay hidden.
                ObservableBoolean isPickerOpen = (paymentSelection != null) ? paymentSelection.isSelectorOpen() : null;
                this.updateRegistration(7, isPickerOpen);
                if (isPickerOpen != null) {
                    pickerOpen = isPickerOpen.get();
                }
                pickerClosed = !pickerOpen;
            }
            if ((dirtyFlags & 24832L) != 0L) {
                ObservableField<String> titleField = (viewModel != null) ? viewModel.titleText : null;
                this.updateRegistration(8, titleField);
                if (titleField != null) {
                    titleText = titleField.get();
                }
            }
            if ((dirtyFlags & 25088L) != 0L) {
                ObservableBoolean showRetryFlag = (viewModel != null) ? viewModel.showRetryFlag : null;
                this.updateRegistration(9, showRetryFlag);
                if (showRetryFlag != null) {
                    showRetry = showRetryFlag.get();
                }
            }
            if ((dirtyFlags & 26624L) != 0L) {
                ObservableInt layoutIdField = (viewModel != null) ? viewModel.layoutId : null;
                this.updateRegistration(11, layoutIdField);
                if (layoutIdField != null) {
                    layoutId = layoutIdField.get();
                }
            }
            if ((dirtyFlags & 28672L) != 0L) {
                ObservableBoolean dismissableFlag = (viewModel != null) ? viewModel.dismissableFlag : null;
                this.updateRegistration(12, dismissableFlag);
                if (dismissableFlag != null) {
                    dismissable = dismissableFlag.get();
                }
            }
        }

        if ((dirtyFlags & 24704L) != 0L) {
            // The overlay and the module's option list follow the picker; the description does
            // the opposite.
            ViewUtilsKt.setVisibleOrInvisible(this.backgroundView, pickerOpen);
            // The list is removed from layout, while the overlay and subtitle only become
            // invisible and keep their space.
            ViewUtilsKt.setVisibleOrGone(this.recyclerBinding.mRecyclerView, pickerOpen);
            ViewUtilsKt.setVisibleOrInvisible(this.subtitleView, pickerClosed);
        }
        // Bit 14 is only set by a full invalidation.
        if ((dirtyFlags & 16384L) != 0L) {
            // The callbacks are final, so attaching them once per full invalidation is enough.
            this.primaryButton.setOnClickListener(this.confirmClickCallback);
            this.secondaryButton.setOnClickListener(this.cancelClickCallback);
            this.footerView.setOnClickListener(this.reservationInfoClickCallback);
            this.titleView.setOnClickListener(this.titleClickCallback);
        }
        if ((dirtyFlags & 24577L) != 0L) {
            TextViewBindingAdapter.setText(this.primaryButton, confirmText);
        }
        if ((dirtyFlags & 24640L) != 0L) {
            ViewUtilsKt.setVisibleOrInvisible(this.primaryButton, hasConfirm);
        }
        if ((dirtyFlags & 25088L) != 0L) {
            // The style is set separately from the text and visibility, which come from bits 0 and
            // 6.
            ScanViewBindings.setButtonStyle(this.primaryButton, showRetry);
        }
        if ((dirtyFlags & 24592L) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryButton, cancelText);
        }
        if ((dirtyFlags & 24580L) != 0L) {
            ViewUtilsKt.setVisibleOrInvisible(this.secondaryButton, hasCancel);
        }
        if ((dirtyFlags & 28672L) != 0L) {
            ViewUtilsKt.setVisibleOrInvisible(this.rootLayout, dismissable);
        }
        if ((dirtyFlags & 26624L) != 0L) {
            MotionLayout layout = this.motionLayout;
            // Only the three known state ids reach transitionToState. Any other value, including
            // the default 0 when the view model or its layoutId is null, only logs a warning and
            // leaves the motion layout where it is.
            if (layoutId != dk.ixvovo.app.R.id.open && layoutId != dk.ixvovo.app.R.id.selected
                    && layoutId != dk.ixvovo.app.R.id.start) {
                AppLogger.instance.warn("Ignoring unknown transition to state");
            } else {
                layout.transitionToState(layoutId);
            }
        }
        if ((dirtyFlags & 24576L) != 0L) {
            // Mask 24576 is just bits 13 and 14. Whenever either is set, the read mask 24704 also
            // matched, so paymentSelection already holds the current value, possibly null.
            this.recyclerBinding.setViewModel(paymentSelection);
        }
        if ((dirtyFlags & 24584L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.footerView, oneTimePayment);
        }
        if ((dirtyFlags & 24608L) != 0L) {
            TextView view = this.footerView;
            BindingAdapters.setSpannableText(view, reservationInfo, view.getResources().getString(dk.ixvovo.app.R.string.credit_card_reservation_info_bold_text), null);
        }
        if ((dirtyFlags & 24832L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 24578L) != 0L) {
            ScanViewBindings.setStationText(this.subtitleView, descriptionText, stationNumber);
        }
        this.recyclerBinding.j();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work exists if this binding has dirty bits or the included module reports its
        // own.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.recyclerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping earlier bits; this is enough because bit 14 is in
            // every mask and so covers them all.
            this.mDirtyFlags = 16384L;
        }
        this.recyclerBinding.invalidateAll();
        requestRebind();
    }

}
