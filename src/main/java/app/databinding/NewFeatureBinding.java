/*
 * Holds the views of a layout bound to a NewFeatureModel: action, title and subtitle text, a
 * NewFeatureBackground, a content layout, a divider and the root layout. The model reaches the
 * views only through the abstract setFeature of a concrete subclass. The constructor just stores
 * the views and passes 3 as ViewDataBinding's local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.new_feature.NewFeatureBackground;

import app.features.NewFeatureModel;

public abstract  class NewFeatureBinding extends ViewDataBinding {
    /**
     * Public and null until set; bound code must allow for a missing model.
     */
    public NewFeatureModel mFeature;

    public final ConstraintLayout contentLayout;
    public final View dividerView;

    public final TextView actionView;
    public final NewFeatureBackground background;

    public final TextView titleView;
    public final TextView subtitleView;
    public final ConstraintLayout rootLayout;

    public NewFeatureBinding(Object obj, View view, TextView actionView, TextView titleView, TextView subtitleView,
            NewFeatureBackground background, ConstraintLayout contentLayout, View dividerView,
            ConstraintLayout rootLayout) {
        super(obj, view, 3);


        this.contentLayout = contentLayout;


        this.actionView = actionView;
        this.background = background;

        this.dividerView = dividerView;
        this.titleView = titleView;

        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
    }

    public abstract void setFeature(NewFeatureModel NewFeatureModel);
}
