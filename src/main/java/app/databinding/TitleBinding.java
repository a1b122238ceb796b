/*
 * Describes a layout with one title TextView and a String slot, mText, that a subclass fills
 * through setText, and the base class tracks no observed local fields for it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

    public final TextView titleText;

    public String mText;

    public TitleBinding(Object _bindingComponent, View _root,
        TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
    }

    public abstract void setText(
            String text);
}
