/*
 * Binds a host screen holding a fragment container and a progress overlay, and drives the overlay
 * from a NewsListViewModel's showProgress flag. setViewModel sets dirty bit 4, a change of the
 * registered ObservableBoolean sets bit 1, and invalidateAll sets bit 8. executeBindings takes and
 * clears the bits under the lock and animates the progress layout when any of the three is set. It
 * applies the slide visibility to the root only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.binding.BindingAdapters;
import app.core2.AcceptTermsViewModel;
import app.station.ScanViewBindings;
import app.content.NewsListViewModel;

public final class FragmentContainerBinding extends FragmentHostBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 means showProgress changed, 4 the view model and 8 a full rebind. The -1 start value
     * is replaced when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(dk.ixvovo.app.R.id.fragment_container, 2);
        sViewsWithIds.put(dk.ixvovo.app.R.id.wipe_view, 3);
        sViewsWithIds.put(dk.ixvovo.app.R.id.wipe_bottom_gradient, 4);
        sViewsWithIds.put(dk.ixvovo.app.R.id.top_section_layout, 5);
        sViewsWithIds.put(dk.ixvovo.app.R.id.progress_bar, 6);
    }

    public FragmentContainerBinding(DataBindingComponent bindingComponent, View root) {
        // Seven view slots; slots 2 to 6 are found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (progress_bar) is located but not passed to the superclass.
        super(bindingComponent, root, (FragmentContainerView) bindings[2], (FrameLayout) bindings[1], (ConstraintLayout) bindings[0],
                (ComposeView) bindings[5], (View) bindings[4], (View) bindings[3]);
        this.progressLayout.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // Only registration slot 0, the showProgress flag, is watched. fieldId 0 means its value
        // as a whole changed, which sets bit 1.
        if(0 != localFieldId) {
            return false;
        }
        ObservableBoolean showProgress = (ObservableBoolean) object;
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean result;
        if(77 == variableId) {
            AcceptTermsViewModel viewModel = (AcceptTermsViewModel)variable;
            result = true;
        }
        else {
            result = false;
            // Id 84 is routed to setViewModel.
            if(84 == variableId) {
                this.setViewModel(((NewsListViewModel)variable));
                result = true;
            }
        }
        return result;
    }

    @Override
    public final void setViewModel(NewsListViewModel viewModel) {
        // The field is written before bit 4 is set, so the scheduled pass reads the new view model
        // and re-registers its showProgress flag.
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(84);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ObservableBoolean showProgress = null;
        boolean progressVisible = false;
        NewsListViewModel viewModel = this.viewModel;
        // 0xd is bits 1, 4 and 8, so the overlay is refreshed on a flag change, a new view model
        // or a full rebind.
        long progressDirtyFlags = dirtyFlags & 0xdL;
        if(progressDirtyFlags != 0L) {
            if(viewModel != null) {
                showProgress = viewModel.getShowProgress();
            }

            // Registration moves to the current model's flag, or is dropped when there is none. A
            // null model or flag leaves progressVisible false for the animation call.
            this.updateRegistration(0, showProgress);
            if(showProgress != null) {
                progressVisible = showProgress.get();
            }
        }

        if(progressDirtyFlags != 0L) {
            ScanViewBindings.animateVisibility(this.progressLayout, progressVisible, null, null, 1, null);
        }

        // Bit 8 only, so the root's slide visibility is applied once per full rebind.
        if((dirtyFlags & 8L) != 0L) {
            BindingAdapters.setSlideVisibility(this.rootLayout, false, true, false, false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        // Replaces the flags with bit 8 alone and schedules a pass that refreshes both the overlay
        // and the root.
        synchronized(this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }
}
