/*
 * Binds a ConsumptionViewModel to a consumption screen layout and keeps that screen in step with
 * the model's observable fields. Model changes and observable callbacks set bits in a shared dirty
 * mask. executeBindings then reads back only the dirty fields, pushes them into views and
 * animations, and registers each observable under the same local id that onFieldChange-style
 * dispatch in D uses. Clicks on three views are routed through numbered ClickCallback instances
 * into handleTabAction, which writes back to the model. A scroll listener feeds the list state
 * back into the model's isEmpty flag. Four included child bindings are invalidated and executed
 * together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.consumption.BindingScrollListener;
import app.consumption.CenterPivotOnLayoutListener;
import app.consumption.ConsumptionTimePeriodItem;
import app.consumption.ConsumptionTimePeriodMenuItem;
import app.consumption.ConsumptionViewModel;
import app.consumption.PivotOnLayoutListener;
import app.consumption.SessionBoundary;
import app.consumption.ViewAnimations;

import app.core2.ViewUtilsKt;

import callback.ClickCallback;

import com.airbnb.lottie.LottieAnimationView;

import dk.ixvovo.app.R;
import dk.ixvovo.bright.map.MotionLayoutNullHandler;

import app.binding.BindingAdapters;

import java.util.List;

/**
 * Concrete binding for the consumption layout; the view references it hands to the superclass come
 * from the binding array built in the public constructor.
 */
public final class ConsumptionBinding2 extends HomeScreenBinding2 implements ClickCallback.ClickHandler
{
    /**
     * Describes the layouts included in this screen; 39 is the total slot count, and it must match
     * the size passed to mapBindings and the highest index used (38).
     */
    public static final ViewDataBinding.IncludedLayouts RANGE_SPEC = new ViewDataBinding.IncludedLayouts(39);
    /**
     * Maps layout view ids to binding-array slots 29–38; only slots 31 and 38 of these are passed
     * to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;

    // Two-way binding for the list: writes the view type check of the first item back into the model.
    public InverseBindingListener scrollListener = new InverseBindingListener()
    {
        // Reads the RecyclerView's state and stores it in model.isEmpty(); that observable is
        // registered at local id 1, so the write sets dirty bit 0x2 and later toggles
        // graphBinding's root and bottomLabel.
        @Override
        public final void onChange()
        {
            final RecyclerView recyclerView = ConsumptionBinding2.this.recyclerView;

            boolean isAtTop = false;
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager != null)
            {
                // Returns null when position 0 is not attached (for example, scrolled out of
                // view), and the flag then stays false.
                View topView = layoutManager.findViewByPosition(0);

                // Item view types 0 and 1 leave the flag false; any type of 2 or more sets it
                // true.
                if(topView != null && recyclerView.getChildViewHolder(topView).getItemViewType() >= 2)
                {
                    isAtTop = true;
                }
            }

            // Model and its field are both null-checked, so a scroll before setModel is silently
            // dropped.
            ConsumptionViewModel model = ConsumptionBinding2.this.model;
            if (model != null)
            {
                ObservableBoolean isEmpty = model.isEmpty();
                if (isEmpty != null)
                {
                    isEmpty.set(isAtTop);
                }
            }
        }
    };

    /**
     * Bits 0–18 (0x1 to 0x40000) mark the observable with the same local id as dirty, 0x80000
     * marks a new model, and 0x100000 forces a full first pass. Starts at all ones but is replaced
     * by 0x100000 in invalidateAll during construction.
     */
    public long mDirtyFlags = -1L;

    /**
     * Ids 1, 2 and 3 are the action values received by handleTabAction; they are attached to
     * rightLabel, leftLabel and timePeriodToggle in that order of id.
     */
    public final ClickCallback mCallback1;
    public final ClickCallback mCallback2;
    public final ClickCallback mCallback3;

