/*
 * Lays out four included cell bindings inside a LinearLayout and gives them all the same list of
 * PoiDisplayInfo items, each with a fixed index from 0 to 3. The parent forwards invalidateAll,
 * setLifecycleOwner and pending-binding checks to the four children, so callers can treat the
 * group as one binding. Each executeBindings pass first pushes the indices (on a full invalidate)
 * and the items (when they changed) into the children. It then has the children bind, so they see
 * the values just set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;


/**
 * Covers the unchecked cast to List of PoiDisplayInfo in setVariable.
 */
@SuppressWarnings("unchecked")
public final class PoiListBinding extends ListBinding3 {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // Five slots: 0 is the container and 1 to 4 are the four included map_poi_cell layouts, each
    // cast to ChargerListBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.a(0,
        new int[] {1, 2, 3, 4},
        new int[] {dk.ixvovo.app.R.layout.map_poi_cell, dk.ixvovo.app.R.layout.map_poi_cell, dk.ixvovo.app.R.layout.map_poi_cell, dk.ixvovo.app.R.layout.map_poi_cell},
        new String[] {"map_poi_cell", "map_poi_cell", "map_poi_cell", "map_poi_cell"});
  }

  public PoiListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Slots come from the includes alone, so no id map is passed.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, null));
  }

  private PoiListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (android.widget.LinearLayout) bindings[0]
      , (app.databinding.ChargerListBinding) bindings[1]
      , (app.databinding.ChargerListBinding) bindings[2]
      , (app.databinding.ChargerListBinding) bindings[3]
      , (app.databinding.ChargerListBinding) bindings[4]
    );
    this.listContainer.setTag(null);
    setContainedBinding(this.optionOne);
    setContainedBinding(this.optionTwo);
    setContainedBinding(this.optionThree);
    setContainedBinding(this.optionFour);
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Sets only 0x20, which both masks in executeBindings include, so indices and items are
      // pushed again; the children are invalidated too so their own views rebind.
      mDirtyFlags = 0x20L;
    }
    optionOne.invalidateAll();
    optionTwo.invalidateAll();
    optionThree.invalidateAll();
    optionFour.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any child counts as pending for the whole group; the first child found
    // pending ends the check.
    if (optionOne.hasPendingBindings()) {
      return true;
    }
    if (optionTwo.hasPendingBindings()) {
      return true;
    }
    if (optionThree.hasPendingBindings()) {
      return true;
    }
    if (optionFour.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (59 == variableId) {
      // Id 59 matches the id setItems notifies with; the cast cannot check element types, so a
      // list of other elements passes here.
      setItems((java.util.List<app.map.ui.PoiDisplayInfo>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    optionOne.setLifecycleOwner(lifecycleOwner);
    optionTwo.setLifecycleOwner(lifecycleOwner);
    optionThree.setLifecycleOwner(lifecycleOwner);
    optionFour.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Each of these handlers sets its own bit only when fieldId is 0; the bits follow the flag
   * mapping, where optionFour has 0x4 and optionThree has 0x8.
   */
  private boolean onChangeOptionOne(app.databinding.ChargerListBinding OptionOne, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeOptionTwo(app.databinding.ChargerListBinding OptionTwo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeOptionFour(app.databinding.ChargerListBinding OptionFour, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeOptionThree(app.databinding.ChargerListBinding OptionThree, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local fields 2 and 3 go to optionFour and optionThree in that order, matching bits 0x4 and
    // 0x8.
    switch (localFieldId) {
      case 0 :
        return onChangeOptionOne((app.databinding.ChargerListBinding) object, fieldId);
      case 1 :
        return onChangeOptionTwo((app.databinding.ChargerListBinding) object, fieldId);
      case 2 :
        return onChangeOptionFour((app.databinding.ChargerListBinding) object, fieldId);
      case 3 :
        return onChangeOptionThree((app.databinding.ChargerListBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public final void setItems(java.util.List<app.map.ui.PoiDisplayInfo> Items) {
    this.mItems = Items;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.List<app.map.ui.PoiDisplayInfo> items = mItems;
    // Indices never change after set-up, so they are pushed only on a full invalidate: optionOne
    // gets 0, up to optionFour with 3.
    if ((dirtyFlags & 0x20L) != 0) {

            optionOne.setSelectedIndex(0);

            optionTwo.setSelectedIndex(1);

            optionThree.setSelectedIndex(2);

            optionFour.setSelectedIndex(3);
    }
    // 0x30 is items (0x10) or full invalidate (0x20); all four children receive the same list
    // reference, null included.
    if ((dirtyFlags & 0x30L) != 0) {

      this.optionOne.setItems(items);
      this.optionTwo.setItems(items);
      this.optionThree.setItems(items);
      this.optionFour.setItems(items);
    }
    // Runs after the setters above, so each child binds with its new index and items in this same
    // pass.
    executeBindingsOn(optionOne);
    executeBindingsOn(optionTwo);
    executeBindingsOn(optionThree);
    executeBindingsOn(optionFour);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): optionOne
      flag 1 (0x2L): optionTwo
      flag 2 (0x4L): optionFour
      flag 3 (0x8L): optionThree
      flag 4 (0x10L): items
      flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
