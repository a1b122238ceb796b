/*
 * Declares the abstract data-binding base for a layout rooted in a LinearLayoutCompat. Three bound
 * variables, Color, Image and Text, are held in public fields and assigned through abstract
 * setters, and no observable-field slots are reserved.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {
    public int Color;
    public final LinearLayoutCompat Root;
    public Drawable Image;
    public String Text;
    public IconLabelBinding(Object _bindingComponent, View _root, LinearLayoutCompat Root) {
        super(_bindingComponent, _root, 0);
        this.Root = Root;
    }
    public abstract void setColor(int Color);
    public abstract void setImage(Drawable Image);
    public abstract void setText(String Text);
}
