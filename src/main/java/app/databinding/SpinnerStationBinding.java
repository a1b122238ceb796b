/*
 * Declares the abstract data-binding base for a layout with eight text views, a ConstraintLayout,
 * two constraint Groups and a SpinnerButton. One bound ChargingViewModel, mStation, stays null
 * here and is set through the abstract setStation.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.station.ChargingViewModel;
import dk.ixvovo.bright.station.SpinnerButton;

public abstract class SpinnerStationBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so each of these
     * two Groups can show or hide a set of views at once.
     */
    public final Group chargingGroup;
    public final Group idleGroup;
    public final TextView leftText;
    public final TextView rightText;
    public final SpinnerButton spinnerButton;
    public final TextView statusText;
    public final TextView stepText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView unitText;
    public ChargingViewModel mStation;
    public final TextView valueText;

    public final ConstraintLayout container;
    /**
     * Eight TextView parameters sit among the others, and their position, not their names, decides
     * which view lands in which field.
     */
    public SpinnerStationBinding(Object _bindingComponent, View _root, TextView titleText, TextView subtitleText,
            ConstraintLayout container, TextView stepText, TextView valueText, TextView unitText, TextView statusText, Group chargingGroup, Group idleGroup, SpinnerButton spinnerButton, TextView leftText, TextView rightText) {
        // Reserves eleven observable-field slots for the subclass.
        super(_bindingComponent, _root, 11);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.stepText = stepText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.statusText = statusText;
        this.chargingGroup = chargingGroup;
        this.idleGroup = idleGroup;
        this.spinnerButton = spinnerButton;
        this.leftText = leftText;
        this.rightText = rightText;
    }
    public abstract void setStation(ChargingViewModel Station);
}
