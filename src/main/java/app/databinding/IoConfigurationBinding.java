/*
 * Binds a charge-box configuration screen to a BoxConfigViewModel. Ten observables drive texts,
 * tabs, visibility, loading state and pager swiping, and five click callbacks carry taps back into
 * the view model and its listener. A change to an observable or to the included row reaches D,
 * which sets one bit in dirtyFlags; setViewModel adds bit 2048 and invalidateAll sets bit 4096.
 * executeBindings takes and clears the mask, then re-registers, reads and writes only the groups
 * touched by set bits. The included departureRow binding is invalidated and checked for pending
 * work together with this one, and it is called after every bind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableList;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.charging.BoxConfigViewModel;
import app.charging.SaveClickedCoroutine;
import callback.ClickCallback;
import dk.ixvovo.bright.io.model.ChargeBoxItem;
import androidx.lifecycle.ViewModelKt;
import app.binding.BindingAdapters;
import app.forms.CoroutineLauncher;
import app.core2.ViewUtilsKt;
import app.core2.ViewUtilsKt;

public final class IoConfigurationBinding extends TabPagerBinding implements ClickCallback.ClickHandler {
    /**
     * Include table for the fourteen-entry bindings array: the entry for slot 0 names index 10 and
     * the io_configuration_layout layout, and bindings[10] is what the constructor hands to the
     * base class as the ClickableRowBinding departure row.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id only: box_configuration_title, dot_overlay and phase_update_arrow land in
     * slots 11 to 13, and the constructor passes none of them to the base class.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The root layout is kept here because executeBindings applies padding to it on a full
     * refresh.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Source ids are the keys of onCallbackInvoked: 1 close button, 2 and 3 the departure row's
     * left and right clicks, 4 the charge-box layout, 5 the save button; executeBindings attaches
     * them on a full refresh.
     */
    public final ClickCallback mCallback5;
    public final ClickCallback mCallback2;
    public final ClickCallback mCallback3;
    public final ClickCallback mCallback4;
    public final ClickCallback mCallback1;
    /**
     * Pending-update mask, one bit per source: 1 saving, 2 range text, 4 departure row, 8
     * charge-box name, 16 save-button text, 32 canSave, 64 selected index, 128 street name, 256
     * item list, 512 departure text, 1024 phases text, 2048 view model replaced, 4096 full
     * refresh.
     */
    public long dirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.a(0, new int[]{10}, new int[]{dk.ixvovo.app.R.layout.io_configuration_layout}, new String[]{"io_configuration_layout"});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.ixvovo.app.R.id.box_configuration_title, 11);
        sViewsWithIds.put(dk.ixvovo.app.R.id.dot_overlay, 12);
        sViewsWithIds.put(dk.ixvovo.app.R.id.phase_update_arrow, 13);
    }

    public IoConfigurationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private IoConfigurationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TabLayout) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[1], (ProgressBar) bindings[9], (LinearLayout) bindings[6], (TextView) bindings[7], (Button) bindings[8], (ClickableRowBinding) bindings[10], (ViewPager2) bindings[2]);
        // Briefly all ones; invalidateAll overwrites it with only 4096, which every write mask in
        // executeBindings contains.
        this.dirtyFlags = -1;
        this.tabLayout.setTag(null);
        this.chargeBoxNameText.setTag(null);
        this.streetNameText.setTag(null);
        this.closeButton.setTag(null);
        this.savingProgress.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.chargeBoxLayout.setTag(null);
        this.phasesText.setTag(null);
        this.saveButton.setTag(null);
        // Links the included row binding back to this binding as its containing binding.
        ViewDataBinding viewDataBinding = this.departureRow;
        if (viewDataBinding != null) {
            viewDataBinding.mContainingBinding = this;
        }
        this.pager.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        this.mCallback5 = new ClickCallback(this, 5);
        this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback3 = new ClickCallback(this, 3);
        this.mCallback4 = new ClickCallback(this, 4);
        this.mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    // Marks the dirty bit of the observable registered at localFieldId.
    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // Local ids match the slots used with updateRegistration in executeBindings, except id 2,
        // which is the included departure row; an unknown id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSaving((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelRangeText((ObservableField) object, fieldId);
            case 2:
                return onChangeDepartureRow((ClickableRowBinding) object, fieldId);
            case 3:
                return onChangeViewModelChargeBoxName((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelSaveButtonText((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModelCanSave((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelSelectedIndex((ObservableInt) object, fieldId);
            case 7:
                return onChangeViewModelStreetName((ObservableField) object, fieldId);
            case 8:
                return onChangeViewModelChargeBoxItems((ObservableList) object, fieldId);
            case 9:
                return onChangeViewModelDepartureText((ObservableField) object, fieldId);
            case 10:
                return onChangeViewModelPhasesText((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelSaving(ObservableBoolean observableBoolean, int fieldId) {
        // Only fieldId 0 marks the observable dirty; any other id returns false and leaves the
        // mask alone, and every handler below follows the same pattern with its own bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelRangeText(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeDepartureRow(ClickableRowBinding departureRow, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 lies outside the 8187 mask and no group in executeBindings tests it, so a row
            // change only makes hasPendingBindings report work; the row itself is touched only
            // through the setters and the call at the end of executeBindings.
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelChargeBoxName(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelSaveButtonText(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelCanSave(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelSelectedIndex(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelStreetName(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeViewModelChargeBoxItems(ObservableList<ChargeBoxItem> observableList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeViewModelDepartureText(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeViewModelPhasesText(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 86 is the only accepted variable id, the same id setViewModel passes to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (86 != variableId) {
            return false;
        }
        setViewModel((BoxConfigViewModel) variable);
        return true;
    }

    @Override
    public final void onCallbackInvoked(int sourceId) {
        // i only records whether mViewModel was non-null when the tap arrived; each of cases 1 to
        // 5 returns at once when it stays 0, so taps before setViewModel are dropped.
        int i = 0;
        BoxConfigViewModel viewModel;
        switch (sourceId) {
            case 1:
                BoxConfigViewModel boxConfigViewModel = this.mViewModel;
                if (boxConfigViewModel != null) {
                    i = 1;
                }
                if (i == 0) {
                    return;
                }
                // Close is not blocked by saving: onFinish is called whenever a listener is set.
                if (boxConfigViewModel.listener != null) {
                    boxConfigViewModel.listener.onFinish();
                    return;
                }
                return;
            case 2:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    i = 1;
                }
                if (i == 0) {
                    return;
                }
                // Row taps are ignored while saving; otherwise the selected item supplies the
                // connector id, minimum consumption and charge-box id, and a missing item or
                // listener ends the tap silently.
                if (!viewModel.saving.mValue) {
                    ChargeBoxItem item = viewModel.getSelectedItem();
                    if (item != null) {
                        BoxConfigViewModel.Listener listener = viewModel.listener;
                        if (listener != null) {
                            String chargeBoxId = item.getChargeBoxId();
                            listener.showMinimumConsumption(item.getConnectorId(), item.getMinimumConsumption(), chargeBoxId);
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    i = 1;
                }
                if (i == 0) {
                    return;
                }
                // Same guard as case 2; the right-hand row click asks the listener to show the
                // selected item's departure time.
                if (!viewModel.saving.mValue) {
                    ChargeBoxItem item3 = viewModel.getSelectedItem();
                    if (item3 != null) {
                        BoxConfigViewModel.Listener listener = viewModel.listener;
                        if (listener != null) {
                            String chargeBoxId = item3.getChargeBoxId();
                            listener.showDepartureTime(item3.getConnectorId(), chargeBoxId, item3.getDepartureTimeString());
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    i = 1;
                }
                if (i == 0) {
                    return;
                }
                // Charge-box layout taps go through the same guard and hand the selected item's
                // phases to the listener.
                if (!viewModel.saving.mValue) {
                    ChargeBoxItem item = viewModel.getSelectedItem();
                    if (item != null) {
                        BoxConfigViewModel.Listener listener = viewModel.listener;
                        if (listener != null) {
                            String chargeBoxId = item.getChargeBoxId();
                            listener.showPhases(item.getConnectorId(), item.getPhases(), chargeBoxId);
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    i = 1;
                }
                if (i == 0) {
                    return;
                }
                if (!viewModel.saving.mValue) {
                    // The save button saves only on the last item: with three items and
                    // selectedIndex 2, 2 == 3 - 1 launches the save coroutine, while selectedIndex
                    // 0 moves on through onNextInstallation. With an empty list the comparison is
                    // against -1.
                    if (viewModel.selectedIndex.mValue == viewModel.chargeBoxItems.size() - 1) {
                        // Launched in the view model's scope, so the save follows the view model's
                        // lifetime rather than this binding's; the remaining arguments are passed
                        // as they stand.
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new SaveClickedCoroutine(viewModel, null), 3);
                        return;
                    } else if (viewModel.listener != null) {
                        viewModel.listener.onNextInstallation();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void setViewModel(BoxConfigViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2048 is in every group mask, so a new view model is re-registered and re-read in
            // full on the next pass.
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change during the bind sets a new bit for a
            // later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BoxConfigViewModel viewModel = this.mViewModel;
        boolean viewModelSavingGet;
        String viewModelSaveButtonTextGet;
        boolean viewModelCanSaveGet;
        int viewModelSelectedIndexGet;
        int viewModelChargeBoxItemsSize;
        boolean tabsVisible;
        String viewModelStreetNameGet;
        String viewModelPhasesTextGet;
        String viewModelDepartureTextGet;
        String viewModelRangeTextGet;
        String viewModelChargeBoxNameGet;
        boolean recyclerEnabled;
        // 8187 is every bit except 4, the departure row's; with none of them set, every value
        // keeps its default and every write below is skipped, since each write mask also lies
        // within 8187.
        if ((8187 & dirtyFlags) != 0) {
            // Mask 6145 = 4096 + 2048 + 1: the saving flag is read on a full refresh, a new view
            // model or its own change; for example, a change to saving alone gives mask 1, and 1 &
            // 6145 = 1.
            if ((dirtyFlags & 6145) != 0) {
                ObservableBoolean viewModelSaving = viewModel != null ? viewModel.saving : null;
                updateRegistration(0, viewModelSaving);
                viewModelSavingGet = viewModelSaving != null ? viewModelSaving.mValue : false;
                // recyclerEnabled is the inverse of saving and later controls pager swiping; with
                // no view model, saving reads false and swiping stays on.
                recyclerEnabled = !viewModelSavingGet;
            } else {
                viewModelSavingGet = false;
                recyclerEnabled = false;
            }
            if ((dirtyFlags & 6146) != 0) {
                ObservableField viewModelRangeText = viewModel != null ? viewModel.rangeText : null;
                updateRegistration(1, viewModelRangeText);
                viewModelRangeTextGet = viewModelRangeText != null ? (String) viewModelRangeText.mField : null;
            } else {
                viewModelRangeTextGet = null;
            }
            if ((dirtyFlags & 6152) != 0) {
                ObservableField viewModelChargeBoxName = viewModel != null ? viewModel.chargeBoxName : null;
                updateRegistration(3, viewModelChargeBoxName);
                viewModelChargeBoxNameGet = viewModelChargeBoxName != null ? (String) viewModelChargeBoxName.mField : null;
            } else {
                viewModelChargeBoxNameGet = null;
            }
            if ((dirtyFlags & 6160) != 0) {
                ObservableField viewModelSaveButtonText = viewModel != null ? viewModel.saveButtonText : null;
                updateRegistration(4, viewModelSaveButtonText);
                viewModelSaveButtonTextGet = viewModelSaveButtonText != null ? (String) viewModelSaveButtonText.mField : null;
            } else {
                viewModelSaveButtonTextGet = null;
            }
            if ((dirtyFlags & 6176) != 0) {
                ObservableBoolean viewModelCanSave = viewModel != null ? viewModel.canSave : null;
                updateRegistration(5, viewModelCanSave);
                viewModelCanSaveGet = viewModelCanSave != null ? viewModelCanSave.mValue : false;
            } else {
                viewModelCanSaveGet = false;
            }
            // Mask 6464 = 4096 + 2048 + 256 + 64: index and item list are read and registered
            // together because setupTabs needs both the count and the selected position.
            if ((dirtyFlags & 6464) != 0) {
                ObservableInt viewModelSelectedIndex;
                ObservableList<ChargeBoxItem> viewModelChargeBoxItems;
                if (viewModel != null) {
                    viewModelSelectedIndex = viewModel.selectedIndex;
                    viewModelChargeBoxItems = viewModel.chargeBoxItems;
                } else {
                    viewModelChargeBoxItems = null;
                    viewModelSelectedIndex = null;
                }
                updateRegistration(6, viewModelSelectedIndex);
                updateRegistration(8, viewModelChargeBoxItems);
                viewModelSelectedIndexGet = viewModelSelectedIndex != null ? viewModelSelectedIndex.mValue : 0;
                viewModelChargeBoxItemsSize = viewModelChargeBoxItems != null ? viewModelChargeBoxItems.size() : 0;
                // Tabs show only with more than one item: size 3 gives true and size 1 gives
                // false. The 6400 test leaves tabsVisible false on an index-only change (mask 64,
                // 64 & 6400 = 0), and the visibility write below uses the same 6400 mask, so it is
                // skipped then.
                tabsVisible = (dirtyFlags & 6400) != 0 && viewModelChargeBoxItemsSize > 1;
            } else {
                viewModelSelectedIndexGet = 0;
                viewModelChargeBoxItemsSize = 0;
                tabsVisible = false;
            }
            if ((dirtyFlags & 6272) != 0) {
                ObservableField viewModelStreetName = viewModel != null ? viewModel.streetName : null;
                updateRegistration(7, viewModelStreetName);
                viewModelStreetNameGet = viewModelStreetName != null ? (String) viewModelStreetName.mField : null;
            } else {
                viewModelStreetNameGet = null;
            }
            if ((dirtyFlags & 6656) != 0) {
                ObservableField viewModelDepartureText = viewModel != null ? viewModel.departureText : null;
                updateRegistration(9, viewModelDepartureText);
                viewModelDepartureTextGet = viewModelDepartureText != null ? (String) viewModelDepartureText.mField : null;
            } else {
                viewModelDepartureTextGet = null;
            }
            if ((dirtyFlags & 7168) != 0) {
                ObservableField viewModelPhasesText = viewModel != null ? viewModel.phasesText : null;
                updateRegistration(10, viewModelPhasesText);
                viewModelPhasesTextGet = viewModelPhasesText != null ? (String) viewModelPhasesText.mField : null;
            } else {
                viewModelPhasesTextGet = null;
            }
        } else {
            viewModelPhasesTextGet = null;
            viewModelRangeTextGet = null;
            viewModelDepartureTextGet = null;
            viewModelSavingGet = false;
            viewModelSelectedIndexGet = 0;
            viewModelChargeBoxItemsSize = 0;
            recyclerEnabled = false;
            viewModelSaveButtonTextGet = null;
            tabsVisible = false;
            viewModelChargeBoxNameGet = null;
            viewModelCanSaveGet = false;
            viewModelStreetNameGet = null;
        }
        if ((6400 & dirtyFlags) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.tabLayout, tabsVisible);
        }
        if ((6464 & dirtyFlags) != 0) {
            ViewUtilsKt.setupTabs(this.tabLayout, viewModelChargeBoxItemsSize, viewModelSelectedIndexGet);
        }
        if ((6176 & dirtyFlags) != 0) {
            // The charge-box name text is shown only while canSave is true; its text is written by
            // a separate group.
            ViewUtilsKt.setVisibleOrGone(this.chargeBoxNameText, viewModelCanSaveGet);
        }
        if ((6152 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.chargeBoxNameText, viewModelChargeBoxNameGet);
        }
        if ((6272 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.streetNameText, viewModelStreetNameGet);
        }
        // Only a full refresh attaches listeners and padding; a new view model needs none of this
        // again because every callback reads mViewModel at tap time.
        if ((dirtyFlags & 4096) != 0) {
            this.closeButton.setOnClickListener(this.mCallback1);
            BindingAdapters.applyPadding(this.rootLayout, true, true, false, false);
            this.chargeBoxLayout.setOnClickListener(this.mCallback4);
            this.saveButton.setOnClickListener(this.mCallback5);
            this.departureRow.setLeftClickListener(this.mCallback2);
            this.departureRow.setRightClickListener(this.mCallback3);
        }
        // While saving, the progress indicator shows, the save button enters its loading state and
        // the pager stops taking swipes; all three flip back together.
        if ((dirtyFlags & 6145) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.savingProgress, viewModelSavingGet);
            ViewUtilsKt.setButtonLoading(this.saveButton, viewModelSavingGet);
            this.pager.setUserInputEnabled(recyclerEnabled);
        }
        if ((dirtyFlags & 7168) != 0) {
            TextViewBindingAdapter.setText(this.phasesText, viewModelPhasesTextGet);
        }
        if ((dirtyFlags & 6160) != 0) {
            TextViewBindingAdapter.setText(this.saveButton, viewModelSaveButtonTextGet);
        }
        // Range text becomes the row's title and departure text its subtitle, each in its own
        // group so that a change to one does not rewrite the other.
        if ((dirtyFlags & 6146) != 0) {
            this.departureRow.setTitle(viewModelRangeTextGet);
        }
        if ((6656 & dirtyFlags) != 0) {
            this.departureRow.setSubtitle(viewModelDepartureTextGet);
        }
        // Called on every pass whatever the mask, after this pass has set any of the row's title,
        // subtitle or listeners.
        this.departureRow.j();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included row counts as pending here, so the row's state is reported
        // along with this binding's.
        if (this.departureRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: pending bits give way to 4096, which every write mask contains,
            // and the row is invalidated as well before the rebind request.
            this.dirtyFlags = 4096;
        }
        this.departureRow.invalidateAll();
        requestRebind();
    }
}
