/*
 * Holds one station selection item's icon, title and root layout. It has setters for its
 * StationSelectionItem and AnimationViewModel, and a static inflate that builds the item from its
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.station.AnimationViewModel;
import app.station.StationSelectionItem;

public abstract class LocationItemBinding extends ViewDataBinding {

    /**
     * Set to 0 in the static block below and, being final, never changed.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public StationSelectionItem mLocationItem;

    public AnimationViewModel mLocationDetails;

    public final ConstraintLayout rootLayout;

    public final ImageView iconView;

    public final TextView titleView;

    /**
     * Root comes first and bindingComponent last, unlike the base constructor. No observable
     * fields are tracked.
     */
    public LocationItemBinding(View root, ImageView iconView, TextView titleView, ConstraintLayout rootLayout, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public abstract void setLocationItem(StationSelectionItem locationItem);

    public abstract void setLocationDetails(AnimationViewModel locationDetails);


    /** One of three chargers of the station selection, bound by LottieLoaderBinding. */
    public static LocationItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout and returns its binding cast to this type. With
        // attachToRoot false, root only supplies layout parameters.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.station_selection_item_3_items, root, attachToRoot);
    }
}
