/*
 * Binds the views of a roaming charging screen to two observable models, a RoamingStationViewModel
 * and a PaymentSelectionViewModel, and sends view clicks and the switch back into the station
 * model. Setting either model, or a change reported with field id 0 for an observable registered
 * under a local id, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the lock and rewrites only the views whose mask overlaps them. Bit n
 * for n from 0 to 27 belongs to local id n, bit 28 to the payment model, bit 29 to the station
 * model and bit 30 to a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.binding.BindingAdapters;
import callback.ClickCallback;
import callback.OnCheckCallback;
import app.core2.ViewUtilsKt;
import app.di.MainScope;
import kotlin.text.StringsKt;
import util.LocaleUtils;
import paymentoptions.PaymentSelectionViewModel;
import app.roaming.station.ChargeStopButtonCoroutine;
import app.roaming.station.RoamingStationViewModel;
import app.station.ScanViewBindings;

import dk.ixvovo.app.R;
import dk.ixvovo.bright.garage.model.DisplayPaymentOption;
import dk.ixvovo.bright.roaming.model.RoamingConnector;
import dk.ixvovo.bright.roaming.model.RoamingStep;
import dk.ixvovo.bright.station.SpinnerButton;

/**
 * Implements ClickCallback.ClickHandler and OnCheckCallback.Listener so the callback objects built
 * in the constructor, each holding this instance and an id, can call back into it; clicks land in
 * dispatchAction and are told apart only by that id.
 */
