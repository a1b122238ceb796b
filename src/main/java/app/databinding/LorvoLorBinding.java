/*
 * Binds a settings view model to a single clickable row whose visibility follows the model's
 * editInstallationEnabled flag. The observable handler sets 0x01, setViewModel sets 0x02 and
 * invalidateAll sets 0x04. executeBindings takes a snapshot of those bits and clears them before
 * updating the row. Tapping the row posts ShowPowerSubscriptions to the model's navigation events.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.core2.ViewUtilsKt;
import settings.SettingsViewModel2;

public final class LorvoLorBinding extends LinearItemBinding implements ClickCallback.ClickHandler {

    public static final SparseIntArray viewIdIndices;
    public final ClickCallback clickCallback;
    public long dirtyFlags;

    static {
        SparseIntArray sparsearray = new SparseIntArray();
        viewIdIndices = sparsearray;
        // The title and arrow ids take slots 1 and 2 of the three-slot array; only slot 0, the
        // tagged root row, goes to the superclass.
        sparsearray.put(dk.ixvovo.app.R.id.stored_cards_title, 1);
        viewIdIndices.put(dk.ixvovo.app.R.id.stored_cards_arrow, 2);
    }

    public LorvoLorBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 3, null, viewIdIndices));
    }

    private LorvoLorBinding(DataBindingComponent dataBindingComponent, View root, Object[] obj) {
        super(dataBindingComponent, root, (LinearLayout) obj[0]);
        dirtyFlags = -1;
        // Source id 1 comes back in onClick, which ignores it.
        clickCallback = new ClickCallback(this, 1);
        rootLayout.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x04 falls inside both masks of executeBindings, so it alone forces the listener and
            // the visibility to be applied.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the only slot registered in executeBindings; every other id returns false.
     */
    @Override
    public boolean D(int localFieldId, int fieldId, Object observable) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEditInstallationEnabled((ObservableBoolean) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEditInstallationEnabled(ObservableBoolean observable, int fieldId) {
        // Only fieldId 0 marks bit 0x01; other field ids leave the row untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x01;
        }
        return true;
    }

    /**
     * Only variable id 86 is accepted; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // binding variable id of the view model
            case 86:
                setViewModel((SettingsViewModel2) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x02 makes the next pass re-read editInstallationEnabled from the new model and move the
     * slot-0 listener onto it.
     */
    @Override
    public void setViewModel(SettingsViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x02;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Taking the snapshot and clearing it under the lock keeps a change that arrives during
        // the pass for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelEditInstallationEnabled = false;
        SettingsViewModel2 viewModel = this.viewModel;
        ObservableBoolean viewModelEditInstallationEnabled2 = null;

        if ((dirtyFlags & 0x07) != 0) {
            if (viewModel != null) {
                // The flag is read from a field, and the listener attaches to that object. If the
                // field is later pointed at a new observable, changes go unseen until the next
                // rebind re-reads it.
                viewModelEditInstallationEnabled2 = viewModel.editInstallationEnabled;
            }
            updateRegistration(0, viewModelEditInstallationEnabled2);
            if (viewModelEditInstallationEnabled2 != null) {
                viewModelEditInstallationEnabled = viewModelEditInstallationEnabled2.b;
            }
        }

        // The listener is attached only on a full rebind. Swapping the model keeps the same
        // clickCallback, which reads this.viewModel at tap time.
        if ((dirtyFlags & 0x04) != 0) {
            rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x07) != 0) {
            // Example: a null model or a null observable leaves the flag false, so the row is gone
            // and cannot be tapped.
            ViewUtilsKt.setVisibleOrGone(rootLayout, viewModelEditInstallationEnabled);
        }
    }

    /**
     * The model is read once into a local before the null check, and with no model the tap is
     * dropped.
     */
    @Override
    public void onClick(int sourceId) {
        SettingsViewModel2 viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.getNavigationEvents().setValue(SettingsViewModel2.SettingsEvent.ShowPowerSubscriptions.INSTANCE);
        }
    }
}
