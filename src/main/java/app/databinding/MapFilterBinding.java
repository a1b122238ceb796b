/*
 * Binds a roaming filter panel (switch, close icon, header, summary and a recycler view) to a
 * RoamingFilterViewModel. Setting the view model, or a change in one of its three observables
 * (summaryText, enabled, headerText), sets a bit in mDirtyFlags. i() then takes and clears those
 * bits and updates only the views whose bits are set. Toggling the switch comes back through
 * applySelection, which rewrites the hidden-operator set in the settings and in the repository's
 * live value. Tapping the icon comes back through handleClick, which asks the view model's close
 * listener to close.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import callback.OnCheckCallback;
import callback.ClickCallback.ClickHandler;
import callback.OnCheckCallback.Listener;
import app.forms.CoroutineLauncher;
import app.location.MapRepository;
import app.mapfilter.RoamingFilterViewModel;
import dk.ixvovo.bright.map_filter.model.RoamingOperator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class MapFilterBinding extends SwitchListBinding implements ClickHandler, Listener {

    /**
     * Maps layout ids to slots 5 to 7 of the bindings array; slots 0 to 4 are read by the
     * constructor, eight slots in all as passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.ixvovo.app.R.id.roaming_header, 5);
        sViewsWithIds.put(dk.ixvovo.app.R.id.divider, 6);
        sViewsWithIds.put(dk.ixvovo.app.R.id.recycler_view, 7);
    }

    /**
     * Built in the constructor with this binding as handler and ids 2 and 1; handleClick does not
     * look at its sourceId.
     */
    public final ClickCallback mOnClickCallback;
    public final OnCheckCallback mOnCheckCallback;
    /**
     * Pending-update bits, guarded by synchronized(this): 0x1 summary text, 0x2 enabled, 0x4
     * header text, 0x8 view model, 0x10 full refresh set by x().
     */
    public long mDirtyFlags = -1L;

    public MapFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private MapFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the super constructor's order: switch, close button, recycler,
        // header, summary. These come from slots 3, 4, 7, 1 and 2.
        super(bindingComponent, root, (SwitchCompat) bindings[3], (ImageView) bindings[4], (RecyclerView) bindings[7], (TextView) bindings[1], (TextView) bindings[2]);
        switchView.setTag(null);
        iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        summaryView.setTag(null);
        titleView.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        mOnClickCallback = new ClickCallback(this, 2);
        mOnCheckCallback = new OnCheckCallback(this, 1);
        // x() runs last, after both callbacks exist, because its 0x10 bit is what makes i()
        // install them on the switch and icon.
        x();
    }

    /**
     * Maps the slot numbers used in i() to handlers: 0 summary text, 1 enabled, 2 header text; any
     * other slot returns false and marks nothing.
     */
    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0: {
                return onChangeSummaryText((ObservableField) object, fieldId);
            }
            case 1: {
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeHeaderText((ObservableField) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // 86 is the view model variable id; any other id returns false and changes nothing.
        if (86 == variableId) {
            setViewModel((RoamingFilterViewModel) object);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only a fieldId of 0 marks the switch state dirty (0x2) and reports a change; other field ids
     * are ignored.
     */
    private boolean onChangeEnabled(ObservableBoolean localEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, for the header text bit 0x4.
     */
    private boolean onChangeHeaderText(ObservableField<String> localHeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, for the summary text bit 0x1.
     */
    private boolean onChangeSummaryText(ObservableField<String> localSummaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void applySelection(boolean isChecked) {
        // localize variables for thread safety
        RoamingFilterViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // While getUserChanged() is true the whole update is skipped, so settings, repository
            // and operator rows stay as they were.
            if (!viewModel.getUserChanged()) {
                viewModel.updateRoamingToggle(isChecked);
                java.util.List<RoamingOperator> operators = viewModel.getOperatorAdapter().getOperators();
                ArrayList<String> ids = new ArrayList<>(operators.size());
                for (RoamingOperator operator : operators) {
                    ids.add(operator.getId());
                }
                // The settings hold the hidden operators: switching the region off adds all of its
                // operators, switching it on removes them, keeping the other ids in their order.
                Set<String> activeIds = viewModel.getSettings().getRoamingFilterOperators();
                // Copying into a LinkedHashSet keeps the stored order. Example: stored {a, b} and
                // operators [b, c]; switching off gives {a, b, c}, switching on gives {a}.
                LinkedHashSet<String> newIds = new LinkedHashSet<>(activeIds);
                if (!isChecked) {
                    newIds.addAll(ids);
                } else {
                    newIds.removeAll(ids);
                }
                viewModel.getSettings().setFilterSettingsRoaming(newIds);
                MapRepository mapRepository = viewModel.getViewModel();
                // The live value is set only when the new set differs, so an equal set posts
                // nothing to its observers.
                if (!newIds.equals(mapRepository.favoriteIdsLive.getValue())) {
                    mapRepository.favoriteIdsLive.setValue(newIds);
                }
                // Each row's checked flag follows the region switch; then every row is reported
                // changed and the summary is recomputed.
                for (RoamingOperator operator : operators) {
                    operator.isChecked().set(isChecked);
                }
                viewModel.getOperatorAdapter().notifyDataSetChanged();
                viewModel.updateSummary();
            }
        }
    }
    @Override
    public final void handleClick(int sourceId) {
        // localize variables for thread safety
        RoamingFilterViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model or no close listener, the click does nothing.
        if (viewModelJavaLangObjectNull) {
            RoamingFilterViewModel.Closer closeListener = viewModel.getCloseListener();
            if (closeListener != null) {
                closeListener.close();
            }
        }
    }

    @Override
    public final void setViewModel(RoamingFilterViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x8 is in all three masks 0x19, 0x1a and 0x1c, so a new view model re-reads the
        // summary, the enabled state and the header.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        h(86);
        I();
    }

    @Override
    public final void i() {
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHeaderTextBGet = null;
        java.lang.String viewModelSummaryTextBGet = null;
        RoamingFilterViewModel viewModel = this.viewModel;
        boolean viewModelEnabledB = false;
        ObservableField<java.lang.String> viewModelHeaderText = null;
        ObservableField<java.lang.String> viewModelSummaryText = null;
        ObservableBoolean viewModelEnabled = null;

        // Each inner block re-reads one observable when its own bit, the view model bit or the
        // full bit is set, for example 0x19 = 0x10 | 0x8 | 0x1.
        if ((dirtyFlags & 0x1f) != 0) {
            if ((dirtyFlags & 0x19) != 0) {
                    if (viewModel != null) {
                        // read viewModel.summaryText
                        viewModelSummaryText = viewModel.getSummaryText();
                    }
                    Z(0, viewModelSummaryText);


                    if (viewModelSummaryText != null) {
                        // read viewModel.summaryText.b
                        viewModelSummaryTextBGet = viewModelSummaryText.get();
                    }
            }
            if ((dirtyFlags & 0x1a) != 0) {
                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getEnabled();
                    }
                    Z(1, viewModelEnabled);


                    // A missing view model or enabled field leaves the switch unchecked.
                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.b
                        viewModelEnabledB = viewModelEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x1c) != 0) {
                    if (viewModel != null) {
                        // read viewModel.headerText
                        viewModelHeaderText = viewModel.getHeaderText();
                    }
                    Z(2, viewModelHeaderText);


                    if (viewModelHeaderText != null) {
                        // read viewModel.headerText.b
                        viewModelHeaderTextBGet = viewModelHeaderText.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1a) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelEnabledB);
        }
        // Only a full refresh installs the switch and icon listeners; later passes leave them in
        // place.
        if ((dirtyFlags & 0x10) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.switchView, mOnCheckCallback, null);
            this.iconView.setOnClickListener(mOnClickCallback);
        }
        if ((dirtyFlags & 0x19) != 0) {
            TextViewBindingAdapter.setText(this.summaryView, viewModelSummaryTextBGet);
        }
        if ((dirtyFlags & 0x1c) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelHeaderTextBGet);
        }
    }

    @Override
    public final boolean q() {
        synchronized(this) {
            // True while any bit remains; i() clears them all at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void x() {
        synchronized(this) {
            // Assigns rather than ORs, replacing any pending bits with the full-refresh bit 0x10,
            // which every mask in i() includes.
            mDirtyFlags = 0x10L;
        }
        I();
    }
}
