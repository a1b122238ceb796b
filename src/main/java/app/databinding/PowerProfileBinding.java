/*
 * Binds a PowerForecastViewModel, set through setTabState, to a power forecast screen made of
 * views held directly and eight included child bindings. LiveData and ObservableBoolean sources
 * reached from the view model are registered under numbered local field ids. When one of them
 * changes, D sets that id's bit in dirtyFlags, and executeBindings later takes and clears those
 * bits, rereads only the affected sources and pushes their values to views. Bit 30 marks a new
 * view model and bit 31 a full refresh from invalidateAll, which the constructor calls so that the
 * first pass also attaches callbacks and static labels. Clicks and tab choices come back through
 * handleCallback and onTimeUnitSelected, which forward them to the current view model or its
 * listener.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.station.ScanViewBindings;
import callback.ChangeListener;
import callback.ClickCallback;
import app.consumption.ConsumptionTimePeriodItem;
import app.consumption.DisableClickRunnable;
import app.consumption.ViewAnimations;
import app.core2.ViewUtilsKt;
import app.power.PowerForecastTryAgainContinuation;
import app.power.PowerForecastViewModel;
import app.binding.BindingAdapters;
import app.core2.ViewUtilsKt;

import com.google.android.material.tabs.TabLayout;

import dk.ixvovo.app.R;
import dk.ixvovo.bright.power.model.GraphState;
import dk.ixvovo.bright.power.model.TimeUnit;
import dk.ixvovo.bright.profile.model.PowerUIValue;

import java.util.List;

/**
 * Implements both handler interfaces so the callback objects built in the constructor can take
 * `this` as their handler. The shown code reads and writes mTabState, an inherited field, as the
 * one current view model.
 */
public final class PowerProfileBinding extends HomeBinding implements ClickCallback.ClickHandler, ChangeListener.ChangeHandler {
    /**
     * Sized 54, the same slot count handed to mapBindings, so slots run from 0 to 53. The static
     * block fills it with the layouts included under slots 1 and 19.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(54);
    /**
     * Maps ids of views that have no binding expressions to their slots, 31 to 53, in the array
     * that mapBindings returns. This lets those views be handed to the superclass constructor by
     * index.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bits 0–29 mark which observed source, by local field id, has changed; bit 30 marks a new
     * view model from setTabState; bit 31 marks a full refresh from invalidateAll. The initial -1
     * is replaced by invalidateAll at the end of the constructor. Every later read and write
     * happens inside synchronized(this).
     */
    public long dirtyFlags = -1L;
    /**
     * The number given to each ClickCallback matches a sourceId branch in handleCallback. Id 4
     * leads to the listener's onShow, and this callback is attached to settingsItem in the
     * one-time setup.
     */
    public final ClickCallback settingsClickCallback;
    /**
     * Attached to hideButton. Id 5 leads to the listener's onHide.
     */
    public final ClickCallback hideClickCallback;
    /**
     * Attached to tryAgainButton. Id 2 launches the retry coroutine in the view model's scope.
     */
    public final ClickCallback tryAgainClickCallback;
    /**
     * Attached to settingsButton. Id 3 leads to the listener's onReset.
     */
    public final ClickCallback settingsButtonClickCallback;
    /**
     * Handed to consumptionTabs in the one-time setup. This class's ChangeHandler method is
     * onTimeUnitSelected, which forwards the chosen TimeUnit to the view model.
     */
    public final ChangeListener timeUnitChangeListener;

    static {
        // Tag names of the seven included layouts, in the same order as the slot array and the
        // layout array on the next line.
        String[] strArr = {"image_chip", "power_graph_container", "power_graph_container_loading", "power_consumption_tab_layout", "consumption_time_period_item", "power_aggregator_item", "power_sessions_container_loading"};
        // The three arrays line up by position: slot 23 is image_chip, 24 is
        // power_graph_container, and so on up to slot 29 for power_sessions_container_loading. The
        // leading 1 is the slot that the constructor casts to MotionLayout.
        INCLUDES.a(1, new int[]{23, 24, 25, 26, 27, 28, 29}, new int[]{R.layout.image_chip, R.layout.power_graph_container, R.layout.power_graph_container_loading, R.layout.power_consumption_tab_layout, R.layout.consumption_time_period_item, R.layout.power_aggregator_item, R.layout.power_sessions_container_loading}, strArr);
        String[] strArr2 = {"io_charging_details_settings_item"};
        // A single include, io_charging_details_settings_item, goes in slot 30 under slot 19. The
        // constructor casts slot 19 to ConstraintLayout and slot 30 to ActionItemBinding.
        INCLUDES.a(19, new int[]{30}, new int[]{R.layout.io_charging_details_settings_item}, strArr2);
        // Slots here start at 31, right after the last include slot, and end at 53, the highest
        // index of the 54-slot array.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.price_tab, 31);
        VIEW_IDS.put(R.id.CO2_tab, 32);
        VIEW_IDS.put(R.id.power_forecast_value_curr, 33);
        VIEW_IDS.put(R.id.power_forecast_value_next, 34);
        VIEW_IDS.put(R.id.forecast_time_stamp_curr, 35);
        VIEW_IDS.put(R.id.forecast_time_stamp_next, 36);
        VIEW_IDS.put(R.id.hiddenView, 37);
        VIEW_IDS.put(R.id.graph_unit_curr, 38);
        VIEW_IDS.put(R.id.graph_unit_next, 39);
        VIEW_IDS.put(R.id.helper_collapsed_background, 40);
        VIEW_IDS.put(R.id.power_up_forecast_unit_price, 41);
        VIEW_IDS.put(R.id.power_up_forecast_unit_CO2, 42);
        VIEW_IDS.put(R.id.aggregator_background, 43);
        VIEW_IDS.put(R.id.power_aggregator_receipt_divider, 44);
        VIEW_IDS.put(R.id.scroll_view_background, 45);
        VIEW_IDS.put(R.id.bottom_gradient, 46);
        VIEW_IDS.put(R.id.power_forecast_value_loading, 47);
        VIEW_IDS.put(R.id.power_forecast_time_stamp_loading, 48);
        VIEW_IDS.put(R.id.power_forecast_chip_loading, 49);
        VIEW_IDS.put(R.id.date_back_button_loading, 50);
        VIEW_IDS.put(R.id.date_forward_button_loading, 51);
        VIEW_IDS.put(R.id.power_title, 52);
        VIEW_IDS.put(R.id.guideline, 53);
    }

