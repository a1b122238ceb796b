/*
 * Describes the views of a map screen: a MapView, a motion container, panels held as nested
 * bindings, and many icons, labels and buttons. It also has two view-model slots, set through
 * setMapState and setMeterState. A concrete subclass implements both setters and the binding. This
 * class only fixes the view set, storing each constructor argument in a public final field in the
 * same order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import dk.ixvovo.bright.common.view.ClickableMotionLayout;
import dk.ixvovo.bright.map.SemiPublicCircle;

import app.charging2.ChargingViewModel;
import app.map.ui.MapViewModel2;

public abstract class MapBinding extends ViewDataBinding {

    /**
     * closeButton, navigateButton, shareButton, reserveButton and retryButton are the five Button
     * fields, so a swapped pair compiles and puts each reference on a different on-screen button.
     */
    public final Button closeButton;

    /**
     * markerIcon is the first of sixteen ImageView fields, and with that many of one type, a
     * shifted argument list still compiles and puts images in the wrong fields.
     */
    public final ImageView markerIcon;

    /**
     * listPanel and secondListPanel are both ListBinding3, so argument order is the only thing
     * that keeps them apart.
     */
    public final ListBinding3 listPanel;

    public final SwitchCompat toggleSwitch;

    public final SingleLabelBinding headerLabel;

    /**
     * titleText is the first of ten TextView fields, and their correct placement rests on position
     * alone.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public final ItemHeaderBinding headerItem;

    public final LinearLayout infoLayout;

    public final TextView distanceText;

    public final ImageView directionsIcon;

    public final TextView addressText;

    public final ImageView chargeIcon;

    /**
     * A MapView shows its map only once its owner forwards the lifecycle calls to it, and nothing
     * in this binding does that.
     */
    public final MapView mapView;

    public final Button navigateButton;

    public final Button shareButton;

    public final ImageView favoriteIcon;

    public final ImageView profileIcon;

    public final ClickableMotionLayout motionContainer;

    public final ImageView statusIcon;

    public final SummaryPanelBinding summaryPanel;

    public final ImageTextBinding imagePanel;

    public final Group plugGroup;

    public final ConstraintLayout contentLayout;

    public final ImageView openIcon;

    public final FrameLayout bottomFrame;

    public final ImageView chevronIcon;

    public final Button reserveButton;

    /**
     * topDivider, bottomDivider and separatorView are the three plain View fields, so they can
     * also be swapped silently.
     */
    public final View topDivider;

    public final View bottomDivider;

    public final TextView priceText;

    public final TextView energyText;

    public final SettingsDetailBinding settingsItem;

    public final ImageView clockIcon;

    public final SemiPublicCircle semiPublicCircle;

    public final ListBinding3 secondListPanel;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final ItemBinding itemView;

    public final ImageView arrowIcon;

    public final LottieLoadingBinding loadingView;

    public final View separatorView;

    public final Button retryButton;

    public final ImageView lockIcon;

    public final TextView lockLabel;

    public final TextView lockValue;

    public final ImageView warningIcon;

    public final TextView statusLabel;

    public final TextView statusValue;

    public final ImageView tagIcon;

    public final ImageView flagIcon;

    /**
     * AppCompatImageView is a subclass of ImageView, so a plain ImageView argument does not
     * compile in this position, although this view could be passed where an ImageView is expected.
     */
    public final AppCompatImageView logoIcon;

    /**
     * mMapState holds a ChargingViewModel and mMeterState holds a MapViewModel2, and both start
     * null because the constructor leaves them unset.
     */
    public ChargingViewModel mMapState;

    public MapViewModel2 mMeterState;

    /**
     * Fifty-two views arrive in field order, and because the public fields are final, no view
     * reference can be replaced after construction.
     */
    public MapBinding(Object _bindingComponent, View _root,
        Button closeButton, ImageView markerIcon, ListBinding3 listPanel,
        SwitchCompat toggleSwitch, SingleLabelBinding headerLabel, TextView titleText,
        TextView subtitleText, ItemHeaderBinding headerItem, LinearLayout infoLayout,
        TextView distanceText, ImageView directionsIcon, TextView addressText,
        ImageView chargeIcon, MapView mapView, Button navigateButton, Button shareButton,
        ImageView favoriteIcon, ImageView profileIcon, ClickableMotionLayout motionContainer,
        ImageView statusIcon, SummaryPanelBinding summaryPanel, ImageTextBinding imagePanel,
        Group plugGroup, ConstraintLayout contentLayout, ImageView openIcon,
        FrameLayout bottomFrame, ImageView chevronIcon, Button reserveButton, View topDivider,
        View bottomDivider, TextView priceText, TextView energyText, SettingsDetailBinding settingsItem,
        ImageView clockIcon, SemiPublicCircle semiPublicCircle, ListBinding3 secondListPanel,
        ImageView leftIcon, ImageView rightIcon, ItemBinding itemView, ImageView arrowIcon,
        LottieLoadingBinding loadingView, View separatorView, Button retryButton,
        ImageView lockIcon, TextView lockLabel, TextView lockValue, ImageView warningIcon,
        TextView statusLabel, TextView statusValue, ImageView tagIcon, ImageView flagIcon,
        AppCompatImageView logoIcon) {
        // The 42 sets the size of the base class's table of observed local fields and is not the
        // view count of 52.
        super(_bindingComponent, _root, 42);
        this.closeButton = closeButton;
        this.markerIcon = markerIcon;
        this.listPanel = listPanel;
        this.toggleSwitch = toggleSwitch;
        this.headerLabel = headerLabel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerItem = headerItem;
        this.infoLayout = infoLayout;
        this.distanceText = distanceText;
        this.directionsIcon = directionsIcon;
        this.addressText = addressText;
        this.chargeIcon = chargeIcon;
        this.mapView = mapView;
        this.navigateButton = navigateButton;
        this.shareButton = shareButton;
        this.favoriteIcon = favoriteIcon;
        this.profileIcon = profileIcon;
        this.motionContainer = motionContainer;
        this.statusIcon = statusIcon;
        this.summaryPanel = summaryPanel;
        this.imagePanel = imagePanel;
        this.plugGroup = plugGroup;
        this.contentLayout = contentLayout;
        this.openIcon = openIcon;
        this.bottomFrame = bottomFrame;
        this.chevronIcon = chevronIcon;
        this.reserveButton = reserveButton;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.priceText = priceText;
        this.energyText = energyText;
        this.settingsItem = settingsItem;
        this.clockIcon = clockIcon;
        this.semiPublicCircle = semiPublicCircle;
        this.secondListPanel = secondListPanel;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.itemView = itemView;
        this.arrowIcon = arrowIcon;
        this.loadingView = loadingView;
        this.separatorView = separatorView;
        this.retryButton = retryButton;
        this.lockIcon = lockIcon;
        this.lockLabel = lockLabel;
        this.lockValue = lockValue;
        this.warningIcon = warningIcon;
        this.statusLabel = statusLabel;
        this.statusValue = statusValue;
        this.tagIcon = tagIcon;
        this.flagIcon = flagIcon;
        this.logoIcon = logoIcon;
    }

    public abstract void setMapState(
            ChargingViewModel mapState);

    public abstract void setMeterState(
            MapViewModel2 meterState);
}
