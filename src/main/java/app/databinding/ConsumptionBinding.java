/*
 * Binds a ConsumptionViewModel's observable fields to the consumption screen's views and three
 * included child layouts, and sends clicks back into the view model. Each observed field has a
 * local id from 0 to 17. When a field reports a change, D passes it to a handler that sets the bit
 * 1 << id in dirtyFlags. executeBindings takes a snapshot of the flags and clears them, then
 * re-reads and re-registers only the observables whose bit, the view-model bit 18 or the
 * full-rebind bit 19 is set. It then writes to the views under the same masks and finally executes
 * the child bindings. setViewModel sets bit 18, while invalidateAll sets bit 19, which also runs
 * the block that attaches click listeners, the scroll listener and the list divider.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;

import callback.ClickCallback;

import com.google.android.material.tabs.TabLayout;

import app.consumption.BindingScrollListener;
import app.consumption.ConsumptionTimePeriodItem;
import app.consumption.ConsumptionViewModel;
import app.consumption.ConsumptionTimePeriodMenuItem;
import app.consumption.ViewAnimations;
import app.station.ScanViewBindings;

import dk.ixvovo.app.R;
import dk.ixvovo.bright.map.MotionLayoutNullHandler;
import dk.ixvovo.bright.power.model.CostUnit;
import dk.ixvovo.bright.profile.model.PowerUIValue;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.station.ScanViewBindings;

import app.core2.ViewUtilsKt;

/**
 * Receives its views through the MainScreenBinding3 constructor. It implements
 * ClickCallback.ClickHandler so that the three ClickCallback instances can route clicks into
 * onCallback by source id.
 */
