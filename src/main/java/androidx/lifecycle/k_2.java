/*
 * Adapts one Observer implementation to many owners: the kind number fixed at construction selects
 * which reaction runs on each onChanged call, and target is cast to the type that reaction
 * expects. Most reactions ignore a null value, then copy the new value into observable fields,
 * launch coroutines, or navigate. Kinds 20 to 27 delegate to private helpers, and any other kind
 * not handled in the switch falls to the payment-option helper. The class keeps no mutable state
 * of its own: every effect lands on the target or on objects reached through it, so kind and
 * target must be paired correctly when the observer is created.
 */
package androidx.lifecycle;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import app.auth.observers.AuthState;

import app.binding.BindingAdapters;

import app.lorvolor.model.StoredCard;

import app.carselect.CarSelectionViewModel;
import app.carselect.PlugOption;
import app.carselect.CarSelectPrimaryObserver;
import app.carselect.CarSelectSecondaryObserver;
import app.carselect.CarSelectTertiaryObserver;

import chargeflags.ChargeFlags;

import app.charging.station.SessionState;
import app.charging.station.StationRepository;
import app.charging.station.StationRepository.StateObserverCoroutine;

import app.session.ActiveCharger;
import app.session.Session;
import app.session.SessionInfo;

import chargesheet.ChargeSheetDialog;
import chargesheet.ChargeSheetViewModel;

import app.charging.IOChargingDetailsViewModel;
import app.charging.IOManager;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod;

import app.consumption.ConsumptionViewModel;

import dialog.BaseBottomSheetDialog;
import dialog.BaseFragment;

import dk.ixvovo.api.dto.auth.CustomerProfile;
import dk.ixvovo.api.dto.transaction.TransactionState;
import dk.ixvovo.app.R;
import dk.ixvovo.bright.core.firebase.notifications.NorriNiaService;
import dk.ixvovo.bright.garage.GarageFragment;
import dk.ixvovo.bright.garage.model.DisplayCar;
import dk.ixvovo.bright.garage.model.DisplayPaymentOption;
import dk.ixvovo.bright.garage.plug_select.PlugSelectFragment;
import dk.ixvovo.bright.installations.model.ChargingState;
import dk.ixvovo.bright.installations.model.ScheduleAndTransactionData;
import dk.ixvovo.bright.installations.model.Transaction;
import dk.ixvovo.bright.io.model.ChargingPlan;
import dk.ixvovo.bright.io.model.ChargingPlanSegment;
import dk.ixvovo.bright.io.model.RevisionNumberInfo;
import dk.ixvovo.bright.io.model.SegmentStrategy;
import dk.ixvovo.bright.map.model.Location;
import dk.ixvovo.bright.map_filter.MapFilterFragment;
import dk.ixvovo.bright.map_filter.model.RoamingRegion;
import dk.ixvovo.bright.onboarding.CarSelectFragment;
import dk.ixvovo.bright.onboarding.OnboardingFragment;
import dk.ixvovo.bright.onboarding.model.DbVehicleMake;
import dk.ixvovo.bright.onboarding.model.DbVehicleModel;
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod;
import dk.ixvovo.bright.payment_options.model.PaymentOptionType;
import dk.ixvovo.bright.payment_options.model.PaymentOptionsModelsKt;
import dk.ixvovo.bright.power.model.ElectricityZone;
import dk.ixvovo.bright.profile.ChargingDetailsFragment;
import dk.ixvovo.bright.profile.model.NewsItem;
import dk.ixvovo.bright.roaming.model.RoamingSession;
import dk.ixvovo.bright.roaming.model.RoamingSessionState;
import dk.ixvovo.bright.station.QuickChargeStationFragment;
import dk.ixvovo.bright.station.QuickChargeStationFragment.ReleaseCoroutine;

import kotlin.time.Duration;
import kotlin.time.DurationUnit;

import app.featureflags.defaults.FeatureFlagDefaults;

import featureflags.FeatureFlagManager;

import kotlinx.coroutines.flow.MutableStateFlow;

import formflags.Flags;

import app.garage.GarageScreenDirections;
import app.garage.GarageViewModel;

import installations.InstallationListViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import app.forms.CoroutineLauncher;

import app.location.MapRepository;
import app.location.RoamingStateUpdate;

import logging.AppLogger;

import app.map.ui.MapViewModel;

import app.mapfilter.MapFilterFragmentDirections;
import app.mapfilter.MapFilterStep;

import app.progress.ValueChangeListener;

import paymentoptions.PaymentSelectionViewModel;

import app.carselect.OnboardingViewModel;

import androidx.lifecycle.ViewModelKt;

import settings.SettingsViewModel2;

import app.di.FetchConsumptionHistoryCoroutine;
import app.di.FetchInstallationsCoroutine;
import app.di.FetchSubscriptionsCoroutine;
import app.content.HandleStateChangeCoroutine;
import app.di.InitConsumptionHistoryCoroutine;
import app.di.OfflineDelayCoroutine;
import app.di.MainViewModel;

import app.station.ChargingStep2;
import app.station.ChargingViewModel;
import app.station.OcrScanViewModel;
import app.station.QuickChargeStationViewModel;
import app.station.RemoteChargingViewModel;
import app.station.TimerUpdateCoroutine;

import app.lorvolor.ui.LorvoLorViewModel;
import app.lorvolor.ui.UiState;

import kotlin.Pair;

import app.content.AccountViewModel;
import app.content.NavigationEvent;
import app.content.NetworkChargingViewModel;
import app.content.NewsListViewModel;
import app.content.SubscriptionSelector;

import util.LocaleUtils;

import app.power.ZoneSelectorSheet;

/** Observer whose reaction to a change is chosen by {@code kind}; {@code target} is the owner it acts on. */
public final class k_2 implements Observer<Object> {
    /**
     * Chooses the switch branch in onChanged. It is read on every notification and never changes,
     * so one instance always performs the same reaction.
     */
    public final int kind;
    /**
     * The owner the chosen reaction acts on. Each branch casts it to its own expected type, so a
     * kind paired with the wrong owner fails with a ClassCastException on the first notification.
     */
    public final Object target;

    /**
     * The arguments arrive as target first and kind second, which is the reverse of the field
     * order. Callers must pass them in this order.
     */
    public k_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Takes its subscription choice from the selected car. A null car leaves the previous choice
     * untouched.
     */
    private final void applyCarSelection(Object input) {
        SubscriptionSelector selector = (SubscriptionSelector) target;
        DisplayCar car = (DisplayCar) input;
        if (car == null) {
            return;
        }
        // The car's subscription id is stored first and may then be replaced, so the placeholder
        // "-1" wins whenever the flag check below is true.
        selector.selectedSubscriptionId = car.getSubscriptionId();
        car.getCarId();
        if (selector.isCleverPowerEnabled()) {
            selector.selectedSubscriptionId = "-1";
        }
    }

    /**
     * Starts a details refresh for each non-null map that arrives. The coroutine gets the map
     * itself and runs in the view-model scope, so it is cancelled when the view model is cleared.
     */
    private final void loadMapOverlay(Object input) {
        NetworkChargingViewModel viewModel = (NetworkChargingViewModel) target;
        Map map = (Map) input;
        if (map == null) {
            return;
        }
        // The trailing 3 is the bitmask of defaulted arguments used by the launcher elsewhere in
        // this class. Here it leaves both the context and the start mode at their defaults, so
        // only the coroutine body is supplied.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new NetworkChargingViewModel.RefreshDetailsCoroutine(viewModel, map, null), 3);
    }

