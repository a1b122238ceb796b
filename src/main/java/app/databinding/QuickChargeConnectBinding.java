/*
 * Binds one quick-charge station screen to four view models: a charge-point input model, an OCR
 * scan model, a payment selection model and the station session model. Each observable those
 * models expose has its own bit in mDirtyFlags, and each of the four variables has one more. D,
 * the setters and x set bits, and i later reads them to update only the views whose inputs
 * changed. Four included bindings (OCR layout, payment methods module, numeric keypad and the
 * connect layout) are updated, marked dirty and checked for pending work together with this
 * binding. Six ClickCallback instances route taps back into handleClick, which forwards them to
 * the session model's navigator or listener.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.l_2;
import androidx.databinding.m_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

import app.binding.BindingAdapters;
import callback.ClickCallback;
import app.consumption.ViewAnimations;
import app.core2.ViewUtilsKt;
import app.station.ChargePointInputViewModel;
import app.station.OcrScanViewModel;
import app.station.QuickChargeStationViewModel;
import app.station.ChargingStep2;
import app.station.ScanViewBindings;
import app.station.StationViewModel;
import dk.ixvovo.app.R;
import paymentoptions.PaymentSelectionViewModel;

/**
 * Final subclass of StationDetailBinding. It receives click events for its own ClickCallback
 * instances through ClickCallback.ClickHandler.
 */
public final class QuickChargeConnectBinding extends StationDetailBinding implements ClickCallback.ClickHandler {

    /**
     * The 27 here must equal the slot count passed to ViewDataBinding.C in the public constructor,
     * because both describe the same bindings array.
     */
    public static final ViewDataBinding.g_2 INCLUDES = new ViewDataBinding.g_2(27);
    /**
     * Views that have an id but take part in no expression. They fill slots 20 to 26 of the
     * bindings array and are never passed to the superclass.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    // One bit per observed field or variable that still has to be bound
    public long mDirtyFlags = -1L;
    /**
     * Each callback carries a source id that handleClick switches on: buttonClickCallback 1,
     * cardClickCallback 2, detailsCallback 3, submitCallback 4, retryCallback 5, closeCallback 6.
     * The field names do not follow the numeric order, so match them by id, not by position.
     */
    public final ClickCallback buttonClickCallback;
    public final ClickCallback cardClickCallback;
    public final ClickCallback retryCallback;
    public final ClickCallback detailsCallback;
    public final ClickCallback closeCallback;
    public final ClickCallback submitCallback;

