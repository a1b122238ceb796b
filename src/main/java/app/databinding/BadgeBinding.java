/*
 * Declares a badge layout's icon, title and value views and two variables, an Integer count and a
 * MapViewModel2 badge. The subclass implements both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.map.ui.MapViewModel2;

public abstract class BadgeBinding extends ViewDataBinding {
    public Integer mCount;

    public MapViewModel2 mBadge;

    public final ImageView iconView;

    public final TextView titleText;

    public final TextView valueText;

    public BadgeBinding(Object _bindingComponent, View _root,
        ImageView iconView, TextView titleText, TextView valueText) {
        // One local field slot is reserved, so the concrete binding can observe one observable
        // value.
        super(_bindingComponent, _root, 1);
        this.iconView = iconView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    /**
     * Takes a boxed Integer, so the count may be null.
     */
    public abstract void setCount(java.lang.Integer count);

    public abstract void setBadge(MapViewModel2 badge);
}