    /**
     * Publishes whether any news item is still unread, then hands the list to the view model and
     * clears the opened item.
     */
    private final void onNewsItemsLoaded(Object input) {
        NewsListViewModel viewModel = (NewsListViewModel) target;
        List items = (List) input;
        if (items == null) {
            return;
        }
        // The value written to loadingState is the unread result, not a loading status, so
        // observers of that flow see true only when at least one item is unviewed.
        MutableStateFlow loadingFlow = viewModel.loadingState;
        boolean empty = items.isEmpty();
        boolean hasUnread = true;
        // The labelled blocks implement an "any unviewed" search. An empty list, or a scan that
        // reaches the end with every item viewed, breaks out of scan and sets hasUnread to false.
        // The first unviewed item breaks out of done and keeps it true. Example: viewed flags
        // [true, false] gives true, and [true, true] gives false.
        done: {
            scan: {
                if (!empty) {
                    Iterator iterator = items.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            break scan;
                        }
                    } while (((NewsItem) iterator.next()).getViewed());
                    break done;
                }
            }
            hasUnread = false;
        }
        loadingFlow.setValue(hasUnread);
        // The items are set before openItemById(null), so clearing the open item always happens
        // against the new list.
        viewModel.setItems(items);
        viewModel.openItemById(null);
    }

    /**
     * Fills two fields from a loaded profile and skips null. The name is joined with one space, so
     * a missing part still leaves the separator.
     */
    private final void onProfileLoaded(Object input) {
        SettingsViewModel2 viewModel = (SettingsViewModel2) target;
        CustomerProfile profile = (CustomerProfile) input;
        if (profile == null) {
            return;
        }
        viewModel.searchQuery.set(profile.getFirstName() + " " + profile.getLastName());
        // String.valueOf turns a null email into the text "null" rather than failing.
        viewModel.searchHint.set(String.valueOf(profile.getEmail()));
    }

    /**
     * Updates the charging screen from a map of session info keyed by session id. Nothing changes
     * unless the map contains the id of the current charge flow.
     */
    private final void onPriceInfoLoaded(Object input) {
        ChargingViewModel viewModel = (ChargingViewModel) target;
        Map map = (Map) input;
        if (map == null) {
            return;
        }
        SessionInfo sessionInfo = (SessionInfo) map.get(viewModel.getChargeFlowViewModel().sessionId);
        if (sessionInfo == null) {
            return;
        }
        viewModel.chargingSession = sessionInfo;
        ObservableField<String> footer = viewModel.footerText;
        // "%.1f" uses the default locale, so the decimal separator follows the device: 12.34 shows
        // as "12.3" or "12,3".
        String s = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(sessionInfo.amount)}, 1));
        footer.set(s);
        double fixed = sessionInfo.fixedPrice;
        // A positive fixed price is used as it is. Otherwise the price is derived from percent and
        // amount. Example: fixedPrice 0, percent 10, amount 200 gives 10 × 200 / 100 = 20, times
        // 1.25 = 25.0.
        double price = fixed <= 0.0 ? sessionInfo.percent * sessionInfo.amount / 100 * 1.25 : fixed;
        viewModel.remainingText.set(PaymentOptionsModelsKt.asPriceString(price));
        CharSequence warning = viewModel.warningText.get();
        // The address is filled only while the warning text is empty, so a warning already shown
        // is never overwritten by later updates.
        if (warning == null || warning.length() == 0) {
            Location location = viewModel.getChargeData().findLocationByChargePoint(sessionInfo.chargePointId);
            if (location != null) {
                viewModel.warningText.set(location.getAddress().getAddress());
            }
        }
        // The timer coroutine starts only once per view model. Later price updates reuse the
        // running job instead of starting another.
        if (viewModel.chargingJob != null) {
            return;
        }
        // It runs on the IO dispatcher. The mask 2 leaves only the start mode defaulted because a
        // context is passed.
        viewModel.chargingJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), 0, new TimerUpdateCoroutine(viewModel, null), 2);
    }

    /**
     * Reacts to the quick-charge step: it sets the busy and charging flags from set membership,
     * then runs per-step side effects chosen by the step's ordinal.
     */
    private final void onChargeStateChanged(Object input) {
        QuickChargeStationFragment fragment = (QuickChargeStationFragment) target;
        ChargingStep2 step = (ChargingStep2) input;
        if (step == null) {
            return;
        }
        ObservableBoolean busy = ((QuickChargeStationViewModel) fragment.getViewModel()).busy;
        ChargingStep2[] steps = new ChargingStep2[2];
        steps[0] = ChargingStep2.START;
        ChargingStep2 loading = steps[1] = ChargingStep2.CHARGE_POINT_LOADING;
        // Busy is true for every step except START and CHARGE_POINT_LOADING. So busy is false both
        // before a charge point is chosen and while it loads.
        busy.set(!SetsKt.setOf(steps).contains(step));
        ((QuickChargeStationViewModel) fragment.getViewModel()).chargingVisible.set(SetsKt.setOf(new ChargingStep2[]{loading, ChargingStep2.PAYMENT_PROCESSING, ChargingStep2.CONNECT}).contains(step));
        // The branches depend on ordinal positions, so reordering the enum's constants changes
        // behaviour. Ordinals 0 and 1 hide the progress view. 3 stops the scanner. 4 stops it and
        // releases the fragment. Any other ordinal only gets the flag updates above.
        int ordinal = step.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        return;
                    }
                    OcrScanViewModel scanner = fragment.getScanViewModel();
                    // The scanner is stopped only when camera permission is held, which matches
                    // the case where it could have been started.
                    if (scanner.cameraPermission.get()) {
                        scanner.stopScanner();
                    }
                    // The view lifecycle owner is null when the fragment has no view. In that case
                    // the release coroutine is skipped, because there is no lifecycle scope to run
                    // it in.
                    LifecycleOwner owner = (LifecycleOwner) fragment.getViewLifecycleOwnerLiveData().getValue();
                    if (owner == null) {
                        return;
                    }
                    CoroutineLauncher.launch(BindingAdapters.getLifecycleScope(owner), null, 0, new ReleaseCoroutine(fragment, null), 3);
                    return;
                }
                OcrScanViewModel scanner = fragment.getScanViewModel();
                if (scanner.cameraPermission.get()) {
                    scanner.stopScanner();
                }
            } else {
                ((QuickChargeStationViewModel) fragment.getViewModel()).progressVisible.set(false);
            }
        } else {
            ((QuickChargeStationViewModel) fragment.getViewModel()).progressVisible.set(false);
        }
    }

    /**
     * Switches the remote-charging layout between its open and selected states. Opening turns
     * payment off, and closing turns it back on.
     */
    private final void onSheetOpenChanged(Object input) {
        RemoteChargingViewModel viewModel = (RemoteChargingViewModel) target;
        // The value is unboxed directly, so this observer requires a non-null Boolean.
        Boolean isOpen = (Boolean) input;
        if (isOpen) {
            viewModel.stationViewModel.canPay.set(false);
            viewModel.layoutId.set(R.id.open);
        } else {
            viewModel.stationViewModel.canPay.set(true);
            viewModel.layoutId.set(R.id.selected);
            // The reservation note follows the option chosen: shown for a card or the wallet.
            viewModel.setOneTimePayment(PaymentOptionType.Companion.isOneTimePayment(viewModel.paymentOptionsViewModelLazy.getValue().getSelectedOptionId().getValue()));
            // The flag is read back through the getter, so it mirrors whatever setOneTimePayment
            // stored.
            viewModel.oneTimePaymentFlag.set(viewModel.getOneTimePayment());
        }
    }

    /**
     * Maps charging-session updates for the repository's own session onto its state flow. It
     * ignores a null map and sessions with other ids, and it calls handleStatus for every matching
     * session.
     */
    private final void onChargingSessionsChanged(Object input) {
        StationRepository repository = (StationRepository) target;
        Map map = (Map) input;
        if (map == null) {
            return;
        }
        Session session = (Session) map.get(repository.sessionId);
        if (session == null) {
            return;
        }
        BindingAdapters.handleStatus(session);
        int ordinal = session.ordinal();
        // Session ordinals 3 and 4 share a path that may start charging. Ordinal 5 sets UNLOCKED,
        // 6 sets STOPPING and 7 sets STOPPED. Any other ordinal leaves the state as it is.
        if (ordinal != 3 && ordinal != 4) {
            if (ordinal != 5) {
                if (ordinal != 6) {
                    if (ordinal != 7) {
                        return;
                    }
                    repository.state.setValue(SessionState.STOPPED);
                    return;
                }
                repository.state.setValue(SessionState.STOPPING);
                return;
            }
            repository.state.setValue(SessionState.UNLOCKED);
            return;
        }
        // The pending job is cancelled and cleared before any state change, so its work cannot
        // overwrite the state set below.
        Job sessionData = repository.job;
        if (sessionData != null) {
            sessionData.cancel(null);
        }
        repository.job = null;
        // The current state must be non-null here because ordinal() is called on it. When its
        // ordinal is 14, 18 or 24, the session is handed to StateObserverCoroutine on the app
        // scope instead of being applied directly.
        int state1 = ((SessionState) repository.state.getValue()).ordinal();
        if (state1 != 14 && state1 != 18 && state1 != 24) {
            int ordinal2 = session.ordinal();
            if (ordinal2 != 3) {
                if (ordinal2 != 4) {
                    return;
                }
                repository.state.setValue(SessionState.CHARGING);
                return;
            }
            // Session ordinal 3 maps to STARTING and 4 maps to CHARGING.
            repository.state.setValue(SessionState.STARTING);
            return;
        }
        CoroutineLauncher.launch(repository.appScope, null, 0, new StateObserverCoroutine(repository, session, null), 3);
    }

    /**
     * Turns payment options into the stored-card UI state through a chain of passes. It keeps
     * STORED_CARD options, takes their stored payment methods, drops methods without an id, then
     * builds StoredCard values. Finally it selects the first CREDIT_CARD option.
     */
    private final void onPaymentOptionsLoaded(Object input) {
        LorvoLorViewModel viewModel = (LorvoLorViewModel) target;
        Iterable options = (List) input;
        if (options == null) {
            return;
        }
        ArrayList storedOptions = new ArrayList();
        for (Object item : options) {
            DisplayPaymentOption option = (DisplayPaymentOption) item;
            PaymentOptionType type = option.getType();
            PaymentOptionType paymentOptionType = PaymentOptionType.STORED_CARD;
            int matches = type == paymentOptionType ? 1 : 0;
            if (matches != 0) {
                storedOptions.add(item);
            }
        }
        ArrayList storedPayments = new ArrayList();
        Iterator storedIterator = storedOptions.iterator();
        while (storedIterator.hasNext()) {
            DisplayPaymentOption option = (DisplayPaymentOption) storedIterator.next();
            AdyenPaymentMethod paymentMethod = option.getPaymentMethod();
            // An option whose payment method is null, or whose method has no stored form, is
            // dropped here and never reaches the cards.
            StoredPaymentMethod stored = null;
            if (paymentMethod != null) {
                stored = paymentMethod.getAsStoredPaymentMethod();
            }
            if (stored != null) {
                storedPayments.add(stored);
            }
        }
        ArrayList withIds = new ArrayList();
        for (Object item : storedPayments) {
            Object id = item;
            StoredPaymentMethod method = (StoredPaymentMethod) id;
            int matches = method.getId() != null ? 1 : 0;
            if (matches != 0) {
                withIds.add(id);
            }
        }
        // The list is presized from withIds. The 10 is only the fallback capacity for inputs that
        // are not Collections.
        int size = CollectionsKt.collectionSizeOrDefault(withIds, 10);
        ArrayList cards = new ArrayList(size);
        Iterator iterator = withIds.iterator();
        while (iterator.hasNext()) {
            StoredPaymentMethod method = (StoredPaymentMethod) iterator.next();
            String id = method.getId();
            // This check cannot fail, because the previous pass kept only methods with a non-null
            // id.
            Intrinsics.checkNotNull(id);
            String name = method.getName();
            // Missing name, brand, last four digits or expiry parts become empty strings, so
            // StoredCard never receives null text.
            String safeName = name == null ? "" : name;
            String safeBrand = method.getBrand();
            String brand = safeBrand == null ? "" : safeBrand;
            String safeLastFour = method.getLastFour();
            String lastFour = safeLastFour == null ? "" : safeLastFour;
            String safeMonth = method.getExpiryMonth();
            String expiryMonth = safeMonth == null ? "" : safeMonth;
            String safeYear = method.getExpiryYear();
            String expiryYear = safeYear == null ? "" : safeYear;
            cards.add(new StoredCard(id, safeName, brand, lastFour, expiryMonth, expiryYear));
        }
        // The second argument marks the empty state. Example: two stored-card options, only one
        // with a method id, give one card and false. No stored cards give an empty list and true.
        viewModel.stateFlow.setValue(new UiState(cards, cards.isEmpty(), false, new Pair(null, app.lorvolor.ui.SwipeState.NOT_SWIPED)));
        // The search runs over the original options, not the filtered cards. It stops at the first
        // CREDIT_CARD and passes null when none exists.
        Object result = null;
        for (Object item : options) {
            DisplayPaymentOption option = (DisplayPaymentOption) item;
            PaymentOptionType type = option.getType();
            PaymentOptionType paymentOptionType = PaymentOptionType.CREDIT_CARD;
            int matches = type == paymentOptionType ? 1 : 0;
            if (matches != 0) {
                result = item;
                break;
            }
        }
        viewModel.setSelectedOption((DisplayPaymentOption) result);
    }

    @Override
    public final void onChanged(Object input) {
        // found and yes are shared by several cases. Each call starts with null and true, and only
        // cases 8, 15 and 18 read them.
        int kindValue = kind;
        Object found = null;
        boolean yes = true;
        switch (kindValue) {
            case 0: {
                // The value is forwarded without a null check, so the listener also receives null.
                ValueChangeListener observer = (ValueChangeListener) target;
                observer.onValueChanged(input);
                return;
            }
            case 1: {
                MainViewModel viewModel = (MainViewModel) target;
                AuthState state = (AuthState) input;
                int defaultFlag = MainViewModel.DEFAULT_FLAG;
                // Null states and repeats of the stored state are dropped, so each distinct
                // transition runs its side effects once.
                if (state == null || viewModel.loadState == state) {
                    return;
                }
                viewModel.loadState = state;
                AppLogger logger = AppLogger.INSTANCE;
                logger.log("AuthState: " + state);
                // Any pending job from an earlier state is cancelled on every accepted transition.
                // The field itself is reassigned only in the ordinal 4 branch.
                Job job = viewModel.pendingJob;
                if (job != null) {
                    job.cancel(null);
                }
                switch (state.ordinal()) {
                    // Ordinal 1 reports success and launches four loads: installations and
                    // subscriptions on the default context, consumption history on IO, and its
                    // initialisation on the Default dispatcher.
                    case 1:
                        viewModel.successLiveData.setValue(Boolean.TRUE);
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new FetchInstallationsCoroutine(viewModel, null), 3);
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), 0, new FetchConsumptionHistoryCoroutine(viewModel, null), 2);
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getDefault(), 0, new InitConsumptionHistoryCoroutine(viewModel, null), 2);
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new FetchSubscriptionsCoroutine(viewModel, null), 3);
                        return;
                    case 2:
                        viewModel.resultLiveData.setValue(Boolean.FALSE);
                        return;
                    // These ordinals post true to success and false to result, in that order.
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                        viewModel.successLiveData.setValue(Boolean.TRUE);
                        viewModel.resultLiveData.setValue(Boolean.FALSE);
                        return;
                    case 4:
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new HandleStateChangeCoroutine(viewModel, null), 3);
                        // Keeping this job lets the next accepted state cancel the offline delay
                        // before it finishes.
                        viewModel.pendingJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new OfflineDelayCoroutine(viewModel, null), 3);
                        return;
                    // Any ordinal not listed, including 0, is only logged.
                    default:
                        logger.log("Default hit as expected in handleStateChange, with state: " + state);
                        return;
                }
            }
            case 2: {
                ConsumptionViewModel viewModel = (ConsumptionViewModel) target;
                Boolean value = (Boolean) input;
                if (value == null) {
                    return;
                }
                viewModel.showChart.set(value);
                return;
            }
            case 3: {
                BaseFragment fragment = (BaseFragment) target;
                Boolean value = (Boolean) input;
                // Only true is acted on. False or null never resets activeState, so once set it
                // stays true as far as this observer is concerned.
                if (value == null || !value.booleanValue()) {
                    return;
                }
                fragment.activeState.setValue(Boolean.TRUE);
                return;
            }
            case 4: {
                NorriNiaService service = (NorriNiaService) target;
                Map map = (Map) input;
                int defaultId = NorriNiaService.DEFAULT_ID;
                if (map == null) {
                    return;
                }
                // The map is stored before checkSessionsRunning is called, so the check sees the
                // new sessions.
                service.sessions = map;
                service.checkSessionsRunning();
                return;
            }
            case 5: {
                BaseFragment fragment = (GarageFragment) target;
                GarageViewModel.NavigationEvent event = (GarageViewModel.NavigationEvent) input;
                // A null event fails every instanceof test and so falls through without
                // navigating.
                if (event instanceof GarageViewModel.NavigationEvent.Back) {
                    fragment.activateOnce(BindingAdapters.findNavController(fragment));
                    return;
                } else if (event instanceof GarageViewModel.NavigationEvent.Done) {
                    NavController navController = BindingAdapters.findNavController(fragment);
                    // The false argument is passed into the generated direction to the car-select
                    // screen.
                    androidx.navigation.NavDirections action = GarageScreenDirections.Companion.actionGarageScreenToCarSelectScreen(false);
                    BindingAdapters.navigate(navController, action, null);
                    return;
                } else if (!(event instanceof GarageViewModel.NavigationEvent.OpenCar)) {
                    return;
                } else {
                    NavController navController = BindingAdapters.findNavController(fragment);
                    ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action_garageScreen_to_plugSelectFragment);
                    BindingAdapters.navigate(navController, action, null);
                    return;
                }
            }
            case 6: {
                // The reaction runs only on true, and only when the selected car exists and is not
                // the app-profile car.
                BaseFragment fragment = (PlugSelectFragment) target;
                Boolean flag = (Boolean) input;
                if (flag == null) {
                    return;
                }
                if (!flag) {
                    return;
                }
                OnboardingViewModel viewModel = (OnboardingViewModel) fragment.getViewModel();
                DisplayCar car = ((CarSelectionViewModel) viewModel.carSelectionLazy.getValue()).getSelectedCar().getValue();
                if (car == null || car.isAppProfileCar()) {
                    return;
                }
                viewModel.selectedCar = car;
                CarSelectionViewModel carSelection = (CarSelectionViewModel) viewModel.carSelectionLazy.getValue();
                String carId = car.getCarId();
                // A copy of the makes is searched. For a carId the lookup first finds the make
                // that owns a model with that id, then finds the model itself, and pairs it with
                // the make's logo URL. No matching make or model leaves pair null, and nothing is
                // updated.
                Map vehicleMakes = MapsKt.toMap(carSelection.vehicleMakes);
                Pair<DbVehicleModel, String> pair;
                if (!vehicleMakes.isEmpty()) {
                    // First make that has a model with the car's id.
                    Iterator iterator = vehicleMakes.values().iterator();
                    Object candidate;
                    while (true) {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                        Collection<DbVehicleModel> models = ((DbVehicleMake) candidate).getModels().values();
                        boolean hasCar = false;
                        // The instanceof test is always true for a Collection value, so the scan
                        // is skipped only when the models map is empty.
                        if (!(models instanceof Collection) || !models.isEmpty()) {
                            for (DbVehicleModel model : models) {
                                boolean am = Intrinsics.areEqual(model.getId(), carId);
                                if (am) {
                                    hasCar = true;
                                    break;
                                }
                            }
                        }
                        if (hasCar) {
                            break;
                        }
                    }
                    DbVehicleMake make = (DbVehicleMake) candidate;
                    if (make != null) {
                        Iterator<DbVehicleModel> makeIterator = make.getModels().values().iterator();
                        Object modelObj;
                        while (true) {
                            if (!makeIterator.hasNext()) {
                                modelObj = null;
                                break;
                            }
                            modelObj = makeIterator.next();
                            if (Intrinsics.areEqual(((DbVehicleModel) modelObj).getId(), carId)) {
                                break;
                            }
                        }
                        DbVehicleModel model = (DbVehicleModel) modelObj;
                        if (model != null) {
                            pair = new Pair<>(model, make.getLogoUrl());
                        } else {
                            pair = null;
                        }
                    } else {
                        pair = null;
                    }
                } else {
                    pair = null;
                }
                if (pair == null) {
                    return;
                }
                DbVehicleModel vehicleModel = (DbVehicleModel) pair.getFirst();
                String logo = (String) pair.getSecond();
                // The logo, image and name are set before the plug options, and the button text
                // becomes the done label.
                viewModel.getSelectedMakeLogoUrl().set(logo);
                viewModel.getSelectedModelImageUrl().set(vehicleModel.getImageUrl());
                viewModel.getSelectedModelName().set(vehicleModel.getDisplayName());
                viewModel.getButtonText().set(((Context) viewModel.contextLazy.getValue()).getResources().getString(R.string.btn_done));
                // Each connector value is tested as text. "no" gives 8 as the first PlugOption
                // argument and anything else gives 0. "maybe" sets the maybe flag. Example: ccs
                // "maybe" gives 0, true. ccs "no" gives 8, false.
                boolean type2Visible = !Intrinsics.areEqual(vehicleModel.getConnectors().getIec_type_2(), "no");
                boolean type2Maybe = Intrinsics.areEqual(vehicleModel.getConnectors().getIec_type_2(), "maybe");
                // The numbers passed to supports differ per connector: 8192 for type 2, 2048 for
                // CCS and 4096 for CHAdeMO. They are checked together with the connector's text
                // value.
                boolean type2Supported = viewModel.supports(8192, vehicleModel.getConnectors().getIec_type_2());
                viewModel.getType2Plug().set(new PlugOption(type2Visible ? 0 : 8, type2Maybe, R.drawable.ic_plug_type2, R.string.plug_type2, R.string.user_profile_car_plug_type2_wattage, type2Supported, new CarSelectPrimaryObserver(viewModel)));
                boolean ccsVisible = !Intrinsics.areEqual(vehicleModel.getConnectors().getCcs(), "no");
                boolean ccsMaybe = Intrinsics.areEqual(vehicleModel.getConnectors().getCcs(), "maybe");
                boolean ccsSupported = viewModel.supports(2048, vehicleModel.getConnectors().getCcs());
                viewModel.getCcsPlug().set(new PlugOption(ccsVisible ? 0 : 8, ccsMaybe, R.drawable.ic_plug_ccs, R.string.plug_ccs, R.string.user_profile_car_plug_ccs_wattage, ccsSupported, new CarSelectSecondaryObserver(viewModel)));
                boolean chademoVisible = !Intrinsics.areEqual(vehicleModel.getConnectors().getChademo(), "no");
                boolean chademoMaybe = Intrinsics.areEqual(vehicleModel.getConnectors().getChademo(), "maybe");
                boolean chademoSupported = viewModel.supports(4096, vehicleModel.getConnectors().getChademo());
                ObservableField<PlugOption> chademoField = viewModel.getChademoPlug();
                PlugOption chademo = new PlugOption(chademoVisible ? 0 : 8, chademoMaybe, R.drawable.ic_plug_chademo, R.string.plug_chademo, R.string.user_profile_car_plug_chademo_wattage, chademoSupported, new CarSelectTertiaryObserver(viewModel));
                chademoField.set(chademo);
                return;
            }
            case 7: {
                // The raw list is turned into display items by the repository before the view
                // model is updated. Null is ignored.
                InstallationListViewModel viewModel = (InstallationListViewModel) target;
                List installations = (List) input;
                if (installations == null) {
                    return;
                }
                viewModel.updateInstallations(viewModel.getRepository().buildInstallationItems(installations));
                return;
            }
            case 8: {
                IOChargingDetailsViewModel viewModel = (IOChargingDetailsViewModel) target;
                Iterable scheduleList = (List) input;
                // This branch rebuilds the whole charging-details screen from the schedule that
                // matches the view model's charge point and connector. If no entry matches,
                // nothing changes.
                int unset = IOChargingDetailsViewModel.UNSET;
                if (scheduleList == null) {
                    return;
                }
                for (Object item : scheduleList) {
                    ScheduleAndTransactionData data = (ScheduleAndTransactionData) item;
                    int matches;
                    // A match needs the charge point id to equal the pending departure value and
                    // the connector id to equal the connector index. A null connector id never
                    // matches.
                    if (Intrinsics.areEqual(data.getChargePointId(), viewModel.getPendingDeparture())) {
                        Integer dataConnectorId = data.getConnectorId();
                        int expectedConnectorId = viewModel.getConnectorIndex();
                        if (dataConnectorId != null && dataConnectorId.intValue() == expectedConnectorId) {
                            matches = 1;
                        } else {
                            matches = 0;
                        }
                    } else {
                        matches = 0;
                    }
                    if (matches != 0) {
                        found = item;
                        break;
                    }
                }
                ScheduleAndTransactionData data = (ScheduleAndTransactionData) found;
                if (data == null) {
                    return;
                }
                Date chargingPlanFinishedAt = data.getTransactionData().getChargingPlanFinishedAt();
                Transaction transactionData = data.getTransactionData();
                int desired = viewModel.getDesiredRange();
                Long startTimestamp = transactionData.getStartTimestamp();
                // Charge curve as (time, consumed kWh) points, capped at the desired amount.
                List resultList;
                // Without a start timestamp the chart is empty. The first point is always the
                // start time with 0.0 kWh.
                if (startTimestamp != null) {
                    long longValue = startTimestamp;
                    double runningConsumption = 0.0;
                    Pair startPoint = new Pair(new Date(longValue), 0.0);
                    ChargingPlan chargingPlan = transactionData.getChargingPlan();
                    int hasCharging;
                    List schedule;
                    if (chargingPlan != null && (schedule = chargingPlan.getSchedule()) != null) {
                        int anyCharging;
                        // The labelled blocks test whether any schedule segment is charging. A
                        // plan with no such segment, or no plan at all, also gives an empty chart.
                        chargingFound: {
                            noCharging: {
                                if (!schedule.isEmpty()) {
                                    Iterator<ChargingPlanSegment> iterator = schedule.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break noCharging;
                                        }
                                    } while (!iterator.next().getCharging());
                                    anyCharging = 1;
                                    break chargingFound;
                                }
                            }
                            anyCharging = 0;
                        }
                        if (anyCharging == 1) {
                            hasCharging = 1;
                        } else {
                            hasCharging = 0;
                        }
                    } else {
                        hasCharging = 0;
                    }
                    if (hasCharging == 0) {
                        resultList = EmptyList.INSTANCE;
                    } else {
                        List list = CollectionsKt.arrayListOf(new Pair[]{startPoint});
                        ChargingPlan chargingPlan1 = transactionData.getChargingPlan();
                        if (chargingPlan1 != null) {
                            Iterable schedule0 = chargingPlan1.getSchedule();
                            if (schedule0 != null) {
                                ArrayList chargingSegments = new ArrayList();
                                for (Object elem : schedule0) {
                                    if (((ChargingPlanSegment) elem).getCharging()) {
                                        chargingSegments.add(elem);
                                    }
                                }
                                // Only charging segments that have a consumedKWh value contribute
                                // points. The start point of each segment is skipped when a point
                                // with the same date is already in the list.
                                for (ChargingPlanSegment segment : (ArrayList<ChargingPlanSegment>) chargingSegments) {
                                    Number consumedKWh = segment.getConsumedKWh();
                                    if (consumedKWh != null) {
                                        double doubleValue = consumedKWh.doubleValue();
                                        Pair segmentStart = new Pair(segment.getStartDate(), runningConsumption);
                                        int isNew;
                                        checkStart: {
                                            checkLoop: {
                                                if (!list.isEmpty()) {
                                                    Iterator iterator = list.iterator();
                                                    Object firstValue;
                                                    while (true) {
                                                        if (!iterator.hasNext()) {
                                                            break checkLoop;
                                                        }
                                                        Pair pair = (Pair) iterator.next();
                                                        firstValue = pair.getFirst();
                                                        if (Intrinsics.areEqual(firstValue, segmentStart.getFirst())) {
                                                            isNew = 0;
                                                            break checkStart;
                                                        }
                                                    }
                                                }
                                            }
                                            isNew = 1;
                                        }
                                        if (isNew != 0) {
                                            list.add(segmentStart);
                                        }
                                        Date endDate = segment.getEndDate();
                                        // A segment with no end date borrows the plan's finish
                                        // time. If that is null too, the loop stops and no later
                                        // segments are plotted.
                                        if (endDate == null) {
                                            if (chargingPlanFinishedAt == null) {
                                                break;
                                            }
                                            endDate = chargingPlanFinishedAt;
                                        }
                                        runningConsumption += doubleValue;
                                        Pair segmentEnd = new Pair(endDate, runningConsumption);
                                        double limit = desired;
                                        // The running total is capped at the desired range.
                                        // Example: desired 20, running 15, segment adds 10 gives
                                        // 25, so an interpolated point at 20 replaces the segment
                                        // end, running becomes 20, and plotting stops.
                                        if (runningConsumption > limit) {
                                            Pair capped = LocaleUtils.interpolate(segmentStart, segmentEnd, limit);
                                            list.add(capped);
                                            runningConsumption = limit;
                                            break;
                                        }
                                        list.add(segmentEnd);
                                    }
                                }
                            }
                        }
                        // When the plan has a finish time, a final flat point at the running total
                        // is appended.
                        if (chargingPlanFinishedAt != null) {
                            list.add(new Pair(chargingPlanFinishedAt, Double.valueOf(runningConsumption)));
                            double consumption = transactionData.getConsumption();
                            // For a vehicle-suspended transaction below the desired amount, the
                            // curve is cut at the actual consumption. index is the first point
                            // above it, or -1 when none is above.
                            if (transactionData.getState() == TransactionState.SUSPENDED_EV && consumption < desired) {
                                Iterator iterator = list.iterator();
                                int index = 0;
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        index = -1;
                                        break;
                                    }
                                    Pair segment = (Pair) iterator.next();
                                    if ((((Number) segment.getSecond()).doubleValue() > consumption ? 1 : 0) != 0) {
                                        break;
                                    }
                                    ++index;
                                }
                                // Example: values [0, 5, 12, 20, 20] and consumption 8 give index
                                // 2. The kept points are 0 and 5, then the crossing at 8, then the
                                // last point's date with 8. If index is 0 or -1, the list is left
                                // unchanged.
                                if (index > 0) {
                                    Pair before = (Pair) list.get(index - 1);
                                    Pair target = (Pair) list.get(index);
                                    Pair crossing = LocaleUtils.interpolate(before, target, consumption);
                                    List list2 = CollectionsKt.plus(CollectionsKt.take(list, index), crossing);
                                    Pair last = (Pair) CollectionsKt.last(list);
                                    Double lastValue = consumption;
                                    Object lastDate = last.getFirst();
                                    list = CollectionsKt.plus(list2, new Pair(lastDate, lastValue));
                                }
                            }
                        }
                        resultList = list;
                    }
                } else {
                    resultList = EmptyList.INSTANCE;
                }
                viewModel.setChargingPlan(resultList);
                // With preheating on, the scheduled date is the preheating segment's start, or
                // null when the plan has none.
                if (viewModel.getPreheatEnabled().get()) {
                    Date startDate;
                    ObservableField<Date> scheduled = viewModel.getScheduledDate();
                    ChargingPlan chargingPlan = data.getTransactionData().getChargingPlan();
                    ChargingPlanSegment preheatingSegment;
                    if (chargingPlan != null && (preheatingSegment = chargingPlan.getPreheatingSegment()) != null) {
                        startDate = preheatingSegment.getStartDate();
                    } else {
                        startDate = null;
                    }
                    scheduled.set(startDate);
                } else {
                    viewModel.getScheduledDate().set(null);
                }
                viewModel.getChargeSchedulable().set(data.isActive());
                ObservableField<String> chargeCount = viewModel.getChargeCountText();
                String s = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(data.getTransactionData().getConsumption())}, 1));
                chargeCount.set(s);
                long time;
                // A boosted transaction takes its time from the plan's boostedAt, using 0 when
                // that is missing, and enables charge-now. Otherwise the charging start timestamp
                // is used.
                if (data.getTransactionData().isBoosted()) {
                    viewModel.getChargeNowEnabled().set(true);
                    ChargingPlan chargingPlan = data.getTransactionData().getChargingPlan();
                    if (chargingPlan != null) {
                        Date boostedAt = chargingPlan.getBoostedAt();
                        if (boostedAt != null) {
                            time = boostedAt.getTime();
                        } else {
                            time = 0L;
                        }
                    } else {
                        time = 0L;
                    }
                } else {
                    viewModel.getChargeNowEnabled().set(false);
                    time = data.getChargingStartTimeStamp();
                }
                long previousTime = viewModel.getLastUpdateTime();
                viewModel.setLastUpdateTime(time);
                // updateTimeUntil runs only when the reference time changes, after the new time
                // has been stored.
                if (previousTime != time) {
                    viewModel.updateTimeUntil();
                }
                Number startTimestamp1 = data.getTransactionData().getStartTimestamp();
                if (startTimestamp1 != null) {
                    long longValue = startTimestamp1.longValue();
                    viewModel.getHintText().set(viewModel.getTimeFormat().format(Long.valueOf(longValue)));
                }
                ChargingPlan chargingPlan = data.getTransactionData().getChargingPlan();
                if (chargingPlan != null) {
                    int revisionNumber = chargingPlan.getRevisionNumber();
                    String installationId = viewModel.getInstallationId();
                    // The revision bookkeeping runs only when both a plan and an installation id
                    // exist.
                    if (installationId != null) {
                        boolean isSame;
                        long remainingMs;
                        Date startedLoadingAt;
                        IOManager manager = viewModel.getChargingSettingsStore();
                        RevisionNumberInfo info = manager.getRevisionNumbers().get(installationId);
                        // Only an entry with the same revision number keeps the loading window.
                        // Any other revision, or no entry, resets loading and stores the new
                        // revision without a start time.
                        if (info == null || info.getRevisionNumber() != revisionNumber) {
                            isSame = false;
                        } else {
                            isSame = true;
                        }
                        if (isSame) {
                            Date loadingStart = info.getStartedLoadingAt();
                            if (loadingStart != null) {
                                // The loading window lasts 20000 ms from startedLoadingAt.
                                // Example: loading began 5000 ms ago, so remainingMs is 15000.
                                // Loading is started only when the view model is not already
                                // loading.
                                remainingMs = loadingStart.getTime() + 20000L - System.currentTimeMillis();
                            } else {
                                remainingMs = 0;
                            }
                            if (remainingMs > 0L && viewModel.getLoadingStartedAt() == null) {
                                viewModel.setLoading(true, remainingMs);
                            }
                            Date startedLoadingAt1 = info.getStartedLoadingAt();
                            if (startedLoadingAt1 != null) {
                                // A stored start time whose window has passed is dropped, and the
                                // view model's own loading start is stored instead.
                                if ((startedLoadingAt1.getTime() + 20000L - System.currentTimeMillis() > 0L ? 1 : 0) == 0) {
                                    startedLoadingAt1 = null;
                                }
                                if (startedLoadingAt1 == null) {
                                    startedLoadingAt = viewModel.getLoadingStartedAt();
                                } else {
                                    startedLoadingAt = startedLoadingAt1;
                                }
                            } else {
                                startedLoadingAt = viewModel.getLoadingStartedAt();
                            }
                            IOManager manager1 = viewModel.getChargingSettingsStore();
                            Map revisionMap = manager1.getRevisionNumbers();
                            RevisionNumberInfo info1 = new RevisionNumberInfo(revisionNumber, startedLoadingAt);
                            // MapsKt.plus builds a new map with this installation's entry
                            // replaced, and that map is set back on the store.
                            manager1.setRevisionNumbers(MapsKt.plus(revisionMap, new Pair(installationId, info1)));
                        } else {
                            viewModel.setLoading(false, null);
                            IOManager manager1 = viewModel.getChargingSettingsStore();
                            Map revisionMap = manager1.getRevisionNumbers();
                            RevisionNumberInfo info1 = new RevisionNumberInfo(revisionNumber, null);
                            manager1.setRevisionNumbers(MapsKt.plus(revisionMap, new Pair(installationId, info1)));
                        }
                    }
                }
                boolean hasPassedDepartureTime = data.getTransactionData().getHasPassedDepartureTime();
                int consumedEnough;
                // consumedEnough compares the actual consumption with the desired range, and
                // equality counts as enough.
                if (data.getTransactionData().getConsumption() >= viewModel.getDesiredRange()) {
                    consumedEnough = 1;
                } else {
                    consumedEnough = 0;
                }
                ChargingPlan chargingPlan1 = data.getTransactionData().getChargingPlan();
                List<ChargingPlanSegment> schedule;
                ChargingPlanSegment segment;
                if (chargingPlan1 != null && (schedule = chargingPlan1.getSchedule()) != null) {
                    // The schedule is searched from its end, so the last preheat segment is used.
                    ListIterator<ChargingPlanSegment> iterator = schedule.listIterator(schedule.size());
                    Object preheatCandidate;
                    while (true) {
                        if (!iterator.hasPrevious()) {
                            segment = null;
                            break;
                        }
                        preheatCandidate = iterator.previous();
                        if (((ChargingPlanSegment) preheatCandidate).isPreheat()) {
                            segment = (ChargingPlanSegment) preheatCandidate;
                            break;
                        }
                    }
                } else {
                    segment = null;
                }
                int hasPreheatSegment;
                if (segment != null) {
                    hasPreheatSegment = 1;
                } else {
                    hasPreheatSegment = 0;
                }
                int preheatActive;
                activeCheck:
                {
                    if (segment != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Date endDate = segment.getEndDate();
                        if (endDate == null) {
                            if (chargingPlanFinishedAt == null) {
                                preheatActive = 0;
                                break activeCheck;
                            }
                            endDate = chargingPlanFinishedAt;
                        }
                        // Preheat counts as active only strictly between its start and its end.
                        // The end falls back to the plan's finish time, and with no end at all it
                        // is inactive.
                        if (segment.getStartDate().getTime() < currentTimeMillis && endDate.getTime() > currentTimeMillis) {
                            preheatActive = 1;
                        } else {
                            preheatActive = 0;
                        }
                    } else {
                        preheatActive = 0;
                    }
                }
                ChargingPlan chargingPlan2 = data.getTransactionData().getChargingPlan();
                boolean chargingImmediately;
                if (chargingPlan2 != null && chargingPlan2.isChargingImmediately()) {
                    chargingImmediately = true;
                } else {
                    chargingImmediately = false;
                }
                ChargingPlan chargingPlan3 = data.getTransactionData().getChargingPlan();
                int noBoostDuration;
                if ((chargingPlan3 == null ? null : chargingPlan3.getBoostDurationInMinutes()) == null) {
                    noBoostDuration = 1;
                } else {
                    noBoostDuration = 0;
                }
                String boostText;
                // The title text has three cases. Immediate charging gets the text with the range
                // and departure time. A plan without a boost duration gets the unlimited text.
                // Otherwise it gets the limited text.
                if (chargingImmediately) {
                    String string = viewModel.getAppContext().getString(R.string.smart_charging_details_boost_description_no_time);
                    boostText = String.format(string, new Object[]{String.valueOf(viewModel.getDesiredRange()), BindingAdapters.formatDepartureTime(viewModel.getAppContext(), viewModel.getDepartureTime())});
                } else if (noBoostDuration != 0) {
                    boostText = viewModel.getAppContext().getString(R.string.smart_charging_details_boost_description_skip_unlimited);
                } else {
                    boostText = viewModel.getAppContext().getString(R.string.smart_charging_details_boost_description_skip_limited);
                }
                viewModel.getTitleText().set(boostText);
                viewModel.getImmediateVisible().set(!chargingImmediately);
                boolean recommendationShown;
                // recommendationShown needs both flags and either a boost or immediate charging.
                if (viewModel.getChargeSchedulable().get() && viewModel.getFlexSupported().get() && (data.getTransactionData().isBoosted() || chargingImmediately)) {
                    recommendationShown = true;
                } else {
                    recommendationShown = false;
                }
                // The recommendation is hidden only on the change from not editable to shown,
                // because rangeEditable still holds its old value at this point.
                if (!viewModel.getRangeEditable().get() && recommendationShown) {
                    viewModel.getRecommendationVisible().set(false);
                }
                viewModel.getRangeEditable().set(recommendationShown);
                IOChargingDetailsViewModel.ChargingDetailsListener listener = viewModel.getListener();
                if (listener != null) {
                    listener.onChargingStateChanged(recommendationShown);
                }
                // When no recommendation is shown, the chart just stored by setChargingPlan is
                // kept as history.
                if (!recommendationShown) {
                    viewModel.getRecommendationHistory().set(viewModel.getChargingPlan());
                }
                ObservableBoolean flexEnabledField = viewModel.getFlexEnabled();
                boolean boosted = data.getTransactionData().isBoosted();
                ChargingPlan chargingPlan4 = data.getTransactionData().getChargingPlan();
                int chargingInFuture;
                if (chargingPlan4 != null && chargingPlan4.isChargingInFuture()) {
                    chargingInFuture = 1;
                } else {
                    chargingInFuture = 0;
                }
                // Flex stays off for vehicle-suspended charging. Otherwise it needs schedulable
                // and one of three conditions: charging now, charging planned for later, or
                // boosted.
                flexEnabledField.set(viewModel.getChargeSchedulable().get() && data.getChargingState() != ChargingState.SUSPENDED_EV && (data.getChargingState() == ChargingState.CHARGING || chargingInFuture != 0 || boosted));
                String statusMessage;
                // Messages are chosen in priority order: active preheat, then vehicle suspension,
                // then done after departure, then done early, then departure passed without enough
                // charge. Anything else gives an empty message, and so does missing schedulable or
                // flex support.
                if (viewModel.getChargeSchedulable().get() && viewModel.getFlexSupported().get()) {
                    if (preheatActive != 0) {
                        statusMessage = viewModel.getAppContext().getString(R.string.smart_charging_details_preheat_started_description);
                    } else if (data.getChargingState() == ChargingState.SUSPENDED_EV) {
                        if (consumedEnough != 0) {
                            statusMessage = viewModel.getAppContext().getString(R.string.smart_charging_details_suspended_finished_description);
                        } else {
                            String string2 = viewModel.getAppContext().getString(R.string.smart_charging_details_suspended_description, String.valueOf(viewModel.getDesiredRange()));
                            statusMessage = string2;
                        }
                    } else if (consumedEnough != 0 && hasPassedDepartureTime) {
                        if (hasPreheatSegment != 0) {
                            statusMessage = viewModel.getAppContext().getString(R.string.smart_charging_details_charging_done_with_preheat_description);
                        } else {
                            statusMessage = viewModel.getAppContext().getString(R.string.smart_charging_details_charging_done_description);
                        }
                    } else if (consumedEnough != 0) {
                        if (hasPreheatSegment != 0) {
                            statusMessage = viewModel.getAppContext().getString(R.string.smart_charging_details_charging_done_early_with_preheat_description);
                        } else {
                            statusMessage = viewModel.getAppContext().getString(R.string.smart_charging_details_charging_done_early_description);
                        }
                    } else if (hasPassedDepartureTime) {
                        String notDone = viewModel.getAppContext().getString(R.string.smart_charging_details_charging_not_done_description);
                        statusMessage = String.format(notDone, new Object[]{String.valueOf(viewModel.getDesiredRange()), BindingAdapters.formatDepartureTime(viewModel.getAppContext(), viewModel.getDepartureTime())});
                    } else {
                        statusMessage = "";
                    }
                } else {
                    statusMessage = "";
                }
                viewModel.getChargeLimitText().set(statusMessage);
                boolean hasStatus;
                // chargingActive is true exactly when the status message above came out empty
                // while both flags were on.
                if (viewModel.getChargeSchedulable().get() && viewModel.getFlexSupported().get() && (statusMessage.length() == 0 ? 1 : 0) != 0) {
                    hasStatus = true;
                } else {
                    hasStatus = false;
                }
                viewModel.getChargingActive().set(hasStatus);
                // The not-plugged-in text is set on every update, whatever the charging state.
                String notPlugged = viewModel.getAppContext().getString(R.string.smart_charging_details_not_plugged_in_description, BindingAdapters.formatDepartureTime(viewModel.getAppContext(), viewModel.getDepartureTime()));
                viewModel.getStatusText().set(notPlugged);
                ChargingPlan chargingPlan5 = data.getTransactionData().getChargingPlan();
                int finishedPhase;
                phaseCheck:
                {
                    if (chargingPlan5 != null) {
                        List<ChargingPlanSegment> schedule1 = chargingPlan5.getSchedule();
                        if (schedule1 != null) {
                            // The last INITIALIZATION segment is searched from the end of the
                            // schedule. Its end date replaces chargingPlanFinishedAt, which is not
                            // read again after this point.
                            ListIterator<ChargingPlanSegment> iterator = schedule1.listIterator(schedule1.size());
                            Object initCandidate;
                            while (true) {
                                if (!iterator.hasPrevious()) {
                                    initCandidate = null;
                                    break;
                                }
                                initCandidate = iterator.previous();
                                if (((ChargingPlanSegment) initCandidate).getStrategy() == SegmentStrategy.INITIALIZATION) {
                                    break;
                                }
                            }
                            ChargingPlanSegment segment1 = (ChargingPlanSegment) initCandidate;
                            if (segment1 != null) {
                                long currentTimeMillis = System.currentTimeMillis();
                                Date startDate = segment1.getStartDate();
                                Date endDate = segment1.getEndDate();
                                if (endDate == null) {
                                    if (chargingPlanFinishedAt == null) {
                                        finishedPhase = 0;
                                        break phaseCheck;
                                    }
                                } else {
                                    chargingPlanFinishedAt = endDate;
                                }
                                long time1 = startDate.getTime();
                                // Unlike the preheat check, this window includes both its start
                                // and its end.
                                if (currentTimeMillis <= chargingPlanFinishedAt.getTime() && time1 <= currentTimeMillis) {
                                    finishedPhase = 1;
                                } else {
                                    finishedPhase = 0;
                                }
                            } else {
                                finishedPhase = 0;
                            }
                        } else {
                            finishedPhase = 0;
                        }
                    } else {
                        finishedPhase = 0;
                    }
                }
                // Immediate charge is offered with no plan, or during initialization while not
                // already charging immediately, and in both cases only when schedulable and flex
                // are on.
                if ((chargingPlan5 == null || (finishedPhase != 0 && !chargingImmediately)) && viewModel.getChargeSchedulable().get() && viewModel.getFlexSupported().get()) {
                    yes = true;
                } else {
                    yes = false;
                }
                viewModel.getImmediateChargeEnabled().set(yes);
                long currentTimeMillis = System.currentTimeMillis();
                Long startTimestamp2 = data.getTransactionData().getStartTimestamp();
                Duration.Companion companion = Duration.Companion;
                long twoMinutes = BindingAdapters.toDuration(2, DurationUnit.MINUTES);
                long result;
                // yes is reused here for the low bit of the raw duration. An odd value is shifted
                // right once. An even value is shifted and then divided by 1,000,000, and an odd
                // Long.MAX_VALUE stays as it is. Both branches give milliseconds that are added to
                // the start timestamp.
                if (((int) twoMinutes & 1) == 1) {
                    yes = true;
                } else {
                    yes = false;
                }
                if (yes && twoMinutes != Long.MAX_VALUE) {
                    result = twoMinutes >> 1;
                } else {
                    result = yes ? Long.MAX_VALUE : (twoMinutes >> 1) / 1000000L;
                }
                boolean timeElapsed;
                // The time selector turns on only after the start timestamp plus the two-minute
                // window. A null start keeps it off.
                if (startTimestamp2 != null && currentTimeMillis > startTimestamp2 + result) {
                    timeElapsed = true;
                } else {
                    timeElapsed = false;
                }
                viewModel.getTimeSelectorEnabled().set(timeElapsed);
                // The charge button is refreshed last, after every flag it may read has been set.
                viewModel.updateChargeButtonState();
                return;
            }
            case 9: {
                MapRepository viewModel = (MapRepository) target;
                Map map = (Map) input;
                List changedSessions;
                // A null map reports an empty change list, but the update coroutine is still
                // launched.
                if (map != null) {
                    ArrayList changed = new ArrayList();
                    changedSessions = changed;
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        String key = (String) entry.getKey();
                        RoamingSession session = (RoamingSession) entry.getValue();
                        // Sessions equal to the stored entry are skipped. stateCode is the state's
                        // ordinal plus one, or -1 for a null state.
                        if (!Intrinsics.areEqual(viewModel.sessionLocations.get(key), session)) {
                            RoamingSessionState state = session.getState();
                            int stateCode;
                            if (state == null) {
                                stateCode = -1;
                            } else {
                                stateCode = state.ordinal() + 1;
                            }
                            // Codes 1 and 2 are stored and reported. Codes 3 to 5 are reported
                            // without being stored. Any other code is dropped. Example: a new
                            // session with state ordinal 2 has code 3, so it is reported but not
                            // remembered.
                            if (stateCode != 1 && stateCode != 2) {
                                if (stateCode != 3 && stateCode != 4 && stateCode != 5) {
                                    session = null;
                                }
                            } else {
                                viewModel.sessionLocations.put(key, session);
                            }
                        } else {
                            session = null;
                        }
                        if (session != null) {
                            changed.add(session);
                        }
                    }
                } else {
                    changedSessions = EmptyList.INSTANCE;
                }
                CoroutineLauncher.launch(viewModel.getAppScope(), null, 0, new RoamingStateUpdate(viewModel, changedSessions, null), 3);
                return;
            }
            case 10: {
                MapViewModel viewModel = (MapViewModel) target;
                Iterable schedules = (List) input;
                if (schedules == null) {
                    return;
                }
                // Only schedules marked for the map are kept, each wrapped as an ActiveCharger
                // before the snackbar text is recomputed.
                ArrayList shown = new ArrayList();
                for (Object element : schedules) {
                    ScheduleAndTransactionData data = (ScheduleAndTransactionData) element;
                    if (data.getShouldShowOnMap()) {
                        shown.add(element);
                    }
                }
                ArrayList<ActiveCharger> active = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shown, 10));
                for (ScheduleAndTransactionData data : (ArrayList<ScheduleAndTransactionData>) shown) {
                    active.add(new ActiveCharger(data));
                }
                viewModel.removedItems = active;
                viewModel.updateSnackbarText();
                return;
            }
            case 11: {
                DialogFragment fragment = (MapFilterFragment) target;
                MapFilterStep step = (MapFilterStep) input;
                if (step == null) {
                    return;
                }
                // Step ordinal 0 dismisses the dialog and ordinal 1 only logs. Ordinals 2 and 3
                // open the roaming filter for DENMARK and EUROPE respectively.
                int ordinal = step.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                return;
                            }
                            RoamingRegion region = RoamingRegion.EUROPE;
                            NavController navController = BindingAdapters.findNavController(fragment);
                            androidx.navigation.NavDirections action = MapFilterFragmentDirections.Companion.toMapFilterRoaming(region);
                            BindingAdapters.navigate(navController, action, null);
                            return;
                        }
                        RoamingRegion region = RoamingRegion.DENMARK;
                        NavController navController = BindingAdapters.findNavController(fragment);
                        androidx.navigation.NavDirections action = MapFilterFragmentDirections.Companion.toMapFilterRoaming(region);
                        BindingAdapters.navigate(navController, action, null);
                        return;
                    }
                    AppLogger.INSTANCE.log("SHOWING");
                    return;
                }
                fragment.dismiss();
                return;
            }
            case 12: {
                CarSelectFragment fragment = (CarSelectFragment) target;
                Boolean flag = (Boolean) input;
                int defaultStep = CarSelectFragment.DEFAULT_STEP;
                if (flag == null) {
                    return;
                }
                if (!flag) {
                    return;
                }
                // The make map comes from the profile view model. A "0" key then holds the prompt
                // text in both item maps.
                fragment.makesByName = ((CarSelectionViewModel) fragment.profileViewModel.getValue()).vehicleMakes;
                Map makerItems = fragment.makerItems;
                String makeLabel = fragment.getString(R.string.user_profile_choose_car_make);
                makerItems.put("0", makeLabel);
                Map modelMap = fragment.modelItems;
                String modelLabel = fragment.getString(R.string.user_profile_choose_car_model);
                modelMap.put("0", modelLabel);
                Map<String, DbVehicleMake> makes = fragment.makesByName;
                ArrayList makerNames = new ArrayList(makes.size());
                for (Map.Entry<String, DbVehicleMake> entry : makes.entrySet()) {
                    // Each make's display name is stored under that make's key. The values
                    // returned by put are collected but not read.
                    String previous = (String) fragment.makerItems.put(entry.getKey(), ((DbVehicleMake) entry.getValue()).getDisplayName());
                    makerNames.add(previous);
                }
                fragment.makerItems = MapsKt.toMutableMap(fragment.makerItems);
                // Calling setStep with the current step re-applies it, so the screen is rebuilt
                // from the refreshed items.
                fragment.setStep(fragment.step);
                return;
            }
            case 13: {
                OnboardingFragment fragment = (OnboardingFragment) target;
                Boolean flag = (Boolean) input;
                if (flag == null) {
                    return;
                }
                if (!flag) {
                    return;
                }
                LocaleUtils.applyLocale(fragment);
                return;
            }
            case 14: {
                CarSelectionViewModel viewModel = (CarSelectionViewModel) target;
                List list = (List) input;
                if (list == null) {
                    return;
                }
                viewModel.rebuildCars(list);
                return;
            }
            case 15: {
                BaseBottomSheetDialog sheet = (ChargeSheetDialog) target;
                Flags flags = (ChargeFlags) input;
                if (flags == null) {
                    return;
                }
                ((ChargeSheetViewModel) sheet.getViewModel()).canSubmit.set(!flags.enabled || !flags.visible ? false : yes);
                return;
            }
            case 16: {
                PaymentSelectionViewModel viewModel = (PaymentSelectionViewModel) target;
                List options = (List) input;
                if (options == null) {
                    return;
                }
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new PaymentSelectionViewModel.PaymentOptionsObserverCoroutine(viewModel, options, null), 3);
                return;
            }
            case 17: {
                ZoneSelectorSheet sheet = (ZoneSelectorSheet) target;
                ElectricityZone zone = (ElectricityZone) input;
                // The zone is passed through as it is, including null.
                sheet.setSelectedZone(zone);
                return;
            }
            case 18: {
                AccountViewModel viewModel = (AccountViewModel) target;
                List list = (List) input;
                if (list == null) {
                    return;
                }
                // The home-power flag is read from the feature-flag manager each time a list
                // arrives, as 1 when enabled and 0 otherwise.
                int tokenFlag = ((FeatureFlagManager) viewModel.featureFlagsLazy.getValue()).isEnabled(FeatureFlagDefaults.INSTANCE.getHOME_POWER()) ? 1 : 0;
                // The loading view shows only when the item count plus one for the home-power entry
                // (shown while its flag is on) exceeds 1. One item with the flag on gives 2 and shows it. One item with the
                // flag off, or an empty list, hides it.
                viewModel.loadingVisible.set(list.size() + tokenFlag <= 1 ? false : yes);
                return;
            }
            case 19: {
                BaseFragment fragment = (ChargingDetailsFragment) target;
                NavigationEvent event = (NavigationEvent) input;
                if (event == null) {
                    return;
                }
                // Ordinal 0 triggers activateOnce with the nav controller, ordinal 1 only logs,
                // and other ordinals do nothing.
                int ordinal = event.ordinal();
                if (ordinal == 0) {
                    fragment.activateOnce(BindingAdapters.findNavController(fragment));
                    return;
                } else if (ordinal != 1) {
                    return;
                } else {
                    AppLogger.INSTANCE.log("SHOWING");
                    return;
                }
            }
            case 20:
                applyCarSelection(input);
                return;
            case 21:
                loadMapOverlay(input);
                return;
            case 22:
                onNewsItemsLoaded(input);
                return;
            case 23:
                onProfileLoaded(input);
                return;
            case 24:
                onPriceInfoLoaded(input);
                return;
            case 25:
                onChargeStateChanged(input);
                return;
            case 26:
                onSheetOpenChanged(input);
                return;
            case 27:
                onChargingSessionsChanged(input);
                return;
            // Every kind outside 0 to 27, negative ones included, reaches the payment-option
            // handler.
            default:
                onPaymentOptionsLoaded(input);
                return;
        }
    }
}
