/*
 * Keeps a TabLayout and the state's tabSelected observable in step in both directions.
 * executeBindings reads the observed TimePeriod and selects the matching tab. On a full pass it
 * also sets the four tab labels and registers tabSelectedListener, which maps the selected tab
 * back to a period and writes it into that same observable, the one held in slot 0.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import dk.ixvovo.bright.consumption.model.TimePeriod;

import app.analytics.AndroidUtilsKt;
import app.consumption.ConsumptionTimePeriodMenuItem;
import app.consumption.TabSelectedRefreshAction;
import app.consumption.ViewAnimations;
import kotlin.NotImplementedError;

public final class TimePeriodTabsBindingImpl extends TimePeriodTabsBinding {
  /**
   * Lists a view that has an id but no binding expression, so mapBindings places
   * tab_layout_background at index 2 of the three-slot array.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  // Writes the selected tab back into the state's time period
  public InverseBindingListener tabSelectedListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      TabLayout layout = TimePeriodTabsBindingImpl.this.tabLayout;
      int selectedTabPosition = layout.getSelectedTabPosition();
      TimePeriod period;
      // Positions 0 to 3 map to WEEK, MONTH, QUARTER and YEAR in that order. Any other position,
      // including the -1 TabLayout reports when nothing is selected, throws NotImplementedError.
      if (selectedTabPosition == 0) {
          period = TimePeriod.WEEK;
      }
      else if (selectedTabPosition == 1) {
          period = TimePeriod.MONTH;
      }
      else if (selectedTabPosition == 2) {
          period = TimePeriod.QUARTER;
      }
      else if (selectedTabPosition == 3) {
          period = TimePeriod.YEAR;
      }
      else {
          throw new NotImplementedError();
      }
      ConsumptionTimePeriodMenuItem state = TimePeriodTabsBindingImpl.this.mState;
      // With no state, or no tabSelected field, the chosen period is dropped.
      if (state != null) {
          ObservableField<TimePeriod> stateTabSelected = state.getTabSelected();
          if (stateTabSelected != null) {
              stateTabSelected.set(period);
          }
      }
    }
  };
  /**
   * Bits are 0x1 tabSelected changed, 0x2 state replaced and 0x4 full invalidation; the value is
   * -1 until the constructor sets 0x4.
   */
  public long mDirtyFlags = -1L;

  static {
    viewsWithIds.put(dk.ixvovo.app.R.id.tab_layout_background, 2);
  }

  public TimePeriodTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewsWithIds));
  }

  private TimePeriodTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] is the TabLayout and bindings[0] is the root container.
    super(bindingComponent, root, (TabLayout) bindings[1], (ConstraintLayout) bindings[0]);
    this.tabLayout.setTag(null);
    this.container.setTag(null);
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only 0x4 triggers the label and callback setup in executeBindings, in addition to the
        // selection sync.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 36 matches the id setState passes to notifyPropertyChanged; any other id returns false.
    if (36 == variableId) {
        setState((ConsumptionTimePeriodMenuItem) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    // Slot 0 is the state's tabSelected, registered in executeBindings; a change with field id 0
    // sets bit 0x1.
    switch (localFieldId) {
      case 0 :
        return onChangeStateTabSelected((ObservableField<TimePeriod>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStateTabSelected(ObservableField<TimePeriod> StateTabSelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setState(ConsumptionTimePeriodMenuItem State) {
    this.mState = State;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(36);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ConsumptionTimePeriodMenuItem state = mState;
    TimePeriod stateTabSelectedGet = null;

    // Any bit leads here. Slot 0 is re-pointed to the current state's field, or cleared when the
    // state or field is null, which leaves stateTabSelectedGet null.
    if ((dirtyFlags & 0x7L) != 0) {
        ObservableField<TimePeriod> stateTabSelected = null;
        if(state != null) {
            stateTabSelected = state.getTabSelected();
        }
        updateRegistration(0, stateTabSelected);
        if(stateTabSelected != null) {
            stateTabSelectedGet = stateTabSelected.get();
        }
    }
    // Runs only when 0x4 is set, which the constructor's invalidateAll ensures for the first pass;
    // a later invalidateAll repeats it. Any tab missing at positions 0 to 3 is skipped.
    if ((dirtyFlags & 0x4L) != 0) {
        TabLayout layout = this.tabLayout;
        TabLayout.Tab weekTab = layout.getTabAt(0);
        if (weekTab != null) {
            Context context = layout.getContext();
            weekTab.setText(context != null ? context.getString(dk.ixvovo.app.R.string.consumption_week) : null);
        }
        TabLayout.Tab monthTab = layout.getTabAt(1);
        if (monthTab != null) {
            Context context = layout.getContext();
            monthTab.setText(context != null ? context.getString(dk.ixvovo.app.R.string.consumption_month) : null);
        }
        TabLayout.Tab quarterTab = layout.getTabAt(2);
        if (quarterTab != null) {
            Context context = layout.getContext();
            quarterTab.setText(context != null ? context.getString(dk.ixvovo.app.R.string.consumption_quarter) : null);
        }
        TabLayout.Tab yearTab = layout.getTabAt(3);
        if (yearTab != null) {
            Context context = layout.getContext();
            yearTab.setText(context != null ? context.getString(dk.ixvovo.app.R.string.consumption_year) : null);
        }
        AndroidUtilsKt.addOnTabSelectedCallback(this.tabLayout, new TabSelectedRefreshAction(this.tabSelectedListener));
    }
    if ((dirtyFlags & 0x7L) != 0) {
        TabLayout layout = this.tabLayout;
        int periodCase;
        // -1 keeps the null case apart from the ordinal-based cases 1 to 4.
        if (stateTabSelectedGet == null) {
            periodCase = -1;
        }
        else {
            periodCase = stateTabSelectedGet.ordinal() + 1;
        }
        TabLayout.Tab tab;
        // Case n selects tab n-1; for example, the second declared TimePeriod constant gives case
        // 2 and picks tab 1. A null period, or a constant past the fourth, falls back to tab 0.
        if (periodCase == 1) {
            tab = layout.getTabAt(0);
        }
        else if (periodCase == 2) {
            tab = layout.getTabAt(1);
        }
        else if (periodCase == 3) {
            tab = layout.getTabAt(2);
        }
        else if (periodCase == 4) {
            tab = layout.getTabAt(3);
        }
        else {
            tab = layout.getTabAt(0);
        }
        // A tab that is already selected is left alone, for instance when the state's period was
        // just written by the listener for that same tab; passing true also moves the selection
        // indicator.
        if (!(tab != null && tab.isSelected())) {
            layout.selectTab(tab, true);
        }
    }
  }
}
