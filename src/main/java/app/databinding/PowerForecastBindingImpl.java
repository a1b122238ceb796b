/*
 * Binds a PowerForecastViewModel to a forecast card: a header, value, unit and time switchers,
 * selector tabs, description, error container and loading view, plus four included bindings for a
 * chip, graph, graph-loading state and an aggregator card. setItem sets bit 0x8000 and requests a
 * rebind. executeBindings then reads each LiveData the flags select, registers an observer on it
 * under a local field id, and writes only the views those flags cover. When an observed LiveData
 * changes, D turns its local field id into the matching dirty bit, so the next pass recomputes
 * just that value. Header clicks go through a ClickCallback into onCallbackClick, which forwards
 * to the model's listener.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.BindingAdapters;
import callback.ClickCallback;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import dk.ixvovo.app.R;
import dk.ixvovo.bright.power.model.GraphState;
import dk.ixvovo.bright.profile.model.PowerUIValue;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.power.PowerForecastViewModel;
import app.core2.ViewUtilsKt;

public final class PowerForecastBindingImpl extends TabbedScreenBinding implements ClickCallback.Listener {
    /**
     * Sized to the same 25 view slots that mapBindings fills in the constructor.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(25);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    /**
     * Click source id 1 is the header; it is built once in the constructor and attached on full
     * rebinds.
     */
    public final ClickCallback mCallback1;

    static {
        String[] layouts = {"image_chip", "power_graph_container", "power_graph_container_loading", "power_aggregator_item"};
        // Slot 0 is the root that holds the includes; slots 9 to 12 become the chip, graph,
        // graph-loading and aggregator bindings the constructor casts them to.
        sIncludes.a(0, new int[]{9, 10, 11, 12},
                new int[]{R.layout.image_chip, R.layout.power_graph_container,
                R.layout.power_graph_container_loading, R.layout.power_aggregator_item}, layouts);
        // Views that have ids but no binding expressions get slots 13 to 24, after the bound and
        // included views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forecast_title, 13);
        sViewsWithIds.put(R.id.forecast_see_more, 14);
        sViewsWithIds.put(R.id.forecast_details_text, 15);
        sViewsWithIds.put(R.id.forecast_kwh_value_curr, 16);
        sViewsWithIds.put(R.id.forecast_kwh_value_next, 17);
        sViewsWithIds.put(R.id.forecast_time_stamp_curr, 18);
        sViewsWithIds.put(R.id.forecast_time_stamp_next, 19);
        sViewsWithIds.put(R.id.forecast_selector_price, 20);
        sViewsWithIds.put(R.id.forecast_selector_co2, 21);
        sViewsWithIds.put(R.id.forecast_graph_unit_curr, 22);
        sViewsWithIds.put(R.id.forecast_graph_unit_next, 23);
        sViewsWithIds.put(R.id.forecast_kwh_value_loading, 24);
    }

    public PowerForecastBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, sIncludes, sViewsWithIds));
    }

    /**
     * Casts follow the slot layout of the static tables: 0 root, 1 to 8 bound views, 9 to 12
     * included bindings, 13 to 24 id-only views.
     */
    private PowerForecastBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (TextView) views[7], (FrameLayout) views[6], (View) views[1],
                (PowerGraphContainerBinding) views[10], (PowerGraphContainerLoadingBinding) views[11],
                (TextSwitcher) views[5], (TextSwitcher) views[2], (View) views[24], (ImageChipBinding) views[9],
                (TabLayout) views[4], (TextSwitcher) views[3],
                (View) views[8], (PowerAggregatorItemBinding) views[12], (ConstraintLayout) views[0]);
        TextView descriptionView = (TextView) views[7];
        FrameLayout errorLayout = (FrameLayout) views[6];
        View header = (View) views[1];
        TextView detailsText = (TextView) views[15];
        PowerGraphContainerBinding graph = (PowerGraphContainerBinding) views[10];
        PowerGraphContainerLoadingBinding graphLoading = (PowerGraphContainerLoadingBinding) views[11];
        TextSwitcher unitText = (TextSwitcher) views[5];
        TextView graphUnitCurr = (TextView) views[22];
        TextView graphUnitNext = (TextView) views[23];
        TextSwitcher valueText = (TextSwitcher) views[2];
        TextView kwhValueCurr = (TextView) views[16];
        View kwhValueLoading = (View) views[24];
        TextView kwhValueNext = (TextView) views[17];
        ImageChipBinding chip = (ImageChipBinding) views[9];
        FrameLayout seeMore = (FrameLayout) views[14];
        TabLayout tabs = (TabLayout) views[4];
        TabItem co2Tab = (TabItem) views[21];
        TabItem priceTab = (TabItem) views[20];
        TextSwitcher timeText = (TextSwitcher) views[3];
        TextView timeStampCurr = (TextView) views[18];
        TextView timeStampNext = (TextView) views[19];
        TextView titleText = (TextView) views[13];
        descriptionText.setTag(null);
        errorContainer.setTag(null);
        headerView.setTag(null);
        // Each included binding is registered as contained in this one, which links the child
        // bindings to this binding before any rebind runs.
        setContainedBinding(graphBinding);
        setContainedBinding(graphLoadingBinding);
        unitSwitcher.setTag(null);
        valueSwitcher.setTag(null);
        setContainedBinding(chipBinding);
        selectorTabs.setTag(null);
        timeSwitcher.setTag(null);
        loadingView.setTag(null);
        setContainedBinding(cardBinding);
        rootLayout.setTag(null);
        // Tagging the root lets the binding be found from its view; the callback is created before
        // invalidateAll so the first full rebind can attach it to the header.
        view.setTag(R.id.dataBinding, this);
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        boolean handled = true;
        switch (localFieldId) {
            case 0:
                {
                    LiveData data = (LiveData) object;
                    // For example a change in measureUnitLabel, registered under id 0, sets bit
                    // 0x1, which selects the unit switcher, the card unit and the value switcher
                    // on the next pass.
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 1L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 1:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 2L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 2:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 4L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 3:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 8L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 4:
                {
                    // The included bindings at ids 4, 6, 10 and 14 still get a bit here so
                    // hasPendingBindings reports them, though executeBindings recomputes nothing
                    // from these bits.
                    PowerAggregatorItemBinding binding = (PowerAggregatorItemBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x10L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 5:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x20L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 6:
                {
                    PowerGraphContainerLoadingBinding binding = (PowerGraphContainerLoadingBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x40L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 7:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x80L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 8:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x100L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 9:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x200L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 10:
                {
                    ImageChipBinding binding = (ImageChipBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x400L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 11:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x800L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 12:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x1000L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 13:
                {
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x2000L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 14:
                {
                    PowerGraphContainerBinding binding = (PowerGraphContainerBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x4000L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner down to every included binding so their LiveData observers follow the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        chipBinding.setLifecycleOwner(lifecycleOwner);
        graphBinding.setLifecycleOwner(lifecycleOwner);
        graphLoadingBinding.setLifecycleOwner(lifecycleOwner);
        cardBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled;
        // Only variable id 86, the item, is bound here; any other id returns false.
        if (86 == variableId) {
            setItem((PowerForecastViewModel) value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void onCallbackClick(int sourceId) {
        PowerForecastViewModel localItem = item;
        if (localItem != null) {
            PowerForecastViewModel.Listener listener = localItem.listener;
            if (listener != null) {
                listener.onForecastClick();
            }
        }
    }

    @Override
    public final void setItem(PowerForecastViewModel item) {
        // Sets only the item bit 0x8000; every LiveData mask in executeBindings includes it, so a
        // new item re-reads and re-registers all its fields.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a LiveData change during this
        // pass sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PowerForecastViewModel localItem = item;
        boolean showContent;
        String nextMinInterval;
        GraphState graphState;
        String description;
        PowerUIValue graphPowerValue;
        int selectedTab;
        String unitLabel;
        String badgeText;
        String subtitle;
        Boolean loadingValue;
        boolean chipVisible;
        boolean hasError;
        int badgeColor;
        PowerUIValue averageValue;
        androidx.lifecycle.e0_2 loadingData;
        String timeLabel;
        boolean loading;
        // Mask 0x1bbaf covers the item and full-rebind bits and every LiveData bit, but not the
        // four included-binding bits, so a change only in a child binding skips all these reads.
        if ((0x1bbafL & dirtyFlags) != 0L) {
            // Unit label and power value are read together because the value switcher below
            // formats the power value with the unit label.
            if ((dirtyFlags & 0x18801L) != 0L) {
                androidx.lifecycle.e0_2 unitData;
                androidx.lifecycle.g0_2 powerValueData;
                if (localItem != null) {
                    unitData = localItem.measureUnitLabel;
                    powerValueData = localItem.graphPowerValue;
                } else {
                    unitData = null;
                    powerValueData = null;
                }
                // Registering with a null LiveData drops any earlier observer on that id, so
                // swapping to a null item stops updates from the old model.
                updateLiveDataRegistration(0, unitData);
                updateLiveDataRegistration(11, powerValueData);
                if (unitData != null) {
                    unitLabel = (String) unitData.getValue();
                } else {
                    unitLabel = null;
                }
                if (powerValueData != null) {
                    graphPowerValue = (PowerUIValue) powerValueData.getValue();
                } else {
                    graphPowerValue = null;
                }
            } else {
                unitLabel = null;
                graphPowerValue = null;
            }
            long priceModeFlags = dirtyFlags & 0x18002L;
            if (priceModeFlags != 0L) {
                androidx.lifecycle.g0_2 priceModeData;
                if (localItem != null) {
                    priceModeData = localItem.isPriceMode;
                } else {
                    priceModeData = null;
                }
                updateLiveDataRegistration(1, priceModeData);
                // safeUnbox turns a missing or null value into false, so without a model the card
                // falls back to the pollution mode.
                int priceMode = ViewDataBinding.safeUnbox(priceModeData != null ? (Boolean) priceModeData.getValue() : null) ? 1 : 0;
                if (priceModeFlags != 0L) {
                    long modeFlags;
                    long subtitleFlag;
                    if (priceMode != 0) {
                        modeFlags = dirtyFlags | 0x400000L;
                        subtitleFlag = 16777216L;
                    } else {
                        modeFlags = dirtyFlags | 0x200000L;
                        subtitleFlag = 8388608L;
                    }
                    // Records the chosen mode in bits above the item bit, 0x400000 or 0x200000 for
                    // tab selection and 16777216 or 8388608 for the subtitle, alongside the real
                    // dirty bits.
                    dirtyFlags = modeFlags | subtitleFlag;
                }
                // Price mode selects tab 0 and pollution mode tab 1: for priceMode 1, 1 ^ 1 gives
                // 0.
                selectedTab = priceMode ^ 1;
                Resources resources;
                int subtitleRes;
                if (priceMode != 0) {
                    resources = getRoot().getResources();
                    subtitleRes = R.string.power_forecast_next_min_price_hour;
                } else {
                    resources = getRoot().getResources();
                    subtitleRes = R.string.power_forecast_next_min_pollution_hour;
                }
                // The subtitle string follows the same mode and ends up on the aggregator card.
                subtitle = resources.getString(subtitleRes);
            } else {
                selectedTab = 0;
                subtitle = null;
            }
            if ((dirtyFlags & 0x18004L) != 0L) {
                androidx.lifecycle.g0_2 timeLabelData;
                if (localItem != null) {
                    timeLabelData = localItem.timeLabel;
                } else {
                    timeLabelData = null;
                }
                updateLiveDataRegistration(2, timeLabelData);
                if (timeLabelData != null) {
                    timeLabel = (String) timeLabelData.getValue();
                } else {
                    timeLabel = null;
                }
            } else {
                timeLabel = null;
            }
            if ((dirtyFlags & 0x18008L) != 0L) {
                androidx.lifecycle.g0_2 nextMinIntervalData;
                if (localItem != null) {
                    nextMinIntervalData = localItem.nextMinInterval;
                } else {
                    nextMinIntervalData = null;
                }
                updateLiveDataRegistration(3, nextMinIntervalData);
                if (nextMinIntervalData != null) {
                    nextMinInterval = (String) nextMinIntervalData.getValue();
                } else {
                    nextMinInterval = null;
                }
            } else {
                nextMinInterval = null;
            }
            long errorFlags = dirtyFlags & 0x180a0L;
            if (errorFlags != 0L) {
                androidx.lifecycle.g0_2 hasErrorData;
                if (localItem != null) {
                    hasErrorData = localItem.hasError;
                } else {
                    hasErrorData = null;
                }
                updateLiveDataRegistration(5, hasErrorData);
                hasError = ViewDataBinding.safeUnbox(hasErrorData != null ? (Boolean) hasErrorData.getValue() : null);
                if (errorFlags != 0L) {
                    // Records the error outcome as bit 67108864 (0x4000000) when there is an error
                    // and 33554432 otherwise; the true bit is what lets the error branch below
                    // compute visibility.
                    dirtyFlags |= hasError ? 67108864L : 33554432L;
                }
            } else {
                hasError = false;
            }
            // graphState is a plain field with no observer, so it is refreshed only on a new item
            // or a full rebind.
            graphState = (dirtyFlags & 0x18000L) != 0L && localItem != null ? localItem.graphState : null;
            if ((dirtyFlags & 0x18080L) != 0L) {
                if (localItem != null) {
                    loadingData = localItem.loading;
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(7, loadingData);
                if (loadingData != null) {
                    loadingValue = (Boolean) loadingData.getValue();
                } else {
                    loadingValue = null;
                }
                // Loading is read here whenever loading, error or the item changed, since both the
                // loading view and error visibility depend on it.
                loading = ViewDataBinding.safeUnbox(loadingValue);
            } else {
                loadingData = null;
                loadingValue = null;
                loading = false;
            }
            if ((dirtyFlags & 0x18100L) != 0L) {
                androidx.lifecycle.g0_2 descriptionData;
                if (localItem != null) {
                    descriptionData = localItem.description;
                } else {
                    descriptionData = null;
                }
                updateLiveDataRegistration(8, descriptionData);
                if (descriptionData != null) {
                    description = (String) descriptionData.getValue();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            long badgeFlags = dirtyFlags & 0x18200L;
            if (badgeFlags != 0L) {
                androidx.lifecycle.g0_2 badgeData;
                if (localItem != null) {
                    badgeData = localItem.isBadgeNegative;
                } else {
                    badgeData = null;
                }
                updateLiveDataRegistration(9, badgeData);
                Boolean badgeNegativeValue;
                if (badgeData != null) {
                    badgeNegativeValue = (Boolean) badgeData.getValue();
                } else {
                    badgeNegativeValue = null;
                }
                // The chip is shown only when the badge value is non-null; its colour and text
                // still fall back to the positive case for a null value through safeUnbox.
                if (badgeNegativeValue != null) {
                    chipVisible = true;
                } else {
                    chipVisible = false;
                }
                boolean badgeNegative = ViewDataBinding.safeUnbox(badgeNegativeValue);
                if (badgeFlags != 0L) {
                    long colorFlags;
                    long textFlag;
                    if (badgeNegative) {
                        colorFlags = dirtyFlags | 0x100000L;
                        textFlag = 268435456L;
                    } else {
                        colorFlags = dirtyFlags | 0x80000L;
                        textFlag = 134217728L;
                    }
                    // Records the badge outcome as colour bits 0x100000 or 0x80000 and text bits
                    // 268435456 or 134217728.
                    dirtyFlags = colorFlags | textFlag;
                }
                if (badgeNegative) {
                    badgeColor = ViewDataBinding.getColorFromResource(getRoot(), R.color.colorRed);
                } else {
                    badgeColor = ViewDataBinding.getColorFromResource(getRoot(), R.color.colorPrimary);
                }
                Resources resources;
                int badgeRes;
                if (badgeNegative) {
                    resources = getRoot().getResources();
                    badgeRes = R.string.power_profile_badge_negative;
                } else {
                    resources = getRoot().getResources();
                    badgeRes = R.string.power_profile_badge_positive;
                }
                badgeText = resources.getString(badgeRes);
            } else {
                badgeColor = 0;
                badgeText = null;
                chipVisible = false;
            }
            if ((dirtyFlags & 0x19000L) != 0L) {
                androidx.lifecycle.g0_2 averageData;
                if (localItem != null) {
                    averageData = localItem.averageValue;
                } else {
                    averageData = null;
                }
                updateLiveDataRegistration(12, averageData);
                if (averageData != null) {
                    averageValue = (PowerUIValue) averageData.getValue();
                } else {
                    averageValue = null;
                }
            } else {
                averageValue = null;
            }
            // Mask 0x1a080 also includes the loading bit 0x80, because the graph-loading state
            // below combines showContent with loading.
            long contentFlags = dirtyFlags & 0x1a080L;
            if (contentFlags != 0L) {
                androidx.lifecycle.g0_2 showContentData;
                if (localItem != null) {
                    showContentData = localItem.showContent;
                } else {
                    showContentData = null;
                }
                updateLiveDataRegistration(13, showContentData);
                showContent = ViewDataBinding.safeUnbox(showContentData != null ? (Boolean) showContentData.getValue() : null);
                if (contentFlags != 0L) {
                    // Records the content outcome as bit 262144 (0x40000) when content is shown,
                    // else 131072.
                    dirtyFlags |= showContent ? 262144L : 131072L;
                }
            } else {
                showContent = false;
            }
        } else {
            graphState = null;
            showContent = false;
            description = null;
            badgeColor = 0;
            badgeText = null;
            unitLabel = null;
            chipVisible = false;
            hasError = false;
            graphPowerValue = null;
            selectedTab = 0;
            subtitle = null;
            timeLabel = null;
            averageValue = null;
            loadingData = null;
            loadingValue = null;
            loading = false;
            nextMinInterval = null;
        }
        boolean errorVisible;
        // Mask 0x4040000 enters when the recorded outcome is an error or shown content; loading is
        // re-read from the model so a value from the current item is used.
        if ((dirtyFlags & 0x4040000L) != 0L) {
            if (localItem != null) {
                loadingData = localItem.loading;
            }
            updateLiveDataRegistration(7, loadingData);
            // If no LiveData is available the earlier unboxed value is reused, and a null value
            // counts as not loading.
            loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : loadingValue);
            // Only the error outcome makes the error container a candidate: with an error and
            // loading false it is visible, and with loading true it stays hidden.
            if ((dirtyFlags & 0x4000000L) != 0L) {
                errorVisible = !loading;
            } else {
                errorVisible = false;
            }
        } else {
            errorVisible = false;
        }
        long contentFlags = dirtyFlags & 0x1a080L;
        // The graph-loading state is on only when content is shown and loading is true; for
        // showContent false it is false regardless of loading.
        boolean graphLoading = contentFlags != 0L && showContent ? loading : false;
        long errorFlags = dirtyFlags & 0x180a0L;
        // Forces the error container hidden unless hasError was read this pass and was true, so
        // for example hasError false with loading false still hides it.
        if (errorFlags == 0L || !hasError) {
            errorVisible = false;
        }
        if ((dirtyFlags & 0x18100L) != 0L) {
            TextViewBindingAdapter.setText(descriptionText, description);
        }
        if (errorFlags != 0L) {
            ViewUtilsKt.setVisibleOrGone(errorContainer, errorVisible);
        }
        // Bit 0x10000 comes only from invalidateAll, so these fixed settings are applied once per
        // full rebind: header click callback, no chip image, the average label and an enabled
        // aggregator card.
        if ((dirtyFlags & 0x10000L) != 0L) {
            headerView.setOnClickListener(mCallback1);
            chipBinding.setImage(null);
            cardBinding.setAmount(getRoot().getResources().getString(R.string.power_forecast_average));
            cardBinding.setIsEnabled(true);
        }
        // The graph, unit switcher and aggregator card share one visibility, driven by showContent
        // on content changes, new items and full rebinds.
        if ((dirtyFlags & 0x1a000L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(graphBinding.getRoot(), showContent);
            ViewUtilsKt.setVisibleOrGone(unitSwitcher, showContent);
            ViewUtilsKt.setVisibleOrGone(cardBinding.getRoot(), showContent);
        }
        if ((dirtyFlags & 0x18000L) != 0L) {
            graphBinding.setGraphState(graphState);
        }
        if (contentFlags != 0L) {
            graphLoadingBinding.setCoordinate(graphLoading);
        }
        // The unit label goes both to its own switcher and to the aggregator card.
        if ((0x18001L & dirtyFlags) != 0L) {
            unitSwitcher.setText(unitLabel);
            cardBinding.setUnit(unitLabel);
        }
        if ((dirtyFlags & 0x18801L) != 0L) {
            BindingAdapters.setGraphPowerValue(valueSwitcher, graphPowerValue, unitLabel);
        }
        if ((dirtyFlags & 0x18200L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(chipBinding.getRoot(), chipVisible);
            chipBinding.setColor(badgeColor);
            chipBinding.setText(badgeText);
        }
        // Tab selection and the card subtitle change together because both come from the same
        // price-mode value.
        if ((0x18002L & dirtyFlags) != 0L) {
            BindingAdapters.setSelectedTab(selectorTabs, selectedTab);
            cardBinding.setSubtitle(subtitle);
        }
        if ((0x18004L & dirtyFlags) != 0L) {
            timeSwitcher.setText(timeLabel);
        }
        if ((dirtyFlags & 0x18080L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(loadingView, loading);
        }
        if ((dirtyFlags & 0x19000L) != 0L) {
            cardBinding.setPowerValue(averageValue);
        }
        if ((dirtyFlags & 0x18008L) != 0L) {
            cardBinding.setLabel(nextMinInterval);
        }
        // Flushes the included bindings after their variables were set above, so they update in
        // this same pass instead of waiting for their own rebind.
        chipBinding.executePendingBindings();
        graphBinding.executePendingBindings();
        graphLoadingBinding.executePendingBindings();
        cardBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (chipBinding.hasPendingBindings()) {
            return true;
        }
        if (graphBinding.hasPendingBindings()) {
            return true;
        }
        if (graphLoadingBinding.hasPendingBindings()) {
            return true;
        }
        if (cardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the full-rebind bit 0x10000, which every view mask
            // includes, and invalidates each included binding as well before queuing the rebind.
            mDirtyFlags = 65536L;
        }
        chipBinding.invalidateAll();
        graphBinding.invalidateAll();
        graphLoadingBinding.invalidateAll();
        cardBinding.invalidateAll();
        requestRebind();
    }
}
