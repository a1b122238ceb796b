/*
 * Abstract binding base for a dialog with cancel and confirm buttons and two spinners. It also
 * carries an AldeViaViewModel variable that subclasses set through setSpinnerModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import aldevia.AldeViaViewModel;

public abstract class SpinnerDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Spinner firstSpinner;

    @NonNull
    public final Spinner secondSpinner;

    public AldeViaViewModel spinnerModel;

    public SpinnerDialogBinding(Object _bindingComponent, View _root, Button cancelButton,
            Button confirmButton, Spinner firstSpinner, Spinner secondSpinner) {
        // Reserves two observable slots. The four views are stored as passed, so the two spinners
        // are told apart only by argument order.
        super(_bindingComponent, _root, 2);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
    }

    public abstract void setSpinnerModel(@Nullable AldeViaViewModel spinnerModel);
}
