/*
 * Holds the views of a roaming map-filter screen (a switch, an icon, a list and two texts)
 * together with a RoamingFilterViewModel slot set through an abstract setter. The static inflate
 * is the entry point: it inflates the layout and returns its binding typed as this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mapfilter.RoamingFilterViewModel;

public abstract class SwitchListBinding extends ViewDataBinding {

    public RoamingFilterViewModel viewModel;
    public final SwitchCompat switchView;
    public final ImageView iconView;
    public final RecyclerView listView;
    public final TextView titleView;
    public final TextView summaryView;

    public SwitchListBinding(Object component, View view, SwitchCompat switchView, ImageView imageView, RecyclerView recyclerView, TextView titleView, TextView subtitleView) {
        // Three observable slots are reserved for the concrete subclass.
        super(component, view, 3);
        this.switchView = switchView;
        this.iconView = imageView;
        this.listView = recyclerView;
        this.titleView = titleView;
        // The subtitleView parameter is stored as summaryView.
        this.summaryView = subtitleView;
    }

    public abstract void setViewModel(RoamingFilterViewModel viewModel);

    /** Inflates R.layout.map_filter_roaming_screen, whose binding is registered as this class's implementation. */
    public static SwitchListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this class at this call, so a layout that binds to another
        // type fails here with ClassCastException. With attachToRoot false, root only supplies
        // layout parameters.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.map_filter_roaming_screen, root, attachToRoot);
    }
}
