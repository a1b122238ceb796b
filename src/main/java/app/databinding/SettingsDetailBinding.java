/*
 * Holds a scrolling detail screen made of text views, images, a switch, a constraint Group and
 * five nested bindings of included layouts. It has one setter for the MapViewModel2 a concrete
 * subclass renders into them. The constructor here only stores views; setItem is left to the
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.map.ui.MapViewModel2;

public abstract class SettingsDetailBinding extends ViewDataBinding {

    /**
     * Nested bindings such as this one hold their own views and variables; this class reaches them
     * through these fields.
     */
    public final ListBinding3 listLayout;

    public final SwitchCompat toggleSwitch;

    public final SingleLabelBinding labelLayout;

    public final TextView firstText;

    public final TextView secondText;

    public MapViewModel2 mItem;

    public final ItemHeaderBinding headerLayout;

    public final TextView thirdText;

    public final SummaryPanelBinding summaryLayout;

    public final ImageTextBinding imageTextLayout;

    /**
     * A constraint Group sets the visibility of all the views it references together.
     */
    public final Group contentGroup;

    public final NestedScrollView scrollView;

    public final ImageView iconView;

    public final ImageView badgeImage;

    public final TextView noteText;

    public final TextView hintText;

    public final ImageView arrowImage;

    public final TextView footerText;

    public final TextView actionText;

    /**
     * The parameter order differs from the field order: iconView comes first, then the nested
     * bindings mixed with text views. Callers must pass views in exactly this positional order.
     */
    public SettingsDetailBinding(Object bindingComponent, View root,
            ImageView iconView, ListBinding3 listLayout, SwitchCompat toggleSwitch,
            SingleLabelBinding labelLayout, TextView firstText, TextView secondText,
            ItemHeaderBinding headerLayout, TextView thirdText, SummaryPanelBinding summaryLayout,
            ImageTextBinding imageTextLayout, Group contentGroup, NestedScrollView scrollView,
            ImageView badgeImage, TextView noteText, TextView hintText, ImageView arrowImage,
            TextView footerText, TextView actionText) {
        // Fifteen observable-field slots are reserved for the subclass's registrations.
        super(bindingComponent, root, 15);
        this.iconView = iconView;
        this.listLayout = listLayout;
        this.toggleSwitch = toggleSwitch;
        this.labelLayout = labelLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.headerLayout = headerLayout;
        this.thirdText = thirdText;
        this.summaryLayout = summaryLayout;
        this.imageTextLayout = imageTextLayout;
        this.contentGroup = contentGroup;
        this.scrollView = scrollView;
        this.badgeImage = badgeImage;
        this.noteText = noteText;
        this.hintText = hintText;
        this.arrowImage = arrowImage;
        this.footerText = footerText;
        this.actionText = actionText;
    }

    public abstract void setItem(MapViewModel2 item);

}
