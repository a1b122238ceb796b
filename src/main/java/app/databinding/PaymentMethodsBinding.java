package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.garage.GarageViewModel;

/**
 * Base binding for the payment methods screen. It holds plain views plus four nested bindings.
 */
public abstract class PaymentMethodsBinding extends ViewDataBinding {

    public GarageViewModel viewModel;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ConstraintLayout container1;
    public final ImageView imageView3;
    public final TextView titleView;
    public final ConstraintLayout container2;
    public final TextView subtitleView;
    public final ConstraintLayout container3;
    /**
     * The three rows share one binding type and are told apart only by field.
     */
    public final DetailRowBinding firstRow;
    public final DetailRowBinding secondRow;
    public final DetailRowBinding thirdRow;
    /**
     * buttonsView holds a TokenListBinding, not a view; reach its views through it.
     */
    public final TokenListBinding buttonsView;

    public PaymentMethodsBinding(Object component, View view, ImageView imageView1, ImageView imageView2, ConstraintLayout container1, ImageView imageView3, TextView titleView, ConstraintLayout container2, TextView subtitleView, ConstraintLayout container3, DetailRowBinding detailRow1, DetailRowBinding detailRow2, DetailRowBinding detailRow3, TokenListBinding tokenListBinding) {
        // 10 sizes the observable registrations. The subclass's registration ids must stay below
        // it.
        super(component, view, 10);
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.container1 = container1;
        this.imageView3 = imageView3;
        this.titleView = titleView;
        this.container2 = container2;
        this.subtitleView = subtitleView;
        this.container3 = container3;
        this.firstRow = detailRow1;
        this.secondRow = detailRow2;
        this.thirdRow = detailRow3;
        this.buttonsView = tokenListBinding;
    }

    public abstract void setViewModel(GarageViewModel viewModel);
}
