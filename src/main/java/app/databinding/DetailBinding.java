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
import app.power.PowerForecastViewModel;
import installations.InstallationListViewModel;

public abstract class DetailBinding extends ViewDataBinding {

    /**
     * Equals View.VISIBLE, which is 0.
     */
    public static final int VISIBLE_STATE = 0;

    public final ImageView backIcon;

    public final ImageView menuIcon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ToolbarBinding toolbar;

    public final ContentBinding content;

    public final View divider;

    public final TabbedScreenBinding header;

    public final ImageView logoIcon;

    public final RecyclerBinding2 recyclerBinding;

    public final RestoreStateMotionLayout restoreLayout;

    public final StationBinding stationPanel;

    public final ImageView footerIcon;

    public final ConstraintLayout rootLayout;

    public final NestedScrollView scrollView;

    public final LinearLayout infoLayout;

    public final ImageView arrowIcon;

    /**
     * None of the five variable fields is set by the constructor. Each stays null until its setter
     * or a direct assignment runs.
     */
    public ConsumptionViewModel mTariffState;

    /**
     * The import makes this content.PowerForecastViewModel, not the power package class of the
     * same name used in HomeBinding.
     */
    public PowerForecastViewModel mConsumptionState;

    public InstallationListViewModel mUserState;

    public NetworkChargingViewModel mPeriodState;

    public AccountViewModel mReadingState;

    /**
     * Arguments are positional. The ImageView and View parameters can be swapped without a compile
     * error.
     */
    public DetailBinding(Object _bindingComponent, View _root,
        ImageView backIcon, ImageView menuIcon, TextView titleText, TextView subtitleText,
        ToolbarBinding toolbar, ContentBinding content, View divider,
        TabbedScreenBinding header, ImageView logoIcon, RecyclerBinding2 recyclerBinding,
        RestoreStateMotionLayout restoreLayout, StationBinding stationPanel,
        ImageView footerIcon, ConstraintLayout rootLayout, NestedScrollView scrollView,
        LinearLayout infoLayout, ImageView arrowIcon) {
        super(15, _root, _bindingComponent);
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.content = content;
        this.divider = divider;
        this.header = header;
        this.logoIcon = logoIcon;
        this.recyclerBinding = recyclerBinding;
        this.restoreLayout = restoreLayout;
        this.stationPanel = stationPanel;
        this.footerIcon = footerIcon;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.infoLayout = infoLayout;
        this.arrowIcon = arrowIcon;
    }

    public abstract void setTariffState(
            ConsumptionViewModel tariffState);

    public abstract void setConsumptionState(
            PowerForecastViewModel consumptionState);

    public abstract void setUserState(
            InstallationListViewModel userState);

    public abstract void setPeriodState(
            NetworkChargingViewModel periodState);

    public abstract void setReadingState(
            AccountViewModel readingState);

    /** Inflates R.layout.car_profile_screen, whose binding is registered as this class's implementation. */
    public static DetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.car_profile_screen, root, attachToRoot);
    }
}
