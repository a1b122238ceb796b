/*
 * Declares the abstract data-binding base for a layout whose twenty views and nested bindings are
 * each stored under two names. The constructor fills the first set of fields, then copies every
 * reference into a second set, so both names point at the same object. Four bound variables,
 * stationInfo, vehicle, parkingInfo and sessionInfo, stay null here and are set through abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import paymentoptions.PaymentSelectionViewModel;
import app.station.ChargePointInputViewModel;
import app.station.OcrScanViewModel;
import app.station.QuickChargeStationViewModel;

public abstract class StationDetailBinding extends ViewDataBinding {
    public final ImageView batteryIcon;
    public final FrameLayout chargingContainer;
    public final FrameLayout parkingContainer;
    public final ConstraintLayout infoContainer;

    /**
     * detailTable, actionButton, footer and recycler hold other binding objects, not views; the
     * views inside them are reached through those bindings.
     */
    public final DetailTableBinding detailTable;

    public final TextView footerText;

    public final AnimatedButtonBinding actionButton;

    public final TextView headerText;

    public final ProgressBar progressBar;

    public final TextView bottomText;

    public final TextView titleText;

    public final TextView subtitleText;
    public final TextView topText;
    public final ImageView infoIcon;

    public final ButtonFooterBinding footer;

    public final RecyclerBinding3 recycler;

    public final ConstraintLayout root;

    public final ImageView plugIcon;

    public final ImageView statusIcon;

    public final View separator;

    /**
     * None of the four bound variables is set in the constructor, so each stays null until it is
     * assigned.
     */
    public OcrScanViewModel stationInfo;
    public PaymentSelectionViewModel vehicle;
    public ChargePointInputViewModel parkingInfo;

    public QuickChargeStationViewModel sessionInfo;

    /** The same views and includes under the names the quick-charge screen's binding uses. */
    public final ProgressBar loadingProgress;
    /**
     * Several aliases of one type share a line; their pairing with the first set of names is fixed
     * only by the assignments at the end of the constructor.
     */
    public final ImageView closeButton, startButton, continueButton, scanButton;
    public final AnimatedButtonBinding quickChargeConnectLayout;
    public final TextView chargePointInput, reservationInfoTitle, reservationInfoText, descriptionLabel, headerLabel, messageLabel;
    public final View processingOverlay;
    public final ConstraintLayout paymentModuleLayout, rootLayout;
    public final FrameLayout paymentProcessingOverlay, keypadContainer;
    public final DetailTableBinding numericKeypad;
    public final ButtonFooterBinding ocrLayout;
    public final RecyclerBinding3 paymentMethodsModule;

    /**
     * The parameters are not in field order. Ten of them are TextViews or ImageViews next to
     * others of the same type, so a swapped argument compiles and puts the wrong view under both
     * of its names.
     */
    public StationDetailBinding(Object _bindingComponent, View _root,
            ProgressBar progressBar, ImageView statusIcon, AnimatedButtonBinding actionButton, TextView titleText, View separator, ConstraintLayout root, ImageView batteryIcon,
            ImageView plugIcon, FrameLayout chargingContainer, DetailTableBinding detailTable, FrameLayout parkingContainer, ButtonFooterBinding footer,
            RecyclerBinding3 recycler, TextView topText, TextView bottomText, ConstraintLayout infoContainer, ImageView infoIcon, TextView headerText, TextView subtitleText, TextView footerText) {
        // Reserves twenty-two observable-field slots for the subclass.
        super(_bindingComponent, _root, 22);
        this.progressBar = progressBar;
        this.statusIcon = statusIcon;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.separator = separator;
        this.root = root;
        this.batteryIcon = batteryIcon;
        this.plugIcon = plugIcon;
        this.chargingContainer = chargingContainer;
        this.detailTable = detailTable;
        this.parkingContainer = parkingContainer;
        this.footer = footer;
        this.recycler = recycler;
        this.topText = topText;
        this.bottomText = bottomText;
        this.infoContainer = infoContainer;
        this.infoIcon = infoIcon;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        // Each alias gets the same reference as its first-name field, so both names reach one
        // object: closeButton and statusIcon are one ImageView, and numericKeypad and detailTable
        // are one nested binding. Being final, the aliases must be set here.
        loadingProgress = progressBar; closeButton = statusIcon; quickChargeConnectLayout = actionButton;
        chargePointInput = titleText; processingOverlay = separator; paymentModuleLayout = root;
        startButton = batteryIcon; continueButton = plugIcon; paymentProcessingOverlay = chargingContainer;
        numericKeypad = detailTable; keypadContainer = parkingContainer; ocrLayout = footer;
        paymentMethodsModule = recycler; reservationInfoTitle = topText; reservationInfoText = bottomText;
        rootLayout = infoContainer; scanButton = infoIcon; descriptionLabel = headerText;
        headerLabel = subtitleText; messageLabel = footerText;
    }
    public abstract void setParkingInfo(ChargePointInputViewModel parkingInfo);
    public abstract void setStationInfo(OcrScanViewModel stationInfo);
    public abstract void setVehicle(PaymentSelectionViewModel vehicle);

    public abstract void setSessionInfo(QuickChargeStationViewModel sessionInfo);
}
