/*
 * Binds a TimeUnitListener to a three-tab layout. Bit 0x1 marks a new tabs model and 0x2 a full
 * invalidation. On either bit, executeBindings attaches a tab callback that wraps the model. On a
 * full invalidation it also labels tabs 0, 1 and 2 with the day, month and year texts.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;

import dk.ixvovo.bright.power.model.TimeUnit;

import app.power.TimeUnitListener;
import app.power.TimeUnitTabListener;
import kotlin.jvm.internal.Intrinsics;

public final class PowerTabsBinding extends TabsBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The background view has no binding expression, so it is found by resource id and placed in
    // slot 2.
    sViewsWithIds.put(dk.ixvovo.app.R.id.tab_layout_background, 2);
  }

  public PowerTabsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private PowerTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TabLayout) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    View tabLayoutBackground = (View) bindings[2];
    this.tabLayout.setTag(null);
    this.rootLayout.setTag(null);
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 51 is the tabs model; other ids return false.
    if (51 == variableId) {
      setTabsModel((TimeUnitListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setTabsModel(TimeUnitListener TabsModel) {
    this.mTabsModel = TabsModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TimeUnitListener tabsModel = mTabsModel;

    // A null tabsModel makes checkNotNullParameter throw, so a model must be set before any pass
    // that reaches this branch, including the first pass scheduled by the constructor.
    if ((dirtyFlags & 0x3L) != 0) {
      TabLayout layout = tabLayout;
      Intrinsics.checkNotNullParameter(layout, "tabLayout");
      Intrinsics.checkNotNullParameter(tabsModel, "listener");
      app.analytics.AndroidUtilsKt.addOnTabSelectedCallback(layout, new TimeUnitTabListener(tabsModel));
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // label the day, month and year tabs
      TabLayout layout = tabLayout;
      Intrinsics.checkNotNullParameter(layout, "tabLayout");
      // A missing tab is skipped, so a layout with fewer than three tabs labels only the tabs it
      // has.
      TabLayout.Tab dayTab = layout.getTabAt(0);
      if (dayTab != null) {
        Context context = layout.getContext();
        // With no context the tab text is set to null.
        dayTab.setText(context != null ? context.getString(TimeUnit.DAY.getLabelRes()) : null);
      }
      TabLayout.Tab monthTab = layout.getTabAt(1);
      if (monthTab != null) {
        Context context = layout.getContext();
        monthTab.setText(context != null ? context.getString(TimeUnit.MONTH.getLabelRes()) : null);
      }
      TabLayout.Tab yearTab = layout.getTabAt(2);
      if (yearTab != null) {
        Context context = layout.getContext();
        yearTab.setText(context != null ? context.getString(TimeUnit.YEAR.getLabelRes()) : null);
      }
    }
  }
  public long mDirtyFlags = -1L;
}