    static {
        // Pairs slot indexes with layouts. The root slot 0 holds ocr_layout at 16,
        // payment_methods_module at 17 and quick_charge_connect_layout at 19.
        INCLUDES.a(0, new int[]{16, 17, 19}, new int[]{R.layout.ocr_layout, R.layout.payment_methods_module, R.layout.quick_charge_connect_layout}, new String[]{"ocr_layout", "payment_methods_module", "quick_charge_connect_layout"});
        // Slot 15, the keypad container, holds numeric_keypad at slot 18. It is listed apart from
        // the root includes because it sits inside that container.
        INCLUDES.a(15, new int[]{18}, new int[]{R.layout.numeric_keypad}, new String[]{"numeric_keypad"});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.illustration, 20);
        VIEWS_WITH_IDS.put(R.id.input_text, 21);
        VIEWS_WITH_IDS.put(R.id.payment_loading, 22);
        VIEWS_WITH_IDS.put(R.id.keypad_background, 23);
        VIEWS_WITH_IDS.put(R.id.payment_module_background, 24);
        VIEWS_WITH_IDS.put(R.id.payment_module_guideline, 25);
        VIEWS_WITH_IDS.put(R.id.snackbar_icon, 26);
    }

    /**
     * Fills a 27-slot array from the root view and hands it to the private constructor, which
     * casts each slot to the type the superclass expects.
     */
    public QuickChargeConnectBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.C(bindingComponent, view, 27, INCLUDES, VIEWS_WITH_IDS));
    }

    private QuickChargeConnectBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast fixes the view type expected at that slot. If the inflated layout puts a
        // different type there, the cast throws ClassCastException during construction. Slots 20
        // to 26 are skipped.
        super(bindingComponent, view, (ProgressBar) bindings[12], (ImageView) bindings[3], (AnimatedButtonBinding) bindings[19], (TextView) bindings[8], (View) bindings[9], (ConstraintLayout) bindings[13], (ImageView) bindings[5], (ImageView) bindings[6], (FrameLayout) bindings[7], (DetailTableBinding) bindings[18], (FrameLayout) bindings[15], (ButtonFooterBinding) bindings[16], (RecyclerBinding3) bindings[17], (TextView) bindings[10], (TextView) bindings[11], (ConstraintLayout) bindings[0], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[14]);
        loadingProgress.setTag(null);
        closeButton.setTag(null);
        // Each include is checked for null before its k is set to this binding, so an absent
        // include does not throw here.
        ViewDataBinding connectLayoutBinding = quickChargeConnectLayout;
        if (connectLayoutBinding != null) {
            connectLayoutBinding.k = this;
        }
        chargePointInput.setTag(null);
        processingOverlay.setTag(null);
        paymentModuleLayout.setTag(null);
        startButton.setTag(null);
        continueButton.setTag(null);
        paymentProcessingOverlay.setTag(null);
        ViewDataBinding keypadBinding = numericKeypad;
        if (keypadBinding != null) {
            keypadBinding.k = this;
        }
        keypadContainer.setTag(null);
        ViewDataBinding ocrBinding = ocrLayout;
        if (ocrBinding != null) {
            ocrBinding.k = this;
        }
        ViewDataBinding paymentMethodsBinding = paymentMethodsModule;
        if (paymentMethodsBinding != null) {
            paymentMethodsBinding.k = this;
        }
        reservationInfoTitle.setTag(null);
        reservationInfoText.setTag(null);
        rootLayout.setTag(null);
        scanButton.setTag(null);
        descriptionLabel.setTag(null);
        headerLabel.setTag(null);
        messageLabel.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so code holding only the
        // view can look the binding up.
        view.setTag(R.id.dataBinding, this);
        // Ids 1 to 6 are the values handleClick switches on. A new callback needs a new id and a
        // matching case there, or its taps fall through to default and do nothing.
        this.buttonClickCallback = new ClickCallback(this, 1);
        this.cardClickCallback = new ClickCallback(this, 2);
        this.retryCallback = new ClickCallback(this, 5);
        this.detailsCallback = new ClickCallback(this, 3);
        this.closeCallback = new ClickCallback(this, 6);
        this.submitCallback = new ClickCallback(this, 4);
        // Calling x last means the first pass sees the full-rebind bit 0x4000000, not the -1 that
        // mDirtyFlags starts with.
        x();
    }

    /**
     * Marks one observable as changed. For localFieldId n from 0 to 21, a fieldId of 0 ORs bit 1
     * << n into mDirtyFlags; for example, localFieldId 12 (the station step data) sets 0x1000. Any
     * other fieldId, or an id above 21, leaves the flags alone and returns false. The ids match
     * those i passes to X and Z, so changing an observable's id in i means changing the bit here
     * too.
     */
    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    // Each bit is set under the same lock that i uses to read and clear the flags,
                    // so a change that arrives during a pass is not lost.
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            case 9:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            case 10:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            case 11:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800L;
                    }
                    return true;
                }
                return false;
            case 12:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1000L;
                    }
                    return true;
                }
                return false;
            case 13:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2000L;
                    }
                    return true;
                }
                return false;
            case 14:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4000L;
                    }
                    return true;
                }
                return false;
            case 15:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8000L;
                    }
                    return true;
                }
                return false;
            case 16:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10000L;
                    }
                    return true;
                }
                return false;
            case 17:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20000L;
                    }
                    return true;
                }
                return false;
            case 18:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40000L;
                    }
                    return true;
                }
                return false;
            case 19:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80000L;
                    }
                    return true;
                }
                return false;
            case 20:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100000L;
                    }
                    return true;
                }
                return false;
            case 21:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200000L;
                    }
                    return true;
                }
                return false;
            // Local field ids 2, 7, 8 and 17 do have cases above, but i reads no observable with
            // those ids. Ids past 21 land here.
            default:
                return false;
        }
    }

    /**
     * Passes the lifecycle owner to the superclass and then to the four includes, so all of them
     * share this binding's owner.
     */
    @Override
    public final void R(LifecycleOwner lifecycleOwner) {
        super.R(lifecycleOwner);
        ocrLayout.R(lifecycleOwner);
        paymentMethodsModule.R(lifecycleOwner);
        numericKeypad.R(lifecycleOwner);
        quickChargeConnectLayout.R(lifecycleOwner);
    }

    /**
     * Dispatches on the variable id: 10 is parkingInfo, 43 is stationInfo, 55 is vehicle and 86 is
     * sessionInfo. Any other id returns false. A value of the wrong type for its id throws
     * ClassCastException at the cast.
     */
    @Override
    public final boolean T(int variableId, Object variable) {
        if (10 == variableId) {
            setParkingInfo((ChargePointInputViewModel) variable);
        } else if (43 == variableId) {
            setStationInfo((OcrScanViewModel) variable);
        } else if (55 == variableId) {
            setVehicle((PaymentSelectionViewModel) variable);
        } else if (86 != variableId) {
            return false;
        } else {
            setSessionInfo((QuickChargeStationViewModel) variable);
        }
        return true;
    }

    /**
     * Each case reads sessionInfo at tap time and does nothing when it is null or when its
     * navigator or listener is null. Taps that come before setSessionInfo are therefore dropped
     * silently.
     */
    @Override
    public final void handleClick(int sourceId) {
        switch (sourceId) {
            // Id 1, attached to closeButton in the full-rebind block of i, closes through the
            // navigator.
            case 1: {
                QuickChargeStationViewModel quickChargeStationViewModel = sessionInfo;
                if (quickChargeStationViewModel != null) {
                    QuickChargeStationViewModel.QuickChargeStationNavigator navigator = quickChargeStationViewModel.getNavigator();
                    if (navigator != null) {
                        navigator.close();
                    }
                }
                break;
            }
            // Id 2 arrives from scanButton and calls setLoading with null on the listener.
            case 2: {
                StationViewModel stationViewModel = sessionInfo;
                if (stationViewModel != null) {
                    StationViewModel.ViewCallbacks listener = stationViewModel.getListener();
                    if (listener != null) {
                        listener.setLoading(null);
                    }
                }
                break;
            }
            // Id 3 arrives from startButton, which i makes clickable only while the step is
            // CHARGE_POINT_FOUND and the start button is shown.
            case 3: {
                StationViewModel stationViewModel = sessionInfo;
                if (stationViewModel != null) {
                    StationViewModel.ViewCallbacks listener = stationViewModel.getListener();
                    if (listener != null) {
                        listener.onPaymentStarted();
                    }
                }
                break;
            }
            // Id 4 arrives from continueButton. It calls j with false on paymentModuleVisible
            // before it opens the charging screen.
            case 4: {
                QuickChargeStationViewModel quickChargeStationViewModel = sessionInfo;
                if (quickChargeStationViewModel != null) {
                    quickChargeStationViewModel.paymentModuleVisible.j(false);
                    QuickChargeStationViewModel.QuickChargeStationNavigator navigator = quickChargeStationViewModel.getNavigator();
                    if (navigator != null) {
                        navigator.openChargingScreen();
                    }
                }
                break;
            }
            // Id 5 arrives from chargePointInput. j is called with true only while b is false, so
            // tapping again changes nothing.
            case 5: {
                QuickChargeStationViewModel quickChargeStationViewModel = sessionInfo;
                if (quickChargeStationViewModel != null) {
                    l_2 paymentModuleVisible = quickChargeStationViewModel.paymentModuleVisible;
                    if (!paymentModuleVisible.b) {
                        paymentModuleVisible.j(true);
                    }
                }
                break;
            }
            // Id 6 is attached to reservationInfoText in the full-rebind block of i.
            case 6: {
                StationViewModel stationViewModel = sessionInfo;
                if (stationViewModel != null) {
                    StationViewModel.ViewCallbacks listener = stationViewModel.getListener();
                    if (listener != null) {
                        listener.onPaymentCompleted();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Each setter stores its model, sets that variable's bit (0x400000 here), passes the matching
     * variable id to h, and then calls I. A binding pass can then refresh every view that depends
     * on the new model.
     */
    @Override
    public final void setParkingInfo(ChargePointInputViewModel chargePointInputViewModel) {
        this.parkingInfo = chargePointInputViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x400000L;
        }
        h(10);
        I();
    }

    /**
     * Sets bit 0x800000, which every mask in i that reads stationInfo includes.
     */
    @Override
    public final void setStationInfo(OcrScanViewModel ocrScanViewModel) {
        this.stationInfo = ocrScanViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x800000L;
        }
        h(43);
        I();
    }

    /**
     * Sets bit 0x1000000, which gates the payment processing overlay and the payment methods
     * module in i.
     */
    @Override
    public final void setVehicle(PaymentSelectionViewModel paymentSelectionViewModel) {
        this.vehicle = paymentSelectionViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000000L;
        }
        h(55);
        I();
    }

    /**
     * Sets bit 0x2000000, which appears in every mask that reads a sessionInfo observable, and
     * also gates setViewState on the connect layout.
     */
    @Override
    public final void setSessionInfo(QuickChargeStationViewModel quickChargeStationViewModel) {
        this.sessionInfo = quickChargeStationViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2000000L;
        }
        h(86);
        I();
    }

    /**
     * Applies pending changes to the views. Each value is computed only when its mask has a set
     * bit, and it is written to a view only under the same mask, so the placeholder values in the
     * else branches never reach a view. Bit 0x4000000 is in every mask, so a full rebind runs
     * every branch.
     */
    @Override
    public final void i() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock before any field is read. A change
        // reported during the pass then sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChargePointInputViewModel chargePointInputViewModel = this.parkingInfo;
        OcrScanViewModel ocrScanViewModel = this.stationInfo;
        PaymentSelectionViewModel paymentSelectionViewModel = this.vehicle;
        QuickChargeStationViewModel quickChargeStationViewModel = this.sessionInfo;
        SpannableString spannableString;
        // Runs on a full rebind, on a new parkingInfo (0x400000) or on a displayText change (0x1).
        // For example, when only displayText changes, 0x4400001 & 0x1 is non-zero and just this
        // text is reloaded.
        if ((dirtyFlags & 0x4400001L) != 0L) {
            MutableLiveData<SpannableString> displayTextData = chargePointInputViewModel != null ? chargePointInputViewModel.displayText : null;
            X(0, displayTextData);
            spannableString = displayTextData != null ? displayTextData.getValue() : null;
        } else {
            spannableString = null;
        }
        String descriptionText;
        String headerText;
        int imageTint;
        int backgroundTint;
        // Mask 0x480080a joins the stationInfo bits: cameraPermission 0x2, descriptionText 0x8 and
        // headerText 0x800, plus the variable and full-rebind bits. Each field inside then checks
        // its own narrower mask.
        if ((dirtyFlags & 0x480080aL) != 0L) {
            long permissionDirty = dirtyFlags & 0x4800002L;
            if (permissionDirty != 0L) {
                l_2 cameraPermission = ocrScanViewModel != null ? ocrScanViewModel.cameraPermission : null;
                Z(1, cameraPermission);
                // A null stationInfo or null permission field counts as missing, because the
                // ternary yields false and the negation makes it true.
                boolean permissionMissing = !(cameraPermission != null ? cameraPermission.b : false);
                if (permissionDirty != 0L) {
                    long extraFlags;
                    if (permissionMissing) {
                        dirtyFlags |= 0x10000000L;
                        extraFlags = 17179869184L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                        extraFlags = 8589934592L;
                    }
                    dirtyFlags |= extraFlags;
                }
                // When permission is missing, the scan button gets colorPrimary as background and
                // white as image tint. Otherwise it gets colorGreyLight and colorAccent. Both
                // tints are applied together under 0x4800002.
                backgroundTint = ViewDataBinding.m(scanButton, permissionMissing ? R.color.colorPrimary : R.color.colorGreyLight);
                if (permissionMissing) {
                    imageTint = ViewDataBinding.m(scanButton, R.color.white);
                } else {
                    imageTint = ViewDataBinding.m(scanButton, R.color.colorAccent);
                }
            } else {
                backgroundTint = 0;
                imageTint = 0;
            }
            if ((dirtyFlags & 0x4800008L) != 0L) {
                m_2 descriptionField = ocrScanViewModel != null ? ocrScanViewModel.descriptionText : null;
                Z(3, descriptionField);
                descriptionText = descriptionField != null ? (String) descriptionField.b : null;
            } else {
                descriptionText = null;
            }
            if ((dirtyFlags & 0x4800800L) != 0L) {
                m_2 headerField = ocrScanViewModel != null ? ocrScanViewModel.headerText : null;
                Z(11, headerField);
                headerText = headerField != null ? (String) headerField.b : null;
            } else {
                headerText = null;
            }
        } else {
            descriptionText = null;
            backgroundTint = 0;
            imageTint = 0;
            headerText = null;
        }
        boolean processing;
        Boolean processingValue;
        // Mask 0x5200000 joins vehicle (0x1000000) and its isProcessing data (0x200000, local
        // field 21).
        if ((dirtyFlags & 0x5200000L) != 0L) {
            MutableLiveData<Boolean> isProcessing = paymentSelectionViewModel != null ? paymentSelectionViewModel.isProcessing : null;
            X(21, isProcessing);
            processingValue = isProcessing != null ? isProcessing.getValue() : null;
            // Two forms are kept: the boolean processing drives clickability and focus, while the
            // raw Boolean processingValue, which may be null, goes to animateVisibility.
            processing = ViewDataBinding.Q(processingValue);
        } else {
            processing = false;
            processingValue = null;
        }
        // This is initialised here because the translation block has no else branch. On the
        // no-sessionInfo path it is set to 0 again.
        float translationY = 0.0F;
        boolean reservationInfoVisible;
        boolean startButtonVisible;
        boolean closeButtonVisible;
        ChargingStep2 step;
        boolean paymentModuleVisible;
        String message;
        boolean inputClickable;
        Integer statusIcon;
        boolean paymentProcessing;
        int contentHeight;
        boolean chargePointLoading;
        int progressIcon;
        String reservationInfo;
        l_2 paymentModuleField;
        MutableLiveData<ChargingStep2> stepData;
        boolean busy;
        // Mask 0x61df670 is the union of every sessionInfo observable bit with 0x2000000 and
        // 0x4000000. Each observable then gets its own narrower test.
        if ((dirtyFlags & 0x61df670L) != 0L) {
            // Besides reservationInfoVisible (0x10), this mask includes paymentModuleVisible
            // (0x80000), because continueButtonShown needs both. When the value read is true, bit
            // 0x1000000000 is added so that the block at the later check reloads
            // paymentModuleVisible even if its own block did not run.
            long reservationDirty = dirtyFlags & 0x6080010L;
            if (reservationDirty != 0L) {
                l_2 reservationField = quickChargeStationViewModel != null ? quickChargeStationViewModel.reservationInfoVisible : null;
                Z(4, reservationField);
                reservationInfoVisible = reservationField != null ? reservationField.b : false;
                if (reservationDirty != 0L) {
                    dirtyFlags |= reservationInfoVisible ? 68719476736L : 34359738368L;
                }
            } else {
                reservationInfoVisible = false;
            }
            // The start button depends on progressVisible (0x20), the step (0x1000) and
            // paymentModuleVisible (0x80000). When progressVisible is true, bit 0x40000000 asks
            // the later block to read paymentModuleVisible.
            long startDirty = dirtyFlags & 0x6081020L;
            if (startDirty != 0L) {
                l_2 startField = quickChargeStationViewModel != null ? quickChargeStationViewModel.progressVisible : null;
                Z(5, startField);
                startButtonVisible = startField != null ? startField.b : false;
                if (startDirty != 0L) {
                    if (startButtonVisible) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                startButtonVisible = false;
            }
            // busy, read from sessionInfo, later sets the visibility of the payment methods module
            // and both reservation text views at once.
            if ((dirtyFlags & 0x6000040L) != 0L) {
                l_2 busyField = quickChargeStationViewModel != null ? quickChargeStationViewModel.busy : null;
                Z(6, busyField);
                busy = busyField != null ? busyField.b : false;
            } else {
                busy = false;
            }
            // Both icons share one test (0x200 or 0x40000), because showChargingSnackbar needs
            // both. A change to either reloads both. progressIcon becomes an int, while statusIcon
            // stays an Integer that may be null.
            if ((dirtyFlags & 0x6040200L) != 0L) {
                m_2 progressIconField;
                m_2 statusIconField;
                if (quickChargeStationViewModel != null) {
                    progressIconField = quickChargeStationViewModel.progressIconRes;
                    statusIconField = quickChargeStationViewModel.statusIconRes;
                } else {
                    statusIconField = null;
                    progressIconField = null;
                }
                Z(9, progressIconField);
                Z(18, statusIconField);
                Integer progressIconValue = progressIconField != null ? (Integer) progressIconField.b : null;
                statusIcon = statusIconField != null ? (Integer) statusIconField.b : null;
                progressIcon = ViewDataBinding.P(progressIconValue);
            } else {
                statusIcon = null;
                progressIcon = 0;
            }
            // The close button's visibility comes from getCancelVisible, not from a field, and is
            // animated only under 0x6000400.
            if ((dirtyFlags & 0x6000400L) != 0L) {
                l_2 closeField = quickChargeStationViewModel != null ? quickChargeStationViewModel.getCancelVisible() : null;
                Z(10, closeField);
                closeButtonVisible = closeField != null ? closeField.b : false;
            } else {
                closeButtonVisible = false;
            }
            // state4 is read once and turned into two flags: for example, a step of
            // PAYMENT_PROCESSING makes paymentProcessing true and chargePointLoading false.
            // stepData is kept so the start-button check can reuse it.
            if ((dirtyFlags & 0x6001000L) != 0L) {
                stepData = quickChargeStationViewModel != null ? quickChargeStationViewModel.state4 : null;
                X(12, stepData);
                step = stepData != null ? stepData.getValue() : null;
                paymentProcessing = step == ChargingStep2.PAYMENT_PROCESSING;
                chargePointLoading = step == ChargingStep2.CHARGE_POINT_LOADING;
            } else {
                step = null;
                chargePointLoading = false;
                stepData = null;
                paymentProcessing = false;
            }
            // When the field is null, N receives null. The result feeds setTranslationY on
            // paymentModuleLayout.
            if ((dirtyFlags & 0x6002000L) != 0L) {
                m_2 translationField = quickChargeStationViewModel != null ? quickChargeStationViewModel.getPanelTranslationY() : null;
                Z(13, translationField);
                translationY = ViewDataBinding.N(translationField != null ? (Float) translationField.b : null);
            }
            if ((dirtyFlags & 0x6004000L) != 0L) {
                m_2 messageField = quickChargeStationViewModel != null ? quickChargeStationViewModel.getInputErrorText() : null;
                Z(14, messageField);
                message = messageField != null ? (String) messageField.b : null;
            } else {
                message = null;
            }
            // contentHeight becomes an int through P and is applied with setHeight on
            // paymentModuleLayout.
            if ((dirtyFlags & 0x6008000L) != 0L) {
                m_2 heightField = quickChargeStationViewModel != null ? quickChargeStationViewModel.contentHeight : null;
                Z(15, heightField);
                contentHeight = ViewDataBinding.P(heightField != null ? (Integer) heightField.b : null);
            } else {
                contentHeight = 0;
            }
            // inputClickable is the inverse of isProcessing(). A null sessionInfo or field gives
            // true, so input and scan stay tappable.
            if ((dirtyFlags & 0x6010000L) != 0L) {
                l_2 lockedField = quickChargeStationViewModel != null ? quickChargeStationViewModel.isProcessing() : null;
                Z(16, lockedField);
                inputClickable = !(lockedField != null ? lockedField.b : false);
            } else {
                inputClickable = false;
            }
            // paymentModuleField is kept outside this block so the later check can reuse it when
            // only the conditional bits are set.
            if ((dirtyFlags & 0x6080000L) != 0L) {
                paymentModuleField = quickChargeStationViewModel != null ? quickChargeStationViewModel.paymentModuleVisible : null;
                Z(19, paymentModuleField);
                paymentModuleVisible = paymentModuleField != null ? paymentModuleField.b : false;
            } else {
                paymentModuleVisible = false;
                paymentModuleField = null;
            }
            // The title fills the first placeholder of credit_card_reservation_info, and the
            // bold-text resource fills the second. The same bold-text string is passed to
            // setBoldText later, so the text it receives matches what was inserted here.
            if ((dirtyFlags & 0x6100000L) != 0L) {
                m_2 titleField = quickChargeStationViewModel != null ? quickChargeStationViewModel.getTitle() : null;
                Z(20, titleField);
                String title = titleField != null ? (String) titleField.b : null;
                Resources resources = reservationInfoText.getResources();
                Object[] formatArgs = new Object[2];
                formatArgs[0] = title;
                formatArgs[1] = reservationInfoText.getResources().getString(R.string.credit_card_reservation_info_bold_text);
                reservationInfo = resources.getString(R.string.credit_card_reservation_info, formatArgs);
            } else {
                reservationInfo = null;
            }
        } else {
            translationY = 0.0F;
            reservationInfo = null;
            inputClickable = false;
            busy = false;
            chargePointLoading = false;
            contentHeight = 0;
            paymentProcessing = false;
            stepData = null;
            reservationInfoVisible = false;
            startButtonVisible = false;
            closeButtonVisible = false;
            step = null;
            progressIcon = 0;
            statusIcon = null;
            paymentModuleVisible = false;
            paymentModuleField = null;
            message = null;
        }
        boolean startButtonShown;
        // This runs when the reservation or the progress flag was read as true. It reloads
        // paymentModuleVisible directly from sessionInfo. For example, if only progressVisible
        // changed to true while the payment module is hidden, startButtonShown becomes true.
        if ((dirtyFlags & 0x1040000000L) != 0L) {
            if (quickChargeStationViewModel != null) {
                paymentModuleField = quickChargeStationViewModel.paymentModuleVisible;
            }
            Z(19, paymentModuleField);
            if (paymentModuleField != null) {
                paymentModuleVisible = paymentModuleField.b;
            }
            if ((dirtyFlags & 0x40000000L) != 0L) {
                startButtonShown = !paymentModuleVisible;
            } else {
                startButtonShown = false;
            }
        } else {
            startButtonShown = false;
        }
        // The start button can be shown only while progressVisible is true. When the module is
        // visible or progress is off, the result is false. A shown button sets 0x100000000, which
        // triggers the step check.
        long startFlags = dirtyFlags & 0x6081020L;
        if (startFlags != 0L) {
            if (!startButtonVisible) {
                startButtonShown = false;
            }
            if (startFlags != 0L) {
                if (startButtonShown) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        } else {
            startButtonShown = false;
        }
        long reservationFlags = dirtyFlags & 0x6080010L;
        boolean continueButtonShown;
        // The continue button is shown only when reservationInfoVisible and paymentModuleVisible
        // are both true. If reservation is false, the module value is ignored.
        if (reservationFlags != 0L) {
            continueButtonShown = reservationInfoVisible ? paymentModuleVisible : false;
        } else {
            continueButtonShown = false;
        }
        boolean startButtonActive;
        // Rereads state4 when the start button is shown. If stepData is null, the comparison falls
        // back to the step read earlier. The button is active only at CHARGE_POINT_FOUND.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            if (quickChargeStationViewModel != null) {
                stepData = quickChargeStationViewModel.state4;
            }
            X(12, stepData);
            startButtonActive = (stepData != null ? stepData.getValue() : step) == ChargingStep2.CHARGE_POINT_FOUND;
        } else {
            startButtonActive = false;
        }
        // Forces startButtonActive to false when no start input changed or the button is hidden,
        // so a hidden start button never gets an active click.
        long activeFlags = dirtyFlags & 0x6081020L;
        if (activeFlags == 0L || !startButtonShown) {
            startButtonActive = false;
        }
        // Progress visibility and the payment overlay both follow the step. The overlay takes
        // clicks only while payment is processing.
        if ((dirtyFlags & 0x6001000L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(loadingProgress, chargePointLoading);
            paymentProcessingOverlay.setClickable(paymentProcessing);
            ScanViewBindings.animateVisibility(paymentProcessingOverlay, paymentProcessing, null, null, null, null);
        }
        // This applies only on a full rebind (0x4000000). Listeners and insets padding are set
        // once, not on every model change.
        if ((0x4000000L & dirtyFlags) != 0L) {
            closeButton.setOnClickListener(this.buttonClickCallback);
            reservationInfoText.setOnClickListener(this.closeCallback);
            BindingAdapters.applyInsetsPadding(rootLayout, true, true, false, false);
        }
        if ((dirtyFlags & 0x6000400L) != 0L) {
            ScanViewBindings.animateVisibility(closeButton, closeButtonVisible, null, null, null, null);
        }
        if ((0x6000000L & dirtyFlags) != 0L) {
            quickChargeConnectLayout.setViewState(quickChargeStationViewModel);
        }
        // The text is replaced only when spannableString is not null. A null displayText leaves
        // the previous text in the view.
        if ((0x4400001L & dirtyFlags) != 0L) {
            TextView textView = chargePointInput;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
            if (spannableString != null) {
                textView.setText(spannableString, TextView.BufferType.SPANNABLE);
            }
        }
        // Both views take their clicks only while inputClickable is true, and both use the same
        // mask as isProcessing().
        if ((dirtyFlags & 0x6010000L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(chargePointInput, this.retryCallback, inputClickable);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(scanButton, this.cardClickCallback, inputClickable);
        }
        // The processing overlay takes clicks and focus while visible.
        if ((dirtyFlags & 0x5200000L) != 0L) {
            processingOverlay.setClickable(processing);
            processingOverlay.setFocusable(processing);
            ScanViewBindings.animateVisibility(processingOverlay, processingValue, null, null, null, null);
        }
        if ((dirtyFlags & 0x6002000L) != 0L && ViewDataBinding.p >= 11) {
            paymentModuleLayout.setTranslationY(translationY);
        }
        if ((dirtyFlags & 0x6008000L) != 0L) {
            ViewUtilsKt.setHeight(paymentModuleLayout, contentHeight);
        }
        // activeFlags equals the startFlags mask, so the click binding updates whenever visibility
        // may have changed.
        if (activeFlags != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(startButton, this.detailsCallback, startButtonActive);
        }
        // This mask has no state4 bit, because startButtonShown does not depend on the step.
        if ((0x6080020L & dirtyFlags) != 0L) {
            ScanViewBindings.animateVisibility(startButton, startButtonShown, null, null, null, null);
        }
        // The continue button's clickability and visibility share continueButtonShown, so a hidden
        // button never takes clicks.
        if (reservationFlags != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(continueButton, this.submitCallback, continueButtonShown);
            ScanViewBindings.animateVisibility(continueButton, continueButtonShown, null, null, null, null);
        }
        // These three pass the models to included bindings only when that model variable was
        // replaced or on a full rebind.
        if ((0x4400000L & dirtyFlags) != 0L) {
            numericKeypad.setItems(chargePointInputViewModel);
        }
        // The keypad container animates with paymentModuleVisible, so the value reloaded in the
        // later block also reaches it.
        if ((dirtyFlags & 0x6080000L) != 0L) {
            ScanViewBindings.animateKeypad(keypadContainer, paymentModuleVisible);
        }
        if ((0x4800000L & dirtyFlags) != 0L) {
            ocrLayout.setViewModel(ocrScanViewModel);
        }
        // busy shows or hides three views together, and false hides all three.
        if ((dirtyFlags & 0x6000040L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(paymentMethodsModule.e, busy);
            ViewUtilsKt.setVisibleOrGone(reservationInfoTitle, busy);
            ViewUtilsKt.setVisibleOrGone(reservationInfoText, busy);
        }
        if ((0x5000000L & dirtyFlags) != 0L) {
            paymentMethodsModule.setViewModel(paymentSelectionViewModel);
        }
        if ((dirtyFlags & 0x6100000L) != 0L) {
            TextView infoText = reservationInfoText;
            BindingAdapters.setBoldText(infoText, reservationInfo, infoText.getResources().getString(R.string.credit_card_reservation_info_bold_text), null);
        }
        // When either icon changes, the snackbar is called with both, and statusIcon may be null.
        if ((dirtyFlags & 0x6040200L) != 0L) {
            ScanViewBindings.showChargingSnackbar(rootLayout, progressIcon, statusIcon);
        }
        if ((dirtyFlags & 0x4800002L) != 0L) {
            ViewAnimations.animateImageTint(scanButton, imageTint);
            ViewAnimations.animateBackgroundTint(scanButton, backgroundTint);
        }
        if ((dirtyFlags & 0x4800008L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionLabel, descriptionText);
        }
        if ((0x4800800L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(headerLabel, headerText);
        }
        if ((dirtyFlags & 0x6004000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(messageLabel, message);
        }
        // j is called on each include on every pass, whichever bits were dirty, after this
        // binding's own views are updated.
        ocrLayout.j();
        paymentMethodsModule.j();
        numericKeypad.j();
        quickChargeConnectLayout.j();
    }

    /**
     * Reports pending work. It returns true when this binding has any dirty bit or any include
     * reports true. The lock is held only while this binding's own flags are read.
     */
    @Override
    public final boolean q() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (ocrLayout.q()) {
            return true;
        }
        if (paymentMethodsModule.q()) {
            return true;
        }
        if (numericKeypad.q()) {
            return true;
        }
        if (quickChargeConnectLayout.q()) {
            return true;
        }
        return false;
    }

    /**
     * Requests a full rebind. It replaces, rather than ORs, the flags with 0x4000000 (67108864), a
     * bit that every mask in i includes. It then marks the four includes the same way and calls I.
     */
    @Override
    public final void x() {
        synchronized (this) {
            this.mDirtyFlags = 67108864L;
        }
        ocrLayout.x();
        paymentMethodsModule.x();
        numericKeypad.x();
        quickChargeConnectLayout.x();
        I();
    }
}
