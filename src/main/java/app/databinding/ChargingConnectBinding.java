/*
 * Binds the charging "connect" screen to a QuickChargeStationViewModel, tracking changes in a
 * dirty-bit word. The view model's subtitle and error message fields fill two text views. A state
 * LiveData decides whether the root layout is clickable and animated into view. Observers
 * registered in executeBindings call back through D, which sets dirty bits and leads to another
 * executeBindings pass. Clicks on the action button and the icon go through ClickCallback to
 * onCallback, which closes the view model's navigator.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;

import callback.ClickCallback;
import app.station.ChargingStep2;
import app.station.QuickChargeStationViewModel;
import app.station.ScanViewBindings;

public final class ChargingConnectBinding extends AnimatedButtonBinding implements ClickCallback.ClickHandler {

    /**
     * Maps layout view ids to binding slots 5 to 9, so mapBindings places those views after the
     * tagged views in slots 0 to 4.
     */
    public static final SparseIntArray idIndexMap;

    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(dk.ixvovo.app.R.id.charging_background, 5);
        idIndexMap.put(dk.ixvovo.app.R.id.lottie_view, 6);
        idIndexMap.put(dk.ixvovo.app.R.id.content_background, 7);
        idIndexMap.put(dk.ixvovo.app.R.id.connect_title, 8);
        idIndexMap.put(dk.ixvovo.app.R.id.connect_description, 9);
    }

    public final ClickCallback firstCallback;
    public final ClickCallback secondCallback;
    /**
     * Dirty bits: 1 subtitle field changed, 2 error message field changed, 4 state LiveData
     * changed, 8 view model replaced, 16 full rebind; every write happens inside
     * synchronized(this).
     */
    public long dirtyFlags;

    public ChargingConnectBinding(DataBindingComponent bindingComponent, View view) {
        // Ten slots: slots 0 to 4 come from tagged views in the layout and slots 5 to 9 come from
        // idIndexMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, idIndexMap));
    }

    private ChargingConnectBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 0 to 4 and slot 6 (the Lottie view from idIndexMap) become the base class's view
        // fields.
        super(bindingComponent, view, (Button) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (ImageView) bindings[3], (LottieAnimationView) bindings[6], (ConstraintLayout) bindings[0]);
        this.dirtyFlags = -1;
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // The source ids decide routing in onCallback: 2 belongs to the action button and 1 to the
        // icon view, as attached in executeBindings.
        this.firstCallback = new ClickCallback(this, 2);
        this.secondCallback = new ClickCallback(this, 1);
        // invalidateAll replaces the initial -1 with 16, a bit that is in every mask in
        // executeBindings, so the first pass binds all texts, listeners and visibility.
        invalidateAll();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object obj) {
        boolean result = false;
        if (localFieldId == 0) {
            result = onChangeViewStateSubtitle((ObservableField) obj, fieldId);
            return result;
        }
        if (localFieldId == 1) {
            result = onChangeViewStateErrorMessage((ObservableField) obj, fieldId);
            return result;
        } else if (localFieldId != 2) {
            return result;
        } else {
            result = onChangeViewStateState((MutableLiveData) obj, fieldId);
            return result;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so a change that arrives during this pass sets fresh
        // bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuickChargeStationViewModel viewState = this.mViewState;
        boolean z = false;
        String errorMessage;
        String subtitle;
        // 31 is all five bits; masks 25, 26 and 28 each join 16 and 8 with one source bit. For
        // example, only the subtitle changing (bit 1) matches 25 but not 26 or 28, so only
        // subtitleView is rewritten.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                ObservableField subtitleField = viewState != null ? viewState.subtitle : null;
                // Re-points observer slot 0 at the current view model's field, or clears it when
                // that is null, so a replaced view model's old field no longer marks this binding
                // dirty.
                updateRegistration(0, subtitleField);
                if (subtitleField != null) {
                    subtitle = (String) subtitleField.b;
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 26) != 0) {
                ObservableField errorMessageField = viewState != null ? viewState.errorMessage : null;
                updateRegistration(1, errorMessageField);
                if (errorMessageField != null) {
                    errorMessage = (String) errorMessageField.b;
                } else {
                    errorMessage = null;
                }
            } else {
                errorMessage = null;
            }
            if ((dirtyFlags & 28) != 0) {
                MutableLiveData<ChargingStep2> state = viewState != null ? viewState.state4 : null;
                updateLiveDataRegistration(2, state);
                // True only when the state value is exactly CONNECT; a null view model, LiveData
                // or value leaves it false, hiding the layout.
                if ((state != null ? state.getValue() : null) == ChargingStep2.CONNECT) {
                    z = true;
                }
            }
        } else {
            subtitle = null;
            errorMessage = null;
        }
        // Listeners are attached only on a full rebind, because onCallback reads mViewState at
        // click time rather than capturing it here.
        if ((dirtyFlags & 16) != 0) {
            this.actionButton.setOnClickListener(this.firstCallback);
            this.iconView.setOnClickListener(this.secondCallback);
        }
        if ((dirtyFlags & 26) != 0) {
            // The error message, not the subtitle, goes to titleView; a null string is passed
            // through to the adapter as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, errorMessage);
        }
        if ((dirtyFlags & 25) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 28) != 0) {
            // Clickability and the animated visibility both follow the same CONNECT check, so the
            // layout only takes clicks while it is shown.
            this.rootLayout.setClickable(z);
            ScanViewBindings.animateVisibility(this.rootLayout, Boolean.valueOf(z), null, null, null, null);
        }
    }

    /**
     * Only fieldId 0 (the whole field changing) marks bit 1 and returns true; any other property
     * id is ignored.
     */
    private boolean onChangeViewStateSubtitle(ObservableField observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewStateErrorMessage(ObservableField observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewStateState(MutableLiveData<ChargingStep2> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs in the bit, since 16 alone already satisfies every mask
            // in executeBindings.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 86 is the only variable id this binding accepts; anything else returns false so the
        // caller knows it was not set.
        if (86 != variableId) {
            return false;
        }
        setViewState((QuickChargeStationViewModel) variable);
        return true;
    }

    @Override // app.databinding.AnimatedButtonBinding
    public final void setViewState(QuickChargeStationViewModel quickChargeStationViewModel) {
        // Bit 8 matches masks 25, 26 and 28, so the next pass re-reads and re-registers all three
        // sources from the new view model.
        this.mViewState = quickChargeStationViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override // app.callback.ClickCallback.ClickHandler
    public final void onCallback(int sourceId) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                QuickChargeStationViewModel viewModel = this.mViewState;
                if (viewModel != null) {
                    QuickChargeStationViewModel.QuickChargeStationNavigator nav = viewModel.getNavigator();
                    if (nav != null) {
                        nav.close();
                    }
                }
            }
        } else {
            QuickChargeStationViewModel viewModel = this.mViewState;
            if (viewModel != null) {
                QuickChargeStationViewModel.QuickChargeStationNavigator nav = viewModel.getNavigator();
                if (nav != null) {
                    nav.close();
                }
            }
        }
    }
}
