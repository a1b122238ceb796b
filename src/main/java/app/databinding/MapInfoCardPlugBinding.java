/*
 * Binds an info card to a MapViewModel2. The card has a title, three panels and twelve included
 * child layouts: six plug cells and six roaming cells. mapBindings fills sixteen slots, the
 * constructor casts them, and each include is attached as a contained binding. Four kinds of
 * change set bits in mDirtyFlags: setting the model sets 0x4000, invalidateAll sets 0x8000, and
 * changes to the plugsLoading and isRoamingPoi observables arrive through D as 0x20 and 0x2000.
 * executeBindings takes and clears those bits. It refreshes only the affected views, passes each
 * child its index and the model, and then runs every child's own bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each repeat their work on all twelve children.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.core2.ViewUtilsKt;
import app.map.ui.MapViewModel2;

public final class MapInfoCardPlugBinding extends SummaryPanelBinding {
  /**
   * Describes which slots hold included layouts rather than plain views; mapBindings uses it to
   * build child bindings for slots 4 to 15.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // The size 16 must match the slot count passed to mapBindings in the constructor, or the
    // include slots would not fit.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // The panel in slot 2 holds six plug-cell includes at slots 4 to 9. The constructor casts
    // those slots to BadgeBinding, so the two must change together.
    sIncludes.a(2,
          new int[] {4, 5, 6, 7, 8, 9},
          new int[] {dk.ixvovo.app.R.layout.map_info_card_plug_cell,
              dk.ixvovo.app.R.layout.map_info_card_plug_cell,
              dk.ixvovo.app.R.layout.map_info_card_plug_cell,
              dk.ixvovo.app.R.layout.map_info_card_plug_cell,
              dk.ixvovo.app.R.layout.map_info_card_plug_cell,
              dk.ixvovo.app.R.layout.map_info_card_plug_cell},
          new String[] {"map_info_card_plug_cell", "map_info_card_plug_cell", "map_info_card_plug_cell", "map_info_card_plug_cell", "map_info_card_plug_cell", "map_info_card_plug_cell"});
    // The panel in slot 3 holds six roaming-cell includes at slots 10 to 15, which are cast to
    // StatsBinding below.
    sIncludes.a(3,
          new int[] {10, 11, 12, 13, 14, 15},
          new int[] {dk.ixvovo.app.R.layout.map_info_card_plug_cell_roaming,
              dk.ixvovo.app.R.layout.map_info_card_plug_cell_roaming,
              dk.ixvovo.app.R.layout.map_info_card_plug_cell_roaming,
              dk.ixvovo.app.R.layout.map_info_card_plug_cell_roaming,
              dk.ixvovo.app.R.layout.map_info_card_plug_cell_roaming,
              dk.ixvovo.app.R.layout.map_info_card_plug_cell_roaming},
          new String[] {"map_info_card_plug_cell_roaming", "map_info_card_plug_cell_roaming", "map_info_card_plug_cell_roaming", "map_info_card_plug_cell_roaming", "map_info_card_plug_cell_roaming", "map_info_card_plug_cell_roaming"});
  }

  public MapInfoCardPlugBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root view and returns a 16-entry array indexed by slot, holding plain
    // views and, for the include slots, their child bindings.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, null));
  }
  /**
   * Each cast is tied to a slot number, so a layout change that moves a view or an include must be
   * matched here, or the cast throws ClassCastException.
   */
  private MapInfoCardPlugBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[1]
        , (BadgeBinding) bindings[4]
        , (BadgeBinding) bindings[5]
        , (BadgeBinding) bindings[6]
        , (BadgeBinding) bindings[7]
        , (BadgeBinding) bindings[8]
        , (BadgeBinding) bindings[9]
        , (StatsBinding) bindings[10]
        , (StatsBinding) bindings[11]
        , (StatsBinding) bindings[12]
        , (StatsBinding) bindings[13]
        , (StatsBinding) bindings[14]
        , (StatsBinding) bindings[15]
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[3]
        );
    // Resets the view's tag to null once mapBindings has placed the view in the array.
    this.titleText.setTag(null);
    // setContainedBinding links each child to this binding, so that a child's rebind request is
    // routed through this parent.
    if (this.rowOne != null) {
      setContainedBinding(this.rowOne);
    }
    if (this.rowTwo != null) {
      setContainedBinding(this.rowTwo);
    }
    if (this.rowThree != null) {
      setContainedBinding(this.rowThree);
    }
    if (this.rowFour != null) {
      setContainedBinding(this.rowFour);
    }
    if (this.rowFive != null) {
      setContainedBinding(this.rowFive);
    }
    if (this.rowSix != null) {
      setContainedBinding(this.rowSix);
    }
    if (this.cellOne != null) {
      setContainedBinding(this.cellOne);
    }
    if (this.cellTwo != null) {
      setContainedBinding(this.cellTwo);
    }
    if (this.cellThree != null) {
      setContainedBinding(this.cellThree);
    }
    if (this.cellFour != null) {
      setContainedBinding(this.cellFour);
    }
    if (this.cellFive != null) {
      setContainedBinding(this.cellFive);
    }
    if (this.cellSix != null) {
      setContainedBinding(this.cellSix);
    }
    this.panelOne.setTag(null);
    this.panelTwo.setTag(null);
    this.panelThree.setTag(null);
    // Storing this binding under the dataBinding tag lets DataBindingUtil.getBinding find it again
    // from the root view.
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    // The first bind pass is scheduled with every section marked dirty.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8000 is included in every mask that executeBindings tests (0xe020, 0xc020, 0xe000,
        // 0xc000 and 0x8000), so this single bit forces every branch to run.
        mDirtyFlags = 0x8000L;
    }
    // Children keep their own dirty flags, so each one is invalidated as well; otherwise they
    // would keep stale values after a full refresh.
    rowOne.invalidateAll();
    rowTwo.invalidateAll();
    rowThree.invalidateAll();
    rowFour.invalidateAll();
    rowFive.invalidateAll();
    rowSix.invalidateAll();
    cellOne.invalidateAll();
    cellTwo.invalidateAll();
    cellThree.invalidateAll();
    cellFour.invalidateAll();
    cellFive.invalidateAll();
    cellSix.invalidateAll();
    // requestRebind schedules executeBindings rather than running it at once.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Returns true as soon as this binding or any child has pending work; it returns false only
    // when all thirteen bindings are clean.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (rowOne.hasPendingBindings()) {
      return true;
    }
    if (rowTwo.hasPendingBindings()) {
      return true;
    }
    if (rowThree.hasPendingBindings()) {
      return true;
    }
    if (rowFour.hasPendingBindings()) {
      return true;
    }
    if (rowFive.hasPendingBindings()) {
      return true;
    }
    if (rowSix.hasPendingBindings()) {
      return true;
    }
    if (cellOne.hasPendingBindings()) {
      return true;
    }
    if (cellTwo.hasPendingBindings()) {
      return true;
    }
    if (cellThree.hasPendingBindings()) {
      return true;
    }
    if (cellFour.hasPendingBindings()) {
      return true;
    }
    if (cellFive.hasPendingBindings()) {
      return true;
    }
    if (cellSix.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 86 is the summary model; any other id returns false so the caller knows it was
    // not handled. A value of the wrong type throws at the cast.
    if (86 == variableId) {
      setSummaryModel((MapViewModel2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setSummaryModel(MapViewModel2 SummaryModel) {
    this.mSummaryModel = SummaryModel;
    synchronized(this) {
      // Bit 0x4000 marks a new model; it appears in every mask that reads from the model.
      mDirtyFlags |= 0x4000L;
    }
    // Tells property listeners that variable 86 changed, then schedules a bind pass.
    notifyPropertyChanged(86);
    super.requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Forwarding the owner lets lifecycle-aware values inside the includes observe with the same
    // owner as this card.
    super.setLifecycleOwner(lifecycleOwner);
    rowOne.setLifecycleOwner(lifecycleOwner);
    rowTwo.setLifecycleOwner(lifecycleOwner);
    rowThree.setLifecycleOwner(lifecycleOwner);
    rowFour.setLifecycleOwner(lifecycleOwner);
    rowFive.setLifecycleOwner(lifecycleOwner);
    rowSix.setLifecycleOwner(lifecycleOwner);
    cellOne.setLifecycleOwner(lifecycleOwner);
    cellTwo.setLifecycleOwner(lifecycleOwner);
    cellThree.setLifecycleOwner(lifecycleOwner);
    cellFour.setLifecycleOwner(lifecycleOwner);
    cellFive.setLifecycleOwner(lifecycleOwner);
    cellSix.setLifecycleOwner(lifecycleOwner);
  }

  // Marks the dirty flag of the changed observable; only whole-object changes (field id 0) count.
  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    // A case yields true only for fieldId 0, a change to the whole observed object; other field
    // ids are reported as unchanged.
    boolean changed = true;
    // Local field id n sets dirty bit 1 << n. For example, id 5 (plugsLoading) sets 0x20 and id 13
    // (isRoamingPoi) sets 0x2000. executeBindings registers only ids 5 and 13, and unknown ids
    // fall to default and return false.
    switch (localFieldId) {
      case 0: {
        StatsBinding cell = (StatsBinding) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
        } else {
          changed = false;
        }
        return changed;
      }
      case 1: {
        StatsBinding cell = (StatsBinding) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x2L;
          }
        } else {
          changed = false;
        }
        return changed;
      }
      case 2: {
        BadgeBinding row = (BadgeBinding) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x4L;
          }
        } else {
          changed = false;
        }
        return changed;
      }
      case 3: {
        StatsBinding cell = (StatsBinding) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x8L;
          }
        } else {
          changed = false;
        }
        return changed;
      }
      case 4: {
        BadgeBinding row = (BadgeBinding) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x10L;
          }
        } else {
          changed = false;
        }
        return changed;
      }
      case 5: {
        ObservableBoolean plugsLoading = (ObservableBoolean) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x20L;
          }
        } else {
          changed = false;
        }
        return changed;
      }
      case 6: {
        StatsBinding cell = (StatsBinding) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x40L;
          }
        } else {
          changed = false;
        }
        return changed;
      }
      case 7: {
        StatsBinding cell = (StatsBinding) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x80L;
          }
        } else {
          changed = false;
        }
        return changed;
      }
      case 8: {
        BadgeBinding row = (BadgeBinding) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x100L;
          }
        } else {
          changed = false;
        }
        return changed;
      }
      case 9: {
        StatsBinding cell = (StatsBinding) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x200L;
          }
        } else {
          changed = false;
        }
        return changed;
      }
      case 10: {
        BadgeBinding row = (BadgeBinding) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x400L;
          }
        } else {
          changed = false;
        }
        return changed;
      }
      case 11: {
        BadgeBinding row = (BadgeBinding) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x800L;
          }
        } else {
          changed = false;
        }
        return changed;
      }
      case 12: {
        BadgeBinding row = (BadgeBinding) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1000L;
          }
        } else {
          changed = false;
        }
        return changed;
      }
      case 13: {
        ObservableField<?> isRoamingPoi = (ObservableField<?>) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x2000L;
          }
        } else {
          changed = false;
        }
        return changed;
      }
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    // The flags are copied and cleared under the lock, so a change made while binding sets fresh
    // bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean androidXDatabindingViewDataBindingSafeUnboxSummaryModelIsRoamingPoiGet3 = false;
    boolean androidXDatabindingViewDataBindingSafeUnboxSummaryModelIsRoamingPoiGet5 = false;
    boolean androidXDatabindingViewDataBindingSafeUnboxSummaryModelPlugsLoadingGet8 = false;
    ObservableBoolean summaryModelPlugsLoading = null;
    // The model is read once into a local, so the whole pass works on one model even if
    // setSummaryModel runs at the same time.
    MapViewModel2 summaryModel = mSummaryModel;
    ObservableField<Boolean> summaryModelIsRoamingPoi3 = null;
    Boolean androidXDatabindingViewDataBindingSafeUnboxSummaryModelIsRoamingPoiGet4 = null;

    // Outer gate: a new model, a full invalidation or either observable changed (0x4000, 0x8000,
    // 0x2000, 0x20).
    if ((dirtyFlags & 0xe020L) != 0) {


      // plugsLoading is read again only when the model, a full invalidation or plugsLoading itself
      // (0x20) is dirty.
      if ((dirtyFlags & 0xc020L) != 0) {

          if (summaryModel != null) {
            // read summaryModel.plugsLoading
            summaryModelPlugsLoading = summaryModel.plugsLoading;
          }
          // updateRegistration moves slot 5 onto the current plugsLoading, or unregisters it when
          // that is null, so later set() calls reach D case 5.
          updateRegistration(5, summaryModelPlugsLoading);


          // Stays false when the model or its plugsLoading is null.
          if (summaryModelPlugsLoading != null) {
            // read summaryModel.plugsLoading.get()
            androidXDatabindingViewDataBindingSafeUnboxSummaryModelPlugsLoadingGet8 = summaryModelPlugsLoading.get();
          }
      }
      // isRoamingPoi is read again only when the model, a full invalidation or isRoamingPoi itself
      // (0x2000) is dirty.
      if ((dirtyFlags & 0xe000L) != 0) {

          if (summaryModel != null) {
            // read summaryModel.isRoamingPoi
            summaryModelIsRoamingPoi3 = summaryModel.isRoamingPoi;
          }
          // Slot 13 now follows the current isRoamingPoi, or nothing when it is null.
          updateRegistration(13, summaryModelIsRoamingPoi3);


          if (summaryModelIsRoamingPoi3 != null) {
            // read summaryModel.isRoamingPoi.get()
            androidXDatabindingViewDataBindingSafeUnboxSummaryModelIsRoamingPoiGet4 = summaryModelIsRoamingPoi3.get();
          }
        // safeUnbox turns a null Boolean into false, so a missing model or value counts as not
        // roaming.
        androidXDatabindingViewDataBindingSafeUnboxSummaryModelIsRoamingPoiGet3 = ViewDataBinding.safeUnbox(androidXDatabindingViewDataBindingSafeUnboxSummaryModelIsRoamingPoiGet4);


        // Holds the negation. For example, isRoamingPoi true gives Get3 true and Get5 false, so
        // panelTwo and panelThree always receive opposite values.
        androidXDatabindingViewDataBindingSafeUnboxSummaryModelIsRoamingPoiGet5 = ViewDataBinding.safeUnbox(!androidXDatabindingViewDataBindingSafeUnboxSummaryModelIsRoamingPoiGet3);
      }
    }
    if ((dirtyFlags & 0xc020L) != 0) {

      // The title's visibility follows plugsLoading; with no model it receives false.
      ViewUtilsKt.setVisibleOrGone(this.titleText, androidXDatabindingViewDataBindingSafeUnboxSummaryModelPlugsLoadingGet8);
    }
    // The indexes 0 to 5 are constants, so they are pushed only on a full invalidation; rows and
    // cells each number from 0.
    if ((dirtyFlags & 0x8000L) != 0) {

      this.rowOne.setCount(0);
      this.rowTwo.setCount(1);
      this.rowThree.setCount(2);
      this.rowFour.setCount(3);
      this.rowFive.setCount(4);
      this.rowSix.setCount(5);
      this.cellOne.setCount(0);
      this.cellTwo.setCount(1);
      this.cellThree.setCount(2);
      this.cellFour.setCount(3);
      this.cellFive.setCount(4);
      this.cellSix.setCount(5);
    }
    // All twelve children receive the same model whenever it is replaced or everything is
    // invalidated.
    if ((dirtyFlags & 0xc000L) != 0) {

      this.rowOne.setBadge(summaryModel);
      this.rowTwo.setBadge(summaryModel);
      this.rowThree.setBadge(summaryModel);
      this.rowFour.setBadge(summaryModel);
      this.rowFive.setBadge(summaryModel);
      this.rowSix.setBadge(summaryModel);
      this.cellOne.setStats(summaryModel);
      this.cellTwo.setStats(summaryModel);
      this.cellThree.setStats(summaryModel);
      this.cellFour.setStats(summaryModel);
      this.cellFive.setStats(summaryModel);
      this.cellSix.setStats(summaryModel);
    }
    if ((dirtyFlags & 0xe000L) != 0) {

      // Receives the negated isRoamingPoi, while panelThree on the next line receives the value
      // itself.
      ViewUtilsKt.setVisibleOrGone(this.panelTwo, androidXDatabindingViewDataBindingSafeUnboxSummaryModelIsRoamingPoiGet5);
      ViewUtilsKt.setVisibleOrGone(this.panelThree, androidXDatabindingViewDataBindingSafeUnboxSummaryModelIsRoamingPoiGet3);
    }
    // The children bind after the parent has pushed their index and model, so they use the new
    // values in this same pass.
    executeBindingsOn(rowOne);
    executeBindingsOn(rowTwo);
    executeBindingsOn(rowThree);
    executeBindingsOn(rowFour);
    executeBindingsOn(rowFive);
    executeBindingsOn(rowSix);
    executeBindingsOn(cellOne);
    executeBindingsOn(cellTwo);
    executeBindingsOn(cellThree);
    executeBindingsOn(cellFour);
    executeBindingsOn(cellFive);
    executeBindingsOn(cellSix);
  }
  /**
   * Pending-change bits, guarded by synchronized(this); the constructor's invalidateAll replaces
   * the initial -1 with 0x8000.
   */
  public long mDirtyFlags = -1L;
}
