/*
 * Holds the views of a consumption-session row: date, location and value texts, payment and action
 * icons, and a second header, value text and payment icon. Two ConstraintLayout Group views,
 * defaultGroup and redesignGroup, each set the visibility of all the views they reference at once.
 * The session is kept in the public item field, and inflate builds the concrete binding from the
 * session row layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.consumption.ConsumptionSessionItem;

public abstract class ContentGroupBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;

    public ConsumptionSessionItem item;

    public final Group defaultGroup;

    public final Group redesignGroup;

    public final ImageView actionIcon;

    public final ConstraintLayout sessionLayout;

    public final ImageView paymentIcon;

    public final ImageView alternatePaymentIcon;

    public final TextView sessionDateText;

    public final TextView sessionLocationText;

    public final TextView sessionValueText;

    public final TextView sessionValueHeader;

    public final TextView alternateSessionValueHeader;

    public final TextView alternateSessionValueText;

    static {
        DEFAULT_FLAGS = 0;
    }

    public ContentGroupBinding(Object _bindingComponent, View _root,
        Group defaultGroup, Group redesignGroup, ImageView actionIcon, ConstraintLayout sessionLayout,
        ImageView paymentIcon, ImageView alternatePaymentIcon, TextView sessionDateText, TextView sessionLocationText,
        TextView sessionValueText, TextView sessionValueHeader, TextView alternateSessionValueHeader, TextView alternateSessionValueText) {
        // 0 local fields: the base registers no observable of its own.
        super(_bindingComponent, _root, 0);
        this.defaultGroup = defaultGroup;
        this.redesignGroup = redesignGroup;
        this.actionIcon = actionIcon;
        this.sessionLayout = sessionLayout;
        this.paymentIcon = paymentIcon;
        this.alternatePaymentIcon = alternatePaymentIcon;
        this.sessionDateText = sessionDateText;
        this.sessionLocationText = sessionLocationText;
        this.sessionValueText = sessionValueText;
        this.sessionValueHeader = sessionValueHeader;
        this.alternateSessionValueHeader = alternateSessionValueHeader;
        this.alternateSessionValueText = alternateSessionValueText;
    }

    /** Inflates consumption_session_item into its generated binding. */
    public static ContentGroupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned root view itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.consumption_session_item, root, attachToRoot);
    }
}
