/*
 * Abstract data binding base for one installation row. It holds the row's images, text views,
 * buttons, divider and containers, all supplied once at construction, plus the InstallationItem
 * the row shows. A subclass decides how setItem turns that item into view state.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.common.view.IconTextButton;
import dk.ixvovo.bright.installations.model.InstallationItem;
import dk.ixvovo.bright.station.SpinnerButton;

public abstract class InstallationItemBinding extends ViewDataBinding {
    public final IconTextButton button;
    public final ImageView badgeView;
    public final ImageView chevronView;
    public final FrameLayout container;
    public final View divider;
    public final ImageView iconView;
    public final TextView priceView;
    public final ConstraintLayout rootLayout;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final SpinnerButton spinnerButton;
    public final TextView footerView;
    /**
     * Null until set; this class never writes it.
     */
    public InstallationItem mItem;

    /**
     * Views are matched by position. The five TextViews become title, subtitle, price, status and
     * footer, and the three ImageViews become icon, chevron and badge, in argument order. Swapping
     * two arguments of the same type still compiles.
     */
    public InstallationItemBinding(Object obj, View view,
                                   IconTextButton iconTextButton,
                                   FrameLayout frameLayout,
                                   SpinnerButton spinnerButton2,
                                   View view2,
                                   TextView textView,
                                   ConstraintLayout constraintLayout,
                                   TextView textView2,
                                   ImageView imageView,
                                   TextView textView3,
                                   ImageView imageView2,
                                   TextView textView4,
                                   ImageView imageView3,
                                   TextView textView5) {
        // Ten observable field slots are reserved for the subclass.
        super(obj, view, 10);
        this.button = iconTextButton;
        this.container = frameLayout;
        this.spinnerButton = spinnerButton2;
        this.divider = view2;
        this.titleView = textView;
        this.rootLayout = constraintLayout;
        this.subtitleView = textView2;
        this.iconView = imageView;
        this.priceView = textView3;
        this.chevronView = imageView2;
        this.statusView = textView4;
        this.badgeView = imageView3;
        this.footerView = textView5;
    }

    public abstract void setItem(InstallationItem installationItem);
}
