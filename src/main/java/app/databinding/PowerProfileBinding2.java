/*
 * Connects a header PowerProfileViewModel and a body ProfileForecastViewModel to a power profile
 * layout through Android data binding. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes a snapshot of those bits, reads the
 * current LiveData values from the header view model, formats text and pushes the results to views
 * and to the two included bindings, which are bound last. Four click callbacks made in the
 * constructor route back through onClick to the header view model. Every update mask in
 * executeBindings includes the full-invalidation bit 0x800, so invalidateAll rebinds everything.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.station.ScanViewBindings;
import callback.ClickCallback;
import dk.ixvovo.bright.common.view.RestoreStateMotionLayout;
import dk.ixvovo.bright.profile.model.SubscriptionSelectorItem;
import androidx.appcompat.content.res.AppCompatResources;
import app.content.ProfileForecastViewModel;
import app.content.PowerProfileViewModel;
import app.core2.ViewUtilsKt;

/**
 * Binds a header PowerProfileViewModel and a body ProfileForecastViewModel to the power profile
 * layout. Each bit of mDirtyFlags marks one input needing a rebind: 0x1 infoInclude, 0x2
 * usageMoreThanSameTimeData, 0x4 actionInclude, 0x8 kWhGraphValueData, 0x10
 * usageDiffPercentageData, 0x20 showUsageDetailData, 0x40 showSelectorData, 0x80
 * costUnitLabelData, 0x100 selectedSubscriptionData, 0x200 bodyViewModel, 0x400 headerViewModel,
 * 0x800 full invalidation.
 */
public final class PowerProfileBinding2 extends ScrollableDetailBinding implements ClickCallback.ClickHandler {
  /**
   * Describes the included layouts: view index 5 holds the includes at indexes 11 and 12, as
   * filled in the static block.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Maps layout ids of views that have no binding expressions to their slot in the 26-entry view
   * array from mapBindings.
   */
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Each callback carries its own id (1 to 4) so that a single onClick can tell the sources apart;
   * mCallback1 is attached to subtitleSwitcher.
   */
  public final ClickCallback mCallback1;
  
  /**
   * Attached to titleSwitcher in executeBindings.
   */
  public final ClickCallback mCallback3;
  
  /**
   * Attached to spacerView; it is the only callback that navigates back instead of opening the
   * subscription selector.
   */
  public final ClickCallback mCallback4;
  
  /**
   * Attached to closeIcon.
   */
  public final ClickCallback mCallback2;
  
  /**
   * Starts with all bits set; the constructor's invalidateAll then replaces that with only the
   * full-invalidation bit 0x800.
   */
  public long mDirtyFlags = -1L;
  
  public PowerProfileBinding2(androidx.databinding.DataBindingComponent paramf, View paramView) {
    // Asks mapBindings for 26 view slots, located through sIncludes and sViewsWithIds, before
    // delegating.
    this(paramf, paramView, mapBindings(paramf, paramView, 26, sIncludes, sViewsWithIds));
  }
  
