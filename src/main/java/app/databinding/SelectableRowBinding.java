/*
 * Binds a LinearLayout row and its title TextView to a ChargingDoneViewModel held in mRowItem,
 * which a concrete subclass sets through the abstract setRowItem. The constructor stores the two
 * views and passes 2 as ViewDataBinding's local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.station.ChargingDoneViewModel;

public abstract  class SelectableRowBinding extends ViewDataBinding {
    /**
     * Public and null until setRowItem or a direct assignment provides a model.
     */
    public ChargingDoneViewModel mRowItem;
    public final LinearLayout rowLayout;
    public final TextView titleView;

    /**
     * Variable Setters
     */
    public abstract void setRowItem(ChargingDoneViewModel RowItem);


        public SelectableRowBinding(Object _bindingComponent,
              View _root,
              LinearLayout rowLayout,
              TextView titleView
        ) {
            super(_bindingComponent, _root, 2);

        this.rowLayout = rowLayout;

        this.titleView = titleView;
        }
}
