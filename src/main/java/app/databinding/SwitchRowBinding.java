/*
 * Abstract binding for a row with an icon, a switch and a label that represents one PlugOption.
 * setData takes the PlugOption and mData holds it for subclasses. The subclass constructor
 * supplies the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.carselect.PlugOption;

public abstract class SwitchRowBinding extends ViewDataBinding {

    public PlugOption mData;

    public SwitchRowBinding(Object obj, View view, ImageView imageView, SwitchCompat switchcompat, TextView textView) {
        super(obj, view, 1);
        this.iconView = imageView;
        this.toggleSwitch = switchcompat;
        this.labelView = textView;
    }

    public final ImageView iconView;
    public final SwitchCompat toggleSwitch;
    public final TextView labelView;
    /**
     * Takes the same PlugOption type as DetailRowBinding, but here the row pairs it with a switch.
     */
    public abstract void setData(PlugOption data);

}
