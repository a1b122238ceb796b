package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bririfen.SubscriptionDetail;

public abstract class QuadTextBinding extends ViewDataBinding {
    /**
     * DEFAULT_VALUE is always 0. Being assigned in a static block, it is not a compile-time
     * constant.
     */
    public static final int DEFAULT_VALUE;
    public final TextView customerIdText;
    public final TextView formattedNameText;
    public final TextView meterIdText;
    public final TextView webIdText;
    public SubscriptionDetail mSummary;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * formattedNameText comes before customerIdText here, the reverse of the field order. All four are
     * TextViews, so argument order alone decides which view is which.
     */
    public QuadTextBinding(Object _bindingComponent, View _root, TextView formattedNameText, TextView customerIdText, TextView meterIdText, TextView webIdText) {
        super(_bindingComponent, _root, 0);
        this.customerIdText = customerIdText;
        this.formattedNameText = formattedNameText;
        this.meterIdText = meterIdText;
        this.webIdText = webIdText;
    }

    /** One power subscription detail row (layout bririfen_detail_item). */
    public static QuadTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.bririfen_detail_item, root, attachToRoot);
    }
}
