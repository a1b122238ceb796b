/*
 * Abstract data binding base for a roaming connector row. It holds the row's views, fixed at
 * construction, and two inputs, a RoamingConnector and a connected flag, each with its own
 * abstract setter, so a subclass decides how both combine into view state.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.roaming.model.RoamingConnector;

public abstract class RoamingConnectorBinding extends ViewDataBinding {
    public static final int sNoIds;
    public final FrameLayout container;
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * False until setConnected's implementation or a direct write changes it.
     */
    public boolean mConnected;
    public RoamingConnector mConnector;

    static {
        sNoIds = 0;
    }

    public RoamingConnectorBinding(Object obj, View view,
                                   ImageView imageView,
                                   ConstraintLayout constraintLayout,
                                   TextView textView,
                                   FrameLayout frameLayout,
                                   TextView textView2,
                                   TextView textView3) {
        // No observable field slots are reserved. The TextView arguments map to title, subtitle
        // and status by position, with the FrameLayout between the first and second.
        super(obj, view, 0);
        this.iconView = imageView;
        this.rootLayout = constraintLayout;
        this.titleView = textView;
        this.container = frameLayout;
        this.subtitleView = textView2;
        this.statusView = textView3;
    }

    public abstract void setConnected(boolean connected);

    public abstract void setConnector(RoamingConnector roamingConnector);

    /** One connector row of the roaming station's list, bound by RoamingConnectorItemBinding. */
    public static RoamingConnectorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.roaming_connector_item, root, attachToRoot);
    }
}
