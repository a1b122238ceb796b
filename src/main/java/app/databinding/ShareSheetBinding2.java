/*
 * Wraps an included list layout inside a root ConstraintLayout and passes a ShareSheetViewModel
 * down to it. setViewModel sets bit 0x1, while x() sets 0x2 and also calls x() on the included
 * binding. i() forwards the view model, applies insets on a full pass and then runs the included
 * binding's pending work. q() reports dirty if either binding has bits set.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.BindingAdapters;
import app.sharesheet.ShareSheetViewModel;

public final class ShareSheetBinding2 extends ItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // One include: slot 0, the root, contains share_sheet_layout at slot 1, two slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.a(0, new int[]{1}, new int[]{dk.ixvovo.app.R.layout.share_sheet_layout}, new String[]{"share_sheet_layout"});
    }

    public final ConstraintLayout mRoot;
    public long mDirtyFlags = -1L;
    public final ListBinding listBinding;

    public ShareSheetBinding2(DataBindingComponent bindingComponent, View root) {
        super(root, bindingComponent);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, null);
        this.listBinding = (ListBinding) bindings[1];
        if (this.listBinding != null) {
            this.listBinding.k = this;
        }
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        x();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same lifecycle owner as this one.
        this.listBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((ShareSheetViewModel) object);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(ShareSheetViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        h(86);
        I();
    }

    @Override
    public final void i() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareSheetViewModel viewModel = this.viewModel;
        // Mask 0x3: a new view model or a full pass hands the view model to the list binding, even
        // when it is null.
        if ((dirtyFlags & 0x3) != 0) {
            this.listBinding.setListModel(viewModel);
        }
        if ((dirtyFlags & 0x2) != 0) {
            // Insets are applied only on a full pass (0x2), not when only the view model changes.
            BindingAdapters.applyInsets(this.mRoot, false, true, false, false);
        }
        // Runs after setListModel, so the included binding applies the new model in the same pass.
        executeBindingsOn(this.listBinding);
    }

    @Override
    public final boolean q() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.listBinding.q()) {
            return true;
        }
        return false;
    }

    @Override
    public final void x() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        this.listBinding.x();
        I();
    }
}