  // Receives the views mapped by mapBindings so they can be handed to the super constructor.
  private PowerProfileBinding2(androidx.databinding.DataBindingComponent paramf, View paramView, Object[] arrayOfObject) {
    // The array indexes must match those assigned in the static block, for example slot 20 is the
    // scroll_view id and slots 11 and 12 are the two included bindings.
    super(paramf, paramView, (View)arrayOfObject[6], (TextView)arrayOfObject[9], (TextView)arrayOfObject[8], (TextView)arrayOfObject[7], (IconLabelBinding)arrayOfObject[11], (View)arrayOfObject[10], (ForecastModuleBinding)arrayOfObject[12], (ImageView)arrayOfObject[4], (RestoreStateMotionLayout)arrayOfObject[0], (TextSwitcher)arrayOfObject[3], (TextSwitcher)arrayOfObject[1], (NestedScrollView)arrayOfObject[20], (ImageView)arrayOfObject[2]);
    // Clears the binding tags that mapBindings used to find each bound view.
    this.spacerView.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.captionText.setTag(null);
    // Registers the included chip binding as a child so its changes reach onFieldChange with local
    // id 2.
    setContainedBinding(this.actionInclude);
    this.dividerView.setTag(null);
    // Registers the included forecast binding as a child; its changes arrive with local id 0.
    setContainedBinding(this.forecastModule);
    this.iconView.setTag(null);
    ((ConstraintLayout)arrayOfObject[5]).setTag(null);
    this.motionLayout.setTag(null);
    this.titleSwitcher.setTag(null);
    this.subtitleSwitcher.setTag(null);
    this.closeIcon.setTag(null);
    // Tags the root with this binding so code holding only the view can retrieve the binding.
    paramView.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    // The callbacks must exist before the first executeBindings, which attaches them when bit
    // 0x800 is set.
    this.mCallback1 = new ClickCallback(this, 1);
    this.mCallback2 = new ClickCallback(this, 2);
    this.mCallback3 = new ClickCallback(this, 3);
    this.mCallback4 = new ClickCallback(this, 4);
    // Marks everything dirty so that the first pass sets listeners and binds every view.
    invalidateAll();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    // Reads the flags under the same lock that writers use; the children are checked afterwards
    // outside the lock.
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;
    }
    // Pending work in either included binding also counts, so the answer is true even when this
    // binding is clean.
    return this.actionInclude.hasPendingBindings() || this.forecastModule.hasPendingBindings();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Sets only the 0x800 bit; it overwrites any finer bits, which is enough because every mask
      // in executeBindings contains 0x800.
      this.mDirtyFlags = 2048L;
    }
    this.actionInclude.invalidateAll();
    this.forecastModule.invalidateAll();
    requestRebind();
  }
  
  private boolean onChangeInfoInclude(ForecastModuleBinding paramForecastModuleBinding, int paramInt) {
    // Only change id 0 marks this input dirty; any other id is reported as not handled.
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeHeaderViewModelUsageMoreThanSameTimeData(LiveData paramLiveData, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeActionInclude(IconLabelBinding paramIconBinding, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeHeaderViewModelKWhGraphValueData(LiveData paramLiveData, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeHeaderViewModelUsageDiffPercentageData(androidx.lifecycle.LiveData paramLiveData, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x10L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeHeaderViewModelShowUsageDetailData(LiveData paramLiveData, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x20L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeHeaderViewModelShowSelectorData(LiveData paramLiveData, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x40L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeHeaderViewModelCostUnitLabelData(LiveData paramLiveData, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x80L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeHeaderViewModelSelectedSubscriptionData(LiveData paramLiveData, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x100L;
        return true;
      } 
    } 
    return false;
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, int paramInt2, Object paramObject) {
    // The local field id is the slot passed to updateLiveDataRegistration in executeBindings (1
    // and 3 to 8 for header LiveData) or the id of a contained binding (0 and 2); unknown ids
    // return false.
    switch (paramInt1) {
      default:
        return false;
      case 8:
        return onChangeHeaderViewModelSelectedSubscriptionData((LiveData)paramObject, paramInt2);
      case 7:
        return onChangeHeaderViewModelCostUnitLabelData((LiveData)paramObject, paramInt2);
      case 6:
        return onChangeHeaderViewModelShowSelectorData((LiveData)paramObject, paramInt2);
      case 5:
        return onChangeHeaderViewModelShowUsageDetailData((LiveData)paramObject, paramInt2);
      case 4:
        return onChangeHeaderViewModelUsageDiffPercentageData((androidx.lifecycle.LiveData)paramObject, paramInt2);
      case 3:
        return onChangeHeaderViewModelKWhGraphValueData((LiveData)paramObject, paramInt2);
      case 2:
        return onChangeActionInclude((IconLabelBinding)paramObject, paramInt2);
      case 0:
        return onChangeInfoInclude((ForecastModuleBinding)paramObject, paramInt2);
      case 1:
        break;
    } 
    // Slot 1 falls through the switch to this call.
    return onChangeHeaderViewModelUsageMoreThanSameTimeData((LiveData)paramObject, paramInt2);
  }
  
  @Override
  public final void setLifecycleOwner(LifecycleOwner paramLifecycleOwner) {
    // The owner must reach the included bindings too, otherwise their own LiveData observers would
    // not follow the lifecycle.
    super.setLifecycleOwner(paramLifecycleOwner);
    this.actionInclude.setLifecycleOwner(paramLifecycleOwner);
    this.forecastModule.setLifecycleOwner(paramLifecycleOwner);
  }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = true;
    // Variable id 23 is the id setBodyViewModel notifies, 86 the one setHeaderViewModel notifies;
    // any other id returns false so the caller knows it was not consumed.
    if (23 == paramInt) {
      setBodyViewModel((ProfileForecastViewModel)paramObject);
    } else if (86 == paramInt) {
      setHeaderViewModel((PowerProfileViewModel)paramObject);
    } else {
      bool = false;
    } 
    return bool;
  }
  
  @Override
  public final void onClick(int paramInt) {
    // Ids 1, 2 and 3 all open the subscription selector; only id 4 navigates back. A null header
    // view model or navigator makes the click do nothing.
    if (paramInt != 1) {
      if (paramInt != 2) {
        if (paramInt != 3) {
          if (paramInt == 4) {
            PowerProfileViewModel powerProfileViewModel = this.headerViewModel;
            if (powerProfileViewModel != null) {
              PowerProfileViewModel.SubscriptionNavigator subscriptionNavigator = powerProfileViewModel.navigator;
              if (subscriptionNavigator != null)
                subscriptionNavigator.navigateBack(); 
            } 
          } 
        } else {
          PowerProfileViewModel powerProfileViewModel = this.headerViewModel;
          if (powerProfileViewModel != null)
            powerProfileViewModel.openSubscriptionSelectorIfAllowed(); 
        } 
      } else {
        PowerProfileViewModel powerProfileViewModel = this.headerViewModel;
        if (powerProfileViewModel != null)
          powerProfileViewModel.openSubscriptionSelectorIfAllowed();
      } 
    } else {
      PowerProfileViewModel powerProfileViewModel = this.headerViewModel;
      if (powerProfileViewModel != null)
        powerProfileViewModel.openSubscriptionSelectorIfAllowed();
    } 
  }
  
  @Override
  public final void setBodyViewModel(ProfileForecastViewModel paramProfileForecastViewModel) {
    // The field is assigned before the dirty bit is set, so a rebind that sees bit 0x200 always
    // reads the new model.
    this.bodyViewModel = paramProfileForecastViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x200L;
    } 
    // Tells observers of this binding that variable 23 changed, then schedules executeBindings.
    notifyPropertyChanged(23);
    requestRebind();
  }
  
  @Override
  public final void setHeaderViewModel(PowerProfileViewModel paramPowerProfileViewModel) {
    this.headerViewModel = paramPowerProfileViewModel;
    synchronized (this) {
      // Bit 0x400 is part of every header mask, so a new header model refreshes all header-driven
      // views and re-registers its LiveData.
      this.mDirtyFlags |= 0x400L;
    } 
    notifyPropertyChanged(86);
    requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock; a change that arrives during binding sets fresh bits
      // for the next pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ProfileForecastViewModel bodyViewModel = this.bodyViewModel;
    PowerProfileViewModel headerViewModel = this.headerViewModel;
    String kWhText;
    int chipColor;
    String subscriptionName;
    String description;
    Integer usageDiffPercentage;
    androidx.lifecycle.LiveData<Integer> usageDiffPercentageData;
    String percentageText;
    Drawable chipIcon;
    boolean usageMoreThanSameTime;
    String costUnitLabel;
    boolean showSelector;
    Boolean showUsageDetail;
    // 0xdfa covers every header input bit plus 0x400 and 0x800; when only the body model (0x200)
    // changed, all header values are skipped.
    if ((0xdfaL & dirtyFlags) != 0L) {
      // 0xc12 includes the usage-difference bit 0x10 as well as 0x2, because the title text
      // depends on both; for example with dirtyFlags 0x10 this block still runs, reads the flag
      // and picks 0x1000 or 0x2000.
      long usageFlags = dirtyFlags & 0xc12L;
      if (usageFlags != 0L) {
        androidx.lifecycle.LiveData usageMoreThanSameTimeData;
        if (headerViewModel != null) {
          usageMoreThanSameTimeData = headerViewModel.usageMoreThanSameTimeData;
        } else {
          usageMoreThanSameTimeData = null;
        }
        updateLiveDataRegistration(1, usageMoreThanSameTimeData);
        // safeUnbox turns a null LiveData value into false, so an unset flag counts as usage not
        // above the same time.
        usageMoreThanSameTime = safeUnbox(usageMoreThanSameTimeData != null ? (Boolean) usageMoreThanSameTimeData.getValue() : null);
        if (usageFlags != 0L) {
          if (usageMoreThanSameTime) {
            // 0x2000 later chooses the "more" description, 0x1000 the "less" one.
            dirtyFlags |= 0x2000L;
          } else {
            dirtyFlags |= 0x1000L;
          }
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
          if (usageMoreThanSameTime) {
            dirtyFlags = dirtyFlags | 0x8000L | 0x20000L;
          } else {
            dirtyFlags = dirtyFlags | 0x4000L | 0x10000L;
          }
        }
        // The chip is recomputed only for 0x2, 0x400 or 0x800; with dirtyFlags 0x10 alone it keeps
        // zero and null here, but those are never applied because the chip update is guarded by
        // the same mask.
        if ((dirtyFlags & 0xc02L) != 0L) {
          // Red with an up arrow when usage is above the same time, primary color with a down
          // arrow otherwise.
          chipColor = getColorFromResource(getRoot(), usageMoreThanSameTime ? dk.ixvovo.app.R.color.colorRed : dk.ixvovo.app.R.color.colorPrimary);
          chipIcon = AppCompatResources.getDrawable(getRoot().getContext(), usageMoreThanSameTime ? dk.ixvovo.app.R.drawable.ic_arrow_up_40 : dk.ixvovo.app.R.drawable.ic_arrow_down_40);
        } else {
          chipColor = 0;
          chipIcon = null;
        }
      } else {
        usageMoreThanSameTime = false;
        chipColor = 0;
        chipIcon = null;
      }
      if ((dirtyFlags & 0xc08L) != 0L) {
        androidx.lifecycle.LiveData kWhGraphValueData;
        if (headerViewModel != null) {
          kWhGraphValueData = headerViewModel.kWhGraphValueData;
        } else {
          kWhGraphValueData = null;
        }
        updateLiveDataRegistration(3, kWhGraphValueData);
        // A null graph value unboxes to 0, so the caption shows "0" rather than staying empty.
        kWhText = Integer.toString(safeUnbox(kWhGraphValueData != null ? (Integer) kWhGraphValueData.getValue() : null));
      } else {
        kWhText = null;
      }
      if ((dirtyFlags & 0xc10L) != 0L) {
        if (headerViewModel != null) {
          usageDiffPercentageData = headerViewModel.usageDiffPercentageData;
        } else {
          usageDiffPercentageData = null;
        }
        updateLiveDataRegistration(4, usageDiffPercentageData);
        if (usageDiffPercentageData != null) {
          usageDiffPercentage = usageDiffPercentageData.getValue();
        } else {
          usageDiffPercentage = null;
        }
        // The Integer is passed as is and may be null if the LiveData has no value yet.
        percentageText = String.format(getRoot().getResources().getString(dk.ixvovo.app.R.string.value_percentage), usageDiffPercentage);
      } else {
        percentageText = null;
        usageDiffPercentageData = null;
        usageDiffPercentage = null;
      }
      if ((dirtyFlags & 0xc20L) != 0L) {
        androidx.lifecycle.LiveData showUsageDetailData;
        if (headerViewModel != null) {
          showUsageDetailData = headerViewModel.showUsageDetailData;
        } else {
          showUsageDetailData = null;
        }
        updateLiveDataRegistration(5, showUsageDetailData);
        if (showUsageDetailData != null) {
          // Kept as a boxed Boolean, so null reaches animateVisibility when no value is set.
          showUsageDetail = (Boolean) showUsageDetailData.getValue();
        } else {
          showUsageDetail = null;
        }
      } else {
        showUsageDetail = null;
      }
      if ((dirtyFlags & 0xc40L) != 0L) {
        androidx.lifecycle.LiveData showSelectorData;
        if (headerViewModel != null) {
          showSelectorData = headerViewModel.showSelectorData;
        } else {
          showSelectorData = null;
        }
        updateLiveDataRegistration(6, showSelectorData);
        // A missing value unboxes to false, which hides closeIcon.
        showSelector = safeUnbox(showSelectorData != null ? (Boolean) showSelectorData.getValue() : null);
      } else {
        showSelector = false;
      }
      if ((dirtyFlags & 0xc80L) != 0L) {
        androidx.lifecycle.LiveData costUnitLabelData;
        if (headerViewModel != null) {
          costUnitLabelData = headerViewModel.costUnitLabelData;
        } else {
          costUnitLabelData = null;
        }
        updateLiveDataRegistration(7, costUnitLabelData);
        if (costUnitLabelData != null) {
          costUnitLabel = (String) costUnitLabelData.getValue();
        } else {
          costUnitLabel = null;
        }
      } else {
        costUnitLabel = null;
      }
      if ((dirtyFlags & 0xd00L) != 0L) {
        androidx.lifecycle.LiveData selectedSubscriptionData;
        if (headerViewModel != null) {
          selectedSubscriptionData = headerViewModel.selectedSubscriptionData;
        } else {
          selectedSubscriptionData = null;
        }
        updateLiveDataRegistration(8, selectedSubscriptionData);
        SubscriptionSelectorItem selectedSubscription;
        if (selectedSubscriptionData != null) {
          selectedSubscription = (SubscriptionSelectorItem) selectedSubscriptionData.getValue();
        } else {
          selectedSubscription = null;
        }
        // A null selected item sets both switcher texts to null.
        if (selectedSubscription != null) {
          description = selectedSubscription.getDescription();
          subscriptionName = selectedSubscription.getSubscriptionName();
        } else {
          subscriptionName = null;
          description = null;
        }
      } else {
        subscriptionName = null;
        description = null;
      }
    } else {
      // Nothing from the header changed, so every header-derived value gets a neutral default and
      // the view updates below are skipped by their masks.
      showSelector = false;
      chipColor = 0;
      usageMoreThanSameTime = false;
      subscriptionName = null;
      description = null;
      costUnitLabel = null;
      showUsageDetail = null;
      chipIcon = null;
      kWhText = null;
      percentageText = null;
      usageDiffPercentageData = null;
      usageDiffPercentage = null;
    }
    // 0x1000 selects the "less" description, 0x2000 the "more" one.
    String consumptionDescription;
    String moreDescription;
    if ((dirtyFlags & 0x3000L) != 0L) {
      // With a null header model, the reference obtained in the earlier block (or null) is reused.
      if (headerViewModel != null) {
        usageDiffPercentageData = headerViewModel.usageDiffPercentageData;
      }
      // Registers slot 4 again because this path can run without the earlier percentage block.
      updateLiveDataRegistration(4, usageDiffPercentageData);
      if (usageDiffPercentageData != null) {
        usageDiffPercentage = usageDiffPercentageData.getValue();
      }
      if ((dirtyFlags & 0x1000L) != 0L) {
        consumptionDescription = String.format(this.titleText.getResources()
            .getString(dk.ixvovo.app.R.string.power_profile_consumption_description_less), usageDiffPercentage);
      } else {
        consumptionDescription = null;
      }
      moreDescription = (dirtyFlags & 0x2000L) != 0L
          ? String.format(this.titleText.getResources()
          .getString(dk.ixvovo.app.R.string.power_profile_consumption_description_more), usageDiffPercentage) : null;
    } else {
      consumptionDescription = null;
      moreDescription = null;
    }
    // Same mask as the usage block, so the title is set whenever the flag, the percentage, the
    // header or everything changed.
    long titleFlags = dirtyFlags & 0xc12L;
    if (titleFlags != 0L) {
      if (usageMoreThanSameTime) {
        // The "less" text is already in consumptionDescription; it is replaced by the "more" text
        // only when usage is higher.
        consumptionDescription = moreDescription;
      }
    } else {
      consumptionDescription = null;
    }
    // Listeners are attached only on full invalidation, since the callbacks never change.
    if ((dirtyFlags & 0x800L) != 0L) {
      this.spacerView.setOnClickListener(this.mCallback4);
      this.titleSwitcher.setOnClickListener(this.mCallback3);
      this.subtitleSwitcher.setOnClickListener(this.mCallback1);
      this.closeIcon.setOnClickListener(this.mCallback2);
    }
    if (titleFlags != 0L) {
      TextViewBindingAdapter.setText(this.titleText, consumptionDescription);
    }
    if ((dirtyFlags & 0xc80L) != 0L) {
      TextViewBindingAdapter.setText(this.subtitleText, costUnitLabel);
    }
    if ((0xc08L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(this.captionText, kWhText);
    }
    if ((dirtyFlags & 0xc02L) != 0L) {
      this.actionInclude.setColor(chipColor);
      this.actionInclude.setImage(chipIcon);
    }
    if ((0xc10L & dirtyFlags) != 0L) {
      this.actionInclude.setText(percentageText);
    }
    if ((0xc20L & dirtyFlags) != 0L) {
      // Both views get the same visibility animation, driven by the possibly null showUsageDetail.
      ScanViewBindings.animateVisibility(this.dividerView, showUsageDetail, null, null, 500, 100);
      ScanViewBindings.animateVisibility(this.iconView, showUsageDetail, null, null, 500, 100);
    }
    // Bit 0x200 (body changed) or 0x800 hands the body model to the forecast module.
    if ((0xa00L & dirtyFlags) != 0L) {
      this.forecastModule.setViewModel(bodyViewModel);
    }
    // Both switchers update together whenever the selected subscription or the header changes.
    if ((dirtyFlags & 0xd00L) != 0L) {
      this.titleSwitcher.setText(description);
      this.subtitleSwitcher.setText(subscriptionName);
    }
    if ((dirtyFlags & 0xc40L) != 0L) {
      ViewUtilsKt.setVisibleOrGone(this.closeIcon, showSelector);
    }
    // Children bind last, after this pass has pushed color, image, text and view model into them.
    executeBindingsOn(this.actionInclude);
    executeBindingsOn(this.forecastModule);
  }
  
  static {
    // 26 is the total view count and must match the count given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(26);
    String[] arrayOfString = { "image_chip", "forecast_module_layout" };
    // The include entry at index 5 places image_chip at index 11 and forecast_module_layout at
    // index 12.
    sIncludes.a(5, new int[] { 11, 12 }, new int[] { dk.ixvovo.app.R.layout.image_chip, dk.ixvovo.app.R.layout.forecast_module_layout }, arrayOfString);
    sViewsWithIds = new SparseIntArray();
    // Indexes 13 to 25 follow the included bindings; only slot 20 is passed on to the superclass.
    sViewsWithIds.put(dk.ixvovo.app.R.id.power_image_background, 13);
    sViewsWithIds.put(dk.ixvovo.app.R.id.power_image_house, 14);
    sViewsWithIds.put(dk.ixvovo.app.R.id.text_view_car_1, 15);
    sViewsWithIds.put(dk.ixvovo.app.R.id.text_view_car_2, 16);
    sViewsWithIds.put(dk.ixvovo.app.R.id.text_view_sub_1, 17);
    sViewsWithIds.put(dk.ixvovo.app.R.id.text_view_sub_2, 18);
    sViewsWithIds.put(dk.ixvovo.app.R.id.house_image_small_layout, 19);
    sViewsWithIds.put(dk.ixvovo.app.R.id.scroll_view, 20);
    sViewsWithIds.put(dk.ixvovo.app.R.id.consumption_title, 21);
    sViewsWithIds.put(dk.ixvovo.app.R.id.consumption_see_more, 22);
    sViewsWithIds.put(dk.ixvovo.app.R.id.details_text, 23);
    sViewsWithIds.put(dk.ixvovo.app.R.id.divider_3, 24);
    sViewsWithIds.put(dk.ixvovo.app.R.id.divider_frame, 25);
  }
}
