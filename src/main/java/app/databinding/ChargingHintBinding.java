/*
 * Binds a charging-details view model to an info-row layout, turning eight observable fields into
 * texts, row visibility and state-dependent resource strings. Observable callbacks reach D, which
 * hands each one to a small handler that sets one dirty bit. setViewModel and invalidateAll each
 * set their own bit as well. executeBindings takes a snapshot of those bits, clears them and
 * updates only the views whose masks match. A tap on iconView launches HandleBackCoroutine in the
 * view model's scope.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.forms.CoroutineLauncher;
import app.content.ChargingDetailsViewModel;
import app.content.HandleBackCoroutine;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.core2.ViewUtilsKt;
import app.binding.BindingAdapters;
import app.station.ScanViewBindings;
import androidx.lifecycle.ViewModelKt;
import dk.ixvovo.bright.installations.model.ChargingState;

/**
 * Implements ClickCallback.ClickHandler so that the single ClickCallback built in the constructor
 * forwards taps to onClick.
 */
public final class ChargingHintBinding extends InfoRowBinding implements ClickCallback.ClickHandler {

    /**
     * Maps view ids that carry no binding tag to slots 12 to 18 of the array mapBindings fills.
     * Slots 0 to 11 hold the tagged views, and only those twelve are handed to the superclass.
     */
    public static final SparseIntArray viewIdIndices;
    public final ClickCallback clickCallback;
    /**
     * Pending-work bits: 0x01 to 0x80 stand for the eight observables in the order of their slot
     * ids in D, 0x100 for a new view model and 0x200 for a full rebind. Every read and write
     * happens while holding the binding's lock.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparsearray = new SparseIntArray();
        viewIdIndices = sparsearray;
        sparsearray.put(dk.ixvovo.app.R.id.guideline, 12);
        viewIdIndices.put(dk.ixvovo.app.R.id.charging_image, 13);
        viewIdIndices.put(dk.ixvovo.app.R.id.text_layout, 14);
        viewIdIndices.put(dk.ixvovo.app.R.id.charging_time_label, 15);
        viewIdIndices.put(dk.ixvovo.app.R.id.charging_wattage_label, 16);
        viewIdIndices.put(dk.ixvovo.app.R.id.progress_bar, 17);
        viewIdIndices.put(dk.ixvovo.app.R.id.spinner_text, 18);
    }

    public ChargingHintBinding(DataBindingComponent dataBindingComponent, View root) {
        // Nineteen slots cover the twelve tagged views plus the seven id-mapped ones in
        // viewIdIndices.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 19, null, viewIdIndices));
    }

    private ChargingHintBinding(DataBindingComponent dataBindingComponent, View root, Object[] obj) {
        super(dataBindingComponent, root, (TextView) obj[1], (TextView) obj[10], (TextView) obj[9], (ConstraintLayout) obj[8], (TextView) obj[2], (ConstraintLayout) obj[11], (TextView) obj[7], (ConstraintLayout) obj[4], (TextView) obj[5], (TextView) obj[6], (ImageView) obj[3], (ConstraintLayout) obj[0]);
        // With -1 every bit counts as pending until invalidateAll below narrows the set to the
        // full-rebind bit.
        dirtyFlags = -1;
        // Source id 1 is passed back to onClick, which ignores it because this binding attaches
        // only this one listener.
        clickCallback = new ClickCallback(this, 1);
        // The tags used to locate views in mapBindings are cleared now that each view is held in a
        // field. The root then carries this binding under R.id.dataBinding, so the binding can be
        // looked up from the view.
        titleText.setTag(null);
        subtitleText.setTag(null);
        unitText.setTag(null);
        firstRow.setTag(null);
        secondaryText.setTag(null);
        secondRow.setTag(null);
        tertiaryText.setTag(null);
        thirdRow.setTag(null);
        labelText.setTag(null);
        hintText.setTag(null);
        iconView.setTag(null);
        containerRow.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // This only schedules the first bind; no view is written until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a full rebind that has not run yet.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x200 is part of every mask in executeBindings, so it
            // alone re-runs every block, and overwriting the smaller bits loses nothing.
            dirtyFlags = 512;
        }
        requestRebind();
    }

    /**
     * Routes an observable change by the slot it was registered under in executeBindings to the
     * handler that sets the matching bit. The slots are 0 state, 1 status, 2 time, 3 charging
     * visibility, 4 detail, 5 percent, 6 suspended visibility and 7 label two. True reports the
     * binding as dirty; an unknown slot returns false.
     */
    @Override
    public boolean D(int localFieldId, int fieldId, Object observable) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelChargingStateObservable1((ObservableField) observable, fieldId);
            case 1:
                return onChangeViewModelStatusText((ObservableField) observable, fieldId);
            case 2:
                return onChangeViewModelTimeLabel((ObservableField) observable, fieldId);
            case 3:
                return onChangeViewModelChargingVisible((ObservableBoolean) observable, fieldId);
            case 4:
                return onChangeViewModelDetailLabel((ObservableField) observable, fieldId);
            case 5:
                return onChangeViewModelPercentLabel((ObservableField) observable, fieldId);
            case 6:
                return onChangeViewModelSuspendedVisible((ObservableBoolean) observable, fieldId);
            case 7:
                return onChangeViewModelLabelTwo((ObservableField) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelChargingStateObservable1(ObservableField<ChargingState> observable, int fieldId) {
        // Only fieldId 0, the whole-value change these observables report, marks the field dirty;
        // any other id is ignored and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Masks 0x301 and 0x3FF in executeBindings test bit 0x01, so a state change recomputes
            // both state-derived strings.
            this.dirtyFlags |= 0x01;
        }
        return true;
    }

