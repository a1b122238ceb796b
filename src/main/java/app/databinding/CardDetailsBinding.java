/*
 * Abstract data-binding base for a card layout. It holds final references to one icon, one
 * ConstraintLayout and six text views, plus a ConsumptionViewModel variable that concrete
 * subclasses receive through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.content.ConsumptionViewModel;

public abstract class CardDetailsBinding extends ViewDataBinding {

    public ConsumptionViewModel item;
    public final ImageView imageIcon;
    public final ConstraintLayout mapView2;
    public final TextView status_text;
    public final TextView textView;
    public final TextView my_stations;
    public final TextView price_text;
    public final TextView extra_text;
    public final TextView payment_status_text;

    public CardDetailsBinding(Object obj, View view, ImageView imageIcon, TextView statusText, TextView textView,
            TextView myStations, TextView priceText, TextView extraText, TextView paymentStatusText,
            ConstraintLayout mapView2) {
        // The 7 given to ViewDataBinding is the number of observable slots a subclass may
        // register. The ConstraintLayout comes in as the last argument, although its field is
        // declared second.
        super(obj, view, 7);
        this.imageIcon = imageIcon;
        status_text = statusText;
        this.textView = textView;
        my_stations = myStations;
        price_text = priceText;
        extra_text = extraText;
        payment_status_text = paymentStatusText;
        this.mapView2 = mapView2;
    }

    public abstract void setItem(ConsumptionViewModel item);
}
