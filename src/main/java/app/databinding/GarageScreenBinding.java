/*
 * Binds the garage screen layout to a GarageViewModel by copying its observable fields into the
 * header image, two text views, three included plug rows and an included token list. Change
 * notices arrive through D or setViewModel, which set bits in dirtyFlags under the object's lock
 * and ask for a rebind. executeBindings then takes and clears those bits atomically and re-reads
 * only the fields whose bits are set. Clicks on two image views come back through ClickCallback
 * ids into _internalCallbackOnClick, which publishes navigation events on the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.UserSettings;
import callback.ClickCallback;
import app.carselect.PlugOption;
import app.garage.GarageViewModel;
import app.map.ui.MapBindingsKt;
import app.station.ScanViewBindings;
import dk.ixvovo.app.R;
import dk.ixvovo.bright.garage.model.DisplayCar;

import java.util.Iterator;
import java.util.List;

public final class GarageScreenBinding extends PaymentMethodsBinding implements ClickCallback.ClickHandler {
  // listeners
  public final ClickCallback mCallback2;

  /**
   * Each callback carries the id that _internalCallbackOnClick switches on: id 2 is wired to
   * imageView1 and id 1 to imageView3 during a full rebind.
   */
  public final ClickCallback mCallback1;

  // runtime flags
  public long dirtyFlags = -1L;

  /**
   * Slot 2 hosts the three garage_car_plug includes at binding indices 8 to 10, and slot 7 hosts
   * the charging_keys_module include at index 11, giving 18 binding slots together with the
   * id-only views.
   */
  public static final IncludedLayouts includes = new IncludedLayouts(18);
  static {
    String[] layout0 = new String[]{"garage_car_plug", "garage_car_plug", "garage_car_plug"};
    includes.a(2, new int[]{8, 9, 10},
        new int[]{R.layout.garage_car_plug, R.layout.garage_car_plug,
        R.layout.garage_car_plug}, layout0);
    String[] layout2 = new String[]{"charging_keys_module"};
    includes.a(7, new int[]{11},
        new int[]{R.layout.charging_keys_module}, layout2);
  }

  /**
   * Id-only views get slots 12 to 17; the constructor never casts them, so they are located but
   * not exposed as fields.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.header, 12);
    viewsWithIds.put(R.id.scroll_view, 13);
    viewsWithIds.put(R.id.car_background, 14);
    viewsWithIds.put(R.id.plug_barrier, 15);
    viewsWithIds.put(R.id.divider_1, 16);
    viewsWithIds.put(R.id.topGradientArea, 17);
  }

  public GarageScreenBinding(DataBindingComponent bindingComponent, View root) {
    // The 18 passed here must match the IncludedLayouts size and the highest slot index plus one,
    // or the casts below read the wrong entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
  }

  private GarageScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is cast to ConstraintLayout and passed as the eighth argument, so that layout is this
    // binding's root view.
    super(bindingComponent, root,
        (ImageView) bindings[6],
        (ImageView) bindings[3],
        (ConstraintLayout) bindings[7],
        (ImageView) bindings[1],
        (TextView) bindings[5],
        (ConstraintLayout) bindings[2],
        (TextView) bindings[4],
        (ConstraintLayout) bindings[0],
        (DetailRowBinding) bindings[8],
        (DetailRowBinding) bindings[9],
        (DetailRowBinding) bindings[10],
        (TokenListBinding) bindings[11]);
    // Clearing the tags drops any tag values the views carried, leaving the view's tag free.
    this.imageView1.setTag(null);
    this.imageView2.setTag(null);
    this.container1.setTag(null);
    this.imageView3.setTag(null);
    this.titleView.setTag(null);
    this.container2.setTag(null);
    this.subtitleView.setTag(null);
    this.container3.setTag(null);
    // Registering the four includes as children lets invalidateAll, hasPendingBindings and
    // executeBindings cascade to them.
    setContainedBinding(this.firstRow);
    setContainedBinding(this.secondRow);
    setContainedBinding(this.thirdRow);
    setContainedBinding(this.buttonsView);
    // Tagging the root with this binding lets later lookups on the same view return this instance.
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback2 = new ClickCallback(this, 2);
    mCallback1 = new ClickCallback(this, 1);
    // Runs last so the callbacks already exist when the first executeBindings wires them as click
    // listeners.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR: 0x800 is the full-rebind bit, and every mask in
        // executeBindings contains it, so all fields are re-read and listeners re-attached.
        dirtyFlags = 0x800L;
    }
    firstRow.invalidateAll();
    secondRow.invalidateAll();
    thirdRow.invalidateAll();
    buttonsView.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Own bits are checked under the lock before asking the includes, so a pending change here
    // returns true without touching the children.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (firstRow.hasPendingBindings()) {
        return true;
    }
    if (secondRow.hasPendingBindings()) {
        return true;
    }
    if (thirdRow.hasPendingBindings()) {
        return true;
    }
    if (buttonsView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Only variable id 86 is accepted; any other id returns false with no change, and a value that
    // is not a GarageViewModel fails the cast.
    boolean variableSet = true;
    if (86 == variableId) {
      setViewModel((GarageViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  // Marks the dirty bit of the observable or included binding that changed.
  @Override
  @SuppressWarnings("unchecked")
  public final boolean D(int localFieldId, int fieldId, Object object) {
    // localFieldId matches the first argument of updateRegistration in executeBindings; includes
    // use ids 1, 4, 7 and 9. Ids outside 0 to 9 return false.
    switch (localFieldId) {
      case 0 :
        return onChangeSelectedTokenIdDisplay((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeItemDetailRow0((DetailRowBinding) object, fieldId);
      case 2 :
        return onChangePlugTypes((ObservableField<List<PlugOption>>) object, fieldId);
      case 3 :
        return onChangeCarImageUrl((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeItemDetailRow1((DetailRowBinding) object, fieldId);
      case 5 :
        return onChangeTokens((ObservableField<List<?>>) object, fieldId);
      case 6 :
        return onChangeTokenLabel((ObservableField<String>) object, fieldId);
      case 7 :
        return onChangeItemDetailRow2((DetailRowBinding) object, fieldId);
      case 8 :
        return onChangeSelectedLabel((ObservableField<String>) object, fieldId);
      case 9 :
        return onChangeIncludeLayout((TokenListBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSelectedTokenIdDisplay(ObservableField<String> SelectedTokenIdDisplay, int fieldId) {
    // Only fieldId 0 marks the bit; any other property id on the observable is ignored and
    // reported as not handled. The same rule holds for every onChange method below.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemDetailRow0(DetailRowBinding ItemDetailRow0, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlugTypes(ObservableField<List<PlugOption>> PlugTypes, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCarImageUrl(ObservableField<String> CarImageUrl, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemDetailRow1(DetailRowBinding ItemDetailRow1, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTokens(ObservableField<List<?>> Tokens, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTokenLabel(ObservableField<String> TokenLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemDetailRow2(DetailRowBinding ItemDetailRow2, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSelectedLabel(ObservableField<String> SelectedLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeLayout(TokenListBinding IncludeLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Snapshotting and zeroing the flags in one locked step means a change arriving mid-rebind
    // sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    String selectedTokenIdDisplayGetter = null;
    PlugOption item0item = null;
    PlugOption item1item = null;
    PlugOption item2item = null;
    String carImageUrlGetter = null;
    List tokensGetter = null;
    String tokenLabelGetter = null;
    String selectedLabelGetter = null;
    GarageViewModel viewModel = this.viewModel;

    // 0xd6d is the OR of every view-model bit (0x1, 0x4, 0x8, 0x20, 0x40, 0x100) with 0x400 (new
    // view model) and 0x800 (full rebind); the include bits 0x2, 0x10, 0x80, 0x200 are absent
    // because those only need the child rebinds at the end.
    if ((dirtyFlags & 0xd6dL) != 0) {
        // Each sub-mask is one field's bit plus 0xc00, e.g. 0xc01 = 0x800 | 0x400 | 0x1, so a
        // field is reloaded when it changed, when the view model was replaced, or on a full
        // rebind.
        if ((dirtyFlags & 0xc01L) != 0) {
                ObservableField viewModelSelectedTokenIdDisplay = null;
                if (viewModel != null) {
                    viewModelSelectedTokenIdDisplay = viewModel.getSelectedToken();
                }
                // Called even when the field is null, so a listener on the previous view model's
                // observable is swapped or dropped under local id 0.
                updateRegistration(0, viewModelSelectedTokenIdDisplay);
                if (viewModelSelectedTokenIdDisplay != null) {
                    selectedTokenIdDisplayGetter = (String) viewModelSelectedTokenIdDisplay.get();
                }
        }
        if ((dirtyFlags & 0xc04L) != 0) {
                ObservableField viewModelPlugTypes = null;
                if (viewModel != null) {
                    viewModelPlugTypes = viewModel.getPlugTypes();
                }
                updateRegistration(2, viewModelPlugTypes);
                List plugTypesGetter = null;
                if (viewModelPlugTypes != null) {
                    plugTypesGetter = (List) viewModelPlugTypes.get();
                }

                // With a null list all three rows receive null; a list of one entry gives the
                // first row an item and the other two whatever ViewDataBinding.n returns for
                // indices 1 and 2.
                if (plugTypesGetter != null) {
                    item1item = (PlugOption) ViewDataBinding.n(1, plugTypesGetter);
                    item2item = (PlugOption) ViewDataBinding.n(2, plugTypesGetter);
                    item0item = (PlugOption) ViewDataBinding.n(0, plugTypesGetter);
                }
        }
        if ((dirtyFlags & 0xc08L) != 0) {
                ObservableField viewModelCarImageUrl = null;
                if (viewModel != null) {
                    viewModelCarImageUrl = viewModel.carImageUrl;
                }
                updateRegistration(3, viewModelCarImageUrl);
                if (viewModelCarImageUrl != null) {
                    carImageUrlGetter = (String) viewModelCarImageUrl.get();
                }
        }
        if ((dirtyFlags & 0xc20L) != 0) {
                ObservableField viewModelTokens = null;
                if (viewModel != null) {
                    viewModelTokens = viewModel.getTokens();
                }
                updateRegistration(5, viewModelTokens);
                if (viewModelTokens != null) {
                    tokensGetter = (List) viewModelTokens.get();
                }
        }
        if ((dirtyFlags & 0xc40L) != 0) {
                ObservableField viewModelTokenLabel = null;
                if (viewModel != null) {
                    viewModelTokenLabel = viewModel.getTokenLabel();
                }
                updateRegistration(6, viewModelTokenLabel);
                if (viewModelTokenLabel != null) {
                    tokenLabelGetter = (String) viewModelTokenLabel.get();
                }
        }
        if ((dirtyFlags & 0xd00L) != 0) {
                ObservableField viewModelSelectedLabel = null;
                if (viewModel != null) {
                    viewModelSelectedLabel = viewModel.getSelectedLabel();
                }
                updateRegistration(8, viewModelSelectedLabel);
                if (viewModelSelectedLabel != null) {
                    selectedLabelGetter = (String) viewModelSelectedLabel.get();
                }
        }
    }

    // Set only on full invalidation because the listeners and the container's visibility do not
    // depend on view-model data.
    if ((dirtyFlags & 0x800L) != 0) {
        this.imageView1.setOnClickListener(mCallback2);
        this.imageView3.setOnClickListener(mCallback1);
        ScanViewBindings.animateVisibility(this.container3, true, null, null, null, null);
    }
    // Each view update reuses the mask from the matching read above, so a value is applied only in
    // the same pass that loaded it.
    if ((dirtyFlags & 0xc08L) != 0) {
        MapBindingsKt.loadImage(this.imageView2, carImageUrlGetter);
    }
    if ((dirtyFlags & 0xc40L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, tokenLabelGetter);
    }
    if ((dirtyFlags & 0xd00L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, selectedLabelGetter);
    }
    if ((dirtyFlags & 0xc04L) != 0) {
        // Rows map to list positions in order: firstRow gets index 0, secondRow 1, thirdRow 2.
        this.firstRow.setData(item0item);
        this.secondRow.setData(item1item);
        this.thirdRow.setData(item2item);
    }
    if ((dirtyFlags & 0xc01L) != 0) {
        this.buttonsView.setTitle(selectedTokenIdDisplayGetter);
    }
    if ((dirtyFlags & 0xc20L) != 0) {
        this.buttonsView.setTokens(tokensGetter);
    }
    // Every include is asked to run its own pending work on every pass, regardless of which bits
    // were dirty here.
    firstRow.j();
    secondRow.j();
    thirdRow.j();
    buttonsView.j();
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId) {
    // Id 1 (imageView3) sends Back; id 2 (imageView1) resolves the selected car; any other id does
    // nothing. A null view model makes both a no-op.
    if (sourceId != 1) {
      if (sourceId == 2) {
        GarageViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          // find the displayed car that belongs to the selected subscription
          Iterator iterator = ((List) viewModel.getDisplayCars().getValue()).iterator();
          // Linear search: walks the display cars until one's subscription id equals the
          // repository's selected id, using Kotlin's null-aware equality, so two null ids also
          // match; with no match item ends as null.
          Object item;
          do {
            if (!iterator.hasNext()) {
              item = null;
              break;
            }
            item = iterator.next();
          } while (!kotlin.jvm.internal.Intrinsics.areEqual(((DisplayCar) item).getSubscriptionId(), ((UserSettings) viewModel.getGarageRepository().getValue()).getSelectedCarSubscriptionId()));
          DisplayCar car = (DisplayCar) item;
          // No matching car, or a match flagged as an app-profile car, ends the flow with Done
          // instead of opening a car.
          if (car == null || car.isAppProfileCar()) {
            viewModel.getNavigationEvents().setValue(GarageViewModel.NavigationEvent.Done.INSTANCE);
            return;
          }
          // The selected id is read again from the repository; if it is null nothing is published,
          // otherwise OpenCar carries that id.
          String selectedSubscriptionId = ((UserSettings) viewModel.getGarageRepository().getValue()).getSelectedCarSubscriptionId();
          if (selectedSubscriptionId != null) {
            viewModel.getNavigationEvents().setValue(new GarageViewModel.NavigationEvent.OpenCar(selectedSubscriptionId));
          }
          return;
        }
      }
    } else {
      GarageViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.getNavigationEvents().setValue(GarageViewModel.NavigationEvent.Back.INSTANCE);
      }
    }
  }
  // Setter Stubs
  @Override
  public final void setViewModel(GarageViewModel ViewModel) {
    // The field is stored before flagging 0x400, and every read mask in executeBindings includes
    // 0x400, so swapping the view model re-reads all fields and re-registers their observers.
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(86);
    requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The owner is forwarded to all four includes so they observe with the same lifecycle as this
    // binding.
    super.setLifecycleOwner(lifecycleOwner);
    this.firstRow.setLifecycleOwner(lifecycleOwner);
    this.secondRow.setLifecycleOwner(lifecycleOwner);
    this.thirdRow.setLifecycleOwner(lifecycleOwner);
    this.buttonsView.setLifecycleOwner(lifecycleOwner);
  }
}
