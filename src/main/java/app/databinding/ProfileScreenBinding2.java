/*
 * Binds a profile screen's views and five included layouts to five view models, and rebinds only
 * the parts whose inputs changed. Each setter or observable change sets a bit in mDirtyFlags under
 * the instance lock and requests a rebind. executeBindings then snapshots and clears the flags,
 * reads the observables whose bits are set, registers listeners on them by slot number, and writes
 * the views and included bindings. Bits 1 through 16384 belong to observable slots 0 to 14, bits
 * 32768 through 524288 to the five view-model variables, and 1048576 to a full rebind. Four button
 * callbacks route clicks back into onSubscriptionAction by index.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import callback.ClickCallback;
import app.core2.ViewUtilsKt;
import dk.ixvovo.app.R;
import dk.ixvovo.bright.common.view.RestoreStateMotionLayout;
import app.forms.CoroutineLauncher;
import installations.InstallationListViewModel;
import app.map.ui.MapBindingsKt;
import app.station.ScanViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.content.AccountViewModel;
import app.content.ConsumptionViewModel;
import app.content.NetworkChargingViewModel;
import app.content.ProfileForecastViewModel;

/**
 * The ClickCallback fields are built with this handler and an index from 1 to 4, and
 * onSubscriptionAction switches on that index.
 */
public final class ProfileScreenBinding2 extends DetailBinding implements ClickCallback.ClickHandler {

    /**
     * Passed to mapBindings so the included layouts land in bindings slots 11 to 15. Slot 11 sits
     * inside container 1 and slots 12 to 15 inside container 9, matching the casts in the private
     * constructor.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expressions to slots 16 to 22, so mapBindings captures
     * them as well.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Attached to closeButton, so its index 4 selects the close branch of onSubscriptionAction.
     */
    public final ClickCallback mCallback4;
    /**
     * mCallback1, mCallback2 and mCallback3 go to subscribeButton, manageButton and upgradeButton
     * in that order, and all three run the same subscription-selector branch.
     */
    public final ClickCallback mCallback1;
    public final ClickCallback mCallback2;
    public final ClickCallback mCallback3;
    /**
     * Pending-change bitmask. After construction, every read and write happens inside synchronized
     * (this), so setters and D can run while executeBindings takes its snapshot.
     */
    public long mDirtyFlags;

