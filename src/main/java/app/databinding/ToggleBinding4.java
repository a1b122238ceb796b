/*
 * Holds three plain divider views and a boxed Boolean mEnabled, which may be null, that a concrete
 * subclass applies through the abstract setEnabled. The constructor stores the dividers and passes
 * 0 as ViewDataBinding's local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding4 extends ViewDataBinding {

    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;

    public Boolean mEnabled;

    public ToggleBinding4(Object _bindingComponent, View _root, View firstDivider, View secondDivider, View thirdDivider) {
        super(_bindingComponent, _root, 0);
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
    }

    public abstract void setEnabled(Boolean Enabled);
}
