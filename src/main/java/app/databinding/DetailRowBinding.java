/*
 * Abstract binding for a detail row that shows an image and a title for one PlugOption, which
 * setData takes and mData holds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.carselect.PlugOption;

public abstract class DetailRowBinding extends ViewDataBinding {

    public PlugOption mData;

    public final ImageView imageView;
    public final TextView titleView;

    public DetailRowBinding(Object component, View view, ImageView imageView, TextView titleView) {
        super(component, view, 1);
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setData(PlugOption data);

}
