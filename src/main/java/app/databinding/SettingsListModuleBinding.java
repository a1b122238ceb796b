/*
 * Binds only the section's list view. There are no variables or observables, so executeBindings
 * does nothing and hasPendingBindings always returns false.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A titled section's list on the settings screen (layout settings_list_module); the screen gives
 * each list its adapter.
 */
public final class SettingsListModuleBinding extends ViewDataBinding {
    public final RecyclerView list;

    public SettingsListModuleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SettingsListModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 is the list; the root's own tag is cleared just below.
        this.list = (RecyclerView) bindings[1];
        this.list.setTag(null);
        // The plain tag is cleared and the binding is stored under the dataBinding tag id, which
        // is how the binding is found again from its root view.
        root.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
