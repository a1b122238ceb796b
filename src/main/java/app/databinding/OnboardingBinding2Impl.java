/*
 * Shows the network charging summary from four observables on the presenter. setPresenter marks
 * bit 2. Each pass re-registers the presenter's text, share, kWh and icon observables in slots 0
 * to 3, and a change in any of them marks bit 1 through onFieldChange. Whichever bit is set, the
 * pass rewrites the title, label, text and icon from the current values, formatting the share and
 * kWh into string resources.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.content.ConsumptionViewModel;
import app.core2.ViewUtilsKt;

/**
 * The consumption module's view for a customer without installations
 * (consumption_view_no_installations_layout): the week's charging on the network, from the
 * presenter's network fields that the installations' view leaves out: the most used charge
 * point's icon and name, its share of the energy, and the energy charged on the network.
 */
public final class OnboardingBinding2Impl extends OnboardingBinding2 {
    /**
     * -1 makes the first pass run; invalidateAll later sets only bit 4.
     */
    private long mDirtyFlags = -1L;

    public OnboardingBinding2Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private OnboardingBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (ConstraintLayout) bindings[0]);
        this.icon.setTag(null);
        this.actionView.setTag(null);
        this.labelView.setTag(null);
        this.textView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // 86 is the presenter variable. Any other id returns false, telling the caller it was not
        // handled.
        if (86 != variableId) return false;
        setPresenter((ConsumptionViewModel) variable);
        return true;
    }

    @Override
    public void setPresenter(ConsumptionViewModel presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 3: the network text, its share, its kWh and the charger's icon.
        if (localFieldId >= 0 && localFieldId <= 3 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7 matches any of bits 1, 2 and 4, so every marked change rebuilds all four views
        // below.
        if ((dirtyFlags & 0x7L) != 0) {
            ConsumptionViewModel presenter = this.mPresenter;
            ObservableField<String> title = presenter != null ? presenter.getNetworkText() : null;
            ObservableField<String> share = presenter != null ? presenter.getNetworkCountText() : null;
            ObservableField<String> kwh = presenter != null ? presenter.getPriceText() : null;
            ObservableInt icon = presenter != null ? presenter.getVendorDrawable() : null;
            // Registering on every pass moves the listeners to the current presenter's fields.
            // With a null presenter, all four slots are cleared.
            updateRegistration(0, title);
            updateRegistration(1, share);
            updateRegistration(2, kwh);
            updateRegistration(3, icon);
            this.titleView.setText(title != null ? title.get() : null);
            // The share appears only inside the consumption_x_of_the_energy template, so a missing
            // share gives empty text rather than the template with a null argument. For example, a
            // share of "42%" fills the template's placeholder.
            this.labelView.setText(share != null && share.get() != null ? getRoot().getResources().getString(dk.ixvovo.app.R.string.consumption_x_of_the_energy, share.get()) : null);
            // Same rule for the kWh template, which takes its value from getPriceText.
            this.textView.setText(kwh != null && kwh.get() != null ? getRoot().getResources().getString(dk.ixvovo.app.R.string.consumption_x_kwh, kwh.get()) : null);
            // With no presenter the icon value passed is 0.
            ViewUtilsKt.setImageResourceSafe(this.icon, icon != null ? icon.get() : 0);
        }
    }
}