    private boolean onChangeViewModelStatusText(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x02 is matched only by the subtitleText update.
            this.dirtyFlags |= 0x02;
        }
        return true;
    }

    private boolean onChangeViewModelTimeLabel(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x04;
        }
        return true;
    }

    private boolean onChangeViewModelChargingVisible(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x08;
        }
        return true;
    }

    private boolean onChangeViewModelDetailLabel(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }
        return true;
    }

    private boolean onChangeViewModelPercentLabel(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x20;
        }
        return true;
    }

    private boolean onChangeViewModelSuspendedVisible(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x40 refreshes firstRow and thirdRow together, keeping the pair opposite.
            this.dirtyFlags |= 0x40;
        }
        return true;
    }

    private boolean onChangeViewModelLabelTwo(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x80;
        }
        return true;
    }

    /**
     * Accepts only variable id 86. Any other id returns false, so the caller can tell this layout
     * has no such variable. A non-null value of the wrong type fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // binding variable id of the view model
            case 86:
                setViewModel((ChargingDetailsViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the model, sets 0x100 and leaves view updates to the scheduled rebind. Every
     * observable mask includes 0x100, so the next pass re-reads every field and moves each
     * listener to the new model's observables. Passing null unregisters them all and falls back to
     * null strings, false flags and the non-matching state strings.
     */
    @Override
    public void setViewModel(ChargingDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100;
        }
        // Observers of this binding hear that variable 86 changed before the views catch up.
        notifyPropertyChanged(86);
        requestRebind();
    }

    /**
     * The snapshot and clear happen under the lock. A change that arrives mid-pass therefore sets
     * a fresh bit and causes another pass instead of being wiped by this one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelStatusText = null;
        String viewModelLabelTwo = null;
        String viewModelTimeLabel = null;
        String viewModelPercentLabel = null;
        String viewModelDetailLabel = null;
        String stringTextInfoViewTextStringAttr0RString = null;
        String viewModelChargingStateObservableStringAttr3RString = null;
        boolean viewModelSuspendedVisible = false;
        boolean viewModelNotSuspendedVisible = false;
        ChargingDetailsViewModel viewModel = this.viewModel;
        boolean viewModelChargingVisible = false;
        ObservableField<ChargingState> viewModelChargingStateObservable = null;
        ObservableField<String> viewModelStatusText2 = null;
        ObservableField<String> viewModelTimeLabel2 = null;
        ObservableBoolean viewModelChargingVisible2 = null;
        ObservableField<String> viewModelDetailLabel2 = null;
        ObservableField<String> viewModelPercentLabel2 = null;
        ObservableBoolean viewModelSuspendedVisible2 = null;
        ObservableField<String> viewModelLabelTwo2 = null;

        if ((dirtyFlags & 0x3FF) != 0) {
            if ((dirtyFlags & 0x301) != 0) {
                // A null model leaves the observable null, and updateRegistration with null drops
                // any listener held in slot 0.
                if (viewModel != null) {
                    viewModelChargingStateObservable = viewModel.getChargingStateObservable();
                }
                updateRegistration(0, viewModelChargingStateObservable);
                ChargingState viewModelChargingState = null;
                if (viewModelChargingStateObservable != null) {
                    viewModelChargingState = (ChargingState) viewModelChargingStateObservable.b;
                }
                // Both checks compare enum references, so a null state makes both of them false.
                boolean javaLangStringChargingStateSuspendedEV = viewModelChargingState == (ChargingState.SUSPENDED_EV);
                boolean javaLangStringChargingStateCHARGINGAWAITING = viewModelChargingState == (ChargingState.CHARGING_AWAITING);
                if ((dirtyFlags & 0x301) != 0) {
                    dirtyFlags |= javaLangStringChargingStateSuspendedEV != false ? 0x2000 : 0x1000;
                }
                if ((dirtyFlags & 0x301) != 0) {
                    dirtyFlags |= javaLangStringChargingStateCHARGINGAWAITING != false ? 0x800 : 0x400;
                }

                // SUSPENDED_EV selects charge_flow_charging_hint_text_ev for tertiaryText; every
                // other state, null included, selects charge_flow_charging_hint_text.
                viewModelChargingStateObservableStringAttr3RString = tertiaryText.getResources().getString(javaLangStringChargingStateSuspendedEV != false ? dk.ixvovo.app.R.string.charge_flow_charging_hint_text_ev : dk.ixvovo.app.R.string.charge_flow_charging_hint_text);
                // CHARGING_AWAITING selects the waiting title for unitText, and any other state
                // shows the suspended-EVSE title. Example: SUSPENDED_EV gives the _ev hint
                // together with the suspended-EVSE title.
                stringTextInfoViewTextStringAttr0RString = unitText.getResources().getString(javaLangStringChargingStateCHARGINGAWAITING != false ? dk.ixvovo.app.R.string.charge_flow_waiting_title : dk.ixvovo.app.R.string.charge_flow_suspended_evse_title);
            }
            if ((dirtyFlags & 0x302) != 0) {
                if (viewModel != null) {
                    viewModelStatusText2 = viewModel.getStatusText();
                }

                // Slot 1 must match the case in D that sets 0x02. Registering another field under
                // this id would route its changes to the wrong bit.
                updateRegistration(1, viewModelStatusText2);
                if (viewModelStatusText2 != null) {
                    viewModelStatusText = (String) viewModelStatusText2.b;
                }
            }
            if ((dirtyFlags & 0x304) != 0) {
                if (viewModel != null) {
                    viewModelTimeLabel2 = viewModel.getTimeLabel();
                }
                updateRegistration(2, viewModelTimeLabel2);
                if (viewModelTimeLabel2 != null) {
                    viewModelTimeLabel = (String) viewModelTimeLabel2.b;
                }
            }
            if ((dirtyFlags & 0x308) != 0) {
                if (viewModel != null) {
                    viewModelChargingVisible2 = viewModel.getChargingVisible();
                }
                updateRegistration(3, viewModelChargingVisible2);
                if (viewModelChargingVisible2 != null) {
                    viewModelChargingVisible = viewModelChargingVisible2.b;
                }
            }
            if ((dirtyFlags & 0x310) != 0) {
                if (viewModel != null) {
                    viewModelDetailLabel2 = viewModel.getDetailLabel();
                }
                updateRegistration(4, viewModelDetailLabel2);
                if (viewModelDetailLabel2 != null) {
                    viewModelDetailLabel = (String) viewModelDetailLabel2.b;
                }
            }
            if ((dirtyFlags & 0x320) != 0) {
                if (viewModel != null) {
                    viewModelPercentLabel2 = viewModel.getPercentLabel();
                }
                updateRegistration(5, viewModelPercentLabel2);
                if (viewModelPercentLabel2 != null) {
                    viewModelPercentLabel = (String) viewModelPercentLabel2.b;
                }
            }
            if ((dirtyFlags & 0x340) != 0) {
                if (viewModel != null) {
                    viewModelSuspendedVisible2 = viewModel.getSuspendedVisible();
                }
                updateRegistration(6, viewModelSuspendedVisible2);
                if (viewModelSuspendedVisible2 != null) {
                    viewModelSuspendedVisible = viewModelSuspendedVisible2.b;
                }
                // The two time views are shown as a pair of opposites. Example: a null observable
                // gives suspended false, so firstRow is gone and thirdRow is visible.
                viewModelNotSuspendedVisible = !viewModelSuspendedVisible;
            }
            if ((dirtyFlags & 0x380) != 0) {
                if (viewModel != null) {
                    viewModelLabelTwo2 = viewModel.getLabelTwoText();
                }

                updateRegistration(7, viewModelLabelTwo2);
                if (viewModelLabelTwo2 != null) {
                    viewModelLabelTwo = (String) viewModelLabelTwo2.b;
                }
            }
        }

        // Views are written only after all reads, and each only when its own bits are set.
        // Example: a percentLabel change alone gives dirtyFlags 0x20, and only hintText is
        // updated.
        if ((dirtyFlags & 0x310) != 0) {
            // titleText is fed by the detail label (bit 0x10), while subtitleText in the next
            // check takes the status text (bit 0x02).
            TextViewBindingAdapter.setText(titleText, viewModelDetailLabel);
        }
        if ((dirtyFlags & 0x302) != 0) {
            TextViewBindingAdapter.setText(subtitleText, viewModelStatusText);
        }
        if ((dirtyFlags & 0x301) != 0) {
            // Both state-derived views update together because the single bit 0x01 drives both
            // strings.
            TextViewBindingAdapter.setText(unitText, stringTextInfoViewTextStringAttr0RString);
            TextViewBindingAdapter.setText(tertiaryText, viewModelChargingStateObservableStringAttr3RString);
        }
        if ((dirtyFlags & 0x340) != 0) {
            ViewUtilsKt.setVisibleOrGone(firstRow, viewModelSuspendedVisible);
            ViewUtilsKt.setVisibleOrGone(thirdRow, viewModelNotSuspendedVisible);
        }
        if ((dirtyFlags & 0x380) != 0) {
            TextViewBindingAdapter.setText(secondaryText, viewModelLabelTwo);
        }
        if ((dirtyFlags & 0x308) != 0) {
            // secondRow follows the chargingVisible flag on its own, apart from the suspended pair
            // above.
            ViewUtilsKt.setVisibleOrGone(secondRow, viewModelChargingVisible);
        }
        if ((dirtyFlags & 0x304) != 0) {
            ScanViewBindings.setScaledText(labelText, viewModelTimeLabel);
        }
        if ((dirtyFlags & 0x320) != 0) {
            TextViewBindingAdapter.setText(hintText, viewModelPercentLabel);
        }
        // The listener and insets are set only on a full rebind (0x200), not on view model swaps.
        // Clearing 0x200 from invalidateAll would leave iconView without a click handler.
        if ((dirtyFlags & 0x200) != 0) {
            iconView.setOnClickListener(clickCallback);
            BindingAdapters.applyInsets(containerRow, true, true, false, false);
        }
    }

    /**
     * Runs when iconView is tapped. The model is read once into a local, so a setViewModel in
     * between cannot swap it after the null check. With no model the tap does nothing. The
     * coroutine runs in the model's viewModelScope, which is cancelled when that ViewModel is
     * cleared.
     */
    @Override
    public void onClick(int sourceId) {
        ChargingDetailsViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new HandleBackCoroutine(viewModel, null), 3);
        }
    }
}
