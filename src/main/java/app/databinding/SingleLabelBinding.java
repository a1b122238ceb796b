/*
 * Declares the abstract data-binding base for a layout with one TextView and a MapViewModel2
 * variable, item, which stays null here and is set through the abstract setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.map.ui.MapViewModel2;

public abstract class SingleLabelBinding extends ViewDataBinding {
    public final TextView label;
    public MapViewModel2 item;
    public SingleLabelBinding(Object _bindingComponent, View _root, TextView label) {
        super(_bindingComponent, _root, 1);
        this.label = label;
    }
    public abstract void setItem(MapViewModel2 item);
}
