/*
 * Holds four text views for a minimum and a maximum, each with an amount view and a label view,
 * along with the four values to show as public fields. The constructor only stores the views. The
 * values reach the views through the four abstract setters, which a concrete subclass must
 * implement; the boxed Integer fields can be null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AmountLabelsBinding extends ViewDataBinding {
    public final TextView maxAmountView;

    public final TextView minAmountView;

    public final TextView maxLabelView;
    public Integer mMaxAmount;

    public final TextView minLabelView;
    public Integer mMinAmount;
    public String mMinLabel;
    public String mMaxLabel;

    public AmountLabelsBinding(Object obj, View view,
            TextView maxAmountView,
            TextView minAmountView,
            TextView maxLabelView,
            TextView minLabelView

    ) {
        super(obj, view, 0);
        this.maxAmountView = maxAmountView;
        this.minAmountView = minAmountView;
        this.maxLabelView = maxLabelView;
        this.minLabelView = minLabelView;
    }

    public abstract void setMaxAmount(Integer maxAmount);

    public abstract void setMinAmount(Integer minAmount);

    public abstract void setMinLabel(String minLabel);

    public abstract void setMaxLabel(String maxLabel);
}
