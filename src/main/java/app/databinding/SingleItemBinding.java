/*
 * Declares a binding that wraps an included MapBinding in a root ConstraintLayout and takes a
 * MapViewModel2 through the abstract setViewModel; the subclass may register one observable local
 * field.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.map.ui.MapViewModel2;

public abstract class SingleItemBinding extends ViewDataBinding {

    public MapViewModel2 viewModel;
    public final MapBinding itemInclude;
    public final ConstraintLayout rootLayout;

    public SingleItemBinding(Object bindingComponent, View view, MapBinding itemInclude, ConstraintLayout rootLayout) {
        super(bindingComponent, view, 1);
        this.itemInclude = itemInclude;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(MapViewModel2 arg1);
}