    static
    {
        // The divider layout appears twice, so two separate included bindings share one layout
        // resource.
        final String[] includes = {"consumption_tab_layout", "consumption_time_period_item", "consumption_divider", "consumption_divider"};

        // Slots 25–28 line up with the constructor's casts: bindings[25] to TimePeriodTabsBinding,
        // bindings[26] to ProgressBinding, and bindings[27] and bindings[28] to SingleViewBinding.
        RANGE_SPEC.a(1, new int[]{25, 26, 27, 28}, new int[]{R.layout.consumption_tab_layout, R.layout.consumption_time_period_item, R.layout.consumption_divider, R.layout.consumption_divider}, includes);

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.consumption_header_view, 29);
        sViewsWithIds.put(R.id.consumption_header_container, 30);
        sViewsWithIds.put(R.id.total_consumption_helper_view, 31);
        sViewsWithIds.put(R.id.total_consumption_title, 32);
        sViewsWithIds.put(R.id.list_gradient_bottom, 33);
        sViewsWithIds.put(R.id.bottom_bar_container, 34);
        sViewsWithIds.put(R.id.bottom_bar_header, 35);
        sViewsWithIds.put(R.id.bottom_bar_subheader2, 36);
        sViewsWithIds.put(R.id.bottom_bar_amount_header, 37);
        sViewsWithIds.put(R.id.disable_touch_overlay, 38);
    }

    /**
     * Builds the 39-slot view array from the inflated root, then delegates to the private
     * constructor, which casts each slot.
     */
    public ConsumptionBinding2(DataBindingComponent component, View view)
    {
        this(component, view, mapBindings(component, view, 39, RANGE_SPEC, sViewsWithIds));
    }

    private ConsumptionBinding2(DataBindingComponent component, View view, Object[] bindings)
    {
        // Slot order matters here: each cast must match the view type at that index in the layout,
        // or construction fails with a ClassCastException.
        super(component, view, (TextView) bindings[24], (SingleViewBinding) bindings[28], (TextView) bindings[23], (TextView) bindings[22], (ImageView) bindings[7], (TextView) bindings[20], (TextView) bindings[19], (ImageView) bindings[18], (ImageView) bindings[3], (ImageView) bindings[4], (TimePeriodTabsBinding) bindings[25], (View) bindings[10], (TextView) bindings[17], (TextView) bindings[12], (TextView) bindings[11], (ConstraintLayout) bindings[9], (View) bindings[38], (SingleViewBinding) bindings[27], (TextView) bindings[16], (LottieAnimationView) bindings[2], (LottieAnimationView) bindings[6], (LottieAnimationView) bindings[5], (ImageView) bindings[15], (MotionLayoutNullHandler) bindings[1], (ConstraintLayout) bindings[0], (RecyclerView) bindings[14], (ProgressBinding) bindings[26], (View) bindings[31], (TextView) bindings[8], (TextView) bindings[13], (TextView) bindings[21]);

        // Clears the layout's tag on each bound view; included bindings are registered with
        // setContainedBinding instead, so their lifecycle follows this binding.
        headerView.setTag(null);
        setContainedBinding(this.containerBinding);
        this.valueText.setTag(null);
        this.periodText.setTag(null);
        this.vendorIcon.setTag(null);
        this.periodSuffixText.setTag(null);
        this.unitText.setTag(null);
        this.timePeriodToggle.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        setContainedBinding(this.timePeriodTabs);
        this.chartView.setTag(null);
        this.locationText.setTag(null);
        this.leftLabel.setTag(null);
        this.rightLabel.setTag(null);
        this.infoPanel.setTag(null);
        setContainedBinding(this.graphBinding);
        this.headerLayer.setTag(null);
        this.lottieFirst.setTag(null);
        this.lottieSecond.setTag(null);
        this.lottieThird.setTag(null);
        this.bottomLabel.setTag(null);
        this.bottomBarIcon.setTag(null);
        this.motionLayout.setTag(null);
        this.recyclerView.setTag(null);
        setContainedBinding(this.progressBinding);
        this.dividerView.setTag(null);
        this.secondaryContainer.setTag(null);
        this.footerLayer.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view later.
        view.setTag(R.id.dataBinding, this);

        // Callbacks are created before invalidateAll because the first full pass (bit 0x100000)
        // attaches them as click listeners.
        this.mCallback3 = new ClickCallback(this, 3);
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback2 = new ClickCallback(this, 2);

        // Sets only the full-pass bit and requests a rebind, so the first executeBindings both
        // applies the one-time setup and reads every model field.
        invalidateAll();
    }

    /**
     * Receives change notifications keyed by the local id given to updateRegistration. For fieldId
     * 0 it sets the matching dirty bit 1L << localFieldId under the lock and returns true; any
     * other fieldId returns false. For example, a change to onNetwork (registered at id 9) sets
     * 0x200.
     */
    @Override
    public final boolean D(int localFieldId, int fieldId, Object object)
    {
        // Every case follows the same shape; the cast object is not used, since only the bit
        // matters.
        boolean handled = true;
        switch(localFieldId)
        {
        case 0:
        {
            SingleViewBinding binding = (SingleViewBinding) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 1L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 1:
        {
            ObservableBoolean observable = (ObservableBoolean) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 2L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 2:
        {
            ObservableField observable = (ObservableField) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 4L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 3:
        {
            TimePeriodTabsBinding binding = (TimePeriodTabsBinding) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 8L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 4:
        {
            ObservableBoolean observable = (ObservableBoolean) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x10L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 5:
        {
            ObservableField observable = (ObservableField) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x20L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 6:
        {
            ObservableBoolean observable = (ObservableBoolean) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x40L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 7:
        {
            ProgressBinding binding = (ProgressBinding) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x80L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 8:
        {
            ObservableBoolean observable = (ObservableBoolean) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x100L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 9:
        {
            ObservableBoolean observable = (ObservableBoolean) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x200L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 10:
        {
            ObservableField observable = (ObservableField) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x400L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 11:
        {
            ObservableField observable = (ObservableField) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x800L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 12:
        {
            ObservableBoolean observable = (ObservableBoolean) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x1000L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 13:
        {
            SingleViewBinding binding = (SingleViewBinding) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x2000L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 14:
        {
            ObservableBoolean observable = (ObservableBoolean) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x4000L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 15:
        {
            ObservableField observable = (ObservableField) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x8000L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 16:
        {
            ObservableField observable = (ObservableField) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x10000L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 17:
        {
            ObservableField observable = (ObservableField) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x20000L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        case 18:
        {
            ObservableField observable = (ObservableField) object;
            if(fieldId == 0)
            {
                synchronized(this)
                {
                    mDirtyFlags |= 0x40000L;
                }
            }
            else
            {
                handled = false;
            }

            return handled;
        }
        // Ids outside 0–18 are not this binding's and are reported as unhandled.
        default:
            return false;
        }
    }

    /**
     * Only variable id 86 is accepted, and the value is cast to ConsumptionViewModel. A wrong type
     * throws here, and any other id returns false so callers can try elsewhere.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        if (86 == variableId)
        {
            setModel((ConsumptionViewModel) variable);
        }
        else
        {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Action 1 sets the model's onNetwork flag to false and action 2 sets it to true; both paths
     * lead through id 9 to the filter section of executeBindings. Action 3 calls onClose on both
     * the session and the details listener. Other values and a null model do nothing.
     */
    @Override
    public final void handleTabAction(int action)
    {
        if(action != 1)
        {
            if(action != 2)
            {
                // Both listeners are fetched and null-checked independently, so one missing
                // listener does not stop the other from closing.
                if(action == 3)
                {
                    ConsumptionViewModel viewModel = this.model;
                    if(viewModel != null)
                    {
                        ConsumptionViewModel.ConsumptionListener sessionListener = viewModel.getSessionListener();
                        if(sessionListener != null)
                        {
                            sessionListener.onClose();
                        }

                        ConsumptionViewModel.ConsumptionListener detailsListener = viewModel.getDetailsListener();
                        if(detailsListener != null)
                        {
                            detailsListener.onClose();
                        }
                    }
                }
            }
            else
            {
                // getOnNetwork() is not null-checked here, unlike the reads in executeBindings.
                ConsumptionViewModel viewModel = this.model;
                if(viewModel != null)
                {
                    viewModel.getOnNetwork().set(true);
                }
            }
        }
        else
        {
            ConsumptionViewModel viewModel = this.model;
            if(viewModel != null)
            {
                viewModel.getOnNetwork().set(false);
            }
        }

    }

    /**
     * Sets bit 0x80000, which is part of every section mask in executeBindings, so a new model
     * causes every field to be re-read and re-registered on the next pass.
     */
    @Override
    public final void setModel(ConsumptionViewModel model)
    {
        this.model = model;
        synchronized(this)
        {
            mDirtyFlags |= 0x80000L;
        }

        // Notifies listeners of variable 86, the same id accepted by setVariable.
        this.notifyPropertyChanged(86);
        this.requestRebind();
    }

    /**
     * Applies dirty state to the views. Each section runs when its own observable bit, the model
     * bit 0x80000 or the full bit 0x100000 is set. With only 0x200 dirty, just the onNetwork
     * section reads and animates; the other views keep their current values.
     */
    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them under the lock, so a change arriving
        // during this pass sets fresh bits for the next one rather than being lost.
        synchronized(this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ConsumptionViewModel viewModel = this.model;
        List items = null;
        boolean filterVisible;
        String unitTextValue;
        String locationLabel;
        int leftLabelColor;
        int vendorIconRes;
        boolean sustainable;
        boolean loading;
        String totalValueText;
        boolean nightCharged;
        boolean hideChart;
        boolean showChart;
        boolean unsustainable;
        String periodLabel;
        String periodSuffix;
        boolean filterHidden;
        ConsumptionTimePeriodItem navigation;
        String secondaryLabel;
        String valueLabel;
        ConsumptionTimePeriodMenuItem timePeriodPicker;
        int rightLabelColor;
        boolean isEmpty;
        // 0x1fdf76 covers every observable id except 0, 3, 7 and 13 (the included bindings), plus
        // the model and full bits. A change that only touches an included binding skips all model
        // reads and leaves the locals at their defaults.
        if((dirtyFlags & 0x1fdf76L) != 0L)
        {
            // The pattern repeats for each field. With a null model the observable is null,
            // updateRegistration(1, null) drops any earlier registration, and the value falls back
            // to false or null.
            if((dirtyFlags & 0x180002L) != 0L)
            {
                ObservableBoolean isEmptyField;
                if(viewModel != null)
                {
                    isEmptyField = viewModel.isEmpty();
                }
                else
                {
                    isEmptyField = null;
                }

                this.updateRegistration(1, isEmptyField);
                if(isEmptyField != null)
                {
                    isEmpty = isEmptyField.get();
                }
                else
                {
                    isEmpty = false;
                }
            }
            else
            {
                isEmpty = false;
            }

            // Picker and navigation are plain getters with no observable, so they refresh only on
            // a new model or a full pass.
            if((dirtyFlags & 0x180000L) != 0L && viewModel != null)
            {
                timePeriodPicker = viewModel.getTimePeriodPicker();
                navigation = viewModel.getNavigation();
            }
            else
            {
                timePeriodPicker = null;
                navigation = null;
            }

            if((dirtyFlags & 0x180004L) != 0L)
            {
                ObservableField locationField;
                if(viewModel != null)
                {
                    locationField = viewModel.getLocationLabel();
                }
                else
                {
                    locationField = null;
                }

                this.updateRegistration(2, locationField);
                if(locationField != null)
                {
                    locationLabel = (String) locationField.get();
                }
                else
                {
                    locationLabel = null;
                }
            }
            else
            {
                locationLabel = null;
            }

            if((dirtyFlags & 0x180010L) != 0L)
            {
                ObservableBoolean unsustainableField;
                if(viewModel != null)
                {
                    unsustainableField = viewModel.getUnsustainable();
                }
                else
                {
                    unsustainableField = null;
                }

                this.updateRegistration(4, unsustainableField);
                if(unsustainableField != null)
                {
                    unsustainable = unsustainableField.get();
                }
                else
                {
                    unsustainable = false;
                }
            }
            else
            {
                unsustainable = false;
            }

            if((dirtyFlags & 0x180020L) != 0L)
            {
                ObservableField valueField;
                if(viewModel != null)
                {
                    valueField = viewModel.getValueLabel();
                }
                else
                {
                    valueField = null;
                }

                this.updateRegistration(5, valueField);
                if(valueField != null)
                {
                    valueLabel = (String) valueField.get();
                }
                else
                {
                    valueLabel = null;
                }
            }
            else
            {
                valueLabel = null;
            }

            if((dirtyFlags & 0x180040L) != 0L)
            {
                ObservableBoolean showChartField;
                if(viewModel != null)
                {
                    showChartField = viewModel.getShowChart();
                }
                else
                {
                    showChartField = null;
                }

                this.updateRegistration(6, showChartField);
                if(showChartField != null)
                {
                    showChart = showChartField.get();
                }
                else
                {
                    showChart = false;
                }

                // hideChart is derived rather than read, and it feeds footerLayer, so it always
                // shows the opposite of showChart.
                hideChart = !showChart;
            }
            else
            {
                showChart = false;
                hideChart = false;
            }

            if((dirtyFlags & 0x180100L) != 0L)
            {
                ObservableBoolean sustainableField;
                if(viewModel != null)
                {
                    sustainableField = viewModel.getSustainable();
                }
                else
                {
                    sustainableField = null;
                }

                this.updateRegistration(8, sustainableField);
                if(sustainableField != null)
                {
                    sustainable = sustainableField.get();
                }
                else
                {
                    sustainable = false;
                }
            }
            else
            {
                sustainable = false;
            }

            // onNetwork drives the whole filter toggle: icons, chart slide and the colours of both
            // labels.
            long filterFlags = dirtyFlags & 0x180200L;
            if(filterFlags != 0L)
            {
                ObservableBoolean filterField;
                if(viewModel != null)
                {
                    filterField = viewModel.getOnNetwork();
                }
                else
                {
                    filterField = null;
                }

                this.updateRegistration(9, filterField);
                if(filterField != null)
                {
                    filterVisible = filterField.get();
                }
                else
                {
                    filterVisible = false;
                }

                if(filterFlags != 0L)
                {
                    if(filterVisible)
                    {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                    }
                }

                // Colours swap between the two labels. When onNetwork is true, right is accent and
                // left is white; when it is false, right is white and left is accent.
                if(filterVisible)
                {
                    rightLabelColor = ViewDataBinding.getColorFromResource(this.rightLabel, R.color.colorAccent);
                }
                else
                {
                    rightLabelColor = ViewDataBinding.getColorFromResource(this.rightLabel, R.color.white);
                }

                TextView left = this.leftLabel;
                leftLabelColor = filterVisible ? ViewDataBinding.getColorFromResource(left, R.color.white)
                        : ViewDataBinding.getColorFromResource(left, R.color.colorAccent);

                filterHidden = !filterVisible;
            }
            else
            {
                leftLabelColor = 0;
                filterHidden = false;
                filterVisible = false;
                rightLabelColor = 0;
            }

            if((dirtyFlags & 0x180400L) != 0L)
            {
                ObservableField vendorIconField;
                if(viewModel != null)
                {
                    vendorIconField = viewModel.getVendorIconRes();
                }
                else
                {
                    vendorIconField = null;
                }

                this.updateRegistration(10, vendorIconField);
                // safeUnbox turns a missing or null Integer into 0, so the icon animation still
                // gets a value when there is no model.
                vendorIconRes = ViewDataBinding.safeUnbox(vendorIconField != null ? (Integer) vendorIconField.get() : null);
            }
            else
            {
                vendorIconRes = 0;
            }

            if((dirtyFlags & 0x180800L) != 0L)
            {
                ObservableField periodField;
                if(viewModel != null)
                {
                    periodField = viewModel.getPeriodLabel();
                }
                else
                {
                    periodField = null;
                }

                this.updateRegistration(11, periodField);
                if(periodField != null)
                {
                    periodLabel = (String) periodField.get();
                }
                else
                {
                    periodLabel = null;
                }

                // Formats the period label into the clever_mini_in string. A null label is passed
                // into the format call as is.
                periodSuffix = this.periodSuffixText.getResources().getString(R.string.clever_mini_in, periodLabel);
            }
            else
            {
                periodLabel = null;
                periodSuffix = null;
            }

            if((dirtyFlags & 0x181000L) != 0L)
            {
                ObservableBoolean nightChargedField;
                if(viewModel != null)
                {
                    nightChargedField = viewModel.getNightCharged();
                }
                else
                {
                    nightChargedField = null;
                }

                this.updateRegistration(12, nightChargedField);
                if(nightChargedField != null)
                {
                    nightCharged = nightChargedField.get();
                }
                else
                {
                    nightCharged = false;
                }
            }
            else
            {
                nightCharged = false;
            }

            if((dirtyFlags & 0x184000L) != 0L)
            {
                ObservableBoolean loadingField;
                if(viewModel != null)
                {
                    loadingField = viewModel.getLoading();
                }
                else
                {
                    loadingField = null;
                }

                this.updateRegistration(14, loadingField);
                if(loadingField != null)
                {
                    loading = loadingField.get();
                }
                else
                {
                    loading = false;
                }
            }
            else
            {
                loading = false;
            }

            if((dirtyFlags & 0x188000L) != 0L)
            {
                ObservableField totalField;
                if(viewModel != null)
                {
                    totalField = viewModel.getTotalValueText();
                }
                else
                {
                    totalField = null;
                }

                this.updateRegistration(15, totalField);
                if(totalField != null)
                {
                    totalValueText = (String) totalField.get();
                }
                else
                {
                    totalValueText = null;
                }
            }
            else
            {
                totalValueText = null;
            }

            if((dirtyFlags & 0x190000L) != 0L)
            {
                ObservableField secondaryField;
                if(viewModel != null)
                {
                    secondaryField = viewModel.getSecondaryLabel();
                }
                else
                {
                    secondaryField = null;
                }

                this.updateRegistration(16, secondaryField);
                if(secondaryField != null)
                {
                    secondaryLabel = (String) secondaryField.get();
                }
                else
                {
                    secondaryLabel = null;
                }
            }
            else
            {
                secondaryLabel = null;
            }

            if((dirtyFlags & 0x1a0000L) != 0L)
            {
                ObservableField unitField;
                if(viewModel != null)
                {
                    unitField = viewModel.getUnitText();
                }
                else
                {
                    unitField = null;
                }

                this.updateRegistration(17, unitField);
                if(unitField != null)
                {
                    unitTextValue = (String) unitField.get();
                }
                else
                {
                    unitTextValue = null;
                }
            }
            else
            {
                unitTextValue = null;
            }

            // Items stay null if the field is missing; there is no else branch because items was
            // initialised to null.
            if((dirtyFlags & 0x1c0000L) != 0L)
            {
                ObservableField itemsField;
                if(viewModel != null)
                {
                    itemsField = viewModel.getItems();
                }
                else
                {
                    itemsField = null;
                }

                this.updateRegistration(18, itemsField);
                if(itemsField != null)
                {
                    items = (List) itemsField.get();
                }
            }
        }
        else
        {
            // Defaults for a pass where only included bindings changed; none of the view setters
            // below run then, because every setter mask includes a model bit that is clear.
            unitTextValue = null;
            valueLabel = null;
            periodSuffix = null;
            periodLabel = null;
            timePeriodPicker = null;
            secondaryLabel = null;
            navigation = null;
            locationLabel = null;
            items = null;
            totalValueText = null;
            leftLabelColor = 0;
            vendorIconRes = 0;
            filterHidden = false;
            rightLabelColor = 0;
            showChart = false;
            hideChart = false;
            filterVisible = false;
            sustainable = false;
            unsustainable = false;
            nightCharged = false;
            isEmpty = false;
            loading = false;
        }

        // 0x190000 is the model bit, the full bit and id 16 (secondaryLabel).
        if((dirtyFlags & 0x190000L) != 0L)
        {
            TextViewBindingAdapter.setText(this.headerView, secondaryLabel);
        }

        // First binding pass: click listeners, pivots and list setup are applied only once.
        if((dirtyFlags & 0x100000L) != 0L)
        {
            View header = this.headerView;
            // A pivot can only use the real width once the view is laid out. Otherwise a layout
            // listener sets it later, so the header pivot ends up at its right edge and baseline.
            if(ViewCompat.isLaidOut(header) && !header.isLayoutRequested())
            {
                header.setPivotX(header.getWidth());
                header.setPivotY(header.getBaseline());
            }
            else
            {
                header.addOnLayoutChangeListener(new PivotOnLayoutListener());
            }

            // Listeners are attached once; later model changes do not re-attach them, because only
            // invalidateAll sets 0x100000.
            this.timePeriodToggle.setOnClickListener(this.mCallback3);
            this.leftLabel.setOnClickListener(this.mCallback2);
            this.rightLabel.setOnClickListener(this.mCallback1);
            ViewAnimations.alignPivotToBaseline(this.headerLayer);
            BindingAdapters.setRecyclerPadding(this.motionLayout, true, true, false, false);
            RecyclerView list = this.recyclerView;
            InverseBindingListener listener = this.scrollListener;
            // Wraps the inverse listener so that scrolling runs scrollListener.onChange and keeps
            // model.isEmpty in step with the list.
            list.addOnScrollListener(new BindingScrollListener(listener));

            RecyclerView decorated = this.recyclerView;
            ViewAnimations.addDrawableDecoration(decorated, AppCompatResources.getDrawable(decorated.getContext(), R.drawable.divider));

            View divider = this.dividerView;
            // Same laid-out check as the header, but the divider's pivot is horizontally centred
            // (width / 2) at its baseline.
            if(ViewCompat.isLaidOut(divider) && !divider.isLayoutRequested())
            {
                divider.setPivotX(divider.getWidth() / 2);
                divider.setPivotY(divider.getBaseline());
            }
            else
            {
                divider.addOnLayoutChangeListener(new CenterPivotOnLayoutListener());
            }
        }

        // Setters below each use the same mask as the read above, so a view is touched only when
        // its value was recomputed in this pass.
        if((dirtyFlags & 0x180020L) != 0L)
        {
            TextViewBindingAdapter.setText(this.valueText, valueLabel);
        }

        if((dirtyFlags & 0x180800L) != 0L)
        {
            TextViewBindingAdapter.setText(this.periodText, periodLabel);
            TextViewBindingAdapter.setText(this.periodSuffixText, periodSuffix);
        }

        if((dirtyFlags & 0x180400L) != 0L)
        {
            ViewAnimations.slideImageWithResource(this.vendorIcon, vendorIconRes);
        }

        // One showChart value drives three views, while footerLayer gets the inverse.
        if((dirtyFlags & 0x180040L) != 0L)
        {
            ViewUtilsKt.setVisibleOrGone(this.periodSuffixText, showChart);
            ViewUtilsKt.setVisibleOrGone(this.unitText, showChart);
            ViewUtilsKt.setVisibleOrGone(this.secondaryContainer, showChart);
            ViewUtilsKt.setVisibleOrGone(this.footerLayer, hideChart);
        }

        if((dirtyFlags & 0x1a0000L) != 0L)
        {
            TextViewBindingAdapter.setText(this.unitText, unitTextValue);
        }

        // leftIcon slides with filterVisible from SessionBoundary.END, and rightIcon with the
        // inverse from START. Both label colours animate over the
        // consumption_header_animation_duration integer resource.
        if((dirtyFlags & 0x180200L) != 0L)
        {
            ImageView left = this.leftIcon;
            ViewAnimations.slideImageInFromDirection(left, filterVisible, SessionBoundary.END);
            ImageView right = this.rightIcon;
            ViewAnimations.slideImageInFromDirection(right, filterHidden, SessionBoundary.START);
            ViewAnimations.slideByDimension(this.chartView, filterVisible);
            TextView leftText = this.leftLabel;
            ViewAnimations.animateTextColor(leftText, leftLabelColor, leftText.getResources().getInteger(R.integer.consumption_header_animation_duration));
            TextView rightText = this.rightLabel;
            ViewAnimations.animateTextColor(rightText, rightLabelColor, rightText.getResources().getInteger(R.integer.consumption_header_animation_duration));
        }

        // Pushes model-level objects into the included bindings; they are applied by
        // executeBindingsOn at the end of this same pass.
        if((dirtyFlags & 0x180000L) != 0L)
        {
            this.timePeriodTabs.setState(timePeriodPicker);
            this.progressBinding.setViewModel(navigation);
        }

        if((dirtyFlags & 0x180004L) != 0L)
        {
            TextViewBindingAdapter.setText(this.locationText, locationLabel);
        }

        if((dirtyFlags & 0x184000L) != 0L)
        {
            ViewUtilsKt.setVisibleOrGone(this.infoPanel, loading);
        }

        // The list-derived isEmpty flag controls both graphBinding's root and bottomLabel.
        if((dirtyFlags & 0x180002L) != 0L)
        {
            ViewUtilsKt.setVisibleOrGone(this.graphBinding.getRoot(), isEmpty);
            ViewUtilsKt.setVisibleOrGone(this.bottomLabel, isEmpty);
        }

        if((dirtyFlags & 0x181000L) != 0L)
        {
            ViewAnimations.animateLottieReveal(this.lottieFirst, nightCharged);
        }

        if((dirtyFlags & 0x180010L) != 0L)
        {
            ViewAnimations.slideLottieVertically(this.lottieSecond, unsustainable);
        }

        if((dirtyFlags & 0x180100L) != 0L)
        {
            ViewAnimations.slideLottieVertically(this.lottieThird, sustainable);
        }

        // The list is updated when the items observable fires (0x40000), as well as on a new model
        // or a full pass.
        if((dirtyFlags & 0x1c0000L) != 0L)
        {
            ViewAnimations.submitFilterItems(this.recyclerView, items);
        }

        if((dirtyFlags & 0x188000L) != 0L)
        {
            TextViewBindingAdapter.setText(this.dividerView, totalValueText);
        }

        // Included bindings run after this binding's own setters, so state set on timePeriodTabs
        // and progressBinding above is rendered in the same frame.
        executeBindingsOn(this.timePeriodTabs);
        executeBindingsOn(this.progressBinding);
        executeBindingsOn(this.graphBinding);
        executeBindingsOn(this.containerBinding);
    }

    /**
     * Reports true if this binding's own mask is non-zero, or if any included binding still has
     * work, checked in the same order they are executed.
     */
    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(mDirtyFlags != 0L)
            {
                return true;
            }
        }

        if(this.timePeriodTabs.hasPendingBindings())
        {
            return true;
        }
        else
        {
            if(this.progressBinding.hasPendingBindings())
            {
                return true;
            }
            else
            {
                if(this.graphBinding.hasPendingBindings())
                {
                    return true;
                }
                else
                {
                    if(this.containerBinding.hasPendingBindings())
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
            }
        }
    }

    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            // Assigns rather than ORs the mask, so earlier bits are dropped; this is harmless
            // because 0x100000 is part of every section mask and causes a full re-read.
            mDirtyFlags = 0x100000L;
        }

        // Included bindings are invalidated too, so a full refresh reaches every part of the
        // screen.
        this.timePeriodTabs.invalidateAll();
        this.progressBinding.invalidateAll();
        this.graphBinding.invalidateAll();
        this.containerBinding.invalidateAll();
        // Schedules executeBindings rather than running it immediately, so several invalidations
        // before the next frame collapse into one pass.
        this.requestRebind();
    }
}
