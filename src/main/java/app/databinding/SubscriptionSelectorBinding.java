/*
 * Abstract binding for a subscription selector row: icon, selected marker, title, subtitle,
 * divider and arrow inside a container, bound to a SubscriptionSelectorItem. setItem is left to
 * implementations, getItem returns the public mItem field, and a static helper inflates the row.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.profile.model.SubscriptionSelectorItem;

public abstract class SubscriptionSelectorBinding extends ViewDataBinding {
    public static final int LAYOUT_ID;

    public final ImageView iconImage;

    public final ImageView selectedImage;

    public final TextView titleText;

    public final View divider;

    public final ImageView arrowImage;

    public final ConstraintLayout container;

    public final TextView subtitleText;

    /**
     * Public as well as readable through getItem, so it can be read or written directly.
     */
    public SubscriptionSelectorItem mItem;

    public SubscriptionSelectorBinding(Object obj, View view, ImageView imageView, ImageView imageView2, TextView textView, View view2, ImageView imageView3, ConstraintLayout constraintLayout, TextView textView2) {
        super(obj, view, 0);
        this.iconImage = imageView;
        this.selectedImage = imageView2;
        this.titleText = textView;
        this.divider = view2;
        this.arrowImage = imageView3;
        this.container = constraintLayout;
        this.subtitleText = textView2;
    }

    public abstract void setItem(SubscriptionSelectorItem subscriptionSelectorItem);

    public SubscriptionSelectorItem getItem() { return mItem; }

    /** Inflates R.layout.subscription_selector_item, whose binding is registered as this class's implementation. */
    public static SubscriptionSelectorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The return casts the layout's binding to SubscriptionSelectorBinding, so a mismatched
        // layout fails at this line; with attachToRoot true, the inflated view is added to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.subscription_selector_item, root, attachToRoot);
    }

    static {
        LAYOUT_ID = 0;
    }
}
