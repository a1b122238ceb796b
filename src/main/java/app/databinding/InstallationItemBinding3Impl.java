/*
 * Fills one installation row from its item and turns a tap on the row into a navigation event on
 * the view model. Each setter stores its value, sets a dirty bit and requests a rebind. The
 * framework later calls executeBindings, which clears the bits and redraws the row from the
 * current item without testing which bit was set. The item's smart-charging observable is
 * registered in slot 0, so its changes reach D, set bit 0x1 and cause another pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.l_2;

import dk.ixvovo.app.R;
import dk.ixvovo.bright.settings.model.SettingsInstallationItem;
import settings.SettingsViewModel2;

/**
 * A settings installation row: the charge box (its name, else its street), the city, and whether
 * smart charging is on or the installation still pending; the box colour's icon on the left, the
 * smart-charging mark while it is on, a chevron. A tap shows the installation's details.
 * Flags: 0x1 item.smartChargingEnabled, 0x2 item, 0x4 viewModel, 0x8 a full rebind.
 */
public final class InstallationItemBinding3Impl extends InstallationItemBinding3 {
    /**
     * Starts at -1 so every bit is set before the first pass. Every read and write of it takes the
     * lock on this binding.
     */
    private long mDirtyFlags = -1L;

    public InstallationItemBinding3Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private InstallationItemBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[3], (ImageView) bindings[5],
            (TextView) bindings[2], (ConstraintLayout) bindings[0], (ImageView) bindings[4], (ImageView) bindings[6]);
        container.setTag(null);
        nameText.setTag(null);
        descriptionText.setTag(null);
        statusText.setTag(null);
        leftIcon.setTag(null);
        iconView.setTag(null);
        rightIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listener is attached once here, not in executeBindings. It reads the fields when
        // tapped, so it always sees the current item and view model.
        container.setOnClickListener(v -> onRowClicked());
        invalidateAll();
    }

    private void onRowClicked() {
        SettingsViewModel2 viewModel = mViewModel;
        SettingsInstallationItem item = mItem;
        // If either the item or the view model is still unset, the tap is ignored.
        if (viewModel != null && item != null) {
            viewModel.getNavigationEvents().setValue(new SettingsViewModel2.SettingsEvent.ShowInstallationDetails(item, null));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits instead of OR-ing them. Any non-zero value is enough, because
            // hasPendingBindings and executeBindings never look at single bits.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 36 is the item variable and 86 the viewModel variable. Any other id returns false,
        // telling the caller this binding did not take it.
        if (variableId == 36) {
            setItem((SettingsInstallationItem) variable);
        } else if (variableId == 86) {
            setViewModel((SettingsViewModel2) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(SettingsInstallationItem item) {
        mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SettingsViewModel2 viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean D(int localFieldId, int fieldId, Object object) {
        // Only slot 0, the smart-charging observable registered in executeBindings, is handled;
        // any other slot returns false.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are cleared before the views are set, so a change that arrives during the
            // pass marks the binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        SettingsInstallationItem item = mItem;
        l_2 enabled = item == null ? null : item.getSmartChargingEnabled();
        // Registering on every pass moves the listener to the current item's observable, or drops
        // it when the item is null.
        updateRegistration(0, enabled);
        if (item == null) {
            // With no item the pass ends here, so the views keep whatever they last showed.
            return;
        }
        // A null observable counts as off.
        boolean on = enabled != null && enabled.get();
        nameText.setText(item.getChargeBoxName() != null ? item.getChargeBoxName() : item.getAddress());
        descriptionText.setText(item.getCity());
        // Pending outranks the switch: a pending installation shows the pending text even with
        // smart charging on. Otherwise the on or off text is chosen.
        int status = item.getState().isPending() ? R.string.settings_installation_pending
            : on ? R.string.settings_installation_smart_charging_on : R.string.settings_installation_smart_charging_off;
        statusText.setText(status);
        leftIcon.setImageResource(item.getIconRes());
        // GONE rather than INVISIBLE, so the mark takes no space while smart charging is off.
        iconView.setVisibility(on ? View.VISIBLE : View.GONE);
    }
}
