package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.consumption.ConsumptionSessionItem;

/**
 * Holds the views of one layout plus a ConsumptionSessionItem presenter. The constructor only
 * stores references.
 */
public abstract class ContentGroupBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;

    /**
     * Public and non-final, with no setter declared here.
     */
    public ConsumptionSessionItem mPresenter;

    public final Group firstGroup;

    public final Group secondGroup;

    public final ImageView firstIcon;

    public final ConstraintLayout container;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView unitText;

    public final TextView labelText;

    public final TextView hintText;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Arguments share types (two Groups, three ImageViews, six TextViews). A swapped pair still
     * compiles but wires the wrong view.
     */
    public ContentGroupBinding(Object _bindingComponent, View _root,
        Group firstGroup, Group secondGroup, ImageView firstIcon, ConstraintLayout container,
        ImageView secondIcon, ImageView thirdIcon, TextView titleText, TextView subtitleText,
        TextView valueText, TextView unitText, TextView labelText, TextView hintText) {
        super(0, _root, _bindingComponent);
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.firstIcon = firstIcon;
        this.container = container;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.hintText = hintText;
    }

    /** Inflates consumption_session_item into its generated binding. */
    public static ContentGroupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.consumption_session_item, root, attachToRoot);
    }
}
