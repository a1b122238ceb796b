/*
 * Binds the smart-charging details layout to an IOChargingDetailsViewModel. It reads the model's
 * observable flags, texts, dates and numbers and turns them into visibility, text, colour, graph
 * data and click wiring on the layout's views and six included bindings. Each observable is
 * registered under a local id, and D turns a change of id n into bit n of mDirtyFlags;
 * setViewModel sets bit 36 and invalidateAll sets bit 37, and every write of an observable value
 * is guarded by a mask that holds both. executeBindings copies and clears the flags under the
 * object lock, reads only what the dirty bits call for, adds branch bits for values needed on one
 * branch only, resolves them in later stages, and then writes the views and runs the included
 * bindings. Clicks come back through twelve ClickCallback fields whose ids pick a case in
 * handleCallback.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;

import dk.ixvovo.app.R;
import dk.ixvovo.bright.consumption.graph.GraphGridBackground;
import dk.ixvovo.bright.graph.schedule.ScheduleGraph;
import dk.ixvovo.bright.installations.model.Installation;

import app.charging.UnboostCoroutineKt;
import app.charging.IOChargingDetailsViewModel;
import app.charging.HandleBackCoroutineKt;
import app.binding.BindingAdapters;
import callback.ClickCallback;
import kotlin.Pair;
import app.core2.ViewUtilsKt;
import app.core2.ViewUtilsKt;

import java.util.Date;
import java.util.List;

/**
 * The superclass constructor receives the typed views and included bindings. The fields this class
 * reads, such as titleText, scheduleGraph, headerPanel and mViewModel, are inherited rather than
 * declared here. This class adds the two dirty-flag words, the configuration binding and the click
 * callbacks, and it implements ClickCallback.ClickHandler so that handleCallback receives every
 * click.
 */
public final class SmartChargingDetailsBinding extends ScheduleBinding implements ClickCallback.ClickHandler {
    /**
     * Sized for the same 48 binding slots that the public constructor passes to mapBindings; slots
     * 33 to 38 hold included bindings rather than plain views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(48);
    /**
     * Maps layout view ids to slots 39 to 47, so mapBindings fills those slots as well; the
     * private constructor casts every slot from 0 to 38 and none above, so these entries are not
     * kept in any field.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds one dirty bit per observable local id 0 to 35, set through D, plus bit 36 for a new
     * view model and bit 37 for invalidateAll. Bits 38 to 63 are only ever set on the local copy
     * inside executeBindings, as branch bits. After construction the field is read and written
     * only under synchronized(this). The initial -1L is replaced by invalidateAll before the
     * constructor returns.
     */
    public long mDirtyFlags = -1L;
    /**
     * Second flag word. Outside executeBindings it is only cleared, by invalidateAll and by the
     * copy-and-clear at the start of each pass, and hasPendingBindings treats any non-zero value
     * as pending. Inside a pass the local copy collects branch bits such as 0x80 for optimising
     * being true and 32 or 16 for the header choice.
     */
    public long mDirtyFlags_1 = -1L;
    /**
     * The configuration row included in slot 38, and the only included binding held by this class
     * rather than the superclass. It gets the range text as its title, the schedule text as its
     * subtitle, chargePlanVisible as its enabled state, and the configuration listeners for its
     * left and right clicks.
     */
    public final IoScheduleBinding ioConfigurationBinding;
    /**
     * Id 5, which runs refreshFlexState on the view model; it is attached in the one-time setup
     * block as costPanel's click listener.
     */
    public final ClickCallback recallListener;
    /**
     * Id 8, which calls the listener's onDismiss; it is set as the left click listener of
     * ioConfigurationBinding.
     */
    public final ClickCallback configurationListener;
    /**
     * Id 6, which runs UnboostCoroutineKt.unboostAsync; it is set on actionButton through
     * setOnClick, so the button is clickable only while actionClickable is true.
     */
    public final ClickCallback enabledToggleListener;
    /**
     * Id 9, which calls the listener's onPlanCleared; it is set as the right click listener of
     * ioConfigurationBinding.
     */
    public final ClickCallback configurationReloadListener;
    /**
     * Id 3, which calls the listener's onTimeout; it is attached as usagePanel's click listener.
     */
    public final ClickCallback effectListener;
    /**
     * Id 2, which calls the listener's onScheduleSaved; it is attached as monthPanel's click
     * listener.
     */
    public final ClickCallback toggleOnListener;
    /**
     * Id 4, which calls onLoadingChanged with the preheat flag read at click time; it is attached
     * as headerPanel's click listener.
     */
    public final ClickCallback preheatingListener;
    /**
     * Id 12, which runs HandleBackCoroutine on the view model; it is set on infoIcon in the
     * one-time setup block.
     */
    public final ClickCallback ioEnabledListener;
    /**
     * Id 1, which calls the listener's onScheduleCleared; it is set on warningIcon in the one-time
     * setup block.
     */
    public final ClickCallback ioToggleListener;
    /**
     * Id 7, which calls the listener's onRetry; it is set on the rangeText view through setOnClick
     * and is clickable only while rangeNotEditable is true.
     */
    public final ClickCallback ioScheduleListener;
    /**
     * Id 10, which chooses between showFlexState and onPreheatChanged from the installations' flex
     * state; it is set on saveButton in the one-time setup block.
     */
    public final ClickCallback ioPlugListener;
    /**
     * Id 11, which runs refreshFlexState exactly like id 5; it is set on retryButton in the
     * one-time setup block.
     */
    public final ClickCallback ioInfoListener;

    static {
        // Slots 33–36 are the four settings items included under view 4. The constructor casts
        // these same slots to ActionItemBinding, so the order here must match
        // those casts.
        String[] settingsItemLayouts = {"io_charging_details_settings_item", "io_charging_details_settings_item",
                "io_charging_details_settings_item", "io_charging_details_settings_item"};
        sIncludes.a(4, new int[]{33, 34, 35, 36},
                new int[]{R.layout.io_charging_details_settings_item,
                R.layout.io_charging_details_settings_item,
                R.layout.io_charging_details_settings_item,
                R.layout.io_charging_details_settings_item}, settingsItemLayouts);
        // View 5 is the MotionLayout among the constructor's casts, and slot 37 is cast there to
        // FlagBinding, so this included layout must keep producing that binding type.
        String[] loadingLayouts = {"schedule_graph_loading_optimise"};
        sIncludes.a(5, new int[]{37}, new int[]{R.layout.schedule_graph_loading_optimise}, loadingLayouts);
        // View 25 is cast to FrameLayout and slot 38 to IoScheduleBinding; changing the layout
        // named here means changing the cast that fills ioConfigurationBinding.
        String[] configurationLayouts = {"io_configuration_layout"};
        sIncludes.a(25, new int[]{38}, new int[]{R.layout.io_configuration_layout}, configurationLayouts);
        // The slot values 39 to 47 follow the 39 slots the constructor casts (0 to 38) and stay
        // below the 48 passed to mapBindings; adding an id here means raising that count in both
        // places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.motion_layout_top_barrier, 39);
        sViewsWithIds.put(R.id.background_illustration_frame, 40);
        sViewsWithIds.put(R.id.illustration_helper, 41);
        sViewsWithIds.put(R.id.charging_wattage_label, 42);
        sViewsWithIds.put(R.id.io_enabled_not_plugged_in_title, 43);
        sViewsWithIds.put(R.id.boosted_title, 44);
        sViewsWithIds.put(R.id.charging_data_bottom_helper, 45);
        sViewsWithIds.put(R.id.graph_barrier, 46);
        sViewsWithIds.put(R.id.configuration_barrier, 47);
    }

