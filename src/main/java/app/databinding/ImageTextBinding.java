/*
 * Abstract data binding base for an image-and-text layout tied to MapViewModel2. It stores the
 * layout's views once at construction and defers binding of the view model to setViewModel in a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.map.ui.MapViewModel2;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final AppCompatImageView iconView;
    public final TextView detailView;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleView;
    public final TextView titleView;
    public MapViewModel2 mViewModel;

    public ImageTextBinding(Object obj, View view,
                            ConstraintLayout constraintLayout,
                            AppCompatImageView appCompatImageView,
                            TextView textView,
                            ImageView imageView,
                            TextView textView2,
                            TextView textView3) {
        // Seven observable field slots are reserved. The three TextView arguments land in title,
        // subtitle and detail in that order, and the ImageView is passed between the first two.
        super(obj, view, 7);
        this.rootLayout = constraintLayout;
        this.iconView = appCompatImageView;
        this.titleView = textView;
        this.imageView = imageView;
        this.subtitleView = textView2;
        this.detailView = textView3;
    }

    public abstract void setViewModel(MapViewModel2 mapViewModel2);
}