    static {
        // Twenty-three slots cover indices 0 to 22; divider_1 is the highest, at 22.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.a(1, new int[]{11}, new int[]{R.layout.profile_screen_network_charging_layout}, new String[]{"profile_screen_network_charging_layout"});
        sIncludes.a(9, new int[]{12, 13, 14, 15}, new int[]{R.layout.car_profile_screen_installations_layout, R.layout.profile_screen_consumption_layout, R.layout.forecast_module_layout, R.layout.profile_screen_charging_keys_layout}, new String[]{"car_profile_screen_installations_layout", "profile_screen_consumption_layout", "forecast_module_layout", "profile_screen_charging_keys_layout"});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_background, 16);
        sViewsWithIds.put(R.id.car_image_background, 17);
        sViewsWithIds.put(R.id.car_image_layout, 18);
        sViewsWithIds.put(R.id.car_gradient, 19);
        sViewsWithIds.put(R.id.car_image_small_layout, 20);
        sViewsWithIds.put(R.id.scroll_view, 21);
        sViewsWithIds.put(R.id.divider_1, 22);
    }

    /**
     * Lets mapBindings walk the inflated tree once and fill a 23-entry array, which the private
     * constructor then unpacks by index.
     */
    public ProfileScreenBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ProfileScreenBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each index must agree with sIncludes and sViewsWithIds. A mismatch shows up here as a
        // ClassCastException, or as a null field when a slot was never filled.
        super(bindingComponent, root, (ImageView) bindings[8], (ImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[4], (ChargingKeysLayoutBinding) bindings[15], (ContentBinding) bindings[13], (View) bindings[10], (ForecastModuleBinding) bindings[14], (ImageView) bindings[3], (RecyclerBinding2) bindings[12], (RestoreStateMotionLayout) bindings[1], (StationBinding) bindings[11], (ImageView) bindings[2],
                (ConstraintLayout) bindings[0], (NestedScrollView) bindings[21], (LinearLayout) bindings[9], (ImageView) bindings[5]);
        // Starts with every bit set, but invalidateAll at the end narrows it to the full-rebind
        // bit before any binding runs.
        this.mDirtyFlags = -1L;
        // Clears each bound view's tag, so only the root keeps a tag, and that tag points back to
        // this binding.
        this.closeButton.setTag(null);
        this.carImage.setTag(null);
        this.upgradeButton.setTag(null);
        this.subscribeButton.setTag(null);
        // Marks each included binding as contained by this one, so its rebind requests go through
        // this parent instead of running on their own.
        this.setContainedBinding(this.chargingKeysLayout);
        this.setContainedBinding(this.consumptionLayout);
        this.headerBackground.setTag(null);
        this.setContainedBinding(this.forecastLayout);
        this.headerImage.setTag(null);
        this.setContainedBinding(this.installationsLayout);
        this.motionLayout.setTag(null);
        this.setContainedBinding(this.restoreStateBinding);
        this.carImageSmall.setTag(null);
        this.subtitle.setTag(null);
        this.subtitleLimits.setTag(null);
        this.manageButton.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance later.
        root.setTag(R.id.dataBinding, this);
        // The index numbers here must match the cases in onSubscriptionAction.
        this.mCallback4 = new ClickCallback(this, 4);
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback3 = new ClickCallback(this, 3);
        // Schedules the first pass; until that pass runs, hasPendingBindings reports true.
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.restoreStateBinding.hasPendingBindings()) {
            return true;
        }
        if (this.installationsLayout.hasPendingBindings()) {
            return true;
        }
        if (this.consumptionLayout.hasPendingBindings()) {
            return true;
        }
        if (this.forecastLayout.hasPendingBindings()) {
            return true;
        }
        return this.chargingKeysLayout.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        // Sets only the full-rebind bit, which every dirty mask in executeBindings includes
        synchronized (this) {
            this.mDirtyFlags = 1048576L;
        }
        // Children are invalidated as well, because this binding's dirty bits say nothing about
        // their own state.
        this.restoreStateBinding.invalidateAll();
        this.installationsLayout.invalidateAll();
        this.consumptionLayout.invalidateAll();
        this.forecastLayout.invalidateAll();
        this.chargingKeysLayout.invalidateAll();
        // requestRebind comes after the flag is stored, so the scheduled pass sees it.
        this.requestRebind();
    }

    @Override
    public final boolean D(final int localFieldId, final int fieldId, final Object object) {
        boolean result = false;
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32L;
                    }
                    return true;
                }
                return false;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64L;
                    }
                    return true;
                }
                return false;
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 128L;
                    }
                    return true;
                }
                return false;
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 256L;
                    }
                    return true;
                }
                return false;
            case 9:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 512L;
                    }
                    return true;
                }
                return false;
            case 10:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1024L;
                    }
                    return true;
                }
                return false;
            case 11:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2048L;
                    }
                    return true;
                }
                return false;
            case 12:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4096L;
                    }
                    return true;
                }
                return false;
            case 13:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8192L;
                    }
                    return true;
                }
                return false;
            case 14:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16384L;
                    }
                    return true;
                }
                return false;
            // Slots outside 0 to 14 leave the flags unchanged and return false.
            default:
                return result;
        }
    }

    @Override
    public final void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.restoreStateBinding.setLifecycleOwner(lifecycleOwner);
        this.installationsLayout.setLifecycleOwner(lifecycleOwner);
        this.consumptionLayout.setLifecycleOwner(lifecycleOwner);
        this.forecastLayout.setLifecycleOwner(lifecycleOwner);
        this.chargingKeysLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (29 == variableId) {
            this.setUserState((InstallationListViewModel) variable);
        } else if (23 == variableId) {
            this.setConsumptionState((ProfileForecastViewModel) variable);
        } else if (39 == variableId) {
            this.setPeriodState((NetworkChargingViewModel) variable);
        } else if (14 == variableId) {
            this.setTariffState((ConsumptionViewModel) variable);
        } else {
            if (86 != variableId) {
                return false;
            }
            this.setReadingState((AccountViewModel) variable);
        }
        return true;
    }

    @Override
    public final void setUserState(@Nullable final InstallationListViewModel userState) {
        this.userState = userState;
        synchronized (this) {
            this.mDirtyFlags |= 32768L;
        }
        notifyPropertyChanged(29);
        this.requestRebind();
    }

    @Override
    public final void setConsumptionState(@Nullable final ProfileForecastViewModel consumptionState) {
        // Bit 65536 joins the full-rebind bit in mask 0x110000, so only forecastLayout.setItem
        // reruns.
        this.consumptionState = consumptionState;
        synchronized (this) {
            this.mDirtyFlags |= 65536L;
        }
        notifyPropertyChanged(23);
        this.requestRebind();
    }

    @Override
    public final void setPeriodState(@Nullable final NetworkChargingViewModel periodState) {
        // Bit 131072 appears in masks 0x120001 and 0x120000, which rebind headerImage's timed
        // state and restoreStateBinding's view model.
        this.periodState = periodState;
        synchronized (this) {
            this.mDirtyFlags |= 131072L;
        }
        notifyPropertyChanged(39);
        this.requestRebind();
    }

    @Override
    public final void setTariffState(@Nullable final ConsumptionViewModel tariffState) {
        // Bit 262144 appears in masks 0x141000 and 0x140000, which refresh consumptionLayout's
        // visibility and its state.
        this.tariffState = tariffState;
        synchronized (this) {
            this.mDirtyFlags |= 262144L;
        }
        notifyPropertyChanged(14);
        this.requestRebind();
    }

    @Override
    public final void setReadingState(@Nullable final AccountViewModel readingState) {
        // Bit 524288 is part of every mask built on 0x180000. A new account model therefore reruns
        // all of its text, image and visibility bindings, plus chargingKeysLayout.
        this.readingState = readingState;
        synchronized (this) {
            this.mDirtyFlags |= 524288L;
        }
        notifyPropertyChanged(86);
        this.requestRebind();
    }

    @Override
    public final void onSubscriptionAction(final int index) {
        // Callbacks 1-3 open the subscription selector only while loadingVisible is set; 4 closes
        switch (index) {
            case 1: {
                AccountViewModel readingState = this.readingState;
                boolean hasViewModel = false;
                if (readingState != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    ObservableBoolean observableBoolean = readingState.loadingVisible;
                    // loadingVisible is read at click time rather than taken from the last bound
                    // value, so a click reflects the model's current state.
                    if (observableBoolean.get()) {
                        AccountViewModel.Navigator navigator = readingState.getNavigator();
                        if (navigator != null) {
                            navigator.openSubscriptionSelector();
                        }
                    }
                }
                break;
            }
            case 2: {
                AccountViewModel readingState = this.readingState;
                boolean hasViewModel = false;
                if (readingState != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    ObservableBoolean observableBoolean = readingState.loadingVisible;
                    if (observableBoolean.get()) {
                        AccountViewModel.Navigator navigator = readingState.getNavigator();
                        if (navigator != null) {
                            navigator.openSubscriptionSelector();
                        }
                    }
                }
                break;
            }
            case 3: {
                AccountViewModel readingState = this.readingState;
                boolean hasViewModel = false;
                if (readingState != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    ObservableBoolean observableBoolean = readingState.loadingVisible;
                    if (observableBoolean.get()) {
                        AccountViewModel.Navigator navigator = readingState.getNavigator();
                        if (navigator != null) {
                            navigator.openSubscriptionSelector();
                        }
                    }
                }
                break;
            }
            // Close checks no flag; it needs only a model and a navigator.
            case 4: {
                AccountViewModel readingState = this.readingState;
                boolean hasViewModel = false;
                if (readingState != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    AccountViewModel.Navigator navigator2 = readingState.getNavigator();
                    if (navigator2 != null) {
                        navigator2.onClose();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The locals hold each model for the whole pass, even if a setter replaces the field
        // meanwhile.
        InstallationListViewModel userState = this.userState;
        boolean hasInstallations1 = false;
        ProfileForecastViewModel consumptionState = this.consumptionState;
        NetworkChargingViewModel periodState = this.periodState;
        ConsumptionViewModel tariffState = this.tariffState;
        AccountViewModel readingState = this.readingState;
        // 0x108400 is 0x100000 for the full rebind, plus 0x8000 from setUserState, plus 0x400 for
        // slot 10, where hasInstallations is registered below.
        final long installationsDirty = mDirtyFlags & 0x108400L;
        if (installationsDirty != 0L) {
            ObservableBoolean observableBoolean = null;
            if (userState != null) {
                observableBoolean = userState.getHasInstallations();
            }
            updateRegistration(10, observableBoolean);
            if (observableBoolean != null) {
                hasInstallations1 = observableBoolean.get();
            }
        }
        final long consumptionDirty = mDirtyFlags & 0x110000L;
        // 0x120001 combines the full rebind, setPeriodState's 0x20000 and slot 0, which holds
        // isIdTagAuthorized. With a null periodState, pollIntervalMs1 stays 0 and idTagAuthorized
        // stays false.
        final long periodDirty = mDirtyFlags & 0x120001L;
        long pollIntervalMs1 = 0;
        boolean idTagAuthorized = false;
        if (periodDirty != 0L) {
            ObservableBoolean isIdTagAuthorized = null;
            if (periodState != null) {
                isIdTagAuthorized = periodState.isIdTagAuthorized();
                pollIntervalMs1 = periodState.getPollIntervalMs();
            }
            updateRegistration(0, isIdTagAuthorized);
            if (isIdTagAuthorized != null) {
                idTagAuthorized = isIdTagAuthorized.get();
            }
        }
        // 0x141000 covers setTariffState's 0x40000 and slot 12, which holds getHasExtraFlag.
        final long tariffDirty = mDirtyFlags & 0x141000L;
        boolean hasExtraFlag1 = false;
        if (tariffDirty != 0L) {
            ObservableBoolean observableBoolean = null;
            if (tariffState != null) {
                observableBoolean = tariffState.getHasExtraFlag();
            }
            updateRegistration(12, observableBoolean);
            if (observableBoolean != null) {
                hasExtraFlag1 = observableBoolean.get();
            }
        }
        String text = null;
        String text2 = null;
        boolean termsAccepted = false;
        boolean loadingVisible = false;
        boolean errorVisible = false;
        boolean tokenFeatureEnabled = false;
        String text4 = null;
        // 0xbb4 in this mask is the union of the slot bits read below: 4, 16, 32, 128, 256, 512
        // and 2048 for slots 2, 4, 5, 7, 8, 9 and 11. The block runs when any of those slots or
        // the account model changes.
        if ((mDirtyFlags & 0x180bb4L) != 0L) {
            String text5;
            // Each inner test narrows to one slot, so a change to phoneText alone (bit 4) rereads
            // only that field. The other values keep their defaults, and the defaults are not
            // applied either, because the view updates below use the same narrow masks.
            if ((mDirtyFlags & 0x180004L) != 0L) {
                ObservableField<String> observableField = null;
                if (readingState != null) {
                    observableField = readingState.phoneText;
                }
                updateRegistration(2, observableField);
                if (observableField != null) {
                    text5 = observableField.get();
                } else {
                    text5 = null;
                }
            } else {
                text5 = null;
            }
            if ((mDirtyFlags & 0x180010L) != 0L) {
                ObservableBoolean observableBoolean2 = null;
                if (readingState != null) {
                    observableBoolean2 = readingState.loadingVisible;
                }
                updateRegistration(4, observableBoolean2);
                if (observableBoolean2 != null) {
                    loadingVisible = observableBoolean2.get();
                }
            } else {
                loadingVisible = false;
            }
            if ((mDirtyFlags & 0x180020L) != 0L) {
                ObservableBoolean observableBoolean2 = null;
                if (readingState != null) {
                    observableBoolean2 = readingState.getTermsAccepted();
                }
                updateRegistration(5, observableBoolean2);
                if (observableBoolean2 != null) {
                    termsAccepted = observableBoolean2.get();
                }
            } else {
                termsAccepted = false;
            }
            if ((mDirtyFlags & 0x180080L) != 0L) {
                ObservableBoolean observableBoolean2 = null;
                if (readingState != null) {
                    observableBoolean2 = readingState.getErrorVisible();
                }
                updateRegistration(7, observableBoolean2);
                if (observableBoolean2 != null) {
                    errorVisible = observableBoolean2.get();
                }
            }
            if ((mDirtyFlags & 0x180100L) != 0L) {
                ObservableField<String> observableField = null;
                if (readingState != null) {
                    observableField = readingState.emailText;
                }
                updateRegistration(8, observableField);
                if (observableField != null) {
                    text2 = observableField.get();
                }
            }
            if ((mDirtyFlags & 0x180200L) != 0L) {
                ObservableBoolean observableBoolean2 = null;
                if (readingState != null) {
                    observableBoolean2 = readingState.getTokenFeatureEnabled();
                }
                updateRegistration(9, observableBoolean2);
                if (observableBoolean2 != null) {
                    tokenFeatureEnabled = observableBoolean2.get();
                }
            }
            if ((mDirtyFlags & 0x180800L) != 0L) {
                ObservableField<String> observableField = null;
                if (readingState != null) {
                    observableField = readingState.nameText;
                }
                updateRegistration(11, observableField);
                if (observableField != null) {
                    text4 = observableField.get();
                }
            }
            // text carries phoneText's value out of the block for the two image bindings.
            text = text5;
        }
        final long initialBind = mDirtyFlags & 0x100000L;
        // The click listeners never change, so they are attached only on the full-rebind pass.
        if (initialBind != 0L) {
            this.closeButton.setOnClickListener(this.mCallback4);
            this.upgradeButton.setOnClickListener(this.mCallback3);
            this.subscribeButton.setOnClickListener(this.mCallback1);
            this.manageButton.setOnClickListener(this.mCallback2);
        }
        if ((mDirtyFlags & 0x180080L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.closeButton, errorVisible);
        }
        if ((mDirtyFlags & 0x180004L) != 0L) {
            // The same value feeds both images, which keeps the large and small copies in step.
            MapBindingsKt.loadImage(this.carImage, text);
            MapBindingsKt.loadImage(this.carImageSmall, text);
        }
        if ((mDirtyFlags & 0x180020L) != 0L) {
            ScanViewBindings.animateVisibility(this.carImage, termsAccepted, null, null, 500, 100);
        }
        if ((mDirtyFlags & 0x180800L) != 0L) {
            TextViewBindingAdapter.setText(this.upgradeButton, text4);
        }
        if ((mDirtyFlags & 0x180100L) != 0L) {
            TextViewBindingAdapter.setText(this.subscribeButton, text2);
        }
        if ((mDirtyFlags & 0x180000L) != 0L) {
            // chargingKeysLayout receives the account model itself, not one of its observables, so
            // only the full rebind or setReadingState triggers this call.
            this.chargingKeysLayout.setReadingState(readingState);
        }
        if (tariffDirty != 0L) {
            // Hides the whole included consumption view when hasExtraFlag is false, and also when
            // there is no model, since the flag then stays false.
            ViewUtilsKt.setVisibleOrGone(this.consumptionLayout.getRoot(), hasExtraFlag1);
        }
        if ((mDirtyFlags & 0x140000L) != 0L) {
            this.consumptionLayout.setState(tariffState);
        }
        if ((mDirtyFlags & 0x180200L) != 0L) {
            // The header background and the forecast layout share one flag, so they always show or
            // hide together.
            ViewUtilsKt.setVisibleOrGone(this.headerBackground, tokenFeatureEnabled);
            ViewUtilsKt.setVisibleOrGone(this.forecastLayout.getRoot(), tokenFeatureEnabled);
        }
        if (consumptionDirty != 0L) {
            this.forecastLayout.setItem(consumptionState);
        }
        if (periodDirty != 0L) {
            // Runs on a change to the model, a change in slot 0 or a full rebind; both arguments
            // come from the same periodState read.
            CoroutineLauncher.bindTimedState(this.headerImage, idTagAuthorized, pollIntervalMs1);
        }
        if (installationsDirty != 0L) {
            // The installations layout is hidden whenever hasInstallations is false or there is no
            // model.
            ViewUtilsKt.setVisibleOrGone(this.installationsLayout.getRoot(), hasInstallations1);
        }
        if ((mDirtyFlags & 0x108000L) != 0L) {
            this.installationsLayout.setListState(userState);
        }
        if ((mDirtyFlags & 0x120000L) != 0L) {
            this.restoreStateBinding.setViewModel(periodState);
        }
        if ((mDirtyFlags & 0x180010L) != 0L) {
            ViewUtilsKt.setVisibleOrInvisible(this.manageButton, loadingVisible);
        }
        // Children run their own passes last, after receiving their new state above, so they bind
        // with the values just set.
        executeBindingsOn(this.restoreStateBinding);
        executeBindingsOn(this.installationsLayout);
        executeBindingsOn(this.consumptionLayout);
        executeBindingsOn(this.forecastLayout);
        executeBindingsOn(this.chargingKeysLayout);
    }
}
