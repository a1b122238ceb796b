/*
 * Abstract data binding base for the recommended charge amount dialog. It keeps final references
 * to the dialog's views and a ChargeAmountViewModel2 field, and leaves storing and binding that
 * model to a subclass through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.progress.ChargeAmountViewModel2;

import dk.ixvovo.bright.io.ui.IOChargeAmountRecommendationView;

public abstract class ChargeAmountBinding extends ViewDataBinding {
    public static final int sNoIds;
    public final TextView amountText;
    public final Button button1;
    public final Button button2;
    public final ProgressBar progressBar;
    public final IOChargeAmountRecommendationView recommendationView;
    /**
     * Starts null, and nothing in this class assigns it.
     */
    public ChargeAmountViewModel2 mViewModel;

    static {
        sNoIds = 0;
    }

    public ChargeAmountBinding(Object obj, View view, TextView textView, ProgressBar progressBar, Button button, Button button2, IOChargeAmountRecommendationView iOChargeAmountRecommendationView) {
        // The 5 goes to ViewDataBinding as the number of observable field slots a subclass can
        // register listeners in. Views are taken by position, so swapping the two Button arguments
        // would compile and silently swap button1 and button2.
        super(obj, view, 5);
        this.amountText = textView;
        this.progressBar = progressBar;
        this.button1 = button;
        this.button2 = button2;
        this.recommendationView = iOChargeAmountRecommendationView;
    }

    public abstract void setViewModel(ChargeAmountViewModel2 chargeAmountViewModel2);

    /** Inflates R.layout.io_recommended_amount_dialog, whose binding is registered as this class's implementation. */
    public static ChargeAmountBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.io_recommended_amount_dialog, root, attachToRoot);
    }
}
