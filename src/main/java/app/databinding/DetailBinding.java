/*
 * Describes the views of the car profile screen and five view-model slots for it. A concrete
 * subclass implements the five setters and the binding logic, and the protected fields and their
 * getters give read access to whatever state was set. Views come in by position through the
 * constructor and sit in public final fields. The static inflate method builds an instance from
 * the car profile layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.common.view.RestoreStateMotionLayout;

import app.content.AccountViewModel;
import app.content.ConsumptionViewModel;
import app.content.NetworkChargingViewModel;
import app.content.ProfileForecastViewModel;
import installations.InstallationListViewModel;

public abstract class DetailBinding extends ViewDataBinding {

    /**
     * Holds 0, which is also the value of View.VISIBLE.
     */
    public static final int VISIBLE_STATE = 0;

    public final ImageView closeButton;

    public final ImageView carImage;

    public final TextView upgradeButton;

    public final TextView subscribeButton;

    public final ToolbarBinding chargingKeysLayout;

    public final ContentBinding consumptionLayout;

    public final View headerBackground;

    public final ForecastModuleBinding forecastLayout;

    public final ImageView headerImage;

    public final RecyclerBinding2 installationsLayout;

    public final RestoreStateMotionLayout motionLayout;

    public final StationBinding restoreStateBinding;

    public final ImageView carImageSmall;

    public final ConstraintLayout subtitle;

    public final NestedScrollView scrollView;

    public final LinearLayout subtitleLimits;

    public final ImageView manageButton;

    /**
     * All five state fields are protected and start null, so only a subclass can write them, and
     * each getter below returns the last stored value or null.
     */
    protected ConsumptionViewModel tariffState;

    /**
     * The import makes this content.ProfileForecastViewModel, not the power package class of the
     * same name used in HomeBinding.
     */
    protected ProfileForecastViewModel consumptionState;

    protected InstallationListViewModel userState;

    protected NetworkChargingViewModel periodState;

    protected AccountViewModel readingState;

    /**
     * Names and fields do not match: menuIcon fills carImage, titleText fills upgradeButton,
     * subtitleText fills subscribeButton, and rootLayout fills subtitle. The order also decides
     * which of the five ImageView arguments lands in which field, and the compiler cannot check
     * that.
     */
    public DetailBinding(Object _bindingComponent, View _root,
        ImageView backIcon, ImageView menuIcon, TextView titleText, TextView subtitleText,
        ToolbarBinding toolbar, ContentBinding content, View divider,
        ForecastModuleBinding header, ImageView logoIcon, RecyclerBinding2 recyclerBinding,
        RestoreStateMotionLayout restoreLayout, StationBinding stationPanel,
        ImageView footerIcon, ConstraintLayout rootLayout, NestedScrollView scrollView,
        LinearLayout infoLayout, ImageView arrowIcon) {
        // The 15 sets the size of the base class's table of observed local fields.
        super(_bindingComponent, _root, 15);
        this.closeButton = backIcon;
        this.carImage = menuIcon;
        this.upgradeButton = titleText;
        this.subscribeButton = subtitleText;
        this.chargingKeysLayout = toolbar;
        this.consumptionLayout = content;
        this.headerBackground = divider;
        this.forecastLayout = header;
        this.headerImage = logoIcon;
        this.installationsLayout = recyclerBinding;
        this.motionLayout = restoreLayout;
        this.restoreStateBinding = stationPanel;
        this.carImageSmall = footerIcon;
        this.subtitle = rootLayout;
        this.scrollView = scrollView;
        this.subtitleLimits = infoLayout;
        this.manageButton = arrowIcon;
    }

    /** The car profile's names for the charging-keys and forecast modules. */
    public ConsumptionViewModel getTariffState() { return tariffState; }
    public ProfileForecastViewModel getConsumptionState() { return consumptionState; }
    public InstallationListViewModel getUserState() { return userState; }
    public NetworkChargingViewModel getPeriodState() { return periodState; }
    public AccountViewModel getReadingState() { return readingState; }
    /**
     * These return the same objects as chargingKeysLayout and forecastLayout, so a change made
     * through either route reaches one binding.
     */
    public ToolbarBinding getUsageModuleLayout() { return chargingKeysLayout; }
    public ForecastModuleBinding getForecastModuleLayout() { return forecastLayout; }

    public abstract void setTariffState(
            ConsumptionViewModel tariffState);

    public abstract void setConsumptionState(
            ProfileForecastViewModel consumptionState);

    public abstract void setUserState(
            InstallationListViewModel userState);

    public abstract void setPeriodState(
            NetworkChargingViewModel periodState);

    public abstract void setReadingState(
            AccountViewModel readingState);

    /** Inflates R.layout.car_profile_screen, whose binding is registered as this class's implementation. */
    public static DetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The result type is inferred from the return type, so if the layout's registered binding
        // is not a DetailBinding, the cast here fails with a ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.car_profile_screen, root, attachToRoot);
    }
}
