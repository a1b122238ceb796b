/*
 * Holds a screen with a title, toggle, camera preview, content frame, label and action button, and
 * declares one setter for its OcrScanViewModel. toggleLayout and cameraLayout are nested bindings
 * of included layouts, each holding its own views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.station.OcrScanViewModel;

public abstract class ButtonFooterBinding extends ViewDataBinding {

    public final TextView titleText;

    public OcrScanViewModel mViewModel;

    public final ToggleBinding toggleLayout;

    public final CameraPreviewBinding cameraLayout;

    public final FrameLayout contentFrame;

    public final TextView labelText;

    public final Button actionButton;

    public ButtonFooterBinding(Object bindingComponent, View root, TextView titleText, ToggleBinding toggleLayout, CameraPreviewBinding cameraLayout, FrameLayout contentFrame, TextView labelText, Button actionButton) {
        // Reserves six observable-field slots for the subclass to register view-model observables
        // in.
        super(bindingComponent, root, 6);
        this.titleText = titleText;
        this.toggleLayout = toggleLayout;
        this.cameraLayout = cameraLayout;
        this.contentFrame = contentFrame;
        this.labelText = labelText;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(OcrScanViewModel viewModel);

}
