/*
 * Drives a placeholder screen from one Boolean. The loading value goes to a shimmer helper for
 * each of twenty-one views and to an animated-visibility call for the root layout. setLoading sets
 * bit 0x1 and invalidateAll sets 0x2. The single guard 0x3 covers both, so every change reapplies
 * both calls to every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.station.ScanViewBindings;
import app.ui.effects.ShimmerEffectsKt;

public final class ScreenLayoutBinding extends PowerConsumptionTabBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  static {
    // The two guidelines get slots 22 and 23 of the 24-slot bindings array; slots 0 to 21 are the
    // root layout and the placeholder views.
    viewIdMap.put(dk.ixvovo.app.R.id.vertical_guide, 22);
    viewIdMap.put(dk.ixvovo.app.R.id.horizontal_guide, 23);
  }

  public ScreenLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, (View)root, 24, null, viewIdMap));
  }

  private ScreenLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class receives slots 6, 7, 16 to 21, 8 to 15 and then 1 to 5, in that order, while
    // slot 0 is kept here as rootLayout. Editing this list must keep that order, or views are
    // bound to the wrong fields.
    super(bindingComponent, root, ((View) bindings[6]), ((View) bindings[7]), ((View) bindings[16]), ((View) bindings[17]), ((View) bindings[18]), ((View) bindings[19]), ((View) bindings[20]), ((View) bindings[21]), ((View) bindings[8]), ((View) bindings[9]), ((View) bindings[10]), ((View) bindings[11]), ((View) bindings[12]), ((View) bindings[13]), ((View) bindings[14]), ((View) bindings[15]), ((View) bindings[1]), ((View) bindings[2]), ((View) bindings[3]), ((View) bindings[4]), ((View) bindings[5]));
    this.view1.setTag(null);
    this.view2.setTag(null);
    this.view3.setTag(null);
    this.view4.setTag(null);
    this.view5.setTag(null);
    this.view6.setTag(null);
    this.view7.setTag(null);
    this.view8.setTag(null);
    this.view9.setTag(null);
    this.view10.setTag(null);
    this.view11.setTag(null);
    this.view12.setTag(null);
    this.view13.setTag(null);
    this.view14.setTag(null);
    this.view15.setTag(null);
    this.view16.setTag(null);
    // Assigned before invalidateAll so the first executeBindings can animate it.
    this.rootLayout = ((ConstraintLayout) bindings[0]);
    this.rootLayout.setTag(null);
    this.view17.setTag(null);
    this.view18.setTag(null);
    this.view19.setTag(null);
    this.view20.setTag(null);
    this.view21.setTag(null);
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 32 is handled; any other id returns false and leaves loading unchanged.
    if (32 == variableId) {
      setLoading((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 is distinct from setLoading's 0x1 but shares the 0x3 guard, so a full refresh
        // reapplies the current loading value even if it never changed.
        dirtyFlags = 0x2L;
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
  public final void setLoading(Boolean Loading) {
    this.loading = Loading;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(32);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // loading is passed boxed, so a null value reaches the shimmer and visibility helpers as null
    // rather than being unboxed to false.
    java.lang.Boolean loading = this.loading;

    if ((dirtyFlags & 0x3L) != 0) {
        ShimmerEffectsKt.applyShimmer(this.view1, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view2, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view3, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view4, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view5, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view6, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view7, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view8, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view9, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view10, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view11, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view12, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view13, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view14, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view15, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view16, loading, null);
        // The root layout follows the same loading value as the shimmers, within the same pass.
        ScanViewBindings.animateVisibility(this.rootLayout, loading, null, null, 0, 400);
        ShimmerEffectsKt.applyShimmer(this.view17, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view18, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view19, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view20, loading, null);
        ShimmerEffectsKt.applyShimmer(this.view21, loading, null);
    }
  }
}