    /**
     * mapBindings walks the inflated view tree and fills a 54-entry array by binding tag and by
     * VIEW_IDS. The private constructor then unpacks that array by index.
     */
    public PowerProfileBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 54, INCLUDES, VIEW_IDS));
    }

    private PowerProfileBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Each cast must match the view or binding type found at that slot, and the argument order
        // must match the superclass constructor's parameters. Slots 47–51 and 37 are passed as
        // plain View.
        super(bindingComponent, view, (ImageView) objArr[22], (View) objArr[50], (View) objArr[51], (Button) objArr[16], (ConstraintLayout) objArr[13], (TextView) objArr[15], (ImageView) objArr[14], (GraphPagerBinding) objArr[24], (PowerConsumptionTabBinding) objArr[25], (TextSwitcher) objArr[5], (TextSwitcher) objArr[4], (View) objArr[37], (View) objArr[21], (MotionLayout) objArr[1], (View) objArr[20], (PowerValueBinding) objArr[28], (IconLabelBinding) objArr[23], (View) objArr[49], (TabsBinding) objArr[26], (ProgressBinding) objArr[27], (View) objArr[48], (TabLayout) objArr[2], (TabLayout) objArr[6], (TextSwitcher) objArr[3], (View) objArr[47], (ImageView) objArr[11], (TextView) objArr[12], (ConstraintLayout) objArr[0], (ToggleBinding4) objArr[29], (NestedScrollView) objArr[7], (NestedScrollView) objArr[9], (RecyclerView) objArr[8], (RecyclerView) objArr[10], (ImageView) objArr[18], (ActionItemBinding) objArr[30], (ConstraintLayout) objArr[19], (View) objArr[17]);
        // Clearing the tags removes the binding tags the layout used for mapping. Included
        // bindings are registered with setContainedBinding instead, so that they are tied to this
        // binding as their container.
        hideButton.setTag(null);
        tryAgainButton.setTag(null);
        errorLayout.setTag(null);
        errorText.setTag(null);
        errorImage.setTag(null);
        setContainedBinding(graphPager);
        setContainedBinding(graphLoading);
        unitSwitcher.setTag(null);
        timeStampSwitcher.setTag(null);
        loadingView.setTag(null);
        motionLayout.setTag(null);
        touchOverlay.setTag(null);
        setContainedBinding(aggregatorItem);
        setContainedBinding(imageChip);
        setContainedBinding(consumptionTabs);
        setContainedBinding(timePeriodItem);
        topTabLayout.setTag(null);
        bottomTabLayout.setTag(null);
        valueSwitcher.setTag(null);
        headerIcon.setTag(null);
        headerTitle.setTag(null);
        rootLayout.setTag(null);
        setContainedBinding(sessionsLoading);
        primaryScrollView.setTag(null);
        secondaryScrollView.setTag(null);
        primaryList.setTag(null);
        secondaryList.setTag(null);
        settingsButton.setTag(null);
        setContainedBinding(settingsItem);
        settingsLayout.setTag(null);
        settingsIndicator.setTag(null);
        // Tagging the root with this binding lets the data binding library find it from the view
        // later.
        view.setTag(R.id.dataBinding, this);
        // The callbacks must exist before the first binding pass, which invalidateAll schedules
        // just below, because that pass hands them to the buttons and to settingsItem.
        this.settingsClickCallback = new ClickCallback(this, 4);
        this.hideClickCallback = new ClickCallback(this, 5);
        this.tryAgainClickCallback = new ClickCallback(this, 2);
        this.settingsButtonClickCallback = new ClickCallback(this, 3);
        this.timeUnitChangeListener = new ChangeListener(this, 1);
        // Sets only bit 31. Every section mask in executeBindings includes that bit, so the first
        // pass recomputes all sections and also runs the one-time setup.
        invalidateAll();
    }

    /**
     * Runs when an observed source changes. localFieldId is the id that was passed to
     * updateRegistration or updateLiveDataRegistration, and the matching bit, 1L << localFieldId,
     * is set in dirtyFlags. Only fieldId 0 counts; any other value returns false. For example, a
     * change in the isLoading LiveData, registered as 20, sets 0x100000L. The bits for ids 2, 4,
     * 13, 14, 18, 22, 27 and 29 lie outside the outer mask 0xd7bb9febL of executeBindings, so on
     * their own they don't make that block run.
     */
    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        boolean handled = true;
        switch (localFieldId) {
            // Each case has the same shape and differs only in the bit it sets. The new value is
            // not read here; executeBindings reads it again from the view model.
            case 0: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    // Uses the same lock as executeBindings. A bit set while a pass is running
                    // therefore lands after that pass has cleared dirtyFlags, and it is kept for
                    // the next pass instead of being wiped.
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Id 1 is the animate ObservableBoolean of GraphState. It is registered only when
            // executeBindings has recorded bit 35.
            case 1: {
                ObservableBoolean observable = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 2: {
                ActionItemBinding binding = (ActionItemBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 3: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 4: {
                TabsBinding binding = (TabsBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 5: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 6: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 7: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x80L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 8: {
                // Id 8 is GraphState.getItemA(). Its bit is part of the graph-state mask
                // 0xc0000102L.
                ObservableBoolean observable = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x100L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 9: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x200L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 10: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x400L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 11: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x800L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 12: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 13: {
                GraphPagerBinding binding = (GraphPagerBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 14: {
                PowerValueBinding binding = (PowerValueBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 15: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 16: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 17: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 18: {
                PowerConsumptionTabBinding binding = (PowerConsumptionTabBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 19: {
                // Id 19 is isForecastMode(), which decides which of the two lists is visible.
                ObservableBoolean observable = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x80000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 20: {
                // Id 20 is isLoading. Its bit 0x100000L is part of the loading mask 0xc0108000L.
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x100000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 21: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x200000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 22: {
                IconLabelBinding binding = (IconLabelBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x400000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 23: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x800000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 24: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 25: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 26: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 27: {
                ProgressBinding binding = (ProgressBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 28: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 29: {
                ToggleBinding4 binding = (ToggleBinding4) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // This class never registers an id above 29, so such ids are reported as not handled.
            default:
                return false;
        }
    }

    /**
     * Hands the owner on to each of the eight included bindings as well. LiveData inside their own
     * layouts is observed only once they have an owner.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        imageChip.setLifecycleOwner(lifecycleOwner);
        graphPager.setLifecycleOwner(lifecycleOwner);
        graphLoading.setLifecycleOwner(lifecycleOwner);
        consumptionTabs.setLifecycleOwner(lifecycleOwner);
        timePeriodItem.setLifecycleOwner(lifecycleOwner);
        aggregatorItem.setLifecycleOwner(lifecycleOwner);
        sessionsLoading.setLifecycleOwner(lifecycleOwner);
        settingsItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * 86 is the only variable id this binding accepts. Any other id returns false, which tells the
     * caller that the value was not set here.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled;
        if (86 == variableId) {
            setTabState((PowerForecastViewModel) value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Does nothing while no view model is set.
     */
    @Override
    public final void onTimeUnitSelected(TimeUnit timeUnit) {
        PowerForecastViewModel viewModel = this.mTabState;
        if (viewModel != null) {
            viewModel.changeTimeUnit(timeUnit);
        }
    }

    /**
     * Routes by the id given to each ClickCallback in the constructor: 2 is tryAgainButton, 3 is
     * settingsButton, 4 is settingsItem and 5 is hideButton. A null view model or a null listener
     * turns the click into a no-op, and any other id does nothing.
     */
    @Override
    public final void handleCallback(int sourceId) {
        if (sourceId != 2) {
            if (sourceId != 3) {
                if (sourceId != 4) {
                    if (sourceId == 5) {
                        PowerForecastViewModel viewModel = this.mTabState;
                        if (viewModel != null) {
                            PowerForecastViewModel.Callbacks listener = viewModel.getListener();
                            if (listener != null) {
                                listener.onHide();
                            }
                        }
                    }
                } else {
                    PowerForecastViewModel viewModel = this.mTabState;
                    if (viewModel != null) {
                        PowerForecastViewModel.Callbacks listener = viewModel.getListener();
                        if (listener != null) {
                            listener.onShow();
                        }
                    }
                }
            } else {
                PowerForecastViewModel viewModel = this.mTabState;
                if (viewModel != null) {
                    PowerForecastViewModel.Callbacks listener = viewModel.getListener();
                    if (listener != null) {
                        listener.onReset();
                    }
                }
            }
        } else {
            PowerForecastViewModel viewModel = this.mTabState;
            if (viewModel != null) {
                // The retry runs in the view model's viewModelScope, so it is cancelled together
                // with that scope when the view model is cleared, not when the view goes away.
                app.forms.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new PowerForecastTryAgainContinuation(viewModel, null), 3);
            }
        }
    }

    /**
     * Stores the view model and sets bit 30 (0x40000000), which every section mask in
     * executeBindings includes. It then notifies observers of variable 86 and asks for a rebind.
     * Only the flag update is inside the lock; the assignment to mTabState is not.
     */
    @Override
    public final void setTabState(PowerForecastViewModel powerForecastViewModel) {
        this.mTabState = powerForecastViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    /**
     * Each section is guarded by a mask made of bit 31, bit 30 and the bits of the sources it
     * reads. It fetches the LiveData from the view model, registers it again under its id, reads
     * the current value, and under the same mask pushes that value to views further down. Bits 32
     * to 47 are set part way through the pass to record which branch of a condition was taken, and
     * a few of them are tested again later in the same pass.
     */
    @Override
    public final void executeBindings() {
        long flags;
        // Takes a snapshot and clears under the lock, so a change reported by D during this pass
        // sets fresh bits instead of being wiped by the clear.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        PowerForecastViewModel viewModel = this.mTabState;
        // Starts at 0 because the zoom section inside the outer block may not assign it.
        float contentOffset = 0.0F;
        Boolean showErrorValue;
        String settingsText;
        boolean secondaryListShown;
        Boolean bottomTabsVisible;
        ConsumptionTimePeriodItem timePeriod;
        String badgeText;
        int settingsIconColor;
        Boolean settingsEnabledValue;
        Drawable settingsIcon;
        GraphState graphState;
        boolean primaryListShown;
        PowerUIValue currentValue;
        Boolean isLoadingValue;
        boolean showGraph;
        boolean isLoading;
        String errorMessage;
        boolean itemASelected;
        String timeStampText;
        String unitText;
        int badgeColor;
        int settingsBackgroundColor;
        LiveData showErrorLive;
        boolean showBadge;
        boolean showError;
        String aggregatorStartText;
        String aggregatorEndText;
        PowerUIValue aggregatorValue;
        int tabsMode;
        float headerAlpha;
        boolean animateLists;
        Integer listPosition;
        List listItems;
        boolean settingsEnabled;
        // 0xd7bb9febL is the union of the masks for data from the view model. It leaves out bits
        // 2, 4, 13, 14, 18, 22, 27 and 29, so a pass caused only by those ids skips to the
        // defaults in the else branch.
        if ((0xd7bb9febL & flags) != 0L) {
            if ((flags & 0xc0000001L) != 0L) {
                LiveData settingsIconLive;
                if (viewModel != null) {
                    settingsIconLive = viewModel.getIconLive();
                } else {
                    settingsIconLive = null;
                }
                // Registering under id 0 links later emissions of this LiveData to bit 0x1L
                // through D. With no view model the LiveData is null, and registering null drops
                // the earlier observer for that id.
                updateLiveDataRegistration(0, settingsIconLive);
                if (settingsIconLive != null) {
                    settingsIcon = (Drawable) settingsIconLive.getValue();
                } else {
                    settingsIcon = null;
                }
            } else {
                settingsIcon = null;
            }
            // The selected index and the session items are handled as a pair. A change to either
            // one, bit 3 or bit 28, reloads both, because setItems below needs them together.
            if ((flags & 0xd0000008L) != 0L) {
                LiveData listPositionLive;
                LiveData listItemsLive;
                if (viewModel != null) {
                    listPositionLive = viewModel.getSelectedIndexLive();
                    listItemsLive = viewModel.getSessionItemsLive();
                } else {
                    listPositionLive = null;
                    listItemsLive = null;
                }
                updateLiveDataRegistration(3, listPositionLive);
                updateLiveDataRegistration(28, listItemsLive);
                // Either value can be null, for example before its LiveData has emitted, and it is
                // passed on as it is.
                listPosition = listPositionLive != null ? (Integer) listPositionLive.getValue() : null;
                if (listItemsLive != null) {
                    listItems = (List) listItemsLive.getValue();
                } else {
                    listItems = null;
                }
            } else {
                listPosition = null;
                listItems = null;
            }
            // The mask includes bit 1 (animate) as well as bit 8 (itemA), so a change in animate
            // alone also rereads GraphState and itemA.
            long graphStateFlags = flags & 0xc0000102L;
            if (graphStateFlags != 0L) {
                if (viewModel != null) {
                    graphState = viewModel.getGraphState();
                } else {
                    graphState = null;
                }
                ObservableBoolean itemA;
                if (graphState != null) {
                    itemA = graphState.getItemA();
                } else {
                    itemA = null;
                }
                // A null GraphState leaves itemA null, which drops the id 8 observer and leaves
                // itemASelected false.
                updateRegistration(8, itemA);
                if (itemA != null) {
                    itemASelected = itemA.get();
                } else {
                    itemASelected = false;
                }
                // Bit 45 records that itemA is selected and bit 44 that it is not. Bit 44 is
                // tested again after the outer block to set readAnimate.
                if (graphStateFlags != 0L) {
                    if (itemASelected) {
                        flags |= 0x200000000000L;
                    } else {
                        flags |= 0x100000000000L;
                    }
                }
            } else {
                graphState = null;
                itemASelected = false;
            }
            if ((flags & 0xc0000020L) != 0L) {
                LiveData settingsTextLive;
                if (viewModel != null) {
                    settingsTextLive = viewModel.getTitleTextLive();
                } else {
                    settingsTextLive = null;
                }
                updateLiveDataRegistration(5, settingsTextLive);
                if (settingsTextLive != null) {
                    settingsText = (String) settingsTextLive.getValue();
                } else {
                    settingsText = null;
                }
            } else {
                settingsText = null;
            }
            if ((flags & 0xc0000040L) != 0L) {
                LiveData aggregatorEndTextLive;
                if (viewModel != null) {
                    aggregatorEndTextLive = viewModel.getNextMinCostIntervalLive();
                } else {
                    aggregatorEndTextLive = null;
                }
                updateLiveDataRegistration(6, aggregatorEndTextLive);
                if (aggregatorEndTextLive != null) {
                    aggregatorEndText = (String) aggregatorEndTextLive.getValue();
                } else {
                    aggregatorEndText = null;
                }
            } else {
                aggregatorEndText = null;
            }
            if ((flags & 0xc0000080L) != 0L) {
                LiveData aggregatorStartTextLive;
                if (viewModel != null) {
                    aggregatorStartTextLive = viewModel.getMinCostTextLive();
                } else {
                    aggregatorStartTextLive = null;
                }
                updateLiveDataRegistration(7, aggregatorStartTextLive);
                if (aggregatorStartTextLive != null) {
                    aggregatorStartText = (String) aggregatorStartTextLive.getValue();
                } else {
                    aggregatorStartText = null;
                }
            } else {
                aggregatorStartText = null;
            }
            // The visible list follows isForecastMode: true shows the primary scroll view, while
            // false or a null observable shows the secondary one. animateLists is read through a
            // plain getter with no registration, so it is read again only when this section runs.
            if ((flags & 0xc0080000L) != 0L) {
                ObservableBoolean showPrimaryListObservable;
                if (viewModel != null) {
                    animateLists = viewModel.getAnimateLists();
                    showPrimaryListObservable = viewModel.isForecastMode();
                } else {
                    animateLists = false;
                    showPrimaryListObservable = null;
                }
                updateRegistration(19, showPrimaryListObservable);
                if (showPrimaryListObservable != null) {
                    primaryListShown = showPrimaryListObservable.get();
                } else {
                    primaryListShown = false;
                }
                secondaryListShown = !primaryListShown;
            } else {
                primaryListShown = false;
                secondaryListShown = false;
                animateLists = false;
            }
            long tabsFlags = flags & 0xc0000200L;
            if (tabsFlags != 0L) {
                LiveData hideTabsLive;
                if (viewModel != null) {
                    hideTabsLive = viewModel.getHideTabs();
                } else {
                    hideTabsLive = null;
                }
                updateLiveDataRegistration(9, hideTabsLive);
                // safeUnbox turns a null value into false. The int form feeds the XOR below, and
                // the flag update records bit 43 when the tabs are hidden and bit 42 when they are
                // not.
                int hideTabs = ViewDataBinding.safeUnbox(hideTabsLive != null ? (Boolean) hideTabsLive.getValue() : null) ? 1 : 0;
                if (tabsFlags != 0L) {
                    flags |= hideTabs != 0 ? 8796093022208L : 4398046511104L;
                }
                // Worked through: hideTabs true gives 1 ^ 1 = 0, while false or null gives 0 ^ 1 =
                // 1. Both tab layouts receive this mode.
                tabsMode = hideTabs ^ 1;
            } else {
                tabsMode = 0;
            }
            // The value and the unit share one section because setPowerValue at the end needs
            // both. The mask covers bits 10 and 25, so a change in either reloads both.
            if ((flags & 0xc2000400L) != 0L) {
                LiveData currentValueLive;
                LiveData unitTextLive;
                if (viewModel != null) {
                    currentValueLive = viewModel.getPowerUiValueLive();
                    unitTextLive = viewModel.getMeasureLabel();
                } else {
                    currentValueLive = null;
                    unitTextLive = null;
                }
                updateLiveDataRegistration(10, currentValueLive);
                updateLiveDataRegistration(25, unitTextLive);
                if (currentValueLive != null) {
                    currentValue = (PowerUIValue) currentValueLive.getValue();
                } else {
                    currentValue = null;
                }
                if (unitTextLive != null) {
                    unitText = (String) unitTextLive.getValue();
                } else {
                    unitText = null;
                }
            } else {
                currentValue = null;
                unitText = null;
            }
            // The Boolean is kept boxed, not unboxed, and animateVisibility receives it as it is,
            // null included.
            if ((flags & 0xc0000800L) != 0L) {
                LiveData bottomTabsVisibleLive;
                if (viewModel != null) {
                    bottomTabsVisibleLive = viewModel.getMeasureLoadedLive();
                } else {
                    bottomTabsVisibleLive = null;
                }
                updateLiveDataRegistration(11, bottomTabsVisibleLive);
                if (bottomTabsVisibleLive != null) {
                    bottomTabsVisible = (Boolean) bottomTabsVisibleLive.getValue();
                } else {
                    bottomTabsVisible = null;
                }
            } else {
                bottomTabsVisible = null;
            }
            // The badge depends on getForecastFlagLive(). A null value hides the chip; true gives
            // colorRed with the negative text, and false gives colorPrimary with the positive
            // text.
            long badgeFlags = flags & 0xc0001000L;
            if (badgeFlags != 0L) {
                LiveData badgeNegativeLive;
                if (viewModel != null) {
                    badgeNegativeLive = viewModel.getForecastFlagLive();
                } else {
                    badgeNegativeLive = null;
                }
                updateLiveDataRegistration(12, badgeNegativeLive);
                Boolean badgeNegativeValue;
                if (badgeNegativeLive != null) {
                    badgeNegativeValue = (Boolean) badgeNegativeLive.getValue();
                } else {
                    badgeNegativeValue = null;
                }
                boolean badgeNegative = ViewDataBinding.safeUnbox(badgeNegativeValue);
                // Visibility depends only on whether a value exists, not on whether it is true or
                // false.
                showBadge = badgeNegativeValue != null;
                if (badgeFlags != 0L) {
                    long flagsWithColor;
                    long textFlag;
                    // Bits 33 and 47 record the negative branch, and bits 32 and 46 the positive
                    // one.
                    if (badgeNegative) {
                        flagsWithColor = flags | 0x200000000L;
                        textFlag = 140737488355328L;
                    } else {
                        flagsWithColor = flags | 0x100000000L;
                        textFlag = 70368744177664L;
                    }
                    flags = flagsWithColor | textFlag;
                }
                if (badgeNegative) {
                    badgeColor = getColorFromResource(getRoot(), R.color.colorRed);
                } else {
                    badgeColor = getColorFromResource(getRoot(), R.color.colorPrimary);
                }
                Resources resources;
                int badgeTextId;
                if (badgeNegative) {
                    resources = getRoot().getResources();
                    badgeTextId = R.string.power_profile_badge_negative;
                } else {
                    resources = getRoot().getResources();
                    badgeTextId = R.string.power_profile_badge_positive;
                }
                // Both branches take resources from the root view, so only the string id differs.
                badgeText = resources.getString(badgeTextId);
            } else {
                badgeColor = 0;
                badgeText = null;
                showBadge = false;
            }
            // getGraphController() is read through a plain getter and only for a new view model or
            // a full refresh. No observer is registered for it, so later changes inside the
            // returned object are not tracked here.
            if ((flags & 0xc0000000L) != 0L && viewModel != null) {
                timePeriod = viewModel.getGraphController();
            } else {
                timePeriod = null;
            }
            // The value of getHasDataLive() drives errorLayout. Both the LiveData and its raw
            // value are kept because the loading-view check after the outer block reuses them.
            if ((flags & 0xc0008000L) != 0L) {
                if (viewModel != null) {
                    showErrorLive = viewModel.getHasDataLive();
                } else {
                    showErrorLive = null;
                }
                updateLiveDataRegistration(15, showErrorLive);
                if (showErrorLive != null) {
                    showErrorValue = (Boolean) showErrorLive.getValue();
                } else {
                    showErrorValue = null;
                }
                showError = ViewDataBinding.safeUnbox(showErrorValue);
            } else {
                showErrorLive = null;
                showErrorValue = null;
                showError = false;
            }
            // Worked through: an enabled value of true records bits 37 and 41 and gives a white
            // icon on colorGreen. False or null records bits 36 and 40 and gives colorAccent on
            // colorGreyLight. settingsIndicator follows the same unboxed value.
            long settingsFlags = flags & 0xc0010000L;
            if (settingsFlags != 0L) {
                LiveData settingsEnabledLive;
                if (viewModel != null) {
                    settingsEnabledLive = viewModel.getSettingsEnabled();
                } else {
                    settingsEnabledLive = null;
                }
                updateLiveDataRegistration(16, settingsEnabledLive);
                if (settingsEnabledLive != null) {
                    settingsEnabledValue = (Boolean) settingsEnabledLive.getValue();
                } else {
                    settingsEnabledValue = null;
                }
                settingsEnabled = ViewDataBinding.safeUnbox(settingsEnabledValue);
                if (settingsFlags != 0L) {
                    long flagsWithIconColor;
                    long backgroundFlag;
                    if (settingsEnabled) {
                        flagsWithIconColor = flags | 0x2000000000L;
                        backgroundFlag = 2199023255552L;
                    } else {
                        flagsWithIconColor = flags | 0x1000000000L;
                        backgroundFlag = 1099511627776L;
                    }
                    flags = flagsWithIconColor | backgroundFlag;
                }
                // The colors are resolved against settingsButton, the view they are applied to.
                settingsIconColor = getColorFromResource(settingsButton, settingsEnabled ? R.color.white : R.color.colorAccent);
                if (settingsEnabled) {
                    settingsBackgroundColor = getColorFromResource(settingsButton, R.color.colorGreen);
                } else {
                    settingsBackgroundColor = getColorFromResource(settingsButton, R.color.colorGreyLight);
                }
            } else {
                settingsBackgroundColor = 0;
                settingsEnabledValue = null;
                settingsIconColor = 0;
                settingsEnabled = false;
            }
            if ((flags & 0xc0020000L) != 0L) {
                LiveData aggregatorValueLive;
                if (viewModel != null) {
                    aggregatorValueLive = viewModel.getPowerValueLive();
                } else {
                    aggregatorValueLive = null;
                }
                updateLiveDataRegistration(17, aggregatorValueLive);
                if (aggregatorValueLive != null) {
                    aggregatorValue = (PowerUIValue) aggregatorValueLive.getValue();
                } else {
                    aggregatorValue = null;
                }
            } else {
                aggregatorValue = null;
            }
            // The mask holds bit 15 as well as bit 20, so a change in getHasDataLive() also
            // recomputes the loading state. The loading view depends on both values.
            long loadingFlags = flags & 0xc0108000L;
            if (loadingFlags != 0L) {
                LiveData isLoadingLive;
                if (viewModel != null) {
                    isLoadingLive = viewModel.isLoading();
                } else {
                    isLoadingLive = null;
                }
                updateLiveDataRegistration(20, isLoadingLive);
                if (isLoadingLive != null) {
                    isLoadingValue = (Boolean) isLoadingLive.getValue();
                } else {
                    isLoadingValue = null;
                }
                isLoading = ViewDataBinding.safeUnbox(isLoadingValue);
                if (loadingFlags != 0L) {
                    // Bit 39 records loading and is tested after the outer block to decide whether
                    // the loading view shows. Bit 38 records not loading.
                    if (isLoading) {
                        flags |= 0x8000000000L;
                    } else {
                        flags |= 0x4000000000L;
                    }
                }
                // showGraph needs bit 20 or one of the view-model bits. A change in bit 15 alone
                // leaves it false, and the graph-pager update below uses the same narrower mask,
                // so the stale false is never applied.
                if ((flags & 0xc0100000L) != 0L) {
                    showGraph = ViewDataBinding.safeUnbox(!isLoading);
                } else {
                    showGraph = false;
                }
            } else {
                isLoadingValue = null;
                showGraph = false;
                isLoading = false;
            }
            if ((flags & 0xc0200000L) != 0L) {
                LiveData errorMessageLive;
                if (viewModel != null) {
                    errorMessageLive = viewModel.getErrorMessageLive();
                } else {
                    errorMessageLive = null;
                }
                updateLiveDataRegistration(21, errorMessageLive);
                if (errorMessageLive != null) {
                    errorMessage = (String) errorMessageLive.getValue();
                } else {
                    errorMessage = null;
                }
            } else {
                errorMessage = null;
            }
            if ((flags & 0xc0800000L) != 0L) {
                LiveData headerAlphaLive;
                if (viewModel != null) {
                    headerAlphaLive = viewModel.getScaleFactorLive();
                } else {
                    headerAlphaLive = null;
                }
                updateLiveDataRegistration(23, headerAlphaLive);
                // safeUnbox turns a missing value into 0.0f, so the header icon and title get
                // alpha 0 until a value arrives.
                headerAlpha = ViewDataBinding.safeUnbox(headerAlphaLive != null ? (Float) headerAlphaLive.getValue() : null);
            } else {
                headerAlpha = 0.0F;
            }
            if ((flags & 0xc1000000L) != 0L) {
                LiveData timeStampTextLive;
                if (viewModel != null) {
                    timeStampTextLive = viewModel.getDetailTextLive();
                } else {
                    timeStampTextLive = null;
                }
                updateLiveDataRegistration(24, timeStampTextLive);
                if (timeStampTextLive != null) {
                    timeStampText = (String) timeStampTextLive.getValue();
                } else {
                    timeStampText = null;
                }
            } else {
                timeStampText = null;
            }
            // The zoom value moves errorText, errorImage and motionLayout together further down.
            // When this section is skipped it stays at its initial 0, and those views are not
            // touched either.
            if ((flags & 0xc4000000L) != 0L) {
                LiveData contentOffsetLive;
                if (viewModel != null) {
                    contentOffsetLive = viewModel.getZoomLevelLive();
                } else {
                    contentOffsetLive = null;
                }
                updateLiveDataRegistration(26, contentOffsetLive);
                contentOffset = ViewDataBinding.safeUnbox(contentOffsetLive != null ? (Float) contentOffsetLive.getValue() : null);
            }
        } else {
            // These defaults apply to a pass caused only by included bindings. Every view-update
            // mask below is then clear, so none of these values reach a view, but the child
            // bindings at the end still run.
            contentOffset = 0.0F;
            headerAlpha = 0.0F;
            unitText = null;
            aggregatorValue = null;
            errorMessage = null;
            isLoadingValue = null;
            timePeriod = null;
            timeStampText = null;
            aggregatorEndText = null;
            aggregatorStartText = null;
            graphState = null;
            showBadge = false;
            showGraph = false;
            showErrorLive = null;
            isLoading = false;
            bottomTabsVisible = null;
            itemASelected = false;
            tabsMode = 0;
            badgeText = null;
            badgeColor = 0;
            settingsBackgroundColor = 0;
            primaryListShown = false;
            currentValue = null;
            showError = false;
            showErrorValue = null;
            secondaryListShown = false;
            settingsEnabledValue = null;
            settingsIcon = null;
            listPosition = null;
            settingsText = null;
            animateLists = false;
            listItems = null;
            settingsIconColor = 0;
            settingsEnabled = false;
        }
        boolean readAnimate;
        // readAnimate starts as true only when bit 44, itemA not selected, was set. Together with
        // the itemASelected check below, it ends true whenever the graph-state section ran.
        if ((flags & 0x100000000000L) != 0L) {
            readAnimate = !itemASelected;
        } else {
            readAnimate = false;
        }
        boolean showLoadingView;
        // Bit 39 means isLoading was true. getHasDataLive() is fetched and registered again here,
        // and its value falls back to the one read earlier when the LiveData is null.
        if ((flags & 0x8000000000L) != 0L) {
            if (viewModel != null) {
                showErrorLive = viewModel.getHasDataLive();
            }
            updateLiveDataRegistration(15, showErrorLive);
            showError = ViewDataBinding.safeUnbox(showErrorLive != null ? (Boolean) showErrorLive.getValue() : showErrorValue);
            showLoadingView = !showError;
        } else {
            showLoadingView = false;
        }
        // Final rule: the loading view is shown only when the loading section ran, isLoading is
        // true, and getHasDataLive() is false or unset. For example, isLoading true with hasData
        // false shows it, while hasData true or isLoading false hides it.
        if ((flags & 0xc0108000L) == 0L || !isLoading) {
            showLoadingView = false;
        }
        long graphStateFlags = flags & 0xc0000102L;
        if (graphStateFlags != 0L) {
            if (itemASelected) {
                readAnimate = true;
            }
            if (graphStateFlags != 0L) {
                // Bit 35 records that readAnimate is true and gates the read of
                // GraphState.getAnimate() below. Bit 34 records that it is false.
                if (readAnimate) {
                    flags |= 0x800000000L;
                } else {
                    flags |= 0x400000000L;
                }
            }
        } else {
            readAnimate = false;
        }
        boolean animate;
        if ((flags & 0x800000000L) != 0L) {
            ObservableBoolean animateObservable;
            if (graphState != null) {
                animateObservable = graphState.getAnimate();
            } else {
                animateObservable = null;
            }
            // Registers animate under id 1. A change in it sets bit 1, which is part of the
            // graph-state mask, so the next pass runs this path again.
            updateRegistration(1, animateObservable);
            if (animateObservable != null) {
                animate = animateObservable.get();
            } else {
                animate = false;
            }
        } else {
            animate = false;
        }
        long graphStateMask = flags & 0xc0000102L;
        // graphStateChanged is 0 when no graph-state bit is dirty and nonzero otherwise. The
        // overlay block below depends on it.
        int graphStateChanged = graphStateMask < 0L ? -1 : graphStateMask == 0L ? 0 : 1;
        // animate stays true only when graph state was dirty, readAnimate held and the observable
        // read true; otherwise the overlay is left alone.
        if (graphStateChanged == 0 || !readAnimate) {
            animate = false;
        }
        // 0x80000000 is only set by invalidateAll(), so this block runs the one-time setup.
        if ((flags & 0x80000000L) != 0L) {
            // Callbacks, fixed labels, insets and list dividers depend on no view-model data, so
            // they are set here and not in every pass.
            hideButton.setOnClickListener(hideClickCallback);
            tryAgainButton.setOnClickListener(tryAgainClickCallback);
            // aggregatorItem gets a fixed label and is disabled. Its value, unit, subtitle and
            // amount come from the data sections further down.
            aggregatorItem.setLabel(getRoot().getResources().getString(R.string.power_forecast_average));
            aggregatorItem.setIsEnabled(false);
            imageChip.setImage(null);
            consumptionTabs.setTabsModel(timeUnitChangeListener);
            BindingAdapters.applyInsets(rootLayout, false, false, true, true);
            RecyclerView primaryList = this.primaryList;
            // Both lists get the same divider drawable, each resolved through the list's own
            // context.
            ViewAnimations.addDrawableDecoration(primaryList, androidx.appcompat.content.res.AppCompatResources.getDrawable(primaryList.getContext(), R.drawable.divider));
            RecyclerView secondaryList = this.secondaryList;
            ViewAnimations.addDrawableDecoration(secondaryList, androidx.appcompat.content.res.AppCompatResources.getDrawable(secondaryList.getContext(), R.drawable.divider));
            settingsButton.setOnClickListener(settingsButtonClickCallback);
            settingsItem.setClickListener(settingsClickCallback);
            settingsItem.setTitle(getRoot().getResources().getString(R.string.power_forecast_electricity_zone_settings_title));
        }
        if ((flags & 0xc0008000L) != 0L) {
            // errorLayout is visible when getHasDataLive() holds true, and gone when it holds
            // false or null.
            ViewUtilsKt.setVisibleOrGone(errorLayout, showError);
        }
        if ((flags & 0xc0200000L) != 0L) {
            // The library's TextView adapter skips setting text that has not changed, so repeated
            // passes don't reset the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(errorText, errorMessage);
        }
        if ((flags & 0xc4000000L) != 0L) {
            BindingAdapters.setOffset(errorText, contentOffset);
            BindingAdapters.setOffset(errorImage, contentOffset);
            BindingAdapters.setOffset(motionLayout, contentOffset);
        }
        if ((flags & 0xc0100000L) != 0L) {
            // The graph pager is visible when not loading. graphLoading and sessionsLoading
            // receive the boxed isLoading value, null included.
            ViewUtilsKt.setVisibleOrInvisible(graphPager.getRoot(), showGraph);
            graphLoading.setLoading(isLoadingValue);
            sessionsLoading.setEnabled(isLoadingValue);
        }
        if ((flags & 0xc0000000L) != 0L) {
            // This is the same GraphState object whose itemA and animate flags were observed
            // above.
            graphPager.setGraphState(graphState);
            timePeriodItem.setViewModel(timePeriod);
        }
        if ((0xc2000000L & flags) != 0L) {
            // unitText goes to unitSwitcher and aggregatorItem here, and to setPowerValue together
            // with currentValue further down.
            unitSwitcher.setText(unitText);
            aggregatorItem.setUnit(unitText);
        }
        if ((flags & 0xc1000000L) != 0L) {
            timeStampSwitcher.setText(timeStampText);
        }
        if ((flags & 0xc0108000L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(loadingView, showLoadingView);
        }
        if (graphStateChanged != 0) {
            View overlay = touchOverlay;
            // checkNotNullExpressionValue throws if touchOverlay is null, and the message names
            // the expression "view".
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(overlay, "view");
            if (animate) {
                // The overlay becomes clickable and focusable. Then a DisableClickRunnable is
                // posted on it with a 700 ms delay.
                overlay.setClickable(true);
                overlay.setFocusable(true);
                overlay.postDelayed(new DisableClickRunnable(overlay), 700);
            }
        }
        if ((flags & 0xc0020000L) != 0L) {
            aggregatorItem.setPowerValue(aggregatorValue);
        }
        if ((0xc0000080L & flags) != 0L) {
            aggregatorItem.setSubtitle(aggregatorStartText);
        }
        if ((0xc0000040L & flags) != 0L) {
            aggregatorItem.setAmount(aggregatorEndText);
        }
        if ((flags & 0xc0001000L) != 0L) {
            // The chip's visibility, color and text are set together from the single
            // getForecastFlagLive() value.
            ViewUtilsKt.setVisibleOrGone(imageChip.getRoot(), showBadge);
            imageChip.setColor(badgeColor);
            imageChip.setText(badgeText);
        }
        if ((flags & 0xc0000200L) != 0L) {
            // Both tab layouts receive the same mode, computed from getHideTabs().
            BindingAdapters.setTabsMode(topTabLayout, tabsMode);
            BindingAdapters.setTabsMode(bottomTabLayout, tabsMode);
        }
        if ((flags & 0xc0000800L) != 0L) {
            // The visibility of bottomTabLayout follows getMeasureLoadedLive(), which is passed as
            // its raw Boolean.
            ScanViewBindings.animateVisibility(bottomTabLayout, bottomTabsVisible, null, null, 500, 100);
        }
        if ((flags & 0xc2000400L) != 0L) {
            BindingAdapters.setPowerValue(valueSwitcher, currentValue, unitText);
        }
        // View.setAlpha is available from API 11, hence the SDK check. The icon and the title fade
        // together by the same value.
        if ((flags & 0xc0800000L) != 0L && getBuildSdkInt() >= 11) {
            headerIcon.setAlpha(headerAlpha);
            headerTitle.setAlpha(headerAlpha);
        }
        if ((flags & 0xc0080000L) != 0L) {
            // When this section runs, secondaryListShown is the negation of primaryListShown, so
            // exactly one of the two scroll views is set visible.
            BindingAdapters.setVisibleAnimated(primaryScrollView, primaryListShown, animateLists);
            BindingAdapters.setVisibleAnimated(secondaryScrollView, secondaryListShown, animateLists);
        }
        if ((0xd0000008L & flags) != 0L) {
            // Both lists receive the same items and the same selected index. Visibility alone
            // decides which one the user sees.
            BindingAdapters.setItems(this.primaryList, listItems, listPosition);
            BindingAdapters.setItems(this.secondaryList, listItems, listPosition);
        }
        if ((flags & 0xc0010000L) != 0L) {
            BindingAdapters.setActive(settingsButton, settingsEnabled);
            ViewUtilsKt.setTint(settingsButton, settingsIconColor);
            ViewUtilsKt.setBackgroundTint(settingsButton, settingsBackgroundColor);
            // settingsItem receives the boxed value, so null reaches it when the LiveData has no
            // value.
            settingsItem.setEnabled(settingsEnabledValue);
            ViewUtilsKt.setVisibleOrGone(settingsIndicator, settingsEnabled);
        }
        if ((flags & 0xc0000001L) != 0L) {
            // The icon comes from getIconLive(), and a null icon is passed on as it is.
            settingsItem.setIcon(settingsIcon);
        }
        if ((flags & 0xc0000020L) != 0L) {
            settingsItem.setSubtitle(settingsText);
        }
        // These calls run on every pass, whatever bits were dirty, in a fixed order after this
        // binding's own views have been updated.
        imageChip.j();
        graphPager.j();
        graphLoading.j();
        consumptionTabs.j();
        timePeriodItem.j();
        aggregatorItem.j();
        sessionsLoading.j();
        settingsItem.j();
    }

    /**
     * Returns true if this binding has any dirty bit, or if any of the eight included bindings
     * reports pending work. The checks stop at the first true.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (imageChip.hasPendingBindings()) {
            return true;
        }
        if (graphPager.hasPendingBindings()) {
            return true;
        }
        if (graphLoading.hasPendingBindings()) {
            return true;
        }
        if (consumptionTabs.hasPendingBindings()) {
            return true;
        }
        if (timePeriodItem.hasPendingBindings()) {
            return true;
        }
        if (aggregatorItem.hasPendingBindings()) {
            return true;
        }
        if (sessionsLoading.hasPendingBindings()) {
            return true;
        }
        if (settingsItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces dirtyFlags with bit 31 (2147483648 = 0x80000000) instead of ORing it in, then
     * invalidates each included binding before asking for a rebind. Bits that were set earlier are
     * dropped, but the next pass recomputes every section anyway because each mask contains bit
     * 31.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2147483648L;
        }
        imageChip.invalidateAll();
        graphPager.invalidateAll();
        graphLoading.invalidateAll();
        consumptionTabs.invalidateAll();
        timePeriodItem.invalidateAll();
        aggregatorItem.invalidateAll();
        sessionsLoading.invalidateAll();
        settingsItem.invalidateAll();
        requestRebind();
    }
}
