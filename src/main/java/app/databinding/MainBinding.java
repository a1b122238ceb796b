/*
 * Binds the main screen's root layout, whose splash_screen area is an included child binding, and
 * forwards the MainViewModel to that child. setViewModel sets bit 0x2, invalidateAll sets 0x4 and
 * also invalidates the child, and a change reported by the child sets 0x1. executeBindings passes
 * the view model to the child only when 0x2 or 0x4 is set, and pending work is counted in both
 * this binding and the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.MainViewModel;
import dk.ixvovo.app.R;

public final class MainBinding extends ListItemBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized for the three slots mapBindings fills: the root at 0, the included splash_screen
        // binding at 1, and nav_host_fragment, found by id, at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        String[] layouts = {"splash_screen"};
        sIncludes.a(0, new int[]{1}, new int[]{R.layout.splash_screen}, layouts);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_host_fragment, 2);
    }

    public long mDirtyFlags = -1L;

    public MainBinding(DataBindingComponent bc, View root) {
        this(bc, root, ViewDataBinding.mapBindings(bc, root, 3, sIncludes, sViewsWithIds));
    }

    private MainBinding(DataBindingComponent bc, View root, Object[] views) {
        super(bc, root, (ConstraintLayout) views[0], (LottieIconBinding) views[1]);
        container.setTag(null);
        ViewDataBinding binding = splashScreen;
        if (binding != null) {
            // mark this binding as the one containing the included layout
            binding.k = this;
        }

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // Only local id 0, the included splash binding, is handled; every other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeSplash((LottieIconBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSplash(LottieIconBinding splash, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 86 is the variable id of "viewModel"
        if (86 == variableId) {
            setViewModel((MainViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MainViewModel viewModel = mViewModel;
        // Mask 0x6 means a child-only change (bit 0x1) does not resend the view model.
        if ((dirtyFlags & 0x6L) != 0) {
            splashScreen.setViewModel(viewModel);
        }
        splashScreen.j();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked as well, so a pending splash update keeps this binding reported as
        // pending.
        if (splashScreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh also redraws the splash layout.
        splashScreen.invalidateAll();
        requestRebind();
    }
}
