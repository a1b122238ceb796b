/*
 * Holds the views of an action row (an icon, a title, a subtitle and the root layout) and declares
 * setters for its enabled flag, icon, click listener, title and subtitle. A concrete subclass
 * implements the setters and writes the stored m-fields into these views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActionItemBinding extends ViewDataBinding {

    public final TextView subtitleView;

    public Boolean mEnabled;

    public Drawable mIcon;

    public String mTitle;

    public String mSubtitle;

    public View.OnClickListener mClickListener;

    public final TextView titleView;

    public final ImageView imageView;

    public final ConstraintLayout rootLayout;

    /**
     * Takes root first and bindingComponent last, unlike the base constructor, which gets
     * bindingComponent first. Zero means no observable-field slots are reserved.
     */
    public ActionItemBinding(View root, ImageView imageView, TextView subtitleView, TextView titleView, ConstraintLayout rootLayout, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setIcon(Drawable icon);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

}