public final class ConsumptionBinding extends MainScreenBinding3 implements ClickCallback.ClickHandler
{
  /**
   * Describes 30 binding slots; the static block marks which of them hold included layouts.
   */
  public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(30);
  /**
   * Maps view ids to slots 22-29 so that mapBindings can fill those slots by id; slot 27 is handed
   * to the superclass as a plain View.
   */
  public static final SparseIntArray viewsWithIds;
  /**
   * Attached to itemList through a BindingScrollListener in the bit-19 setup block. On each call
   * it works out whether the header has scrolled away and writes the result into
   * viewModel.isEmpty. That write dirties bit 1 and toggles the divider and footer visibility on
   * the next rebind.
   */
  public InverseBindingListener scrollListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      RecyclerView itemList = ConsumptionBinding.this.itemList;
      Intrinsics.checkNotNullParameter(itemList, "recyclerView");
      RecyclerView.LayoutManager layoutManager = itemList.getLayoutManager();
      View view;
      boolean headerScrolledAway;
      // The header is gone once the first child is a list item (view type 2 or higher)
      if (layoutManager != null && (view = layoutManager.findViewByPosition(0)) != null
          && itemList.getChildViewHolder(view).getItemViewType() >= 2) {
        headerScrolledAway = true;
      } else {
        // Reached when there is no layout manager, when position 0 has no attached view, or when
        // that view's type is 0 or 1.
        headerScrolledAway = false;
      }
      // The view model and its isEmpty field may each be null, and either one skips the write.
      ConsumptionViewModel viewModel = ConsumptionBinding.this.mViewModel;
      if ((viewModel != null) == true) {
        ObservableBoolean isEmpty = viewModel.isEmpty();
        if ((isEmpty != null) == true) {
          isEmpty.set(headerScrolledAway);
        }
      }
    }
  };
  // Bits 0-17: observed fields, 18: viewModel, 19: full rebind; higher bits track branch results
  public long dirtyFlags = -1L;
  /**
   * Created in the constructor. Ids 3, 2 and 1 are wired to iconView, labelOne and labelTwo in the
   * bit-19 block and handled in onCallback.
   */
  public final ClickCallback callback1;
  public final ClickCallback callback2;
  public final ClickCallback callback3;
  
  static {
    String[] includedLayoutNames = {"consumption_tab_layout", "consumption_time_period_item", "consumption_divider"};
    // Slots 19, 20 and 21 pair in order with the three layout names and resources. The constructor
    // casts them to TimePeriodTabsBinding, ProgressBinding and SingleViewBinding, so the
    // orders must stay aligned.
    includes.a(1, new int[]{19, 20, 21},
        new int[]{R.layout.consumption_tab_layout,
        R.layout.consumption_time_period_item, R.layout.consumption_divider}, includedLayoutNames);
    // Slots 22-29 are located by view id; slots 19-21 were registered above as includes.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.consumption_header_view, 22);
    viewsWithIds.put(R.id.consumption_background_redesign, 23);
    viewsWithIds.put(R.id.kwh_tab, 24);
    viewsWithIds.put(R.id.kr_tab, 25);
    viewsWithIds.put(R.id.CO2_tab, 26);
    viewsWithIds.put(R.id.hiddenView, 27);
    viewsWithIds.put(R.id.list_gradient_bottom, 28);
    viewsWithIds.put(R.id.disable_touch_overlay, 29);
  }
  
  /**
   * mapBindings walks root and returns a 30-element array indexed by slot, which the private
   * constructor casts slot by slot.
   */
  public ConsumptionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30,
        includes, viewsWithIds));
  }
  
  /**
   * Each slot index must match both the layout and the superclass parameter order. A wrong index
   * fails here with a ClassCastException.
   */
  private ConsumptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[17], (TextView) bindings[16], (ImageView) bindings[15],
        (TextSwitcher) bindings[8], (TextView) bindings[14], (TextView) bindings[13],
        (TimePeriodTabsBinding) bindings[19], (TextView) bindings[3], (TextView) bindings[12], (TextView) bindings[5],
        (TextView) bindings[4], (ConstraintLayout) bindings[2], (TabLayout) bindings[6],
        (SingleViewBinding) bindings[21], (TextView) bindings[11], (View) bindings[27], (ImageView) bindings[10],
        (MotionLayoutNullHandler) bindings[1], (ConstraintLayout) bindings[0], (RecyclerView) bindings[9],
        (ProgressBinding) bindings[20], (TextSwitcher) bindings[7], (TextView) bindings[18]);
    // Clears each mapped view's tag once mapBindings has located the views.
    this.titleView.setTag( null);
    this.subtitleView.setTag( null);
    this.iconView.setTag( null);
    this.dateSwitcher.setTag( null);
    this.priceView.setTag( null);
    this.balanceView.setTag( null);
    // Registers the included binding as a child of this one instead of clearing its tag;
    // executeBindings later runs it through executeBindingsOn.
    setContainedBinding( this.headerSection);
    this.selectionIndicator.setTag( null);
    this.dividerView.setTag( null);
    this.labelOne.setTag( null);
    this.labelTwo.setTag( null);
    this.contentLayout.setTag( null);
    this.tabLayout.setTag( null);
    setContainedBinding( this.dividerBinding);
    this.labelThree.setTag( null);
    this.footerView.setTag( null);
    this.bottomLayout.setTag( null);
    this.motionHandler.setTag( null);
    this.itemList.setTag( null);
    setContainedBinding( this.tabHeader);
    this.messageSwitcher.setTag( null);
    this.listFooter.setTag( null);
    // Stores this binding on the root under R.id.dataBinding so it can be found from its root
    // view.
    root.setTag(R.id.dataBinding, this);
    // listeners
    this.callback1 = new ClickCallback(this, 1);
    this.callback2 = new ClickCallback(this, 2);
    // The invalidateAll call that follows replaces the initial -1 dirtyFlags with bit 19 alone and
    // schedules the first executeBindings.
    this.callback3 = new ClickCallback(this, 3);
    // prepare for rebind
    invalidateAll();
  }
  
  /**
   * Called when a registered observable changes. localFieldId is the id given to
   * updateRegistration, and the handler chosen here sets bit 1 << localFieldId. Cases 6, 7 and 13
   * receive the included child bindings. An unknown id returns false, meaning nothing was dirtied.
   */
  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
      return onChangeViewModelIsRefreshing((ObservableBoolean)object, fieldId);
      case 1 :
      return onChangeViewModelIsEmpty((ObservableBoolean)object, fieldId);
      case 2 :
      return onChangeViewModelTotalValue((ObservableField<PowerUIValue>)object, fieldId);
      case 3 :
      return onChangeViewModelPeriodLabel((ObservableField<String>)object, fieldId);
      case 4 :
      return onChangeViewModelCurrentDate((ObservableField<String>)object, fieldId);
      case 5 :
      return onChangeViewModelLocationLabel((ObservableField<String>)object, fieldId);
      case 6 :
      return onChangeHeaderSection((TimePeriodTabsBinding)object, fieldId);
      case 7 :
      return onChangeDividerBinding((SingleViewBinding)object, fieldId);
      case 8 :
      return onChangeViewModelLoading((ObservableBoolean)object, fieldId);
      case 9 :
      return onChangeViewModelTotalValueText((ObservableField<String>)object, fieldId);
      case 10 :
      return onChangeViewModelIsFeatureEnabled((ObservableBoolean)object, fieldId);
      case 11 :
      return onChangeViewModelShowChart((ObservableBoolean)object, fieldId);
      case 12 :
      return onChangeViewModelCostUnit((ObservableField<CostUnit>)object, fieldId);
      case 13 :
      return onChangeTabHeader((ProgressBinding)object, fieldId);
      case 14 :
      return onChangeViewModelUnitText((ObservableField<String>)object, fieldId);
      case 15 :
      return onChangeViewModelItems((ObservableField<List>)object, fieldId);
      case 16 :
      return onChangeViewModelShowPrices((ObservableBoolean)object, fieldId);
      case 17 :
      return onChangeViewModelUnitLabel((ObservableField<String>)object, fieldId);
    }
    return false;
  }
  
  /**
   * Only fieldId 0, a change to the whole observable, marks bit 0; any other field id is ignored
   * and returns false. Every handler below follows this pattern with its own bit, for example id 8
   * → 0x100 and id 17 → 0x20000.
   */
  private boolean onChangeViewModelIsRefreshing(ObservableBoolean ViewModelIsRefreshing, int fieldId) {
    if (fieldId == 0) {
      // Takes the lock on this binding, the same one executeBindings holds while it reads and
      // clears the flags, so a bit set here is not lost between that read and clear.
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsEmpty(ObservableBoolean ViewModelIsEmpty, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 2 feeds only the message switcher. That switcher also uses the unit label, so the mask
   * 0xe0004 that guards it includes bit 17.
   */
  private boolean onChangeViewModelTotalValue(ObservableField<PowerUIValue> ViewModelTotalValue, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPeriodLabel(ObservableField<String> ViewModelPeriodLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCurrentDate(ObservableField<String> ViewModelCurrentDate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLocationLabel(ObservableField<String> ViewModelLocationLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeaderSection(TimePeriodTabsBinding HeaderSection, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDividerBinding(SingleViewBinding DividerBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 9 goes into the balance text together with the unit label, so the balance masks 0xe0200
   * and 0xe0204 include both bits.
   */
  private boolean onChangeViewModelTotalValueText(ObservableField<String> ViewModelTotalValueText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 10 has an effect only while loading is true; see the content-layout logic in
   * executeBindings.
   */
  private boolean onChangeViewModelIsFeatureEnabled(ObservableBoolean ViewModelIsFeatureEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelShowChart(ObservableBoolean ViewModelShowChart, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCostUnit(ObservableField<CostUnit> ViewModelCostUnit, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTabHeader(ProgressBinding TabHeader, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUnitText(ObservableField<String> ViewModelUnitText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 15 drives the list items submitted to itemList.
   */
  private boolean onChangeViewModelItems(ObservableField<List> ViewModelItems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelShowPrices(ObservableBoolean ViewModelShowPrices, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x10000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUnitLabel(ObservableField<String> ViewModelUnitLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x20000L;
      }
      return true;
    }
    return false;
  }
  
  /**
   * Only variable id 86 is accepted, and it is applied through setViewModel. Any other id returns
   * false and leaves the binding unchanged, while a value of the wrong type throws
   * ClassCastException.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (86 == variableId) {
      setViewModel((ConsumptionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  /**
   * Source ids match the ClickCallback ids created in the constructor. Each case reads mViewModel
   * once into a local and does nothing when it is null.
   */
  @Override
  public final void onCallback(int sourceId) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        ConsumptionViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          // A click on labelTwo (callback1) sets showPrices to false. That change dirties bit 16
          // and re-runs the label colours and the selection indicator.
          viewModel.getShowPrices().set(false);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        ConsumptionViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          // A click on labelOne (callback2) sets showPrices to true.
          viewModel.getShowPrices().set(true);
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        ConsumptionViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.sessionListener
        ConsumptionViewModel.ConsumptionListener viewModelSessionListener = null;
        // viewModel.sessionListener != null
        boolean viewModelSessionListenerJavaLangObjectNull = false;
        // viewModel.detailsListener
        ConsumptionViewModel.ConsumptionListener viewModelDetailsListener = null;
        // viewModel.detailsListener != null
        boolean viewModelDetailsListenerJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click on iconView (callback3) calls onClose on the session listener first and then on
        // the details listener, each only when present.
        if (viewModelJavaLangObjectNull) {

          viewModelSessionListener = viewModel.getSessionListener();

          viewModelSessionListenerJavaLangObjectNull = (viewModelSessionListener) != (null);
          if (viewModelSessionListenerJavaLangObjectNull) {

            viewModelSessionListener.onClose();
          }
          viewModelDetailsListener = viewModel.getDetailsListener();

          viewModelDetailsListenerJavaLangObjectNull = (viewModelDetailsListener) != (null);
          if (viewModelDetailsListenerJavaLangObjectNull) {

            viewModelDetailsListener.onClose();
          }
        }
        break;
      }
    }
  }
  
  /**
   * Stores the model first and then sets bit 18. Every view-update mask except the 0x80000 setup
   * block includes bit 18, so a new model refreshes all views without re-attaching listeners.
   * notifyPropertyChanged uses the same id 86 that setVariable accepts.
   */
  @Override
  public final void setViewModel(ConsumptionViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x40000L;
    }
    notifyPropertyChanged(86);
    requestRebind();
  }

  /**
   * Works in two phases. First it reads each observable whose own bit, bit 18 or bit 19 is dirty,
   * and re-registers it under its local id. Then it writes to the views under the same masks. A
   * value that was not recomputed keeps a default of null, false or 0, but its view write is
   * skipped because its mask is clean.
   */
  @Override
  public final void executeBindings() {
    // dirty flag localized
    long dirtyFlags;
    // Snapshot and clear under the lock: a change that arrives after this point sets fresh bits
    // and leads to another pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ConsumptionViewModel viewModel = this.mViewModel;
    boolean viewModelIsRefreshingGet;
    String viewModelUnitLabelGet;
    PowerUIValue viewModelTotalValueGet;
    ConsumptionTimePeriodMenuItem viewModelTimePeriodPicker;
    boolean viewModelShowChartGetNot;
    boolean viewModelShowChartGet;
    CostUnit viewModelCostUnitGet;
    int labelOneColor;
    String consumptionOverviewText;
    String viewModelCurrentDateLowerCase;
    String viewModelLocationLabelGet;
    ConsumptionTimePeriodItem viewModelTimePeriodItem;
    String cleverMiniInText;
    String viewModelCurrentDateGet;
    String viewModelUnitTextGet;
    List itemsViewModelItemsGet;
    boolean viewModelLoadingGet;
    boolean viewModelShowPricesGet;
    int labelTwoColor;
    boolean viewModelIsEmptyGet;
    // 0xfdf3f covers bits 18 and 19 and every field bit except the child-binding bits 6, 7 and 13.
    // If none of them is set, only child changes are pending and every value takes its default.
    if ((dirtyFlags & 0xfdf3fL) != 0L) {

      // 0xc0001 is bit 0 plus bits 18 and 19. The same pattern, the field bit OR 0xc0000, recurs
      // below.
      if ((dirtyFlags & 0xc0001L) != 0L) {
        ObservableBoolean viewModelIsRefreshing;
        if (viewModel != null) {
          viewModelIsRefreshing = viewModel.isRefreshing();
        } else {
          viewModelIsRefreshing = null;
        }
        // Points local id 0 at the current model's observable, so after a model switch the change
        // events come from the new model's field.
        updateRegistration(0, viewModelIsRefreshing);
        if (viewModelIsRefreshing != null) {
          viewModelIsRefreshingGet = viewModelIsRefreshing.get();
        } else {
          viewModelIsRefreshingGet = false;
        }
      } else {
        viewModelIsRefreshingGet = false;
      }
      if ((dirtyFlags & 0xc0002L) != 0L) {
        ObservableBoolean viewModelIsEmpty;
        if (viewModel != null) {
          viewModelIsEmpty = viewModel.isEmpty();
        } else {
          viewModelIsEmpty = null;
        }
        updateRegistration(1, viewModelIsEmpty);
        if (viewModelIsEmpty != null) {
          viewModelIsEmptyGet = viewModelIsEmpty.get();
        } else {
          viewModelIsEmptyGet = false;
        }
      } else {
        viewModelIsEmptyGet = false;
      }
      // The picker and navigation come from plain getters rather than observables, so they are
      // refreshed only on a model switch or a full invalidation.
      if ((dirtyFlags & 0xc0000L) != 0L && viewModel != null) {
        viewModelTimePeriodPicker = viewModel.getTimePeriodPicker();
        viewModelTimePeriodItem = viewModel.getNavigation();
      } else {
        viewModelTimePeriodPicker = null;
        viewModelTimePeriodItem = null;
      }
      // 0xe0004 adds bit 17. For example, a change to the unit label alone (0x20000) re-reads
      // totalValue here so the message switcher gets both values.
      if ((dirtyFlags & 0xe0004L) != 0L) {
        ObservableField<PowerUIValue> viewModelTotalValue;
        if (viewModel != null) {
          viewModelTotalValue = viewModel.getTotalValue();
        } else {
          viewModelTotalValue = null;
        }
        updateRegistration(2, viewModelTotalValue);
        if (viewModelTotalValue != null) {
          viewModelTotalValueGet = viewModelTotalValue.get();
        } else {
          viewModelTotalValueGet = null;
        }
      } else {
        viewModelTotalValueGet = null;
      }
      if ((dirtyFlags & 0xc0008L) != 0L) {
        ObservableField<String> viewModelPeriodLabel;
        if (viewModel != null) {
          viewModelPeriodLabel = viewModel.getPeriodLabel();
        } else {
          viewModelPeriodLabel = null;
        }
        updateRegistration(3, viewModelPeriodLabel);
        String viewModelPeriodLabelGet = viewModelPeriodLabel != null ? viewModelPeriodLabel.get() : null;
        // A null period label is still passed as the format argument, so this branch always yields
        // a titleView text from R.string.clever_mini_in.
        cleverMiniInText = this.titleView.getResources().getString(R.string.clever_mini_in, viewModelPeriodLabelGet);
      } else {
        cleverMiniInText = null;
      }
      if ((dirtyFlags & 0xc0010L) != 0L) {
        ObservableField<String> viewModelCurrentDate;
        if (viewModel != null) {
          viewModelCurrentDate = viewModel.getCurrentDate();
        } else {
          viewModelCurrentDate = null;
        }
        updateRegistration(4, viewModelCurrentDate);
        if (viewModelCurrentDate != null) {
          viewModelCurrentDateGet = viewModelCurrentDate.get();
        } else {
          viewModelCurrentDateGet = null;
        }
        // dateSwitcher gets the raw date and priceView gets this copy, lower-cased with the
        // default locale.
        viewModelCurrentDateLowerCase = viewModelCurrentDateGet != null ? viewModelCurrentDateGet.toLowerCase() : null;
      } else {
        viewModelCurrentDateGet = null;
        viewModelCurrentDateLowerCase = null;
      }
      if ((dirtyFlags & 0xc0020L) != 0L) {
        ObservableField<String> viewModelLocationLabel;
        if (viewModel != null) {
          viewModelLocationLabel = viewModel.getLocationLabel();
        } else {
          viewModelLocationLabel = null;
        }
        updateRegistration(5, viewModelLocationLabel);
        if (viewModelLocationLabel != null) {
          viewModelLocationLabelGet = viewModelLocationLabel.get();
        } else {
          viewModelLocationLabelGet = null;
        }
      } else {
        viewModelLocationLabelGet = null;
      }
      // 0xc0500 is bits 8 (loading) and 10 (feature flag) plus 18 and 19, so a change to the
      // feature flag also re-reads loading.
      long loadingDirty = dirtyFlags & 0xc0500L;
      if (loadingDirty != 0L) {
        ObservableBoolean viewModelLoading;
        if (viewModel != null) {
          viewModelLoading = viewModel.getLoading();
        } else {
          viewModelLoading = null;
        }
        updateRegistration(8, viewModelLoading);
        if (viewModelLoading != null) {
          viewModelLoadingGet = viewModelLoading.get();
        } else {
          viewModelLoadingGet = false;
        }
        if (loadingDirty != 0L) {
          // Stores the loading result in the local flags. 0x800000, set for true, lets the feature
          // flag be read after this block; false sets 0x400000 instead.
          if(viewModelLoadingGet) {
              dirtyFlags |= 0x800000L;
          }
          else {
              dirtyFlags |= 0x400000L;
          }
        }
      } else {
        viewModelLoadingGet = false;
      }
      String viewModelTotalValueTextGet;
      if ((dirtyFlags & 0xe0200L) != 0L) {
        ObservableField<String> viewModelTotalValueText;
        if (viewModel != null) {
          viewModelTotalValueText = viewModel.getTotalValueText();
        } else {
          viewModelTotalValueText = null;
        }
        updateRegistration(9, viewModelTotalValueText);
        if (viewModelTotalValueText != null) {
          viewModelTotalValueTextGet = viewModelTotalValueText.get();
        } else {
          viewModelTotalValueTextGet = null;
        }
      } else {
        viewModelTotalValueTextGet = null;
      }
      // showChart is read as a field, not through a getter. Its negation drives listFooter, so the
      // footer shows exactly when titleView and subtitleView are hidden.
      if ((dirtyFlags & 0xc0800L) != 0L) {
        ObservableBoolean viewModelShowChart;
        if (viewModel != null) {
          viewModelShowChart = viewModel.showChart;
        } else {
          viewModelShowChart = null;
        }
        updateRegistration(11, viewModelShowChart);
        if (viewModelShowChart != null) {
          viewModelShowChartGet = viewModelShowChart.get();
        } else {
          viewModelShowChartGet = false;
        }
        viewModelShowChartGetNot = !viewModelShowChartGet;
      } else {
        viewModelShowChartGet = false;
        viewModelShowChartGetNot = false;
      }
      if ((dirtyFlags & 0xc1000L) != 0L) {
        ObservableField<CostUnit> viewModelCostUnit;
        if (viewModel != null) {
          viewModelCostUnit = viewModel.getCostUnit();
        } else {
          viewModelCostUnit = null;
        }
        updateRegistration(12, viewModelCostUnit);
        if (viewModelCostUnit != null) {
          viewModelCostUnitGet = viewModelCostUnit.get();
        } else {
          viewModelCostUnitGet = null;
        }
      } else {
        viewModelCostUnitGet = null;
      }
      if ((dirtyFlags & 0xc4000L) != 0L) {
        ObservableField<String> viewModelUnitText;
        if (viewModel != null) {
          viewModelUnitText = viewModel.getUnitText();
        } else {
          viewModelUnitText = null;
        }
        updateRegistration(14, viewModelUnitText);
        if (viewModelUnitText != null) {
          viewModelUnitTextGet = viewModelUnitText.get();
        } else {
          viewModelUnitTextGet = null;
        }
      } else {
        viewModelUnitTextGet = null;
      }
      if ((dirtyFlags & 0xc8000L) != 0L) {
        ObservableField<List<app.consumption.DiffableItem>> viewModelItems;
        if (viewModel != null) {
          viewModelItems = viewModel.getItems();
        } else {
          viewModelItems = null;
        }
        updateRegistration(15, viewModelItems);
        if (viewModelItems != null) {
          itemsViewModelItemsGet = viewModelItems.get();
        } else {
          itemsViewModelItemsGet = null;
        }
      } else {
        itemsViewModelItemsGet = null;
      }
      // 0xd0000 is bit 16 with bits 18 and 19; bit 17 plays no part in the price state.
      long showPricesDirty = dirtyFlags & 0xd0000L;
      if (showPricesDirty != 0L) {
        ObservableBoolean viewModelShowPrices;
        if (viewModel != null) {
          viewModelShowPrices = viewModel.getShowPrices();
        } else {
          viewModelShowPrices = null;
        }
        updateRegistration(16, viewModelShowPrices);
        if (viewModelShowPrices != null) {
          viewModelShowPricesGet = viewModelShowPrices.get();
        } else {
          viewModelShowPricesGet = false;
        }
        if (showPricesDirty != 0L) {
          if(viewModelShowPricesGet) {
              dirtyFlags |= 0x200000L;
          }
          else {
              dirtyFlags |= 0x100000L;
          }
          if(viewModelShowPricesGet) {
              dirtyFlags |= 0x2000000L;
          }
          else {
              dirtyFlags |= 0x1000000L;
          }
        }

        // The two colours are opposites. With prices on, labelTwo gets colorAccent and labelOne
        // white; with prices off, the two swap.
        labelTwoColor = ViewDataBinding.getColorFromResource(this.labelTwo, viewModelShowPricesGet ? R.color.colorAccent : R.color.white);
        if (viewModelShowPricesGet) {
          labelOneColor = ViewDataBinding.getColorFromResource(this.labelOne, R.color.white);
        }
        else {
          labelOneColor = ViewDataBinding.getColorFromResource(this.labelOne, R.color.colorAccent);
        }
      } else {
        labelOneColor = 0;
        viewModelShowPricesGet = false;
        labelTwoColor = 0;
      }
      // 0xe0204 joins the two texts that use the unit label (bits 2 and 9, each with 17), and the
      // inner check limits the balance text to 0xe0200. For example, with only bit 2 dirty the
      // unit label is read for the message switcher, consumptionOverviewText stays null and
      // balanceView is not written.
      if ((dirtyFlags & 0xe0204L) != 0L) {
        ObservableField<String> viewModelUnitLabel;
        if (viewModel != null) {
          viewModelUnitLabel = viewModel.getUnitLabel();
        } else {
          viewModelUnitLabel = null;
        }
        updateRegistration(17, viewModelUnitLabel);
        if (viewModelUnitLabel != null) {
          viewModelUnitLabelGet = viewModelUnitLabel.get();
        } else {
          viewModelUnitLabelGet = null;
        }

        if ((dirtyFlags & 0xe0200L) != 0L) {
          // The resource format receives the total value text first and the unit label second.
          consumptionOverviewText = String.format(this.balanceView.getResources().getString(R.string.consumption_overview), viewModelTotalValueTextGet, viewModelUnitLabelGet);
        } else {
          consumptionOverviewText = null;
        }
      } else {
        viewModelUnitLabelGet = null;
        consumptionOverviewText = null;
      }
    } else {
      // No field, view-model or full-rebind bit is dirty, so every view-update block below tests a
      // clean mask and only the child bindings run.
      consumptionOverviewText = null;
      cleverMiniInText = null;
      viewModelUnitTextGet = null;
      viewModelTimePeriodItem = null;
      viewModelTimePeriodPicker = null;
      viewModelCurrentDateGet = null;
      viewModelCurrentDateLowerCase = null;
      viewModelUnitLabelGet = null;
      itemsViewModelItemsGet = null;
      viewModelCostUnitGet = null;
      viewModelLocationLabelGet = null;
      viewModelTotalValueGet = null;
      viewModelShowChartGet = false;
      labelOneColor = 0;
      viewModelShowChartGetNot = false;
      viewModelShowPricesGet = false;
      labelTwoColor = 0;
      viewModelLoadingGet = false;
      viewModelIsRefreshingGet = false;
      viewModelIsEmptyGet = false;
    }

    // viewModel.loading && viewModel.isFeatureEnabled()
    boolean viewModelLoadingGetIsFeatureEnabled;
    // Only the loading branch sets this bit, and only when loading is true, so isFeatureEnabled is
    // read and registered only in that case.
    if ((dirtyFlags & 0x800000L) != 0L) {
      ObservableBoolean viewModelIsFeatureEnabled;
      if (viewModel != null) {
        viewModelIsFeatureEnabled = viewModel.isFeatureEnabled();
      } else {
        viewModelIsFeatureEnabled = null;
      }
      updateRegistration(10, viewModelIsFeatureEnabled);
      if (viewModelIsFeatureEnabled != null) {
        viewModelLoadingGetIsFeatureEnabled = viewModelIsFeatureEnabled.get();
      } else {
        viewModelLoadingGetIsFeatureEnabled = false;
      }
    } else {
      viewModelLoadingGetIsFeatureEnabled = false;
    }
    long loadingDirtyFlags = dirtyFlags & 0xc0500L;
    // Forces the combined value to false when loading is false or was not recomputed. For example,
    // loading true with the feature enabled makes contentLayout visible, while loading false hides
    // it whatever the feature flag says.
    if (loadingDirtyFlags == 0L || !viewModelLoadingGet) {
      viewModelLoadingGetIsFeatureEnabled = false;
    }

    if ((dirtyFlags & 0xc0800L) != 0L) {
        ViewUtilsKt.setVisibleOrGone(this.titleView, viewModelShowChartGet);
        ViewUtilsKt.setVisibleOrGone(this.subtitleView, viewModelShowChartGet);
        ViewUtilsKt.setVisibleOrGone(this.listFooter, viewModelShowChartGetNot);
    }
    if ((dirtyFlags & 0xc0008L) != 0L) {
        TextViewBindingAdapter.setText(this.titleView, cleverMiniInText);
    }
    if ((dirtyFlags & 0xc4000L) != 0L) {
        TextViewBindingAdapter.setText(this.subtitleView, viewModelUnitTextGet);
    }
    // Bit 19 is set only by invalidateAll, so this block runs on the constructor's first pass and
    // on later full invalidations, but not on a model switch.
    if ((dirtyFlags & 0x80000L) != 0L) {
        this.iconView.setOnClickListener(callback3);
        this.labelOne.setOnClickListener(callback2);
        this.labelTwo.setOnClickListener(callback1);
        ViewAnimations.alignPivotToBaseline(this.labelThree);
        BindingAdapters.applyWindowInsets(this.motionHandler, true, true, false, false);
        RecyclerView recyclerView = this.itemList;
        InverseBindingListener listener = this.scrollListener;
        Intrinsics.checkNotNullParameter(recyclerView, "view");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Wraps scrollListener in a BindingScrollListener so the list's scroll events reach it.
        recyclerView.addOnScrollListener(new BindingScrollListener(listener));
        ViewAnimations.addDrawableDecoration(this.itemList, AppCompatResources.getDrawable(this.itemList.getContext(), R.drawable.divider));
    }
    if ((dirtyFlags & 0xc0010L) != 0L) {
        this.dateSwitcher.setText(viewModelCurrentDateGet);
        TextViewBindingAdapter.setText(this.priceView, viewModelCurrentDateLowerCase);
    }
    if ((dirtyFlags & 0xc0001L) != 0L) {
        // priceView, balanceView and dividerView all follow the refreshing flag with the same
        // animateVisibility arguments.
        ScanViewBindings.animateVisibility(this.priceView, viewModelIsRefreshingGet, null, null, 500, 100);
        ScanViewBindings.animateVisibility(this.balanceView, viewModelIsRefreshingGet, null, null, 500, 100);
        ScanViewBindings.animateVisibility(this.dividerView, viewModelIsRefreshingGet, null, null, 500, 100);
    }
    if ((dirtyFlags & 0xe0200L) != 0L) {
        TextViewBindingAdapter.setText(this.balanceView, consumptionOverviewText);
    }
    if ((dirtyFlags & 0xc0000L) != 0L) {
        // Pushes the picker and navigation into the included bindings before executeBindingsOn
        // runs them at the end of this method.
        this.headerSection.setState(viewModelTimePeriodPicker);
        this.tabHeader.setViewModel(viewModelTimePeriodItem);
    }
    if ((dirtyFlags & 0xd0000L) != 0L) {
        // Unlike the refreshing animations above, the selection indicator passes null for the last
        // two arguments.
        ScanViewBindings.animateVisibility(this.selectionIndicator, viewModelShowPricesGet, null, null, null, null);
        TextView labelOne = this.labelOne;
        ViewAnimations.animateTextColor(labelOne, labelOneColor,
            labelOne.getResources().getInteger(R.integer.consumption_header_animation_duration));
        TextView labelTwo = this.labelTwo;
        ViewAnimations.animateTextColor(labelTwo, labelTwoColor,
            labelTwo.getResources().getInteger(R.integer.consumption_header_animation_duration));
    }
    if ((dirtyFlags & 0xc0020L) != 0L) {
        TextViewBindingAdapter.setText(this.dividerView, viewModelLocationLabelGet);
    }
    // Uses the mask taken after the loading read, so the value here already reflects both loading
    // and the feature flag.
    if (loadingDirtyFlags != 0L) {
        ViewUtilsKt.setVisibleOrGone(this.contentLayout, viewModelLoadingGetIsFeatureEnabled);
    }
    if ((dirtyFlags & 0xc1000L) != 0L) {
        ViewAnimations.selectCostUnitTab(this.tabLayout, viewModelCostUnitGet);
    }
    if ((dirtyFlags & 0xc0002L) != 0L) {
        // The divider binding's root and footerView follow isEmpty, the field that scrollListener
        // writes.
        ViewUtilsKt.setVisibleOrGone(this.dividerBinding.getRoot(), viewModelIsEmptyGet);
        ViewUtilsKt.setVisibleOrGone(this.footerView, viewModelIsEmptyGet);
        Intrinsics.checkNotNullParameter(this.itemList, "view");
    }
    if ((dirtyFlags & 0xc8000L) != 0L) {
        // The item list is submitted even when it is null, for example when there is no model or
        // the field is unset.
        ViewAnimations.submitFilterItems(this.itemList, itemsViewModelItemsGet);
    }
    if ((dirtyFlags & 0xe0004L) != 0L) {
        // The total value and the unit label together set the message switcher, which is why bit
        // 17 sits in its mask.
        BindingAdapters.setMessageText(this.messageSwitcher, viewModelTotalValueGet, viewModelUnitLabelGet);
    }
    // The child bindings run last, after their state and view model were set above, and they run
    // even when this binding had nothing dirty.
    executeBindingsOn(headerSection);
    executeBindingsOn(tabHeader);
    executeBindingsOn(dividerBinding);
  }
  
  /**
   * Returns true when this binding has any dirty bit or any of the three included bindings has
   * pending work. Its own flags are read under the lock and the children are asked afterwards.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (headerSection.hasPendingBindings()) {
        return true;
    }
    if (tabHeader.hasPendingBindings()) {
        return true;
    }
    if (dividerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  
  /**
   * Replaces the flags with bit 19 rather than ORing it in, then invalidates the three children
   * and schedules a rebind. Every view-update mask includes bit 19, so the next pass refreshes
   * every view and repeats the setup block.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x80000L;
    }
    headerSection.invalidateAll();
    tabHeader.invalidateAll();
    dividerBinding.invalidateAll();
    requestRebind();
  }
}