    /**
     * mapBindings walks the root view with sIncludes and sViewsWithIds and returns a 48-entry
     * array indexed by slot, where slot 0 is the root ConstraintLayout itself.
     */
    public SmartChargingDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the type the superclass constructor expects, in that constructor's
     * parameter order. A layout change that puts a different view type into a slot fails here with
     * a ClassCastException. Slots 33 to 37 are included bindings, not views.
     */
    private SmartChargingDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (ImageView) bindings[6], (FrameLayout) bindings[21],
                (TextView) bindings[22], (ProgressBar) bindings[23], (TextView) bindings[15],
                (ConstraintLayout) bindings[14], (Button) bindings[16], (ConstraintLayout) bindings[7],
                (View) bindings[31], (LottieAnimationView) bindings[10], (TextView) bindings[9],
                (TextView) bindings[8], (TextView) bindings[11], (ImageView) bindings[32], (Button) bindings[29],
                (GraphGridBackground) bindings[19], (ProgressBar) bindings[20], (TextView) bindings[24],
                (FrameLayout) bindings[25], (TextView) bindings[28], (LinearLayout) bindings[26],
                (TextView) bindings[27], (TextView) bindings[13], (ConstraintLayout) bindings[12],
                (Button) bindings[30], (ConstraintLayout) bindings[0], (ProgressBar) bindings[17],
                (MotionLayout) bindings[5], (ActionItemBinding) bindings[35],
                (ScheduleGraph) bindings[18], (FlagBinding) bindings[37],
                (ImageView) bindings[3], (ActionItemBinding) bindings[33],
                (ActionItemBinding) bindings[36],
                (ActionItemBinding) bindings[34], (ConstraintLayout) bindings[4],
                (TextView) bindings[2]);
        // Clears the tag of each bound view; the root instead gets this binding stored under
        // R.id.dataBinding further down.
        titleText.setTag(null);
        iconImage.setTag(null);
        loadingFrame.setTag(null);
        rangeText.setTag(null);
        progressBar.setTag(null);
        statusText.setTag(null);
        contentLayout.setTag(null);
        actionButton.setTag(null);
        rootLayout.setTag(null);
        divider.setTag(null);
        timelineAnimation.setTag(null);
        dateText.setTag(null);
        priceText.setTag(null);
        energyText.setTag(null);
        infoIcon.setTag(null);
        saveButton.setTag(null);
        gridBackground.setTag(null);
        graphProgress.setTag(null);
        graphLabel.setTag(null);
        graphFrame.setTag(null);
        startLabel.setTag(null);
        legendLayout.setTag(null);
        monthLabel.setTag(null);
        monthTotal.setTag(null);
        monthLayout.setTag(null);
        retryButton.setTag(null);
        usageLayout.setTag(null);
        usageProgress.setTag(null);
        // Slot 38 is stored in this class's own field. setContainedBinding ties it, and the five
        // superclass item and flag bindings registered below, to this binding. The same six
        // bindings are invalidated in invalidateAll, checked in hasPendingBindings and executed at
        // the end of executeBindings.
        ioConfigurationBinding = (IoScheduleBinding) bindings[38];
        setContainedBinding(ioConfigurationBinding);
        motionLayout.setTag(null);
        setContainedBinding(headerPanel);
        scheduleGraph.setTag(null);
        setContainedBinding(graphPanel);
        warningIcon.setTag(null);
        setContainedBinding(monthPanel);
        setContainedBinding(costPanel);
        setContainedBinding(usagePanel);
        footerLayout.setTag(null);
        footerText.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so code holding only the
        // root can reach it.
        root.setTag(R.id.dataBinding, this);
        // The callbacks are built before invalidateAll runs, so the first pass, which takes the
        // bit-37 setup branch, attaches finished listeners; the number given to each is the case
        // it selects in handleCallback.
        this.recallListener = new ClickCallback(this, 5);
        this.configurationListener = new ClickCallback(this, 8);
        this.enabledToggleListener = new ClickCallback(this, 6);
        this.configurationReloadListener = new ClickCallback(this, 9);
        this.effectListener = new ClickCallback(this, 3);
        this.toggleOnListener = new ClickCallback(this, 2);
        this.preheatingListener = new ClickCallback(this, 4);
        this.ioEnabledListener = new ClickCallback(this, 12);
        this.ioToggleListener = new ClickCallback(this, 1);
        this.ioScheduleListener = new ClickCallback(this, 7);
        this.ioPlugListener = new ClickCallback(this, 10);
        this.ioInfoListener = new ClickCallback(this, 11);
        // Replaces the all-ones initial flags with bit 37 alone and requests the first pass, which
        // then runs every value mask and the one-time setup block.
        invalidateAll();
    }

    /**
     * Records which observable changed: local id n with fieldId 0 sets bit 1L << n. For example,
     * id 19, the chargeSchedulable registration, sets 0x80000, and id 35 sets 0x800000000. A
     * non-zero fieldId or an id above 35 leaves the flags as they were and returns false; true
     * reports that the change was recorded.
     */
    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    // Takes the same lock that executeBindings uses to copy and clear mDirtyFlags,
                    // so a bit set while a pass is running is not lost and carries into the next
                    // pass.
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            case 9:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            case 10:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            case 11:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800L;
                    }
                    return true;
                }
                return false;
            case 12:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1000L;
                    }
                    return true;
                }
                return false;
            case 13:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2000L;
                    }
                    return true;
                }
                return false;
            case 14:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4000L;
                    }
                    return true;
                }
                return false;
            case 15:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8000L;
                    }
                    return true;
                }
                return false;
            case 16:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10000L;
                    }
                    return true;
                }
                return false;
            case 17:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20000L;
                    }
                    return true;
                }
                return false;
            case 18:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40000L;
                    }
                    return true;
                }
                return false;
            case 19:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80000L;
                    }
                    return true;
                }
                return false;
            case 20:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100000L;
                    }
                    return true;
                }
                return false;
            case 21:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200000L;
                    }
                    return true;
                }
                return false;
            case 22:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400000L;
                    }
                    return true;
                }
                return false;
            case 23:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800000L;
                    }
                    return true;
                }
                return false;
            case 24:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1000000L;
                    }
                    return true;
                }
                return false;
            case 25:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2000000L;
                    }
                    return true;
                }
                return false;
            case 26:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4000000L;
                    }
                    return true;
                }
                return false;
            case 27:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8000000L;
                    }
                    return true;
                }
                return false;
            case 28:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10000000L;
                    }
                    return true;
                }
                return false;
            case 29:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20000000L;
                    }
                    return true;
                }
                return false;
            case 30:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40000000L;
                    }
                    return true;
                }
                return false;
            case 31:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80000000L;
                    }
                    return true;
                }
                return false;
            case 32:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100000000L;
                    }
                    return true;
                }
                return false;
            case 33:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200000000L;
                    }
                    return true;
                }
                return false;
            case 34:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400000000L;
                    }
                    return true;
                }
                return false;
            case 35:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800000000L;
                    }
                    return true;
                }
                return false;
            // Ids past 35 have no dirty bit and report no change.
            default:
                return false;
        }
    }

    /**
     * Variable id 86 is the one setViewModel announces through notifyPropertyChanged, and it is
     * routed to setViewModel with a cast, so a value of another type under that id throws
     * ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((IOChargingDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each case copies mViewModel into a local once, so a click before setViewModel, or after a
     * null model is set, does nothing, and a model without a listener turns the listener cases
     * into no-ops. Ids outside 1 to 12 fall to the default case and are ignored.
     */
    @Override
    public final void handleCallback(int sourceId) {
        switch (sourceId) {
            case 1: {
                IOChargingDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    IOChargingDetailsViewModel.ChargingDetailsListener listener = viewModel.getListener();
                    if (listener != null) {
                        listener.onScheduleCleared();
                    }
                }
                break;
            }
            case 2: {
                IOChargingDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    IOChargingDetailsViewModel.ChargingDetailsListener listener = viewModel.getListener();
                    if (listener != null) {
                        listener.onScheduleSaved();
                    }
                }
                break;
            }
            case 3: {
                IOChargingDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    IOChargingDetailsViewModel.ChargingDetailsListener listener = viewModel.getListener();
                    if (listener != null) {
                        listener.onTimeout();
                    }
                }
                break;
            }
            case 4: {
                IOChargingDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    IOChargingDetailsViewModel.ChargingDetailsListener listener = viewModel.getListener();
                    if (listener != null) {
                        // Passes the preheat flag as it stands at click time, read straight from
                        // the observable rather than from the subtitle last bound to headerPanel.
                        listener.onLoadingChanged(viewModel.getPreheatEnabled().get());
                    }
                }
                break;
            }
            case 5: {
                IOChargingDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.refreshFlexState();
                }
                break;
            }
            case 6: {
                IOChargingDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // launched in the view model's coroutine scope
                    UnboostCoroutineKt.unboostAsync(viewModel);
                }
                break;
            }
            case 7: {
                IOChargingDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    IOChargingDetailsViewModel.ChargingDetailsListener listener = viewModel.getListener();
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
                break;
            }
            case 8: {
                IOChargingDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    IOChargingDetailsViewModel.ChargingDetailsListener listener = viewModel.getListener();
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
                break;
            }
            case 9: {
                IOChargingDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    IOChargingDetailsViewModel.ChargingDetailsListener listener = viewModel.getListener();
                    if (listener != null) {
                        listener.onPlanCleared();
                    }
                }
                break;
            }
            case 10: {
                IOChargingDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Becomes true if any installation in the repository's current LiveData value
                    // has flex enabled, and the loop stops at the first match. A null value or an
                    // empty list leaves it false. For example, a list of flex off then flex on
                    // turns it true at the second entry.
                    boolean preheatOnLoading = false;
                    List<Installation> values = viewModel.getInstallationsRepository().getInstallationsLiveData().getValue();
                    if (values != null) {
                        for (Installation ins : values) {
                            if (ins.getFlexEnabled()) {
                                preheatOnLoading = true;
                                break;
                            }
                        }
                    }
                    // A non-zero value from getLastIOOnboardingComplete sends the flag to
                    // showFlexState, with false as the second argument, and leaves the switch;
                    // only a zero value reaches onPreheatChanged.
                    if (viewModel.getPreferences().getLastIOOnboardingComplete() != 0L) {
                        IOChargingDetailsViewModel.ChargingDetailsListener listener = viewModel.getListener();
                        if (listener != null) {
                            listener.showFlexState(preheatOnLoading, false);
                        }
                        // This break ends the switch case, not the loop, which has already
                        // finished, so onPreheatChanged is skipped on this path even when the
                        // listener is null.
                        break;
                    }
                    IOChargingDetailsViewModel.ChargingDetailsListener listener = viewModel.getListener();
                    if (listener != null) {
                        listener.onPreheatChanged(preheatOnLoading);
                    }
                }
                break;
            }
            case 11: {
                IOChargingDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.refreshFlexState();
                }
                break;
            }
            case 12: {
                IOChargingDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // the close button: stops the polling and leaves the screen
                    HandleBackCoroutineKt.HandleBackCoroutine(viewModel);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Stores the model before setting bit 36, so the pass that follows reads the new model. Bit 36
     * sits in every value mask, so every observable is re-read and re-registered from it. Bit 37
     * is not set, so the one-time setup of icons, titles and fixed listeners does not run again.
     * notifyPropertyChanged(86) reports the change under the id that setVariable accepts.
     */
    @Override
    public final void setViewModel(IOChargingDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000000000L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags1;
        long dirtyFlags;
        // Copies both flag words and clears them in one locked step; anything D or setViewModel
        // marks after this point belongs to the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlags1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0L;
        }
        // A null model makes every value below fall back to false, null or 0, and each
        // updateRegistration then receives null for its local id instead of an observable.
        IOChargingDetailsViewModel viewModel = mViewModel;
        boolean rangeEditable;
        ObservableBoolean rangeEditableObservable;
        ObservableBoolean chargeSchedulableObservable;
        ObservableBoolean optimisingObservable;
        String preheatToggleText;
        List<Pair<Date, Double>> recommendationHistory;
        Float rangeValue;
        String phaseText;
        boolean ioIconVisible;
        Drawable illustrationDrawable;
        String ioDisabledDescription;
        int iconBackgroundColor;
        int iconTintColor;
        String wattageText;
        String rangeSubtitle;
        Date scheduleDate;
        float motionProgress;
        boolean timeSelectorEnabled;
        boolean rangeNotEditable;
        String rangeText;
        boolean chargeLimitTextVisible;
        String statusText;
        int graphVisibility;
        boolean optimising;
        boolean loadingVisible;
        boolean chargingActive;
        String chargeLimitText;
        String ioStatusText;
        boolean scheduleDisabled;
        String streetName;
        boolean scheduleEnabled;
        boolean chargePlanVisible;
        boolean flexEnabled;
        String subtitleText;
        ObservableBoolean recommendationVisibleObservable;
        boolean chargeSchedulable;
        boolean notChargeSchedulable;
        boolean flexNotSupported;
        boolean flexSupported;
        boolean recommendationVisible;
        boolean sliderVisible;
        // Holds every bit from 1 to 35 that has an observable registered here, plus bits 36 and
        // 37. For example, if only bit 20 is set because loadingVisible changed, just the loading
        // block inside runs, and its result adds branch bits that drive the later stages.
        if ((0x3b7efefffeL & dirtyFlags) != 0L) {
            // getFlexSupported is registered twice: under id 1 for warningIcon's visibility, and
            // under id 25 for the texts and layouts that depend on flex support. Each use
            // therefore has its own dirty bit and mask.
            if ((dirtyFlags & 0x3000000002L) != 0L) {
                ObservableBoolean ioIconObservable;
                if (viewModel != null) {
                    ioIconObservable = viewModel.getFlexSupported();
                } else {
                    ioIconObservable = null;
                }
                updateRegistration(1, ioIconObservable);
                if (ioIconObservable != null) {
                    ioIconVisible = ioIconObservable.get();
                } else {
                    ioIconVisible = false;
                }
            } else {
                ioIconVisible = false;
            }
            if ((dirtyFlags & 0x3000000004L) != 0L) {
                if (viewModel != null) {
                    recommendationVisibleObservable = viewModel.getRecommendationVisible();
                } else {
                    recommendationVisibleObservable = null;
                }
                updateRegistration(2, recommendationVisibleObservable);
                if (recommendationVisibleObservable != null) {
                    recommendationVisible = recommendationVisibleObservable.get();
                } else {
                    recommendationVisible = false;
                }
            } else {
                recommendationVisibleObservable = null;
                recommendationVisible = false;
            }
            long preheatMask = dirtyFlags & 0x3000000008L;
            if (preheatMask != 0L) {
                ObservableBoolean preheatObservable;
                if (viewModel != null) {
                    preheatObservable = viewModel.getPreheatEnabled();
                } else {
                    preheatObservable = null;
                }
                updateRegistration(3, preheatObservable);
                boolean preheatEnabled;
                if (preheatObservable != null) {
                    preheatEnabled = preheatObservable.get();
                } else {
                    preheatEnabled = false;
                }
                if (preheatMask != 0L) {
                    dirtyFlags |= preheatEnabled ? 9007199254740992L : 4503599627370496L;
                }
                Resources resources;
                int resId;
                // On picks the preheating-on string for headerPanel's subtitle; off, including a
                // missing observable, picks the preheating-off string.
                if (preheatEnabled) {
                    resources = getRoot().getResources();
                    resId = R.string.smart_charging_settings_preheating_toggle_on;
                } else {
                    resources = getRoot().getResources();
                    resId = R.string.smart_charging_settings_preheating_toggle_off;
                }
                preheatToggleText = resources.getString(resId);
            } else {
                preheatToggleText = null;
            }
            if ((dirtyFlags & 0x3000000010L) != 0L) {
                ObservableBoolean scheduleEnabledObservable;
                if (viewModel != null) {
                    scheduleEnabledObservable = viewModel.getScheduleEnabled();
                } else {
                    scheduleEnabledObservable = null;
                }
                updateRegistration(4, scheduleEnabledObservable);
                if (scheduleEnabledObservable != null) {
                    scheduleEnabled = scheduleEnabledObservable.get();
                } else {
                    scheduleEnabled = false;
                }
                // scheduleDisabled is the inverse so that the rangeText and progressBar views swap
                // places. Both use invisible rather than gone, so each keeps its space in the
                // layout.
                scheduleDisabled = !scheduleEnabled;
            } else {
                scheduleEnabled = false;
                scheduleDisabled = false;
            }
            if ((dirtyFlags & 0x3000000020L) != 0L) {
                ObservableBoolean timeSelectorObservable;
                if (viewModel != null) {
                    timeSelectorObservable = viewModel.getTimeSelectorEnabled();
                } else {
                    timeSelectorObservable = null;
                }
                updateRegistration(5, timeSelectorObservable);
                if (timeSelectorObservable != null) {
                    timeSelectorEnabled = timeSelectorObservable.get();
                } else {
                    timeSelectorEnabled = false;
                }
            } else {
                timeSelectorEnabled = false;
            }
            if ((dirtyFlags & 0x3000000040L) != 0L) {
                ObservableField<String> streetNameObservable;
                if (viewModel != null) {
                    streetNameObservable = viewModel.getStreetName();
                } else {
                    streetNameObservable = null;
                }
                updateRegistration(6, streetNameObservable);
                if (streetNameObservable != null) {
                    streetName = streetNameObservable.get();
                } else {
                    streetName = null;
                }
            } else {
                streetName = null;
            }
            if ((dirtyFlags & 0x3000000080L) != 0L) {
                ObservableBoolean flexEnabledObservable;
                if (viewModel != null) {
                    flexEnabledObservable = viewModel.getFlexEnabled();
                } else {
                    flexEnabledObservable = null;
                }
                updateRegistration(7, flexEnabledObservable);
                if (flexEnabledObservable != null) {
                    flexEnabled = flexEnabledObservable.get();
                } else {
                    flexEnabled = false;
                }
            } else {
                flexEnabled = false;
            }
            // The history and the range value share one mask (bits 9 and 30), so a change to
            // either one pushes both to scheduleGraph.
            if ((dirtyFlags & 0x3040000200L) != 0L) {
                ObservableField<List<Pair<Date, Double>>> historyObservable;
                ObservableField<Float> rangeValueObservable;
                if (viewModel != null) {
                    historyObservable = viewModel.getRecommendationHistory();
                    rangeValueObservable = viewModel.getRangeValue();
                } else {
                    historyObservable = null;
                    rangeValueObservable = null;
                }
                updateRegistration(9, historyObservable);
                updateRegistration(30, rangeValueObservable);
                if (historyObservable != null) {
                    recommendationHistory = historyObservable.get();
                } else {
                    recommendationHistory = null;
                }
                if (rangeValueObservable != null) {
                    rangeValue = rangeValueObservable.get();
                } else {
                    rangeValue = null;
                }
            } else {
                recommendationHistory = null;
                rangeValue = null;
            }
            if ((dirtyFlags & 0x3000000400L) != 0L) {
                ObservableField<String> rangeTextObservable;
                if (viewModel != null) {
                    rangeTextObservable = viewModel.getRangeText();
                } else {
                    rangeTextObservable = null;
                }
                updateRegistration(10, rangeTextObservable);
                if (rangeTextObservable != null) {
                    rangeText = rangeTextObservable.get();
                } else {
                    rangeText = null;
                }
            } else {
                rangeText = null;
            }
            // The mask holds bit 2 (recommendationVisible) as well as bit 11, because
            // actionClickable needs both values. Editable sets branch bit 57 and not editable sets
            // bit 56; bit 57 later triggers reading recommendationVisible to compute
            // recommendationHidden.
            long rangeEditableMask = dirtyFlags & 0x3000000804L;
            if (rangeEditableMask != 0L) {
                if (viewModel != null) {
                    rangeEditableObservable = viewModel.getRangeEditable();
                } else {
                    rangeEditableObservable = null;
                }
                updateRegistration(11, rangeEditableObservable);
                if (rangeEditableObservable != null) {
                    rangeEditable = rangeEditableObservable.get();
                } else {
                    rangeEditable = false;
                }
                if (rangeEditableMask != 0L) {
                    if (rangeEditable) {
                        dirtyFlags |= 0x200000000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
                // rangeNotEditable only drives the rangeText view's click state, so it is
                // recomputed for bits 11, 36 and 37 but not when recommendationVisible alone
                // changes.
                if ((dirtyFlags & 0x3000000800L) != 0L) {
                    rangeNotEditable = !rangeEditable;
                } else {
                    rangeNotEditable = false;
                }
            } else {
                rangeEditableObservable = null;
                rangeEditable = false;
                rangeNotEditable = false;
            }
            if ((dirtyFlags & 0x3000001000L) != 0L) {
                ObservableBoolean chargePlanObservable;
                if (viewModel != null) {
                    chargePlanObservable = viewModel.getChargePlanVisible();
                } else {
                    chargePlanObservable = null;
                }
                updateRegistration(12, chargePlanObservable);
                if (chargePlanObservable != null) {
                    chargePlanVisible = chargePlanObservable.get();
                } else {
                    chargePlanVisible = false;
                }
            } else {
                chargePlanVisible = false;
            }
            if ((dirtyFlags & 0x3000008000L) != 0L) {
                ObservableField<String> chargeLimitObservable;
                if (viewModel != null) {
                    chargeLimitObservable = viewModel.getChargeLimitText();
                } else {
                    chargeLimitObservable = null;
                }
                updateRegistration(15, chargeLimitObservable);
                if (chargeLimitObservable != null) {
                    chargeLimitText = chargeLimitObservable.get();
                } else {
                    chargeLimitText = null;
                }
                // A null text counts as visible, an empty string hides the label, and any other
                // text shows it. For example, null gives true, "" gives false and "80%" gives
                // true.
                chargeLimitTextVisible = !(chargeLimitText != null ? chargeLimitText.isEmpty() : false);
            } else {
                chargeLimitText = null;
                chargeLimitTextVisible = false;
            }
            if ((dirtyFlags & 0x3000020000L) != 0L) {
                ObservableField<String> statusTextObservable;
                if (viewModel != null) {
                    statusTextObservable = viewModel.getStatusText();
                } else {
                    statusTextObservable = null;
                }
                updateRegistration(17, statusTextObservable);
                if (statusTextObservable != null) {
                    statusText = statusTextObservable.get();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            if ((dirtyFlags & 0x3000040000L) != 0L) {
                ObservableField<String> phaseTextObservable;
                if (viewModel != null) {
                    phaseTextObservable = viewModel.getPhaseText();
                } else {
                    phaseTextObservable = null;
                }
                updateRegistration(18, phaseTextObservable);
                if (phaseTextObservable != null) {
                    phaseText = phaseTextObservable.get();
                } else {
                    phaseText = null;
                }
            } else {
                phaseText = null;
            }
            // Read when recommendationEnabled (bit 8), chargeSchedulable (bit 19) or optimising
            // (bit 29) changes, because gridVisible combines all three. True sets branch bit 41
            // and false sets bit 40; bit 41 later leads to reading recommendationEnabled.
            long chargeSchedulableMask = dirtyFlags & 0x3020080100L;
            if (chargeSchedulableMask != 0L) {
                if (viewModel != null) {
                    chargeSchedulableObservable = viewModel.getChargeSchedulable();
                } else {
                    chargeSchedulableObservable = null;
                }
                updateRegistration(19, chargeSchedulableObservable);
                if (chargeSchedulableObservable != null) {
                    chargeSchedulable = chargeSchedulableObservable.get();
                } else {
                    chargeSchedulable = false;
                }
                if (chargeSchedulableMask != 0L) {
                    if (chargeSchedulable) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                if ((dirtyFlags & 0x3000080100L) != 0L) {
                    // For bits 8 and 19, true sets bit 51, which also leads to reading
                    // recommendationEnabled, for graphProgressVisible.
                    dirtyFlags |= chargeSchedulable ? 2251799813685248L : 1125899906842624L;
                }
                // The illustration, the disabled description and notChargeSchedulable depend on
                // chargeSchedulable alone, so only bit 19, with bits 36 and 37, recomputes them.
                long illustrationMask = dirtyFlags & 0x3000080000L;
                if (illustrationMask != 0L) {
                    long withDrawable;
                    long withText;
                    if (chargeSchedulable) {
                        withDrawable = dirtyFlags1 | 2L;
                        withText = 8L;
                    } else {
                        withDrawable = dirtyFlags1 | 1L;
                        withText = 4L;
                    }
                    dirtyFlags1 = withDrawable | withText;
                }
                if (illustrationMask != 0L) {
                    notChargeSchedulable = !chargeSchedulable;
                    Resources resources;
                    int resId;
                    // The schedulable state picks the charging description and the plugged-in
                    // drawable; otherwise it picks the plain disabled description and the
                    // not-plugged-in drawable.
                    if (chargeSchedulable) {
                        resources = startLabel.getResources();
                        resId = R.string.smart_charging_details_io_disabled_charging_description;
                    } else {
                        resources = startLabel.getResources();
                        resId = R.string.smart_charging_details_io_disabled_description;
                    }
                    ioDisabledDescription = resources.getString(resId);
                    illustrationDrawable = AppCompatResources.getDrawable(iconImage.getContext(),
                            chargeSchedulable ? R.drawable.ic_io_illustration_plugged_in
                            : R.drawable.ic_io_illustration_not_plugged_in);
                } else {
                    illustrationDrawable = null;
                    ioDisabledDescription = null;
                    notChargeSchedulable = false;
                }
            } else {
                illustrationDrawable = null;
                chargeSchedulableObservable = null;
                notChargeSchedulable = false;
                chargeSchedulable = false;
                ioDisabledDescription = null;
            }
            // Also holds bit 2, because loadingBarVisible combines loadingVisible with
            // recommendationVisible. True sets branch bit 43, which makes the second stage read
            // recommendationVisible when it was not read above.
            long loadingMask = dirtyFlags & 0x3000100004L;
            if (loadingMask != 0L) {
                ObservableBoolean loadingObservable;
                if (viewModel != null) {
                    loadingObservable = viewModel.getLoadingVisible();
                } else {
                    loadingObservable = null;
                }
                updateRegistration(20, loadingObservable);
                if (loadingObservable != null) {
                    loadingVisible = loadingObservable.get();
                } else {
                    loadingVisible = false;
                }
                if (loadingMask != 0L) {
                    if (loadingVisible) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
            } else {
                loadingVisible = false;
            }
            if ((dirtyFlags & 0x3000200000L) != 0L) {
                ObservableBoolean chargingActiveObservable;
                if (viewModel != null) {
                    chargingActiveObservable = viewModel.getChargingActive();
                } else {
                    chargingActiveObservable = null;
                }
                updateRegistration(21, chargingActiveObservable);
                if (chargingActiveObservable != null) {
                    chargingActive = chargingActiveObservable.get();
                } else {
                    chargingActive = false;
                }
            } else {
                chargingActive = false;
            }
            long sliderMask = dirtyFlags & 0x3000400000L;
            if (sliderMask != 0L) {
                ObservableBoolean sliderObservable;
                if (viewModel != null) {
                    sliderObservable = viewModel.getSliderVisible();
                } else {
                    sliderObservable = null;
                }
                updateRegistration(22, sliderObservable);
                if (sliderObservable != null) {
                    sliderVisible = sliderObservable.get();
                } else {
                    sliderVisible = false;
                }
                if (sliderMask != 0L) {
                    long withTint;
                    long withBackground;
                    if (sliderVisible) {
                        withTint = dirtyFlags | 0x2000000000000L;
                        withBackground = 2305843009213693952L;
                    } else {
                        withTint = dirtyFlags | 0x1000000000000L;
                        withBackground = 1152921504606846976L;
                    }
                    dirtyFlags = withTint | withBackground;
                }
                // A visible slider gives a white tint on green and a hidden one gives the accent
                // tint on light grey; getColorFromResource resolves each colour against
                // warningIcon.
                iconTintColor = getColorFromResource(warningIcon, sliderVisible ? R.color.white : R.color.colorAccent);
                if (sliderVisible) {
                    iconBackgroundColor = getColorFromResource(warningIcon, R.color.colorGreen);
                } else {
                    iconBackgroundColor = getColorFromResource(warningIcon, R.color.colorGreyLight);
                }
            } else {
                iconBackgroundColor = 0;
                sliderVisible = false;
                iconTintColor = 0;
            }
            // Read under id 25 whenever bit 11, 13, 14, 19, 23 or 25 changes, because the header
            // text, the date text and flexNotPluggedIn all combine flex support with those values.
            if ((dirtyFlags & 0x3002886800L) != 0L) {
                ObservableBoolean flexSupportedObservable;
                if (viewModel != null) {
                    flexSupportedObservable = viewModel.getFlexSupported();
                } else {
                    flexSupportedObservable = null;
                }
                updateRegistration(25, flexSupportedObservable);
                if (flexSupportedObservable != null) {
                    flexSupported = flexSupportedObservable.get();
                } else {
                    flexSupported = false;
                }
                if ((dirtyFlags & 0x3002000000L) != 0L) {
                    dirtyFlags |= flexSupported ? 140737488355328L : 70368744177664L;
                }
                if ((dirtyFlags & 0x3002080000L) != 0L) {
                    // Bit 55, set when flex is supported and bit 19 or 25 is dirty, makes the
                    // second stage re-read chargeSchedulable for flexNotPluggedIn.
                    dirtyFlags |= flexSupported ? 36028797018963968L : 18014398509481984L;
                }
                if ((dirtyFlags & 0x3002000000L) != 0L) {
                    Resources resources;
                    int resId;
                    if (flexSupported) {
                        resources = footerText.getResources();
                        resId = R.string.smart_charging_details_io_enabled;
                    } else {
                        resources = footerText.getResources();
                        resId = R.string.smart_charging_details_io_disabled;
                    }
                    // ioStatusText becomes footerText's enabled or disabled string, resolved
                    // through footerText's resources.
                    ioStatusText = resources.getString(resId);
                } else {
                    ioStatusText = null;
                }
                if ((dirtyFlags & 0x3002806800L) != 0L) {
                    flexNotSupported = !flexSupported;
                    if ((dirtyFlags & 0x3002806000L) != 0L) {
                        // Not supported sets bits 59 and 63, and supported sets bits 58 and 62. In
                        // the second stage bit 58 leads to reading chargeNowEnabled and bit 62 to
                        // reading rangeEditable, and both are needed only when flex is supported.
                        dirtyFlags |= flexNotSupported ? 576460752303423488L : 288230376151711744L;
                    }
                    if ((dirtyFlags & 0x3002000800L) != 0L) {
                        dirtyFlags |= flexNotSupported ? Long.MIN_VALUE : 4611686018427387904L;
                    }
                } else {
                    flexNotSupported = false;
                }
            } else {
                flexSupported = false;
                ioStatusText = null;
                flexNotSupported = false;
            }
            if ((dirtyFlags & 0x3004000000L) != 0L) {
                ObservableField<String> wattageObservable;
                if (viewModel != null) {
                    wattageObservable = viewModel.getChargeCountText();
                } else {
                    wattageObservable = null;
                }
                updateRegistration(26, wattageObservable);
                if (wattageObservable != null) {
                    wattageText = wattageObservable.get();
                } else {
                    wattageText = null;
                }
            } else {
                wattageText = null;
            }
            if ((dirtyFlags & 0x3008000000L) != 0L) {
                ObservableField<String> rangeSubtitleObservable;
                if (viewModel != null) {
                    rangeSubtitleObservable = viewModel.getScheduleText();
                } else {
                    rangeSubtitleObservable = null;
                }
                updateRegistration(27, rangeSubtitleObservable);
                if (rangeSubtitleObservable != null) {
                    rangeSubtitle = rangeSubtitleObservable.get();
                } else {
                    rangeSubtitle = null;
                }
            } else {
                rangeSubtitle = null;
            }
            if ((dirtyFlags & 0x3010000000L) != 0L) {
                ObservableField<Date> scheduleDateObservable;
                if (viewModel != null) {
                    scheduleDateObservable = viewModel.getScheduledDate();
                } else {
                    scheduleDateObservable = null;
                }
                updateRegistration(28, scheduleDateObservable);
                if (scheduleDateObservable != null) {
                    scheduleDate = scheduleDateObservable.get();
                } else {
                    scheduleDate = null;
                }
            } else {
                scheduleDate = null;
            }
            long optimisingMask = dirtyFlags & 0x3020000100L;
            if (optimisingMask != 0L) {
                if (viewModel != null) {
                    optimisingObservable = viewModel.getOptimising();
                } else {
                    optimisingObservable = null;
                }
                updateRegistration(29, optimisingObservable);
                if (optimisingObservable != null) {
                    optimising = optimisingObservable.get();
                } else {
                    optimising = false;
                }
                if (optimisingMask != 0L) {
                    if (optimising) {
                        dirtyFlags1 |= 0x80L;
                    } else {
                        dirtyFlags1 |= 0x40L;
                    }
                }
            } else {
                optimisingObservable = null;
                optimising = false;
            }
            if ((dirtyFlags & 0x3100000000L) != 0L) {
                ObservableFloat motionProgressObservable;
                if (viewModel != null) {
                    motionProgressObservable = viewModel.getSliderPosition();
                } else {
                    motionProgressObservable = null;
                }
                updateRegistration(32, motionProgressObservable);
                if (motionProgressObservable != null) {
                    motionProgress = motionProgressObservable.get();
                } else {
                    // A missing observable leaves the MotionLayout progress at 0.0.
                    motionProgress = 0.0F;
                }
            } else {
                motionProgress = 0.0F;
            }
            if ((dirtyFlags & 0x3200000000L) != 0L) {
                ObservableField<String> subtitleObservable;
                if (viewModel != null) {
                    subtitleObservable = viewModel.getHintText();
                } else {
                    subtitleObservable = null;
                }
                updateRegistration(33, subtitleObservable);
                if (subtitleObservable != null) {
                    subtitleText = subtitleObservable.get();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
            }
            if ((dirtyFlags & 0x3800000000L) != 0L) {
                ObservableField<Integer> graphVisibilityObservable;
                if (viewModel != null) {
                    graphVisibilityObservable = viewModel.getGraphVisibility();
                } else {
                    graphVisibilityObservable = null;
                }
                updateRegistration(35, graphVisibilityObservable);
                // A null observable or a null value unboxes to 0, which is View.VISIBLE, so the
                // graph is shown by default.
                graphVisibility = safeUnbox(graphVisibilityObservable != null ? graphVisibilityObservable.get() : null);
            } else {
                graphVisibility = 0;
            }
        } else {
            // With no relevant bit dirty, every value keeps its default. Each view write below
            // checks a mask that is then clear, so none of these defaults reaches a view.
            motionProgress = 0.0F;
            scheduleDisabled = false;
            ioDisabledDescription = null;
            loadingVisible = false;
            flexSupported = false;
            flexEnabled = false;
            illustrationDrawable = null;
            chargingActive = false;
            subtitleText = null;
            rangeNotEditable = false;
            scheduleEnabled = false;
            flexNotSupported = false;
            streetName = null;
            graphVisibility = 0;
            chargePlanVisible = false;
            rangeSubtitle = null;
            sliderVisible = false;
            rangeText = null;
            rangeEditableObservable = null;
            rangeEditable = false;
            optimising = false;
            recommendationVisibleObservable = null;
            statusText = null;
            timeSelectorEnabled = false;
            ioStatusText = null;
            chargeLimitText = null;
            chargeLimitTextVisible = false;
            recommendationVisible = false;
            chargeSchedulableObservable = null;
            chargeSchedulable = false;
            notChargeSchedulable = false;
            wattageText = null;
            optimisingObservable = null;
            iconBackgroundColor = 0;
            scheduleDate = null;
            recommendationHistory = null;
            phaseText = null;
            rangeValue = null;
            iconTintColor = 0;
            ioIconVisible = false;
            preheatToggleText = null;
        }
        boolean showTimeUntil;
        // Second stage. Bits 43, 55, 58 and 62 were set above from branch results, and this block
        // reads the observables that only matter on those branches; chargeNowEnabled, for example,
        // is read only when flex is supported.
        if ((dirtyFlags & 0x4480080000000000L) != 0L) {
            // Bit 43 means loadingVisible is true. If only bit 20 was dirty, recommendationVisible
            // was not read above, because its mask lacks bit 20, so it is read here for
            // loadingBarVisible.
            if ((dirtyFlags & 0x80000000000L) != 0L) {
                if (viewModel != null) {
                    recommendationVisibleObservable = viewModel.getRecommendationVisible();
                }
                updateRegistration(2, recommendationVisibleObservable);
                if (recommendationVisibleObservable != null) {
                    recommendationVisible = recommendationVisibleObservable.get();
                }
            }
            // Bit 62 means flex is supported. rangeEditable is then read for the header even when
            // only bit 25 changed, and its branch bits 57 or 56 are set again.
            if ((dirtyFlags & 0x4000000000000000L) != 0L) {
                ObservableBoolean rangeEditableRefresh = viewModel != null ? viewModel.getRangeEditable() : rangeEditableObservable;
                updateRegistration(11, rangeEditableRefresh);
                if (rangeEditableRefresh != null) {
                    rangeEditable = rangeEditableRefresh.get();
                }
                if ((dirtyFlags & 0x3000000804L) != 0L) {
                    if (rangeEditable) {
                        dirtyFlags |= 0x200000000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
            }
            // Bit 58 also means flex is supported, and only then does chargeNowEnabled decide
            // whether the date text shows the time-until text.
            if ((dirtyFlags & 0x400000000000000L) != 0L) {
                ObservableBoolean chargeNowObservable;
                if (viewModel != null) {
                    chargeNowObservable = viewModel.getChargeNowEnabled();
                } else {
                    chargeNowObservable = null;
                }
                updateRegistration(13, chargeNowObservable);
                if (chargeNowObservable != null) {
                    showTimeUntil = chargeNowObservable.get();
                } else {
                    showTimeUntil = false;
                }
            } else {
                showTimeUntil = false;
            }
            // Bit 55 means flex is supported with bit 19 or 25 dirty. chargeSchedulable is re-read
            // for flexNotPluggedIn, and its branch bits are set again so that bits 41 and 51 can
            // drive the third stage.
            if ((dirtyFlags & 0x80000000000000L) != 0L) {
                ObservableBoolean chargeSchedulableRefresh = viewModel != null ? viewModel.getChargeSchedulable() : chargeSchedulableObservable;
                updateRegistration(19, chargeSchedulableRefresh);
                if (chargeSchedulableRefresh != null) {
                    chargeSchedulable = chargeSchedulableRefresh.get();
                }
                if ((dirtyFlags & 0x3020080100L) != 0L) {
                    if (chargeSchedulable) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                if ((dirtyFlags & 0x3000080100L) != 0L) {
                    dirtyFlags |= chargeSchedulable ? 2251799813685248L : 1125899906842624L;
                }
                if ((dirtyFlags & 0x3000080000L) != 0L) {
                    long withDrawable;
                    long withText;
                    if (chargeSchedulable) {
                        withDrawable = dirtyFlags1 | 2L;
                        withText = 8L;
                    } else {
                        withDrawable = dirtyFlags1 | 1L;
                        withText = 4L;
                    }
                    dirtyFlags1 = withDrawable | withText;
                }
                notChargeSchedulable = !chargeSchedulable;
            }
        } else {
            showTimeUntil = false;
        }
        // Both flags must hold: loadingVisible true with recommendationVisible false still hides
        // usageProgress.
        boolean loadingBarVisible = (dirtyFlags & 0x3000100004L) != 0L ? loadingVisible ? recommendationVisible : false : false;
        // True only when flex is supported and chargeSchedulable is false; monthLayout uses
        // invisible, so it keeps its space when hidden.
        boolean flexNotPluggedIn = (dirtyFlags & 0x3002080000L) != 0L ? flexSupported ? notChargeSchedulable : false : false;
        long descriptionMask = dirtyFlags & 0x3002806000L;
        if (descriptionMask != 0L) {
            // Without flex support the time-until text is always chosen; with it, the
            // chargeNowEnabled value from the second stage decides. True sets bit 45 and false
            // sets bit 44.
            if (flexNotSupported) {
                showTimeUntil = true;
            }
            if (descriptionMask != 0L) {
                dirtyFlags |= showTimeUntil ? 35184372088832L : 17592186044416L;
            }
        } else {
            showTimeUntil = false;
        }
        long headerMask = dirtyFlags & 0x3002000800L;
        String chargingHeaderText;
        if (headerMask != 0L) {
            boolean chargingHeader;
            // The charging header is used when flex is unsupported or the range is editable, and
            // the connected header otherwise. For example, supported and not editable gives the
            // connected header.
            if (flexNotSupported) {
                chargingHeader = true;
            } else {
                chargingHeader = rangeEditable;
            }
            if (headerMask != 0L) {
                dirtyFlags1 |= chargingHeader ? 32L : 16L;
            }
            if (chargingHeader) {
                chargingHeaderText = priceText.getResources().getString(R.string.smart_charging_details_charging_header);
            } else {
                chargingHeaderText = priceText.getResources().getString(R.string.smart_charging_details_connected_header);
            }
        } else {
            chargingHeaderText = null;
        }
        boolean recommendationHidden;
        ObservableBoolean recommendationEnabledObservable;
        boolean recommendationEnabled;
        String timeUntilText;
        String descriptionText;
        // Third stage. Bit 57 (range editable), bits 41 and 51 (schedulable), bit 45 (show
        // time-until) and bit 44 (show description) each lead to reading one more observable.
        if ((dirtyFlags & 0x208320000000000L) != 0L) {
            if ((dirtyFlags & 0x200000000000000L) != 0L) {
                ObservableBoolean recommendationVisibleRefresh = viewModel != null ? viewModel.getRecommendationVisible() : recommendationVisibleObservable;
                updateRegistration(2, recommendationVisibleRefresh);
                if (recommendationVisibleRefresh != null) {
                    recommendationVisible = recommendationVisibleRefresh.get();
                }
                // Needed only when the range is editable, since actionClickable is false
                // otherwise.
                recommendationHidden = !recommendationVisible;
            } else {
                recommendationHidden = false;
            }
            // Read when chargeSchedulable is true. With bit 41 set, enabled sets bit 39 and
            // disabled sets bit 38; bit 38 later leads to reading optimising.
            if ((dirtyFlags & 0x8020000000000L) != 0L) {
                if (viewModel != null) {
                    recommendationEnabledObservable = viewModel.getRecommendationEnabled();
                } else {
                    recommendationEnabledObservable = null;
                }
                updateRegistration(8, recommendationEnabledObservable);
                if (recommendationEnabledObservable != null) {
                    recommendationEnabled = recommendationEnabledObservable.get();
                } else {
                    recommendationEnabled = false;
                }
                if ((dirtyFlags & 0x20000000000L) != 0L) {
                    if (recommendationEnabled) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
            } else {
                recommendationEnabled = false;
                recommendationEnabledObservable = null;
            }
            // Bit 44 means the description text is wanted and bit 45 means the time-until text;
            // only the chosen one is read and registered.
            if ((dirtyFlags & 0x100000000000L) != 0L) {
                ObservableField<String> descriptionObservable;
                if (viewModel != null) {
                    descriptionObservable = viewModel.getDescriptionText();
                } else {
                    descriptionObservable = null;
                }
                updateRegistration(14, descriptionObservable);
                if (descriptionObservable != null) {
                    descriptionText = descriptionObservable.get();
                } else {
                    descriptionText = null;
                }
            } else {
                descriptionText = null;
            }
            if ((dirtyFlags & 0x200000000000L) != 0L) {
                ObservableField<String> timeUntilObservable;
                if (viewModel != null) {
                    timeUntilObservable = viewModel.getTimeUntilText();
                } else {
                    timeUntilObservable = null;
                }
                updateRegistration(23, timeUntilObservable);
                if (timeUntilObservable != null) {
                    timeUntilText = timeUntilObservable.get();
                } else {
                    timeUntilText = null;
                }
            } else {
                timeUntilText = null;
            }
        } else {
            descriptionText = null;
            recommendationHidden = false;
            timeUntilText = null;
            recommendationEnabled = false;
            recommendationEnabledObservable = null;
        }
        // For example, unsupported flex forces showTimeUntil, so dateText gets the time-until
        // text. Supported flex with chargeNowEnabled false leaves the text from
        // getDescriptionText.
        if ((dirtyFlags & 0x3002806000L) != 0L) {
            if (showTimeUntil) {
                descriptionText = timeUntilText;
            }
        } else {
            descriptionText = null;
        }
        // graphProgress shows only when chargeSchedulable is true and the recommendation is
        // enabled.
        boolean graphProgressVisible = (dirtyFlags & 0x3000080100L) != 0L ? chargeSchedulable ? recommendationEnabled : false : false;
        boolean actionClickable;
        if ((dirtyFlags & 0x3000000804L) != 0L) {
            // actionButton is clickable only when the range is editable and the recommendation is
            // hidden.
            actionClickable = !rangeEditable ? false : recommendationHidden;
        } else {
            actionClickable = false;
        }
        // Bit 38 means schedulable with the recommendation disabled. optimising is read here so
        // gridVisible can fall back to it, and its value sets 0x80 (true) or 0x40 (false) in the
        // second word.
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            ObservableBoolean optimisingRefresh = viewModel != null ? viewModel.getOptimising() : optimisingObservable;
            updateRegistration(29, optimisingRefresh);
            if (optimisingRefresh != null) {
                optimising = optimisingRefresh.get();
            }
            if ((dirtyFlags & 0x3020000100L) != 0L) {
                if (optimising) {
                    dirtyFlags1 |= 0x80L;
                } else {
                    dirtyFlags1 |= 0x40L;
                }
            }
        }
        boolean optimiseLoadingVisible;
        // 0x80 in the second word means optimising is true; recommendationEnabled is re-read so
        // the optimise panel shows only while that flag is false.
        if ((dirtyFlags1 & 0x80L) != 0L) {
            ObservableBoolean recommendationEnabledRefresh = viewModel != null ? viewModel.getRecommendationEnabled() : recommendationEnabledObservable;
            updateRegistration(8, recommendationEnabledRefresh);
            if (recommendationEnabledRefresh != null) {
                recommendationEnabled = recommendationEnabledRefresh.get();
            }
            if ((dirtyFlags & 0x20000000000L) != 0L) {
                if (recommendationEnabled) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            optimiseLoadingVisible = !recommendationEnabled;
        } else {
            optimiseLoadingVisible = false;
        }
        // gridVisible is recommendationEnabled or optimising, and it is computed only under bit
        // 41, that is, when chargeSchedulable is true.
        boolean gridVisible = (dirtyFlags & 0x20000000000L) != 0L ? recommendationEnabled ? true : optimising : false;
        long optimisingDirty = dirtyFlags & 0x3020000100L;
        // Final gating gives optimiseLoadingVisible = optimising and not recommendationEnabled.
        // For example, optimising true with the recommendation enabled hides the panel.
        if (optimisingDirty == 0L || !optimising) {
            optimiseLoadingVisible = false;
        }
        long gridDirty = dirtyFlags & 0x3020080100L;
        // gridVisible ends as schedulable and (recommendation enabled or optimising). For example,
        // schedulable, disabled and optimising shows the grid, while not schedulable hides it
        // whatever the other flags are.
        if (gridDirty == 0L || !chargeSchedulable) {
            gridVisible = false;
        }
        if ((dirtyFlags & 0x3000000040L) != 0L) {
            TextViewBindingAdapter.setText(titleText, streetName);
        }
        // The illustration, rootLayout's visibility, startLabel's text and monthLabel's visibility
        // all follow the single chargeSchedulable value; rootLayout and monthLabel show opposite
        // sides of it.
        if ((dirtyFlags & 0x3000080000L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(iconImage, illustrationDrawable);
            ViewUtilsKt.setVisibleOrGone(rootLayout, chargeSchedulable);
            TextViewBindingAdapter.setText(startLabel, ioDisabledDescription);
            ViewUtilsKt.setVisibleOrGone(monthLabel, notChargeSchedulable);
        }
        if ((0x3000200000L & dirtyFlags) != 0L) {
            ViewUtilsKt.setVisibleOrGone(loadingFrame, chargingActive);
        }
        if ((dirtyFlags & 0x3000000010L) != 0L) {
            // this.rangeText is the view field. The local String rangeText shadows it and feeds
            // ioConfigurationBinding's title instead.
            ViewUtilsKt.setVisibleOrInvisible(this.rangeText, scheduleDisabled);
            ViewUtilsKt.setVisibleOrInvisible(progressBar, scheduleEnabled);
            // divider takes clicks and focus only while the schedule is enabled.
            divider.setClickable(scheduleEnabled);
            divider.setFocusable(scheduleEnabled);
        }
        if ((0x3000000800L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setOnClick(this.rangeText, ioScheduleListener, rangeNotEditable);
        }
        if ((0x3200000000L & dirtyFlags) != 0L) {
            // this.statusText is the view, and it shows the hint text; the local String statusText
            // goes to monthTotal.
            TextViewBindingAdapter.setText(this.statusText, subtitleText);
        }
        // Only bit 37, set by invalidateAll, reaches this block. The icons, titles, fixed
        // listeners, padding and insets are therefore applied once per invalidation and not again
        // after setViewModel.
        if ((0x2000000000L & dirtyFlags) != 0L) {
            View view = contentLayout;
            float dimension = view.getResources().getDimension(R.dimen.unit);
            // round to whole pixels, keeping at least one pixel for a non-zero dimension
            int roundedPadding = (int) (0.5F + dimension);
            // For example, 8.6 px gives 9; 0.3 px gives (int) 0.8 = 0, raised to 1; -0.3 px gives
            // 0, lowered to -1; exactly 0 stays 0.
            int bottomPadding = roundedPadding != 0 ? roundedPadding : dimension == 0.0F ? 0 : dimension > 0.0F ? 1 : -1;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomPadding);
            infoIcon.setOnClickListener(ioEnabledListener);
            saveButton.setOnClickListener(ioPlugListener);
            retryButton.setOnClickListener(ioInfoListener);
            BindingAdapters.applyInsets(usageLayout, true, true, false, false);
            ioConfigurationBinding.setLeftClickListener(configurationListener);
            ioConfigurationBinding.setRightClickListener(configurationReloadListener);
            headerPanel.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_thermometer));
            headerPanel.setClickListener(preheatingListener);
            headerPanel.setTitle(getRoot().getResources().getString(R.string.smart_charging_settings_preheating_title));
            warningIcon.setOnClickListener(ioToggleListener);
            monthPanel.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_io_on));
            monthPanel.setClickListener(toggleOnListener);
            monthPanel.setSubtitle(getRoot().getResources().getString(R.string.smart_charging_settings_toggle_on));
            monthPanel.setTitle(getRoot().getResources().getString(R.string.smart_charging_settings_toggle_title));
            costPanel.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_information));
            costPanel.setClickListener(recallListener);
            costPanel.setSubtitle(getRoot().getResources().getString(R.string.io_onboarding_recall_setting_description));
            costPanel.setTitle(getRoot().getResources().getString(R.string.io_onboarding_recall_setting_title));
            usagePanel.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_io_plug));
            usagePanel.setClickListener(effectListener);
            usagePanel.setTitle(getRoot().getResources().getString(R.string.smart_charging_settings_effect_title));
        }
        if ((0x3000100000L & dirtyFlags) != 0L) {
            // actionButton's visibility follows loadingVisible, its loading state follows
            // recommendationVisible, and its clickability follows actionClickable, each under its
            // own mask.
            ViewUtilsKt.setVisibleOrGone(actionButton, loadingVisible);
        }
        if ((dirtyFlags & 0x3000000004L) != 0L) {
            ViewUtilsKt.setButtonLoading(actionButton, recommendationVisible);
        }
        if ((dirtyFlags & 0x3000000804L) != 0L) {
            ViewBindingAdapter.setOnClick(actionButton, enabledToggleListener, actionClickable);
        }
        if ((0x3000000080L & dirtyFlags) != 0L) {
            ViewUtilsKt.setVisibleOrGone(timelineAnimation, flexEnabled);
        }
        if ((dirtyFlags & 0x3002806000L) != 0L) {
            TextViewBindingAdapter.setText(dateText, descriptionText);
        }
        if ((dirtyFlags & 0x3002000800L) != 0L) {
            TextViewBindingAdapter.setText(priceText, chargingHeaderText);
        }
        if ((0x3004000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(energyText, wattageText);
        }
        // gridDirty holds bits 8, 19 and 29 with 36 and 37, the same mask that gated gridVisible,
        // so the grid is refreshed whenever any of its three inputs changes.
        if (gridDirty != 0L) {
            ViewUtilsKt.setVisibleOrGone(gridBackground, gridVisible);
        }
        if ((dirtyFlags & 0x3000080100L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(graphProgress, graphProgressVisible);
        }
        if ((0x3000008000L & dirtyFlags) != 0L) {
            ViewUtilsKt.setVisibleOrGone(graphLabel, chargeLimitTextVisible);
            TextViewBindingAdapter.setText(graphLabel, chargeLimitText);
        }
        if ((0x3002000000L & dirtyFlags) != 0L) {
            // graphFrame shows with flex support and legendLayout without it, and footerText gets
            // the matching enabled or disabled string.
            ViewUtilsKt.setVisibleOrGone(graphFrame, flexSupported);
            ViewUtilsKt.setVisibleOrGone(legendLayout, flexNotSupported);
            TextViewBindingAdapter.setText(footerText, ioStatusText);
        }
        if ((0x3000020000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(monthTotal, statusText);
        }
        if ((dirtyFlags & 0x3002080000L) != 0L) {
            // monthLayout uses invisible, so hiding it keeps its space in the layout.
            ViewUtilsKt.setVisibleOrInvisible(monthLayout, flexNotPluggedIn);
        }
        if ((dirtyFlags & 0x3000100004L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(usageProgress, loadingBarVisible);
        }
        // The range text, schedule text and chargePlanVisible go to the included configuration
        // row; they are applied to its views when executeBindingsOn runs at the end of the pass.
        if ((0x3000000400L & dirtyFlags) != 0L) {
            ioConfigurationBinding.setTitle(rangeText);
        }
        if ((0x3008000000L & dirtyFlags) != 0L) {
            ioConfigurationBinding.setSubtitle(rangeSubtitle);
        }
        if ((0x3000001000L & dirtyFlags) != 0L) {
            ioConfigurationBinding.setEnabled(chargePlanVisible);
        }
        if ((0x3100000000L & dirtyFlags) != 0L) {
            BindingAdapters.setMotionProgress(motionLayout, motionProgress);
        }
        // sliderVisible enables all four item panels and styles warningIcon; a hidden slider
        // disables the panels and gives the icon the accent tint on grey.
        if ((0x3000400000L & dirtyFlags) != 0L) {
            headerPanel.setEnabled(sliderVisible);
            BindingAdapters.setIconActive(warningIcon, sliderVisible);
            ViewUtilsKt.setTint(warningIcon, iconTintColor);
            ViewUtilsKt.setBackgroundTint(warningIcon, iconBackgroundColor);
            monthPanel.setEnabled(sliderVisible);
            costPanel.setEnabled(sliderVisible);
            usagePanel.setEnabled(sliderVisible);
        }
        if ((dirtyFlags & 0x3000000008L) != 0L) {
            headerPanel.setSubtitle(preheatToggleText);
        }
        if ((0x3800000000L & dirtyFlags) != 0L) {
            scheduleGraph.setVisibility(graphVisibility);
        }
        // The start date is set first and updateAnimation is called after it, on every change of
        // the date, including a change to null.
        if ((0x3010000000L & dirtyFlags) != 0L) {
            scheduleGraph.setPreHeatingPeriodStart(scheduleDate);
            scheduleGraph.updateAnimation();
        }
        if ((0x3040000200L & dirtyFlags) != 0L) {
            // An empty history is skipped: the graph needs at least one point for its date range.
            if (rangeValue != null) {
                // A null range value leaves the graph's axis maximum as it was.
                scheduleGraph.setMaxAxis(rangeValue);
            }
            if (recommendationHistory != null && !recommendationHistory.isEmpty()) {
                scheduleGraph.setValues(recommendationHistory);
            }
        }
        // optimisingDirty holds bits 8 and 29 with 36 and 37, so the flag panel's root is shown or
        // hidden whenever recommendationEnabled or optimising changes.
        if (optimisingDirty != 0L) {
            ViewUtilsKt.setVisibleOrGone(graphPanel.getRoot(), optimiseLoadingVisible);
        }
        if ((dirtyFlags & 0x3000000020L) != 0L) {
            graphPanel.setFlag(timeSelectorEnabled);
        }
        // Uses the flexSupported value registered under id 1, so this visibility follows bit 1
        // rather than bit 25.
        if ((dirtyFlags & 0x3000000002L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(warningIcon, ioIconVisible);
        }
        if ((dirtyFlags & 0x3000040000L) != 0L) {
            usagePanel.setSubtitle(phaseText);
        }
        // The included bindings run after this binding's writes, so titles, subtitles, icons,
        // enabled states and listeners set on them above take effect in the same pass.
        executeBindingsOn(monthPanel);
        executeBindingsOn(usagePanel);
        executeBindingsOn(headerPanel);
        executeBindingsOn(costPanel);
        executeBindingsOn(graphPanel);
        executeBindingsOn(ioConfigurationBinding);
    }

    /**
     * Reports pending if either flag word is non-zero or any of the six included bindings has
     * pending work; the checks stop at the first hit.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L || mDirtyFlags_1 != 0L) {
                return true;
            }
        }
        if (monthPanel.hasPendingBindings()) {
            return true;
        }
        if (usagePanel.hasPendingBindings()) {
            return true;
        }
        if (headerPanel.hasPendingBindings()) {
            return true;
        }
        if (costPanel.hasPendingBindings()) {
            return true;
        }
        if (graphPanel.hasPendingBindings()) {
            return true;
        }
        if (ioConfigurationBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets bit 37 alone, which every value mask and the one-time setup block contain, and clears
     * the second word. It then invalidates the six included bindings and requests a pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 137438953472L;
            mDirtyFlags_1 = 0L;
        }
        monthPanel.invalidateAll();
        usagePanel.invalidateAll();
        headerPanel.invalidateAll();
        costPanel.invalidateAll();
        graphPanel.invalidateAll();
        ioConfigurationBinding.invalidateAll();
        requestRebind();
    }
}
