/*
 * Shows the selected zone's icon and wires the confirm and cancel buttons to the presenter's
 * listener. setPresenter marks bit 2 and requests a rebind. executeBindings then reads the
 * presenter's icon LiveData, registers it in slot 0 so later values mark bit 1, and sets the
 * image. The button listeners are rebuilt only when the presenter changes or on a full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.power.ZoneSelectorSheet;

/**
 * The zone sheet (forecast_electricity_zone_dialog): the map icon of the selected zone, the zone list,
 * and the confirm and cancel buttons handed to the presenter's listener. Dirty bits: 1 the selected
 * icon, 2 the presenter, 4 full rebind.
 */
public final class ListScreenBindingImpl extends ListScreenBinding {

    /**
     * Starts at -1 so the first pass runs both branches of executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1], (Button) bindings[2], (ImageView) bindings[3],
                (NestedScrollView) bindings[4], (RecyclerView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        imageView.setTag(null);
        scrollView.setTag(null);
        recyclerView.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setPresenter(ZoneSelectorSheet presenter) {
        mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The presenter can only be set through setPresenter; this method accepts no variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the icon LiveData. A change sets bit 1, so the next pass refreshes only the
        // image.
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ZoneSelectorSheet presenter = mPresenter;
        // 7 covers all three bits: a new icon value, a new presenter (whose LiveData may differ)
        // or a full rebind.
        if ((flags & 7) != 0) {
            LiveData<Integer> icon = presenter != null ? presenter.getSelectedIconData() : null;
            // Registering again switches observation to the current presenter's LiveData, or
            // clears it when the presenter is null.
            updateLiveDataRegistration(0, icon);
            Integer iconRes = icon != null ? icon.getValue() : null;
            // A null value leaves the previous image in place.
            if (iconRes != null) imageView.setImageResource(iconRes);
        }
        // 6 means a new presenter or a full rebind. An icon change alone (bit 1) does not rebuild
        // the listeners.
        if ((flags & 6) != 0) {
            primaryButton.setOnClickListener(presenter == null ? null : v -> {
                // The listener is looked up at click time, so one set on the presenter after
                // binding is still used; a null listener makes the tap do nothing.
                if (presenter.getListener() != null) presenter.getListener().onConfirm();
            });
            secondaryButton.setOnClickListener(presenter == null ? null : v -> {
                if (presenter.getListener() != null) presenter.getListener().onCancel();
            });
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes both masks in executeBindings (4 & 7 and 4 & 6), so a full rebind
            // redoes the icon and the buttons.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
}
