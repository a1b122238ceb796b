/*
 * Wraps an included layout, held as a MapBinding, inside a constraint layout and passes a
 * MapViewModel2 down to it. setViewModel marks a dirty bit and requests a rebind. executeBindings
 * then hands the view model to the include's setMeterState and always runs the include's own
 * pending bindings. Invalidation, pending checks and the lifecycle owner are all passed on to the
 * include as well.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.map.ui.MapViewModel2;
import dk.ixvovo.app.R;

public final class MapButtonsBinding extends SingleItemBinding {

    /**
     * Two slots: slot 0 is the root layout, and slot 1 receives the included layout, which the
     * constructor casts to MapBinding.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);

    static {
        String[] layouts = {"map_buttons_overlay"};
        MapButtonsBinding.includes.a(0, new int[]{1}, new int[]{R.layout.map_buttons_overlay}, layouts);
    }

    /**
     * Bit 1 marks a change notice from the include, bit 2 a new view model and bit 4 a full
     * rebind. The starting -1 becomes 4 in the constructor.
     */
    public long dirtyFlags = -1L;

    public MapButtonsBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, null));
    }

    private MapButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(bindingComponent, root, (MapBinding) objs[1], (ConstraintLayout) objs[0]);
        ViewDataBinding itemInc = this.itemInclude;
        if(itemInc != null) {
            itemInc.mContainingBinding = this;
        }

        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    private boolean onChangeItemInclude(MapBinding itemInclude, int fieldId) {
        if(fieldId != 0) {
            return false;
        }

        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        return true;
    }

    @Override
    public boolean D(int localFieldId, int fieldId, Object object) {
        boolean result;
        switch(localFieldId) {
            case 0: {
                result = this.onChangeItemInclude(((MapBinding) object), fieldId);
                break;
            }
            default: {
                result = false;
                break;
            }
        }
        return result;
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner as this one.
        itemInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result;
        if(86 == variableId) {
            this.setViewModel((MapViewModel2) variable);
            result = true;
        }
        else {
            result = false;
        }

        return result;
    }

    @Override
    public void setViewModel(@Nullable MapViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(86);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MapViewModel2 viewModel = this.viewModel;
        // Mask 6 is the view-model and full-rebind bits. Example: a notice from the include leaves
        // dirty at 1, and 1 & 6 is 0, so setMeterState is skipped. The include's bindings still
        // run below.
        if((dirty & 6) != 0) {
            this.itemInclude.setMeterState(viewModel);
        }

        executeBindingsOn(this.itemInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the include also counts, so a pass is still requested when only the
        // include has changes.
        return this.itemInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4;
        }

        // Invalidating the include too makes both layouts rebind fully on the next pass.
        this.itemInclude.invalidateAll();
        super.requestRebind();
    }
}
