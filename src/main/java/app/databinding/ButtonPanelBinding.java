/*
 * Holds a panel's two buttons with their icons, its title and subtitle texts, a button row and
 * three included switch-row bindings, plus an OnboardingViewModel slot; a subclass implements
 * setViewModel and the binding updates. The base class is told that up to 12 observable local
 * fields may be registered.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.carselect.OnboardingViewModel;

public abstract class ButtonPanelBinding extends ViewDataBinding {

    public OnboardingViewModel viewModel;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final TextView titleText;
    public final LinearLayout buttonRow;
    public final TextView subtitleText;
    /**
     * Each include arrives as its own SwitchRowBinding, so its row's views and variables are
     * reached through these objects.
     */
    public final SwitchRowBinding firstItemInclude;
    public final SwitchRowBinding secondItemInclude;
    public final SwitchRowBinding thirdItemInclude;

    /**
     * Parameter order differs from field order: buttonRow comes last, after the three includes, so
     * callers must pass views in exactly this sequence.
     */
    public ButtonPanelBinding(Object bindingComponent, View view, Button primaryButton, Button secondaryButton, ImageView primaryIcon, ImageView secondaryIcon, TextView titleText, TextView subtitleText, SwitchRowBinding firstItemInclude, SwitchRowBinding secondItemInclude, SwitchRowBinding thirdItemInclude, LinearLayout buttonRow) {
        super(bindingComponent, view, 12);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstItemInclude = firstItemInclude;
        this.secondItemInclude = secondItemInclude;
        this.thirdItemInclude = thirdItemInclude;
        this.buttonRow = buttonRow;
    }

    public abstract void setViewModel(OnboardingViewModel arg1);
}
