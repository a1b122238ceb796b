/*
 * Abstract binding base for an overlay image layout. It holds the layout's ImageView and two
 * variables, overlayModel and overlayDetail, whose setters subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.station.AnimationViewModel;
import app.station.StationSelectionItem;

public abstract class ImageOverlayBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final ImageView overlayImage;

    public StationSelectionItem overlayModel;

    public AnimationViewModel overlayDetail;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageOverlayBinding(Object _bindingComponent, View _root, ImageView overlayImage) {
        // The 0 reserves no observable slots.
        super(_bindingComponent, _root, 0);
        this.overlayImage = overlayImage;
    }

    public abstract void setOverlayModel(@Nullable StationSelectionItem overlayModel);

    public abstract void setOverlayDetail(@Nullable AnimationViewModel overlayDetail);

    /** One charger of the station selection when one or four are shown, bound by ValueItemBinding. */
    public static ImageOverlayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the concrete binding class for station_selection_item, and the
        // generic return types the result as this class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.station_selection_item, root, attachToRoot);
    }
}
