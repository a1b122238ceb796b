/*
 * Binds an InstallationListViewModel to a RecyclerView and an overlay container. The view model's
 * order adapter goes into the RecyclerView. Its busy ObservableBoolean, observed as local field 0,
 * drives the container's animated visibility. Bit 0x1 means busy changed, 0x2 a new view model and
 * 0x4 a full refresh from invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import app.content.InstallationAdapter;
import app.forms.CoroutineLauncher;
import installations.InstallationListViewModel;
import app.station.ScanViewBindings;

public final class ListBinding2 extends ListContainerBinding {
  /**
   * Assigns the progress_bar and flex_divider ids to slots 3 and 4 of the five-slot bindings array
   * that mapBindings builds.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(dk.ixvovo.app.R.id.progress_bar, 3);
    viewIdMap.put(dk.ixvovo.app.R.id.flex_divider, 4);
  }

  public ListBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, (View)root, 5, null, viewIdMap));
  }

  private ListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((RecyclerView) bindings[1]), ((FrameLayout) bindings[2]));
    this.recyclerView.setTag(null);
    this.containerLayout.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    boolean changed = false;
    // Only local field 0, the busy flag registered in executeBindings, is handled. A change of it
    // sets bit 0x1, which re-reads busy without touching the adapter.
    if (localFieldId != 0) {
      return false;
    }
    ObservableBoolean ViewModelIsBusy = (ObservableBoolean) object;
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
          changed = true;
      }
    }
    return changed;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 86 is handled; any other id returns false and leaves the view model unchanged.
    if (86 == variableId) {
      setViewModel((InstallationListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setViewModel(InstallationListViewModel ViewModel) {
    this.mData = ViewModel;
    synchronized (this) {
      // Bit 0x2 is in both the 0x6 and 0x7 guards, so a new view model resets the adapter and
      // re-registers its busy flag.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(86);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ObservableBoolean viewModelIsBusy = null;
    boolean viewModelIsBusyInt = false;
    InstallationAdapter viewModelOrderAdapter = null;
    InstallationListViewModel viewModel = this.mData;

        if((dirtyFlags & 0x7L) != 0) {
            // The adapter is read only for bits 0x2 or 0x4. A busy-only change (0x1) leaves it
            // null here but also skips setAdapter below, so the list keeps its current adapter.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModel != null) {
                  viewModelOrderAdapter = viewModel.getOrderAdapter();
                }
            }

            if((viewModel) != (null)) {
                viewModelIsBusy = viewModel.isBusy();
            }
            // Called even with null so that slot 0 follows the current view model's busy field
            // rather than an earlier one.
            updateRegistration(0, viewModelIsBusy);

            // With no view model or no busy flag, busy reads as false.
            if(viewModelIsBusy != null) {
                viewModelIsBusyInt = viewModelIsBusy.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The item animator is removed only on a full refresh: once from the constructor, and
            // again on any later invalidateAll.
            this.recyclerView.setItemAnimator(null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setAdapter(viewModelOrderAdapter);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ScanViewBindings.animateVisibility(this.containerLayout, (viewModelIsBusyInt) ? (true) : (false), null, null, 1, null);
        }
  }
}