public final class RoamingChargeBinding extends MainScreenBinding2 implements ClickCallback.ClickHandler, OnCheckCallback.Listener {
    /**
     * Sized 62, the same slot count the public constructor passes to mapBindings; every slot index
     * used in the static block and in the private constructor has to stay below this number.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(62);
    /**
     * Maps the ids of views that carry no binding expression to their slots, 32 to 61, so
     * mapBindings can place them in the bindings array next to the tagged views in slots 0 to 31.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Reverse half of the switch's two-way binding: when toggleSwitch changes, its checked state
     * is written into the station model's isEnabled, while the forward half in executeBindings
     * copies isEnabled onto the switch.
     */
    public InverseBindingListener mOldTogglePatternAndroidIntentAction = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean checked = toggleSwitch.isChecked();
            RoamingStationViewModel vm = viewModel;
            // With no station model, or a model whose isEnabled field is null, the new switch
            // state is dropped; this listener only writes into an existing observable and never
            // creates one.
            if ((vm == null ? 0 : 1) != 0) {
                ObservableBoolean obj = vm.isEnabled;
                if ((obj == null ? 0 : 1) != 0) {
                    obj.set(checked);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the single
     * full-invalidate bit 0x40000000. Every shown read and write of this field happens inside
     * synchronized (this).
     */
    public long mDirtyFlags = -1L;
    /**
     * Binding of the included error layout from slot 31; it is handed the station model through
     * setDialogState whenever bit 29 or bit 30 is dirty.
     */
    public final RoamingChargeErrorBinding roamingStationErrorLayout;
    // The views of the base class under the names this binding uses for them.
    public final Button backButton;
    public final View pickerLayout;
    public final Button selectChargerButton;
    public final TextView chargerDescriptionText;
    public final TextView chargerTitleText;
    public final TextView noDataText;
    public final ConstraintLayout chargingLayout;
    public final TextView stoppingLabel;
    public final TextView estimatedPriceText;
    public final TextView priceText;
    /**
     * Included payment methods binding from slot 28; it gets the payment model from
     * executeBindings whenever bit 28 or bit 30 is dirty.
     */
    public final RecyclerBinding3 paymentMethodsModule;
    public final ImageView connectorIcon;
    public final ImageView connectorIconBackground;
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout filterLayout;
    /**
     * The six click callbacks carry the ids that dispatchAction switches on: mCallback1 id 1 on
     * labelText, mCallback3 id 2 on backButton, mCallback4 id 3 on selectChargerButton, mCallback5
     * id 4 on spinnerButton, mCallback6 id 5 on overlayFrame and mCallback8 id 7 on iconView.
     */
    public final ClickCallback mCallback1;
    /**
     * Check callback with id 6, attached to toggleSwitch together with the inverse listener, so a
     * switch change reaches both this callback and isEnabled.
     */
    public final OnCheckCallback mCallback7;
    public final ClickCallback mCallback8;
    public final ClickCallback mCallback5;
    public final ClickCallback mCallback6;
    public final ClickCallback mCallback3;
    public final ClickCallback mCallback4;

    static {
        // The four calls on sIncludes list, for parent slots 0, 1, 12 and 23, the slot, layout
        // resource and name of the layout included there; slots 29 and 30 both take the same info
        // layout, which is why headerBar and footerBar are bound separately.
        sIncludes.a(0, new int[] {31}, new int[] {R.layout.roaming_station_error_layout}, new String[] {"roaming_station_error_layout"});
        sIncludes.a(1, new int[] {28}, new int[] {R.layout.payment_methods_module}, new String[] {"payment_methods_module"});
        sIncludes.a(12, new int[] {29}, new int[] {R.layout.map_info_roaming_info}, new String[] {"map_info_roaming_info"});
        sIncludes.a(23, new int[] {30}, new int[] {R.layout.map_info_roaming_info}, new String[] {"map_info_roaming_info"});
        // Every id put here gets a slot from 32 up to 61, one above the last include slot 31, so
        // no two views share an index in the 62-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.roaming_charger_background, 32);
        sViewsWithIds.put(R.id.roaming_charger, 33);
        sViewsWithIds.put(R.id.lottie_view, 34);
        sViewsWithIds.put(R.id.content_background, 35);
        sViewsWithIds.put(R.id.select_charger_title, 36);
        sViewsWithIds.put(R.id.select_charger_description, 37);
        sViewsWithIds.put(R.id.charger_selected_description_helper, 38);
        sViewsWithIds.put(R.id.payment_method_title, 39);
        sViewsWithIds.put(R.id.payment_module_container_helper, 40);
        sViewsWithIds.put(R.id.payment_module_progress_bar, 41);
        sViewsWithIds.put(R.id.connect_title, 42);
        sViewsWithIds.put(R.id.connect_description, 43);
        sViewsWithIds.put(R.id.button_background_helper, 44);
        sViewsWithIds.put(R.id.payment_button_progress_bar_layout, 45);
        sViewsWithIds.put(R.id.charging_loading, 46);
        sViewsWithIds.put(R.id.charging_time_label, 47);
        sViewsWithIds.put(R.id.button_car_not_charging, 48);
        sViewsWithIds.put(R.id.not_charging_button_text, 49);
        sViewsWithIds.put(R.id.progress_bar_stopping, 50);
        sViewsWithIds.put(R.id.progress_text_stopping, 51);
        sViewsWithIds.put(R.id.charging_done_checkmark, 52);
        sViewsWithIds.put(R.id.coordinator_layout, 53);
        sViewsWithIds.put(R.id.bottom_sheet, 54);
        sViewsWithIds.put(R.id.scroll_view, 55);
        sViewsWithIds.put(R.id.unavailable_plugs_text, 56);
        sViewsWithIds.put(R.id.roaming_connector_recycler_view, 57);
        sViewsWithIds.put(R.id.roaming_operator_top_barrier, 58);
        sViewsWithIds.put(R.id.top_gradient, 59);
        sViewsWithIds.put(R.id.dragger, 60);
        sViewsWithIds.put(R.id.bottom_gradient, 61);
    }

    /**
     * Lets mapBindings walk the inflated root and fill a 62-slot array from the view tags, the
     * include table and the id map, then hands that array to the private constructor.
     */
    public RoamingChargeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the type the base class expects and passes them in its constructor order;
     * a slot holding a different view type fails here with a ClassCastException when the screen is
     * inflated.
     */
    private RoamingChargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ConstraintLayout) bindings[54],
                (Button) bindings[9],
                (View) bindings[8],
                (Button) bindings[10],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[20],
                (ConstraintLayout) bindings[14],
                (TextView) bindings[19],
                (TextView) bindings[13],
                (TextView) bindings[16],
                (TitleBinding) bindings[29],
                (FrameLayout) bindings[12],
                (TextView) bindings[17],
                (TextView) bindings[18],
                (TextView) bindings[15],
                (ImageView) bindings[27],
                (View) bindings[35],
                (LottieAnimationView) bindings[34],
                (MotionLayout) bindings[1],
                (FrameLayout) bindings[22],
                (ProgressBar) bindings[11],
                (RecyclerBinding3) bindings[28],
                (TextView) bindings[7],
                (ImageView) bindings[32],
                (ImageView) bindings[3],
                (ImageView) bindings[2],
                (RecyclerView) bindings[57],
                (TitleBinding) bindings[30],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[0],
                (NestedScrollView) bindings[55],
                (ConstraintLayout) bindings[23],
                (SpinnerButton) bindings[21],
                (TextView) bindings[26],
                (SwitchCompat) bindings[25],
                (ConstraintLayout) bindings[24]);
        // These assignments have to follow super, since the base-class fields they copy are only
        // filled by that call; before it, the names on the right are still unset.
        backButton = primaryButton;
        pickerLayout = shadowView;
        selectChargerButton = secondaryButton;
        chargerDescriptionText = subtitleText;
        chargerTitleText = headlineText;
        noDataText = badgeText;
        chargingLayout = cardLayout;
        stoppingLabel = hintText;
        estimatedPriceText = nameText;
        priceText = titleText;
        paymentMethodsModule = chartView;
        connectorIcon = infoIcon;
        connectorIconBackground = closeIcon;
        mainLayout = detailsContainer;
        filterLayout = rootLayout;
        // Clears the tags that mapBindings used to find each bound view, so they do not stay on
        // the live views once the slots are filled.
        backButton.setTag(null);
        pickerLayout.setTag(null);
        selectChargerButton.setTag(null);
        chargerDescriptionText.setTag(null);
        chargerTitleText.setTag(null);
        noDataText.setTag(null);
        chargingLayout.setTag(null);
        stoppingLabel.setTag(null);
        estimatedPriceText.setTag(null);
        priceText.setTag(null);
        // Included bindings are not cleared like plain views but attached with
        // setContainedBinding, which registers them as children of this binding.
        setContainedBinding(headerBar);
        contentFrame.setTag(null);
        amountText.setTag(null);
        dateText.setTag(null);
        statusText.setTag(null);
        iconView.setTag(null);
        // Slot 31 holds the error layout binding that mapBindings built from the include table; it
        // is the only include not passed to the base class, so it is kept in this class's own
        // field.
        roamingStationErrorLayout = (RoamingChargeErrorBinding) bindings[31];
        setContainedBinding(roamingStationErrorLayout);
        motionContainer.setTag(null);
        overlayFrame.setTag(null);
        progressBar.setTag(null);
        setContainedBinding(paymentMethodsModule);
        labelText.setTag(null);
        connectorIcon.setTag(null);
        connectorIconBackground.setTag(null);
        setContainedBinding(footerBar);
        valueText.setTag(null);
        mainLayout.setTag(null);
        bottomContainer.setTag(null);
        spinnerButton.setTag(null);
        captionText.setTag(null);
        toggleSwitch.setTag(null);
        filterLayout.setTag(null);
        // Storing this instance under R.id.dataBinding on the root lets code that looks up a
        // binding from the root view get this object back instead of binding the view again.
        root.setTag(R.id.dataBinding, this);
        // Callbacks are created only after every view field is set, and invalidateAll comes last,
        // so the first binding pass runs against a complete object.
        mCallback1 = new ClickCallback(this, 1);
        mCallback7 = new OnCheckCallback(this, 6);
        mCallback8 = new ClickCallback(this, 7);
        mCallback5 = new ClickCallback(this, 4);
        mCallback6 = new ClickCallback(this, 5);
        mCallback3 = new ClickCallback(this, 2);
        mCallback4 = new ClickCallback(this, 3);
        // Sets only the full-invalidate bit and requests a rebind, so the first executeBindings
        // attaches all listeners and fills every view.
        invalidateAll();
    }

    /**
     * Marks one observable dirty: for local ids 0 to 27 with field id 0 it ORs bit 1 <<
     * localFieldId into mDirtyFlags and returns true; any other field id returns false, and a
     * local id outside 0 to 27 returns false without touching the flags. Example: a change on
     * isBusy, registered as local id 16, sets 0x10000. The local ids are the first argument of the
     * updateRegistration calls in executeBindings.
     */
    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        boolean handled = true;
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    // The lock keeps this OR from racing executeBindings, which reads and zeroes
                    // mDirtyFlags under the same monitor; an unlocked OR could be lost between
                    // that read and the reset.
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 8L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 9:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 10:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 11:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 12:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 13:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 14:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 15:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 16:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 17:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 18:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 19:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 20:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 21:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 22:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 23:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 24:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 25:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 26:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 27:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            // No case exists above 27, because bits 28, 29 and 30 are reserved for the two models
            // and the full invalidate and are set only by the setters and invalidateAll.
            default:
                return false;
        }
    }

    /**
     * Accepts only variable id 54, the payment model, and 86, the station model, and reports false
     * for every other id. An object of the wrong type for either id fails with a
     * ClassCastException at the cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (54 == variableId) {
            setUiState((PaymentSelectionViewModel) variable);
        } else {
            if (86 != variableId) {
                return false;
            }
            setViewModel((RoamingStationViewModel) variable);
        }
        return true;
    }

    /**
     * Forwards the switch state to the station model's connector filter. With no station model set
     * the filter call is skipped, though the inverse listener still runs for the same change.
     */
    @Override
    public final void setCheckedState(boolean checked) {
        RoamingStationViewModel vm = viewModel;
        if ((vm == null ? 0 : 1) != 0) {
            vm.filterAvailableConnectors(checked);
        }
    }

    /**
     * Routes a click by callback id: 1 from labelText shows info unless a stop is running, 2 from
     * backButton calls onRetry, 3 from selectChargerButton shows connector details, 4 from
     * spinnerButton stops charging, 5 from overlayFrame hides the payment sheet, and 7 from
     * iconView shows the connector sheet. Id 6 and any other id do nothing. Every branch needs a
     * station model, and callbacks is null-checked before each use.
     */
    @Override
    public final void dispatchAction(int cause) {
        // Used by the guarded branches as their pass flag, not as a switch state; starting false
        // makes a failed step check return early.
        boolean checked = false;
        if (cause != 1) {
            if (cause != 2) {
                if (cause != 3) {
                    if (cause != 4) {
                        if (cause != 5) {
                            // Id 7 has no step guard, so the connector sheet can be opened in any
                            // roaming step.
                            if (cause == 7) {
                                RoamingStationViewModel vm = viewModel;
                                if ((vm == null ? 0 : 1) != 0) {
                                    RoamingStationViewModel.RoamingStationCallbacks obj = vm.callbacks;
                                    if ((obj == null ? 0 : 1) != 0) {
                                        obj.showConnectorSheet();
                                    }
                                }
                            }
                        } else {
                            RoamingStationViewModel vm2 = viewModel;
                            if ((vm2 == null ? 0 : 1) != 0) {
                                // The payment sheet is hidden only while the step is CHARGING and
                                // the model is not busy; for example CHARGING with isBusy true
                                // falls through and leaves the sheet as it is.
                                if (vm2.roamingStep.get() == RoamingStep.CHARGING) {
                                    checked = true;
                                }
                                if (!checked) {
                                    return;
                                }
                                if (!vm2.isBusy.get()) {
                                    RoamingStationViewModel.RoamingStationCallbacks obj2 = vm2.callbacks;
                                    if ((obj2 == null ? 0 : 1) != 0) {
                                        obj2.hidePaymentSheet();
                                    }
                                }
                            }
                        }
                    } else {
                        RoamingStationViewModel vm3 = viewModel;
                        if ((vm3 == null ? 0 : 1) != 0) {
                            // The stop button acts only in the CHARGING step. It hides progress
                            // through callbacks first, then asks the model to stop, and the model
                            // call runs even when callbacks is null.
                            if (vm3.roamingStep.get() == RoamingStep.CHARGING) {
                                checked = true;
                            }
                            if (!checked) {
                                return;
                            }
                            RoamingStationViewModel.RoamingStationCallbacks obj3 = vm3.callbacks;
                            if ((obj3 == null ? 0 : 1) != 0) {
                                obj3.hideProgress();
                            }
                            vm3.onChargeStopButtonClicked();
                        }
                    }
                } else {
                    // Id 3 has no step or busy guard; only a missing model or callbacks object
                    // stops it.
                    RoamingStationViewModel vm4 = viewModel;
                    if ((vm4 == null ? 0 : 1) != 0) {
                        RoamingStationViewModel.RoamingStationCallbacks obj4 = vm4.callbacks;
                        if ((obj4 == null ? 0 : 1) != 0) {
                            obj4.showConnectorDetails();
                        }
                    }
                }
            } else {
                // Id 2 reaches onRetry in any step, so the back button acts as a retry trigger
                // here.
                RoamingStationViewModel vm5 = viewModel;
                if ((vm5 == null ? 0 : 1) != 0) {
                    RoamingStationViewModel.RoamingStationCallbacks obj5 = vm5.callbacks;
                    if ((obj5 == null ? 0 : 1) != 0) {
                        obj5.onRetry();
                    }
                }
            }
        } else {
            RoamingStationViewModel vm6 = viewModel;
            if ((vm6 == null ? 0 : 1) != 0) {
                // Info is shown only while isStopping is false; during a stop a click on labelText
                // is ignored.
                if (!vm6.isStopping.get()) {
                    checked = true;
                }
                if (!checked) {
                    return;
                }
                RoamingStationViewModel.RoamingStationCallbacks obj6 = vm6.callbacks;
                if ((obj6 == null ? 0 : 1) != 0) {
                    obj6.showInfo();
                }
            }
        }
    }

    /**
     * Stores the payment model, sets bit 28 (0x10000000), notifies observers of property 54 and
     * requests a rebind. The field is assigned before the bit is set, so the pass that sees the
     * bit also sees the new model.
     */
    @Override
    public final void setUiState(PaymentSelectionViewModel uiState) {
        this.uiState = uiState;
        synchronized (this) {
            mDirtyFlags |= 268435456;
        }
        notifyPropertyChanged(54);
        requestRebind();
    }

    /**
     * Stores the station model, sets bit 29 (0x20000000), notifies observers of property 86 and
     * requests a rebind. Every station-model mask in executeBindings starts with 0x6, which is
     * bits 29 and 30, so a new model re-reads all of its fields.
     */
    @Override
    public final void setViewModel(RoamingStationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 536870912;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    /**
     * Runs in three stages: read payment-model observables, read station-model observables, then
     * write views. Each read re-registers its observable with updateRegistration under its local
     * id, so a replaced model or field is watched in place of the old one. Each view write runs
     * only when its mask overlaps the bits taken for this pass.
     */
    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        // Takes the dirty bits and zeroes the field in one locked step; a change arriving during
        // the pass sets a new bit that waits for the next pass instead of being wiped.
        synchronized (this) {
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PaymentSelectionViewModel localUiState = uiState;
        RoamingStationViewModel localViewModel = viewModel;
        boolean pickerOpen;
        boolean localIsSubscription;
        String localSubTitle;
        // Mask 0x70c00021 is bits 0, 5, 22, 23, 28, 29 and 30: the picker flag, the selected
        // option, the two reservation texts, both models and a full invalidate. Bits 22 and 23 are
        // included so a change to the reservation amount or currency also recomputes the
        // subscription flag that decides the label text.
        if ((0x70c00021L & localDirtyFlags) != 0L) {
            // Mask 0x50000001 is bit 0, the payment model bit 28 and the invalidate bit 30; the
            // picker flag does not depend on the station model.
            if ((localDirtyFlags & 0x50000001L) != 0L) {
                ObservableBoolean isPickerOpen;
                if (localUiState != null) {
                    isPickerOpen = localUiState.isPickerOpen;
                } else {
                    isPickerOpen = null;
                }
                // Passing null unregisters whatever observable was held under local id 0, so
                // clearing the payment model also stops change reports from its old picker flag.
                updateRegistration(0, isPickerOpen);
                if (isPickerOpen != null) {
                    pickerOpen = isPickerOpen.get();
                } else {
                    pickerOpen = false;
                }
            } else {
                pickerOpen = false;
            }
            // paymentFlags is 0x70c00021 without bit 0, so a change to the picker flag alone does
            // not rebuild the label text.
            long paymentFlags = localDirtyFlags & 0x70c00020L;
            if (paymentFlags != 0L) {
                ObservableField selectedOption;
                if (localUiState != null) {
                    selectedOption = localUiState.selectedOption;
                } else {
                    selectedOption = null;
                }
                updateRegistration(5, selectedOption);
                DisplayPaymentOption displayPaymentOption;
                if (selectedOption != null) {
                    displayPaymentOption = (DisplayPaymentOption) selectedOption.get();
                } else {
                    displayPaymentOption = null;
                }
                if (displayPaymentOption != null) {
                    localIsSubscription = displayPaymentOption.isSubscription();
                } else {
                    localIsSubscription = false;
                }
                if (paymentFlags != 0L) {
                    // A subscription adds the local-only bits 0x100000000 and 0x400000000; any
                    // other option adds 0x80000000 and 0x200000000, and 0x200000000 later selects
                    // the block that builds the reservation text. These bits lie above bit 31 and
                    // never reach mDirtyFlags.
                    if (localIsSubscription) {
                        localDirtyFlags = localDirtyFlags | 0x100000000L | 0x400000000L;
                    } else {
                        localDirtyFlags = localDirtyFlags | 0x80000000L | 0x200000000L;
                    }
                }
                // A subscription gets an empty bold part; any other option, including no selected
                // option, gets the credit-card reservation phrase, which is also placed inside the
                // full reservation text built further down.
                if (localIsSubscription) {
                    localSubTitle = "";
                } else {
                    localSubTitle = labelText.getResources().getString(R.string.credit_card_reservation_info_bold_text);
                }
            } else {
                // Reached when only the picker bit 0 is dirty; the payment values stay unset and
                // the label write below is skipped under the same paymentFlags test.
                localIsSubscription = false;
                localSubTitle = null;
            }
        } else {
            pickerOpen = false;
            localIsSubscription = false;
            localSubTitle = null;
        }
        boolean noConnectors;
        String kwhUnitText;
        String selectedChargerDescription;
        String noDataInfoText;
        boolean notLoading;
        boolean enabled;
        String selectChargerButtonText;
        String estimatedPriceTextValue;
        String amountTextValue;
        boolean stopping;
        boolean ready;
        String pricePerUnitText;
        String backButtonText;
        String selectedChargerTitle;
        boolean notBusy;
        String dateTextValue;
        boolean notChargingLoading;
        String roamingPriceText;
        boolean notPaymentOpen;
        String statusTextValue;
        String operatorName;
        String displayId;
        if ((localDirtyFlags & 0x6f3ffd9cL) != 0L) {
            // Each station block below follows one pattern: mask equals the field bit ORed with
            // 0x60000000, re-register the field under its local id, then read it, with a null
            // model or field giving null or false. Example: bit 2 with 0x60000000 gives
            // 0x60000004, so the button text is re-read when that field changes, the model is
            // replaced or everything is invalidated.
            if ((localDirtyFlags & 0x60000004L) != 0L) {
                ObservableField buttonTextField;
                if (localViewModel != null) {
                    buttonTextField = localViewModel.selectChargerButtonText;
                } else {
                    buttonTextField = null;
                }
                updateRegistration(2, buttonTextField);
                if (buttonTextField != null) {
                    selectChargerButtonText = (String) buttonTextField.get();
                } else {
                    selectChargerButtonText = null;
                }
            } else {
                selectChargerButtonText = null;
            }
            if ((localDirtyFlags & 0x60000008L) != 0L) {
                ObservableField descriptionField;
                if (localViewModel != null) {
                    descriptionField = localViewModel.selectedChargerDescription;
                } else {
                    descriptionField = null;
                }
                updateRegistration(3, descriptionField);
                if (descriptionField != null) {
                    selectedChargerDescription = (String) descriptionField.get();
                } else {
                    selectedChargerDescription = null;
                }
            } else {
                selectedChargerDescription = null;
            }
            if ((localDirtyFlags & 0x60000010L) != 0L) {
                ObservableField operatorNameField;
                if (localViewModel != null) {
                    operatorNameField = localViewModel.operatorName;
                } else {
                    operatorNameField = null;
                }
                updateRegistration(4, operatorNameField);
                if (operatorNameField != null) {
                    operatorName = (String) operatorNameField.get();
                } else {
                    operatorName = null;
                }
            } else {
                operatorName = null;
            }
            if ((localDirtyFlags & 0x60000080L) != 0L) {
                ObservableField backButtonTextField;
                if (localViewModel != null) {
                    backButtonTextField = localViewModel.backButtonText;
                } else {
                    backButtonTextField = null;
                }
                updateRegistration(7, backButtonTextField);
                if (backButtonTextField != null) {
                    backButtonText = (String) backButtonTextField.get();
                } else {
                    backButtonText = null;
                }
            } else {
                backButtonText = null;
            }
            if ((localDirtyFlags & 0x60000100L) != 0L) {
                ObservableField dateTextField;
                if (localViewModel != null) {
                    dateTextField = localViewModel.dateText;
                } else {
                    dateTextField = null;
                }
                updateRegistration(8, dateTextField);
                if (dateTextField != null) {
                    dateTextValue = (String) dateTextField.get();
                } else {
                    dateTextValue = null;
                }
            } else {
                dateTextValue = null;
            }
            if ((localDirtyFlags & 0x60000400L) != 0L) {
                ObservableBoolean noConnectorsField;
                if (localViewModel != null) {
                    noConnectorsField = localViewModel.noConnectors;
                } else {
                    noConnectorsField = null;
                }
                updateRegistration(10, noConnectorsField);
                if (noConnectorsField != null) {
                    noConnectors = noConnectorsField.get();
                } else {
                    noConnectors = false;
                }
            } else {
                noConnectors = false;
            }
            // The two price texts share one block and one view write, so a change to either one
            // (bit 11 or 19, mask 0x60080800) re-reads both and rebuilds the combined price line.
            if ((localDirtyFlags & 0x60080800L) != 0L) {
                ObservableField roamingPriceField;
                ObservableField pricePerUnitField;
                if (localViewModel != null) {
                    roamingPriceField = localViewModel.roamingPriceText;
                    pricePerUnitField = localViewModel.pricePerUnitText;
                } else {
                    roamingPriceField = null;
                    pricePerUnitField = null;
                }
                updateRegistration(11, roamingPriceField);
                updateRegistration(19, pricePerUnitField);
                if (roamingPriceField != null) {
                    roamingPriceText = (String) roamingPriceField.get();
                } else {
                    roamingPriceText = null;
                }
                if (pricePerUnitField != null) {
                    pricePerUnitText = (String) pricePerUnitField.get();
                } else {
                    pricePerUnitText = null;
                }
            } else {
                roamingPriceText = null;
                pricePerUnitText = null;
            }
            if ((localDirtyFlags & 0x60001000L) != 0L) {
                ObservableField estimatedPriceField;
                if (localViewModel != null) {
                    estimatedPriceField = localViewModel.estimatedPriceText;
                } else {
                    estimatedPriceField = null;
                }
                updateRegistration(12, estimatedPriceField);
                if (estimatedPriceField != null) {
                    estimatedPriceTextValue = (String) estimatedPriceField.get();
                } else {
                    estimatedPriceTextValue = null;
                }
            } else {
                estimatedPriceTextValue = null;
            }
            if ((localDirtyFlags & 0x60002000L) != 0L) {
                ObservableField noDataInfoField;
                if (localViewModel != null) {
                    noDataInfoField = localViewModel.noDataInfoText;
                } else {
                    noDataInfoField = null;
                }
                updateRegistration(13, noDataInfoField);
                if (noDataInfoField != null) {
                    noDataInfoText = (String) noDataInfoField.get();
                } else {
                    noDataInfoText = null;
                }
            } else {
                noDataInfoText = null;
            }
            if ((localDirtyFlags & 0x60004000L) != 0L) {
                ObservableField roamingStepField;
                if (localViewModel != null) {
                    roamingStepField = localViewModel.roamingStep;
                } else {
                    roamingStepField = null;
                }
                updateRegistration(14, roamingStepField);
                RoamingStep roamingStep;
                if (roamingStepField != null) {
                    roamingStep = (RoamingStep) roamingStepField.get();
                } else {
                    roamingStep = null;
                }
                // A null step counts as neither CHARGING_LOADING nor PAYMENT_OPEN, so both flags
                // come out true and the step-driven views stay visible.
                notChargingLoading = roamingStep != RoamingStep.CHARGING_LOADING;
                if (roamingStep != RoamingStep.PAYMENT_OPEN) {
                    notPaymentOpen = true;
                } else {
                    notPaymentOpen = false;
                }
            } else {
                notPaymentOpen = false;
                notChargingLoading = false;
            }
            if ((localDirtyFlags & 0x60008000L) != 0L) {
                ObservableField kwhUnitField;
                if (localViewModel != null) {
                    kwhUnitField = localViewModel.kwhUnitText;
                } else {
                    kwhUnitField = null;
                }
                updateRegistration(15, kwhUnitField);
                if (kwhUnitField != null) {
                    kwhUnitText = (String) kwhUnitField.get();
                } else {
                    kwhUnitText = null;
                }
            } else {
                kwhUnitText = null;
            }
            if ((localDirtyFlags & 0x60010000L) != 0L) {
                ObservableBoolean isBusyField;
                if (localViewModel != null) {
                    isBusyField = localViewModel.isBusy;
                } else {
                    isBusyField = null;
                }
                updateRegistration(16, isBusyField);
                // A missing isBusy field counts as not busy, which leaves overlayFrame visible.
                notBusy = !(isBusyField != null ? isBusyField.get() : false);
            } else {
                notBusy = false;
            }
            if ((localDirtyFlags & 0x60020000L) != 0L) {
                ObservableField selectedConnectorField;
                if (localViewModel != null) {
                    selectedConnectorField = localViewModel.selectedConnector;
                } else {
                    selectedConnectorField = null;
                }
                updateRegistration(17, selectedConnectorField);
                RoamingConnector selectedConnector;
                if (selectedConnectorField != null) {
                    selectedConnector = (RoamingConnector) selectedConnectorField.get();
                } else {
                    selectedConnector = null;
                }
                // With no selected connector displayId stays null, which later leads to the
                // placeholder id on valueText.
                if (selectedConnector != null) {
                    displayId = selectedConnector.getDisplayId();
                } else {
                    displayId = null;
                }
            } else {
                displayId = null;
            }
            if ((localDirtyFlags & 0x60040000L) != 0L) {
                ObservableField statusTextField;
                if (localViewModel != null) {
                    // The model's currencyText is the value written to stoppingLabel, not to
                    // statusText; statusText shows kwhUnitText instead.
                    statusTextField = localViewModel.currencyText;
                } else {
                    statusTextField = null;
                }
                updateRegistration(18, statusTextField);
                if (statusTextField != null) {
                    statusTextValue = (String) statusTextField.get();
                } else {
                    statusTextValue = null;
                }
            } else {
                statusTextValue = null;
            }
            if ((localDirtyFlags & 0x60100000L) != 0L) {
                ObservableBoolean isLoadingField;
                if (localViewModel != null) {
                    isLoadingField = localViewModel.isLoading;
                } else {
                    isLoadingField = null;
                }
                updateRegistration(20, isLoadingField);
                // notLoading drives filterLayout's visibility, so the filter area is gone while
                // the model is loading and shown when isLoading is false or missing.
                notLoading = !(isLoadingField != null ? isLoadingField.get() : false);
            } else {
                notLoading = false;
            }
            if ((localDirtyFlags & 0x60200000L) != 0L) {
                ObservableBoolean isReadyField;
                if (localViewModel != null) {
                    isReadyField = localViewModel.isReady;
                } else {
                    isReadyField = null;
                }
                updateRegistration(21, isReadyField);
                if (isReadyField != null) {
                    ready = isReadyField.get();
                } else {
                    ready = false;
                }
            } else {
                ready = false;
            }
            if ((localDirtyFlags & 0x61000000L) != 0L) {
                ObservableField amountTextField;
                if (localViewModel != null) {
                    amountTextField = localViewModel.amountText;
                } else {
                    amountTextField = null;
                }
                updateRegistration(24, amountTextField);
                if (amountTextField != null) {
                    amountTextValue = (String) amountTextField.get();
                } else {
                    amountTextValue = null;
                }
            } else {
                amountTextValue = null;
            }
            if ((localDirtyFlags & 0x62000000L) != 0L) {
                ObservableBoolean isEnabledField;
                if (localViewModel != null) {
                    isEnabledField = localViewModel.isEnabled;
                } else {
                    isEnabledField = null;
                }
                updateRegistration(25, isEnabledField);
                if (isEnabledField != null) {
                    enabled = isEnabledField.get();
                } else {
                    enabled = false;
                }
            } else {
                enabled = false;
            }
            if ((localDirtyFlags & 0x64000000L) != 0L) {
                ObservableField chargerNameField;
                if (localViewModel != null) {
                    chargerNameField = localViewModel.selectedChargerName;
                } else {
                    chargerNameField = null;
                }
                updateRegistration(26, chargerNameField);
                // A missing charger name is passed to the title format as null and still goes
                // through getString, so chargerTitleText is rewritten on every bit 26, 29 or 30
                // pass.
                String chargerName = chargerNameField != null ? (String) chargerNameField.get() : null;
                selectedChargerTitle = chargerTitleText.getResources()
                        .getString(R.string.roaming_charge_flow_selected_charger_title, chargerName);
            } else {
                selectedChargerTitle = null;
            }
            if ((localDirtyFlags & 0x68000000L) != 0L) {
                ObservableBoolean isStoppingField;
                if (localViewModel != null) {
                    isStoppingField = localViewModel.isStopping;
                } else {
                    isStoppingField = null;
                }
                updateRegistration(27, isStoppingField);
                if (isStoppingField != null) {
                    stopping = isStoppingField.get();
                } else {
                    stopping = false;
                }
            } else {
                stopping = false;
            }
        } else {
            backButtonText = null;
            notPaymentOpen = false;
            ready = false;
            stopping = false;
            noDataInfoText = null;
            selectedChargerDescription = null;
            selectChargerButtonText = null;
            statusTextValue = null;
            selectedChargerTitle = null;
            roamingPriceText = null;
            notLoading = false;
            enabled = false;
            noConnectors = false;
            notChargingLoading = false;
            displayId = null;
            notBusy = false;
            kwhUnitText = null;
            dateTextValue = null;
            amountTextValue = null;
            operatorName = null;
            estimatedPriceTextValue = null;
            pricePerUnitText = null;
        }
        String reservationInfo;
        // Runs only when bit 0x200000000 was added above, that is when a non-subscription option
        // was seen in a pass where paymentFlags overlapped; the amount and currency are registered
        // as local ids 22 and 23.
        if ((localDirtyFlags & 0x200000000L) != 0L) {
            ObservableField currencyField;
            ObservableField amountField;
            if (localViewModel != null) {
                amountField = localViewModel.reservationAmountText;
                currencyField = localViewModel.reservationCurrencyText;
            } else {
                currencyField = null;
                amountField = null;
            }
            updateRegistration(22, amountField);
            updateRegistration(23, currencyField);
            String amount = amountField != null ? (String) amountField.get() : null;
            String currency = currencyField != null ? (String) currencyField.get() : null;
            // The reservation sentence takes the amount, the currency and the bold phrase as
            // format arguments, so the phrase that labelText later bolds also appears inside this
            // text.
            reservationInfo = labelText.getResources()
                    .getString(R.string.roaming_credit_card_reservation_info, amount, currency,
                    labelText.getResources().getString(R.string.credit_card_reservation_info_bold_text));
        } else {
            reservationInfo = null;
        }
        // Recomputes the payment mask at method scope. A subscription replaces the text with the
        // token description, while any other option keeps the reservation sentence built above.
        // Example: choosing a subscription sets bit 5, isSubscription is true, so labelText gets
        // the token description with an empty bold part.
        long paymentFlags = 0x70c00020L & localDirtyFlags;
        if (paymentFlags != 0L) {
            if (localIsSubscription) {
                reservationInfo = labelText.getResources().getString(R.string.roaming_token_selected_description);
            }
        } else {
            reservationInfo = null;
        }
        // Listeners are attached only on a full-invalidate pass; the callbacks are final fields,
        // so setting them once is enough and model changes never rewire them.
        if ((0x40000000L & localDirtyFlags) != 0L) {
            backButton.setOnClickListener(mCallback3);
            selectChargerButton.setOnClickListener(mCallback4);
            iconView.setOnClickListener(mCallback8);
            overlayFrame.setOnClickListener(mCallback6);
            labelText.setOnClickListener(mCallback1);
            BindingAdapters.applyWindowInsets(mainLayout, true, true, false, false);
            spinnerButton.setOnClickListener(mCallback5);
            // The switch gets both the check callback, which drives connector filtering, and the
            // inverse listener, which writes isEnabled.
            CompoundButtonBindingAdapter.setListeners(toggleSwitch, mCallback7, mOldTogglePatternAndroidIntentAction);
        }
        if ((localDirtyFlags & 0x60000080L) != 0L) {
            TextViewBindingAdapter.setText(backButton, backButtonText);
        }
        if ((0x50000001L & localDirtyFlags) != 0L) {
            // pickerLayout follows the payment model's picker flag only and is rewritten on bits
            // 0, 28 and 30.
            ViewUtilsKt.setVisibleOrGone(pickerLayout, pickerOpen);
        }
        if ((localDirtyFlags & 0x60200000L) != 0L) {
            // Enabled state follows isReady, while the loading state written below follows
            // isStopping; both writes can touch selectChargerButton in the same pass.
            selectChargerButton.setEnabled(ready);
        }
        if ((localDirtyFlags & 0x60000004L) != 0L) {
            TextViewBindingAdapter.setText(selectChargerButton, selectChargerButtonText);
        }
        if ((localDirtyFlags & 0x68000000L) != 0L) {
            // While stopping, the select button shows its loading state and progressBar is shown;
            // both return when isStopping is false.
            ViewUtilsKt.setButtonLoading(selectChargerButton, stopping);
            ViewUtilsKt.setVisibleOrGone(progressBar, stopping);
        }
        if ((localDirtyFlags & 0x60000008L) != 0L) {
            TextViewBindingAdapter.setText(chargerDescriptionText, selectedChargerDescription);
        }
        if ((localDirtyFlags & 0x64000000L) != 0L) {
            TextViewBindingAdapter.setText(chargerTitleText, selectedChargerTitle);
        }
        if ((localDirtyFlags & 0x60002000L) != 0L) {
            TextViewBindingAdapter.setText(noDataText, noDataInfoText);
        }
        if ((localDirtyFlags & 0x60040000L) != 0L) {
            // stoppingLabel receives the currency text, and its visibility is handled separately
            // by the roamingStep block below.
            TextViewBindingAdapter.setText(stoppingLabel, statusTextValue);
        }
        if ((localDirtyFlags & 0x60004000L) != 0L) {
            // Four views hide during CHARGING_LOADING, while iconView hides in PAYMENT_OPEN; all
            // five share the roamingStep mask 0x60004000.
            ScanViewBindings.animateVisibility(stoppingLabel, notChargingLoading, null, null, null, 0);
            ScanViewBindings.animateVisibility(priceText, notChargingLoading, null, null, null, 0);
            ScanViewBindings.animateVisibility(dateText, notChargingLoading, null, null, null, 0);
            ScanViewBindings.animateVisibility(statusText, notChargingLoading, null, null, null, 0);
            ScanViewBindings.animateVisibility(iconView, notPaymentOpen, null, null, null, null);
        }
        if ((localDirtyFlags & 0x60080800L) != 0L) {
            // The view named estimatedPriceText shows the roaming price with the per-unit text,
            // while priceText below shows the model's estimatedPriceText, so the view and field
            // names do not line up.
            BindingAdapters.setBoldedText(estimatedPriceText, roamingPriceText, pricePerUnitText, null);
        }
        if ((localDirtyFlags & 0x60001000L) != 0L) {
            TextViewBindingAdapter.setText(priceText, estimatedPriceTextValue);
        }
        if ((localDirtyFlags & 0x60000010L) != 0L) {
            // Both included title bindings show the same operator name and are rewritten together
            // on bits 4, 29 and 30.
            headerBar.setText(operatorName);
            footerBar.setText(operatorName);
        }
        if ((localDirtyFlags & 0x61000000L) != 0L) {
            TextViewBindingAdapter.setText(amountText, amountTextValue);
        }
        if ((localDirtyFlags & 0x60000100L) != 0L) {
            TextViewBindingAdapter.setText(dateText, dateTextValue);
        }
        if ((localDirtyFlags & 0x60008000L) != 0L) {
            TextViewBindingAdapter.setText(statusText, kwhUnitText);
        }
        if ((0x60000000L & localDirtyFlags) != 0L) {
            // The error layout gets the whole station model, possibly null, on bits 29 and 30
            // only; changes to single station fields do not pass through here.
            roamingStationErrorLayout.setDialogState(localViewModel);
        }
        if ((localDirtyFlags & 0x60010000L) != 0L) {
            // overlayFrame is visible only while the model is not busy, matching the busy check
            // that guards its click in dispatchAction.
            ViewUtilsKt.setVisibleOrGone(overlayFrame, notBusy);
        }
        if ((0x50000000L & localDirtyFlags) != 0L) {
            // Passing a null payment model here also reaches the included module when the payment
            // model is cleared.
            paymentMethodsModule.setViewModel(localUiState);
        }
        if (paymentFlags != 0L) {
            // Written under paymentFlags, so the label changes with the selected option, the
            // reservation amount or currency, either model, or a full invalidate.
            BindingAdapters.setBoldedText(labelText, reservationInfo, localSubTitle, null);
        }
        if ((localDirtyFlags & 0x60020000L) != 0L) {
            // Both connector images receive the same display id through LocaleUtils, which can be
            // null when no connector is selected.
            LocaleUtils.setDisplayId(connectorIcon, displayId);
            LocaleUtils.setDisplayId(connectorIconBackground, displayId);
            // valueText shows the raw id; StringsKt.isBlank makes an id of only whitespace count
            // as missing too, so such an id also gets the dimmed placeholder.
            TextView displayIdView = valueText;
            // Without a connector id a dimmed placeholder is shown
            if (displayId == null || StringsKt.isBlank(displayId)) {
                displayIdView.setText("00000");
                displayIdView.setAlpha(0.3F);
            } else {
                displayIdView.setText(displayId);
                // Alpha is set back to 1.0 on every real id, since an earlier pass may have left
                // the view dimmed at 0.3.
                displayIdView.setAlpha(1.0F);
            }
        }
        if ((localDirtyFlags & 0x60000400L) != 0L) {
            // captionText is shown when noConnectors is true, and it hides again when the station
            // model is cleared, since a null field reads as false.
            ScanViewBindings.animateVisibility(captionText, noConnectors, null, null, null, null);
        }
        if ((localDirtyFlags & 0x62000000L) != 0L) {
            // Forward half of the two-way switch binding; CompoundButtonBindingAdapter.setChecked
            // leaves the switch alone when its state already matches, so writing isEnabled back
            // does not fire the listeners again in a loop.
            CompoundButtonBindingAdapter.setChecked(toggleSwitch, enabled);
        }
        if ((localDirtyFlags & 0x60100000L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(filterLayout, notLoading);
        }
        // These four calls run on every pass, unlike the masked view writes above.
        paymentMethodsModule.j();
        headerBar.j();
        footerBar.j();
        roamingStationErrorLayout.j();
    }

    /**
     * True when this binding has any dirty bit or any of the four included bindings reports
     * pending work; only the local flags are read under the lock, and the children are asked
     * outside it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (paymentMethodsModule.hasPendingBindings()) {
            return true;
        }
        if (headerBar.hasPendingBindings()) {
            return true;
        }
        if (footerBar.hasPendingBindings()) {
            return true;
        }
        if (roamingStationErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with bit 30 rather than ORing it, dropping the other pending bits; since
     * every view-write mask includes bit 30, the next pass rewrites every bound view. The four
     * included bindings are invalidated too before the rebind request.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1073741824L;
        }
        paymentMethodsModule.invalidateAll();
        headerBar.invalidateAll();
        footerBar.invalidateAll();
        roamingStationErrorLayout.invalidateAll();
        requestRebind();
    }
}
