/*
 * Describes a station picker cell, a root layout with an icon and a title, plus two state slots
 * that a subclass binds through the setters. The static inflate method builds it from the two-item
 * station selection layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.station.AnimationViewModel;
import app.station.StationSelectionItem;

public abstract class PickerBinding extends ViewDataBinding {

    public static final int VISIBLE_STATE = 0;

    public final ConstraintLayout rootLayout;

    public final ImageView iconImage;

    public final TextView titleText;

    public StationSelectionItem mPickerState;

    public AnimationViewModel mPickerItemState;

    /**
     * Unlike the other bindings in this package, this constructor takes the root first and the
     * binding component last, yet super still receives them as component and then root.
     */
    public PickerBinding(View _root, ImageView iconImage, TextView titleText,
        ConstraintLayout rootLayout, Object _bindingComponent) {
        // The 0 means the base class tracks no observed local fields for this layout.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public abstract void setPickerState(
            StationSelectionItem pickerState);

    public abstract void setPickerItemState(
            AnimationViewModel pickerItemState);

    /** One of two chargers of the station selection, bound by LottieViewBinding. */
    public static PickerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.station_selection_item_2_items, root, attachToRoot);
    }
}
